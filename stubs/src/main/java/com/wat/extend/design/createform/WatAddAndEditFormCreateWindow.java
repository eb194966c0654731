// Stand-in for the WAT host: a plain window in place of the host's add-and-edit form generator.
package com.wat.extend.design.createform;

import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class WatAddAndEditFormCreateWindow extends WatSDIWindow {
    public static WatAddAndEditFormCreateWindow newWindow() {
        return (WatAddAndEditFormCreateWindow) WatForm.newWindow(WatAddAndEditFormCreateWindow.class.getName());
    }
}
