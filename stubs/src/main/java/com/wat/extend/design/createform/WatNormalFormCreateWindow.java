// Stand-in for the WAT host: a plain window in place of the host's normal form generator; it shows what it was handed.
package com.wat.extend.design.createform;

import com.wat.component.DxComponent;
import com.wat.component.DxPanelBar;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.config.DaoXmlField;

import java.util.ArrayList;
import java.util.List;

public class WatNormalFormCreateWindow extends WatSDIWindow {
    private DxPanelBar panelBar1;

    public static WatNormalFormCreateWindow newWindow() {
        return (WatNormalFormCreateWindow) WatForm.newWindow(WatNormalFormCreateWindow.class.getName());
    }

    /** Fills the layout's fields dao, tables, fields (from the DAO description "dxd"; left empty without one) and those named after a parameter. */
    public void beforeShowLoad() {
        super.beforeShowLoad();
        DaoXmlDescrition dxd = (DaoXmlDescrition) getWinParams("dxd");
        if (dxd != null) {
            List<String> fields = new ArrayList<>();
            for (Object f : dxd.getFields()) {
                fields.add(((DaoXmlField) f).getFieldName());
            }
            hostControls().get("dao").setText(dxd.getName());
            hostControls().get("tables").setText(String.join(",", dxd.getTables()));
            hostControls().get("fields").setText(String.join(",", fields));
        }
        for (String name : new String[]{"dsource", "type", "windowpkey"}) {
            DxComponent control = hostControls().get(name);
            if (control != null) {
                control.setText((String) getWinParams(name));
            }
        }
    }

    protected void initEvent() {
        super.initEvent();
        panelBar1.setCloseWindow("close");
    }
}
