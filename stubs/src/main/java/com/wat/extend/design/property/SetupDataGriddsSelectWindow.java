// Stand-in for the WAT host: a plain window that picks a DAO: type "sys" lists "sysds", type "other" lists "otherds".
package com.wat.extend.design.property;

import com.wat.component.DxPanelBar;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.dal.DxStaticDataManager;

import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

public class SetupDataGriddsSelectWindow extends WatSDIWindow {
    private DxDataGrid dbgrid1;
    private DxPanelBar panelBar1;

    public static SetupDataGriddsSelectWindow newWindow() {
        return (SetupDataGriddsSelectWindow) WatForm.newWindow(SetupDataGriddsSelectWindow.class.getName());
    }

    /** The DAO maps to list, by window name ("" for the global ones). */
    private Map<String, Map> sources() {
        Map<String, Map> sources = new LinkedHashMap<>();
        String attribute = "other".equals(getWinParams("type")) ? "otherds" : "sysds";
        Map map = (Map) AppInstance.getInstance().getAttribute(attribute);
        if ("otherds".equals(attribute) && map != null) {
            sources.putAll(map);
        } else if (map != null) {
            sources.put("", map);
        }
        return sources;
    }

    public void beforeShowLoad() {
        super.beforeShowLoad();
        DxStaticDataManager rows = new DxStaticDataManager();
        rows.load(new String[]{"WINDOW", "NAME", "TABLES"}, new int[]{Types.VARCHAR, Types.VARCHAR, Types.VARCHAR});
        for (Map.Entry<String, Map> source : sources().entrySet()) {
            for (Object dxd : source.getValue().values()) {
                rows.absoluteInSert();
                rows.setColumnValue("WINDOW", source.getKey());
                rows.setColumnValue("NAME", ((DaoXmlDescrition) dxd).getName());
                rows.setColumnValue("TABLES", String.join(",", ((DaoXmlDescrition) dxd).getTables()));
            }
        }
        if (rows.getRowCount() > 0) {
            rows.absolute(0);
        }
        dbgrid1.setDataObjectManager(rows);
    }

    protected void initEvent() {
        super.initEvent();
        panelBar1.setCloseWindow("close");
        panelBar1.addActionListener(e -> okAction());
    }

    /** Hands back Object[]{name, DaoXmlDescrition} of the current row. */
    private void okAction() {
        if (dbgrid1.getSelectedRow() < 0) {
            setLabelShow("请选择数据对象");
            return;
        }
        String name = dbgrid1.getColumnValueAsString("NAME");
        Object dxd = sources().get(dbgrid1.getColumnValueAsString("WINDOW")).get(name);
        close();
        doModalCallbackAction(new Object[]{name, dxd});
    }
}
