/*
 * Edits the rows that link columns of this window to related tables, scoped by the functionpkey
 * and windowpkey window parameters. Before it shows, the window centres itself and reloads the
 * grid with those keys, so the parameters must be set before display. The grid's head-page buttons
 * and the panel bar's save command are wired in initEvent and passed as command strings to the
 * add, delete, save and refresh handlers. On close, a saveflag parameter of "true" sends a modal
 * callback to the caller.
 */
package com.eltaLia.design;

import com.wat.component.DxPanelBar;
import com.wat.component.DxTitlePanel;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.event.DxHeadPageButtonActionListener;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.delphi.util.Delphi;
import com.wat.delphi.util.SnowIdUtils;

public class DataColumnChangeGLWindow extends WatSDIWindow{
    private DxTitlePanel titlePanel1;
    private DxDataGrid dbgrid1;
    private DxPanelBar panelBar1;

    public DataColumnChangeGLWindow() {
        super();
    }

    /**
     * 获得窗口对象.
     * @return 窗口对象
     */
    public static DataColumnChangeGLWindow newWindow() {
        return (DataColumnChangeGLWindow) WatForm.newWindow(DataColumnChangeGLWindow.class.getName());
    }

    //初始化函数
    public void initUI() {
        super.initUI();
        customerInitUI();
    }

    public void customerInitUI() {
        super.customerInitUI();
        panelBar1.setCloseWindow("close");
        //设置dbgrid1的按钮
        dbgrid1.setHeadPageActions(new String[] {
            "add:新增:/resources/normal/add.png",
            "delete:删除:/resources/normal/delete.png",
            "save:保存:/resources/normal/save.png",
            "refresh:刷新:/resources/normal/refresh.png"
        });
    }

    public void beforeShowLoad() {
        super.beforeShowLoad();
        centerWindow();
        // Refresh reads the window parameters, so they must already be set when the window is
        // shown.
        dbgrid1refreshAction();
    }

    //窗口模式函数回调
    public void modalFunction(int flag, Object para) {
    }

    //panelBar1的事件
    private void panelBar1Action(String action){
        // Only save is handled from the panel bar; any other command is ignored.
        if("save".equals(action)){
            dbgrid1saveAction();
        }
    }

    //dbgrid1的事件
    private void dbgrid1HeadPageAction(String action){
        // Unknown commands fall through with no effect.
        if("add".equals(action)){
            dbgrid1addAction();
        }else if("delete".equals(action)){
            dbgrid1deleteAction();
        }else if("save".equals(action)){
            dbgrid1saveAction();
        }else if("refresh".equals(action)){
            dbgrid1refreshAction();
        }
    }

    private void dbgrid1addAction() {
        String functionPkey = (String) this.getWinParams("functionpkey");//获得属性functionpkey的值
        String windowPkey = (String) this.getWinParams("windowpkey");//获得属性windowpkey的值
        // The blank row is inserted first; the setColumnValue calls below take no row index and
        // rely on it being the current row.
        dbgrid1.absoluteInSert();//新增空行
        // The new row gets a generated long as its pkey, and the other values copy this window's
        // parameters so the row matches the keys refresh queries by.
        dbgrid1.setColumnValue("pkey", SnowIdUtils.uniqueLong());
        dbgrid1.setColumnValue("FUNCTIONPKEY", functionPkey);
        dbgrid1.setColumnValue("windowPkey", windowPkey);
        dbgrid1.setColumnValue("type", this.getWinParams("type"));
        dbgrid1.setColumnValue("daoname", this.getWinParams("daoname"));
    }

    private void dbgrid1deleteAction() {
        // A negative selected row means nothing is selected, so a prompt is shown instead of
        // deleting.
        if(dbgrid1.getSelectedRow() < 0){
            this.setLabelShow("提示:请选择需要删除的行");
            return;
        }
        dbgrid1.delete();
    }

    private void dbgrid1saveAction() {
        // Each row is checked before anything is committed: the first row with an empty glb,
        // glblm, lm, glbxsm or glxgl stops the save with a message. Rows are reported one-based,
        // so index 2 appears as row 3.
        for(int i = 0; i < dbgrid1.getRowCount(); i++){
            String glb = dbgrid1.getColumnValueAsString(i, "glb");
            if (Delphi.isNullString(glb)) {
                this.setLabelShow("提示:第" + (i + 1) + "行关联表名为空,不允许保存");
                return;
            }
            String glblm = dbgrid1.getColumnValueAsString(i, "glblm");
            if (Delphi.isNullString(glblm)) {
                this.setLabelShow("提示:第" + (i + 1) +
                                  "行关联表中列名为空,不允许保存");
                return;
            }
            String lm = dbgrid1.getColumnValueAsString(i, "lm");
            if (Delphi.isNullString(lm)) {
                this.setLabelShow("提示:第" + (i + 1) +
                                  "行本表关联列名为空,不允许保存");
                return;
            }

            String glbxsm = dbgrid1.getColumnValueAsString(i, "glbxsm");
            if (Delphi.isNullString(glbxsm)) {
                this.setLabelShow("提示:第" + (i + 1) +
                                  "行关联表显示名为空,不允许保存");
                return;
            }

            String glxgl = dbgrid1.getColumnValueAsString(i, "glxgl");
            if (Delphi.isNullString(glxgl)) {
                this.setLabelShow("提示:第" + (i + 1) +
                                  "行多个涉及修改关联的列，用，分隔为空,不允许保存");
                return;
            }
        }
        if (dbgrid1.commit()) {
            this.setLabelShow("提示:保存成功");
        } else {
            this.setLabelShow("提示:保存失败");
        }
    }

    private void dbgrid1refreshAction() {
        // The parameters go in the order windowpkey, then functionpkey, and are set before reload
        // so that the reload uses the current keys.
        dbgrid1.setParameters(new Object[] {getWinParams("windowpkey"), getWinParams("functionpkey")});
        dbgrid1.reload();
    }

    //窗口关闭事件
    private void closeAction(){
        // The value must equal the string "true"; a Boolean true value would not trigger the
        // callback.
        if("true".equals(this.getWinParams("saveflag"))){
        //返回给另外一个窗体
            this.doModalCallbackAction(null);
        }
    }

    //初始化事件
    protected void initEvent(){
        super.initEvent();
        this.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                closeAction();
            }
        });

        panelBar1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               panelBar1Action(e.getActionCommand());
            }
        });

        dbgrid1.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener () {
            public void actionPerformed(ActionEvent e){
               dbgrid1HeadPageAction(e.getActionCommand());
            }
        });
    }

}
