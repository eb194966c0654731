// Stand-in for the WAT host: a plain window that takes another window's layout path and loads its DAOs.
package com.wat.extend.design.property;

import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

import java.io.File;

public class OtherWindowDsInputWindow extends WatSDIWindow {
    private DxCoolTextField edit1;
    private DxPanelBar panelBar1;

    public static OtherWindowDsInputWindow newWindow() {
        return (OtherWindowDsInputWindow) WatForm.newWindow(OtherWindowDsInputWindow.class.getName());
    }

    protected void initEvent() {
        super.initEvent();
        panelBar1.setCloseWindow("close");
        panelBar1.addActionListener(e -> okAction());
    }

    /** edit1 holds e.g. com.x.DemoWindow.xml, the file <webroot>/WEB-INF/src/com/x/DemoWindow.xml. */
    private void okAction() {
        String xmlPath = edit1.getText().trim();
        if (!xmlPath.endsWith(".xml")) {
            setLabelShow("请输入窗体xml文件，如com.x.DemoWindow.xml");
            return;
        }
        String name = xmlPath.substring(0, xmlPath.length() - 4).replace('.', '/');
        File file = new File(AppInstance.getInstance().getRealPath("/WEB-INF/src/" + name + ".xml"));
        if (!file.isFile()) {
            setLabelShow("文件不存在:" + file);
            return;
        }
        WindowDsInitHelper.init(file.getAbsolutePath(), false, xmlPath);
        close();
        doModalCallbackAction(null);
    }
}
