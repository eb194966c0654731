// Stand-in for the WAT host: a text field.
package com.wat.component.coolcomponent;

import com.wat.component.DxComponent;

public class DxCoolTextField extends DxComponent {
}
