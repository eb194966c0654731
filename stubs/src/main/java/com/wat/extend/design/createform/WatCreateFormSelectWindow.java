// Stand-in for the WAT host: a plain window that sets the DAO source, DAO and design type of a new quick-form record.
package com.wat.extend.design.createform;

import com.wat.component.DxComboBox;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;

import java.util.Map;

public class WatCreateFormSelectWindow extends WatSDIWindow {
    private DxComboBox combobox1;
    private DxCoolTextField edit1;
    private DxCoolTextField edit2;
    private DxComboBox combobox2;
    private DxPanelBar panelBar1;
    private boolean saved;

    public static WatCreateFormSelectWindow newWindow() {
        return (WatCreateFormSelectWindow) WatForm.newWindow(WatCreateFormSelectWindow.class.getName());
    }

    protected void initEvent() {
        super.initEvent();
        panelBar1.setCloseWindow("close");
        panelBar1.addActionListener(e -> okAction());
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
                if (!saved) {
                    ((DxDataGrid) getWinParams("dbgridmaster")).delete();
                }
            }
        });
    }

    /** Writes the picks into the master grid's new row and commits it; a global DAO must be one of "sysds". */
    private void okAction() {
        String daotype = combobox1.hostValue();
        String dao = edit1.getText().trim();
        Map sysds = (Map) AppInstance.getInstance().getAttribute("sysds");
        if (dao.isEmpty() || "sys".equals(daotype) && (sysds == null || !sysds.containsKey(dao))) {
            setLabelShow("请输入已有的数据对象");
            return;
        }
        if ("other".equals(daotype) && edit2.getText().trim().isEmpty()) {
            setLabelShow("请输入其他窗体的xml文件");
            return;
        }
        DxDataGrid master = (DxDataGrid) getWinParams("dbgridmaster");
        master.setColumnValue("DAOTYPE", daotype);
        master.setColumnValue("DAO", dao);
        master.setColumnValue("OTHERWINDOW", "other".equals(daotype) ? edit2.getText().trim() : null);
        master.setColumnValue("DESIGNTYPE", combobox2.hostValue());
        if (!master.commit()) {
            setLabelShow("保存失败");
            return;
        }
        saved = true;
        close();
        doModalCallbackAction(null);
    }
}
