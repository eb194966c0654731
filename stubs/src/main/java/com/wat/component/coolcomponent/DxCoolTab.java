// Stand-in for the WAT host: a tab pane; its children are controls of the form.
package com.wat.component.coolcomponent;

import com.wat.component.DxComponent;

public class DxCoolTab extends DxComponent {
    private int tabPlacement;

    public void setTabPlacement(int placement) {
        this.tabPlacement = placement;
    }

    @Override
    public String hostShow() {
        return "tab placement " + tabPlacement;
    }
}
