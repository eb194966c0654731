// Stand-in for the WAT host: a plain window that shows the generated java and xml texts.
package com.wat.extend.design.createform;

import com.wat.component.DxPanelBar;
import com.wat.component.DxTextArea;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class ShowCreateResourceWindow extends WatSDIWindow {
    private DxTextArea memo1;
    private DxTextArea memo2;
    private DxPanelBar panelBar1;

    public static ShowCreateResourceWindow newWindow() {
        return (ShowCreateResourceWindow) WatForm.newWindow(ShowCreateResourceWindow.class.getName());
    }

    public void beforeShowLoad() {
        super.beforeShowLoad();
        memo1.setText((String) getWinParams("java"));
        memo2.setText((String) getWinParams("xml"));
    }

    protected void initEvent() {
        super.initEvent();
        panelBar1.setCloseWindow("close");
    }
}
