// Stand-in for the WAT host: a plain window in place of the host's add-and-edit form generator; it shows what it was handed.
package com.wat.extend.design.createform;

import com.wat.core.component.WatForm;

public class WatAddAndEditFormCreateWindow extends WatNormalFormCreateWindow {
    public static WatAddAndEditFormCreateWindow newWindow() {
        return (WatAddAndEditFormCreateWindow) WatForm.newWindow(WatAddAndEditFormCreateWindow.class.getName());
    }
}
