// Stand-in for the WAT host: a plain window in place of the host's select form generator.
package com.wat.extend.design.createform;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class WatSelectFormCreateWindow extends WatSDIWindow {
    public static WatSelectFormCreateWindow newWindow() {
        return (WatSelectFormCreateWindow) WatForm.newWindow(WatSelectFormCreateWindow.class.getName());
    }
}
