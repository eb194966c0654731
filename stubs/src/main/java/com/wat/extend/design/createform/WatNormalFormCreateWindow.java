// Stand-in for the WAT host: a plain window in place of the host's normal form generator.
package com.wat.extend.design.createform;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class WatNormalFormCreateWindow extends WatSDIWindow {
    public static WatNormalFormCreateWindow newWindow() {
        return (WatNormalFormCreateWindow) WatForm.newWindow(WatNormalFormCreateWindow.class.getName());
    }
}
