// Stand-in for the WAT host: a field that takes the path of a file.
package com.wat.component;

public class DxFileTextField extends DxComponent {
}
