// Stand-in for the WAT host: a label.
package com.wat.component;

public class DxLabel extends DxComponent {
}
