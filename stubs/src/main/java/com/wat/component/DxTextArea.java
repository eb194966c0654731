// Stand-in for the WAT host: a text area.
package com.wat.component;

public class DxTextArea extends DxComponent {
}
