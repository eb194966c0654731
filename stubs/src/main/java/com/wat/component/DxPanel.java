// Stand-in for the WAT host: a panel; its children are controls of the form.
package com.wat.component;

public class DxPanel extends DxComponent {
}
