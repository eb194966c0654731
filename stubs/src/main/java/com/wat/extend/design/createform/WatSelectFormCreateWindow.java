// Stand-in for the WAT host: a plain window in place of the host's select form generator; it shows what it was handed.
package com.wat.extend.design.createform;

import com.wat.core.component.WatForm;

public class WatSelectFormCreateWindow extends WatNormalFormCreateWindow {
    public static WatSelectFormCreateWindow newWindow() {
        return (WatSelectFormCreateWindow) WatForm.newWindow(WatSelectFormCreateWindow.class.getName());
    }
}
