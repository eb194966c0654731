// Stand-in for the WAT host: a titled panel; its children are controls of the form.
package com.wat.component;

public class DxTitlePanel extends DxComponent {
}
