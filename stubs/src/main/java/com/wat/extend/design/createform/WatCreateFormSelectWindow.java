// Stand-in for the WAT host: a plain window that sets the DAO source, DAO and design type of a new quick-form record.
package com.wat.extend.design.createform;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class WatCreateFormSelectWindow extends WatSDIWindow {
    public static WatCreateFormSelectWindow newWindow() {
        return (WatCreateFormSelectWindow) WatForm.newWindow(WatCreateFormSelectWindow.class.getName());
    }
}
