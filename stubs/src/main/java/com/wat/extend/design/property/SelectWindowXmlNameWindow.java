// Stand-in for the WAT host: a plain window that picks a DAO of another window (type "other": the windows of "otherds").
package com.wat.extend.design.property;

import com.wat.core.component.WatForm;

public class SelectWindowXmlNameWindow extends SetupDataGriddsSelectWindow {
    public static SelectWindowXmlNameWindow newWindow() {
        return (SelectWindowXmlNameWindow) WatForm.newWindow(SelectWindowXmlNameWindow.class.getName());
    }
}
