// Stand-in for the WAT host: a plain window for the database connection; it checks DAO statements or turns an SQL statement into a DAO definition.
package com.wat.extend.design.data;

import com.wat.component.DxPanelBar;
import com.wat.component.DxTextArea;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.config.DxConfigCache;

public class ConnectionInfoWindow extends WatSDIWindow {
    private DxCoolTextField url;
    private DxCoolTextField user;
    private DxCoolTextField password;
    private DxTextArea sql;
    private DxCoolTextField daoName;
    private DxTextArea result;
    private DxPanelBar panelBar1;

    public static ConnectionInfoWindow newWindow() {
        return (ConnectionInfoWindow) WatForm.newWindow(ConnectionInfoWindow.class.getName());
    }

    @Override
    public void initUI() {
        panelBar1.setCloseWindow("close");
        url.setText(DxConfigCache.getConfigString("db.url"));
        user.setText(DxConfigCache.getConfigString("db.user"));
        password.setText(DxConfigCache.getConfigString("db.password"));
    }

    /** With actiontype "daojz" the window only takes the connection. */
    @Override
    public void beforeShowLoad() {
        boolean check = "daojz".equals(getWinParams("actiontype"));
        sql.setVisible(!check);
        daoName.setVisible(!check);
        result.setVisible(!check);
    }

    @Override
    protected void initEvent() {
        panelBar1.addActionListener(e -> confirm());
    }

    private void confirm() {
        SqlDataParserEntry parser = new SqlDataParserEntry(url.getText(), user.getText(), password.getText());
        if ("daojz".equals(getWinParams("actiontype"))) {
            AppInstance.getInstance().setAttribute("SqlDataParserEntry", parser);
            close();
            doModalCallbackAction(null);
            return;
        }
        parser.setSql(sql.getText());
        try {
            StringBuilder s = new StringBuilder("<dao name=\"").append(daoName.getText()).append("\">\n  <sql>")
                    .append(sql.getText().replace("&", "&amp;").replace("<", "&lt;")).append("</sql>\n");
            for (Object o : parser.creatMetaInfo_()) {
                MetaData column = (MetaData) o;
                s.append("  <field name=\"").append(column.getColumnName()).append("\" type=\"")
                        .append(column.getColumnType()).append("\"/>\n");
            }
            result.setText(s.append("</dao>").toString());
        } catch (Exception e) {
            result.setText("");
            dlg.messageDlg(e.getMessage());
        }
    }
}
