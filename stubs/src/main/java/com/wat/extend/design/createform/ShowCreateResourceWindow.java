// Stand-in for the WAT host: a plain window that shows the generated java and xml texts.
package com.wat.extend.design.createform;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class ShowCreateResourceWindow extends WatSDIWindow {
    public static ShowCreateResourceWindow newWindow() {
        return (ShowCreateResourceWindow) WatForm.newWindow(ShowCreateResourceWindow.class.getName());
    }
}
