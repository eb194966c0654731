// Stand-in for the WAT host: a plain window that picks a DAO of another window.
package com.wat.extend.design.property;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class SelectWindowXmlNameWindow extends WatSDIWindow {
    public static SelectWindowXmlNameWindow newWindow() {
        return (SelectWindowXmlNameWindow) WatForm.newWindow(SelectWindowXmlNameWindow.class.getName());
    }
}
