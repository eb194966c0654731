// Stand-in for the WAT host: a plain window that picks a global DAO.
package com.wat.extend.design.property;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class SetupDataGriddsSelectWindow extends WatSDIWindow {
    public static SetupDataGriddsSelectWindow newWindow() {
        return (SetupDataGriddsSelectWindow) WatForm.newWindow(SetupDataGriddsSelectWindow.class.getName());
    }
}
