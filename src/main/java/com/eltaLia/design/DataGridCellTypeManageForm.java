/*
 * Maintains the list of data grid column types in a single grid, which is reloaded each time
 * before the form is shown. The panel bar sends command strings that panelBar1Action dispatches to
 * the add, delete, save and refresh handlers. Closing the form runs a modal callback when the
 * saveflag parameter is "true".
 */
package com.eltaLia.design;

import com.wat.component.DxPanelBar;
import com.wat.component.DxTitlePanel;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.delphi.util.Delphi;

public class DataGridCellTypeManageForm extends WatWebForm{
    private DxTitlePanel titlePanel1;
    private DxDataGrid dbgrid1;
    private DxPanelBar panelBar1;

    public DataGridCellTypeManageForm() {
        super();
    }

    /**
     * 获得窗口对象.
     * @return 窗口对象
     */
    public static DataGridCellTypeManageForm newWindow() {
        return (DataGridCellTypeManageForm) WatForm.newWindow(DataGridCellTypeManageForm.class.getName());
    }

    //初始化函数
    public void initUI() {
        super.initUI();
        customerInitUI();
    }

    public void customerInitUI() {
        super.customerInitUI();
    }

    public void beforeShowLoad() {
        super.beforeShowLoad();
        // The grid reloads without any parameters being set first.
        panelBar1refreshAction();
    }

    //窗口模式函数回调
    public void modalFunction(int flag, Object para) {
    }

    //panelBar1的事件
    private void panelBar1Action(String action){
        // Commands other than these four are ignored.
        if("add".equals(action)){
            panelBar1addAction();
        }else if("delete".equals(action)){
            panelBar1deleteAction();
        }else if("save".equals(action)){
            panelBar1saveAction();
        }else if("refresh".equals(action)){
            panelBar1refreshAction();
        }
    }

    private void panelBar1refreshAction(){
        dbgrid1.reload();
    }

    private void panelBar1addAction(){
        //------------------------------
        //新增记录
        //------------------------------
        dbgrid1.absoluteInSert();
    }

    private void panelBar1deleteAction(){
        //------------------------------
        //删除记录
        //------------------------------
        if(dbgrid1.getSelectedRow() < 0){
            this.setLabelShow("提示:请选择需要删除的行");
            return;
        }
        dbgrid1.delete();
    }

    private void panelBar1saveAction(){
        //------------------------------
        //保存记录
        //------------------------------
        for(int i = 0; i < dbgrid1.getRowCount(); i++){
            String cellType = dbgrid1.getColumnValueAsString(i, "CELLTYPE");
            if (Delphi.isNullString(cellType)) {
                this.setLabelShow("提示:第" + (i + 1) + "行列类型为空,不允许保存");
                return;
            }
        }
        // The boolean result of commit chooses between the success prompt and the failure prompt.
        if (dbgrid1.commit()) {
            this.setLabelShow("提示:保存成功");
        } else {
            this.setLabelShow("提示:保存失败");
        }
    }

    //窗口关闭事件
    private void closeAction(){
        // Only the string "true" triggers the callback, which passes null back to the opener.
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
    }

}
