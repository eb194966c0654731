// Stand-in for the WAT host: a button; a press hands its listeners the button's id.
package com.wat.component.coolcomponent;

import com.wat.component.DxComponent;

public class DxCoolButton extends DxComponent {
}
