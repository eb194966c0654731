// Stand-in for the WAT host: a plain window that takes another window's layout path and loads its DAOs.
package com.wat.extend.design.property;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class OtherWindowDsInputWindow extends WatSDIWindow {
    public static OtherWindowDsInputWindow newWindow() {
        return (OtherWindowDsInputWindow) WatForm.newWindow(OtherWindowDsInputWindow.class.getName());
    }
}
