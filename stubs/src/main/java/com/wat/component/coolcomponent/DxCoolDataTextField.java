// Stand-in for the WAT host: a text field bound to a column of the current row.
package com.wat.component.coolcomponent;

import com.wat.component.DxComponent;

public class DxCoolDataTextField extends DxComponent {
}
