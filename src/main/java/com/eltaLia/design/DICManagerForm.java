/*
 * Shows records in dbgrid1 and opens DICManagerFormEdit as a modal window to add, edit or view
 * them. The edit window receives this grid object itself, so its inserts, commits and rollbacks
 * act on the same data this list displays. Deletion takes two steps: panelBar1deleteAction opens a
 * confirmation dialog with modal type 110, and modalFunction then runs dopanelBar1deleteAction.
 * panelBar2 reloads the grid using the XML select "s1" or clears the three search fields.
 */
package com.eltaLia.design;

import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.DxPrinter;
import com.wat.component.DxStatisticsReport;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;

public class DICManagerForm extends WatWebForm
{
/**<p>窗口的 XML 映像类型.</p>*/
    private DxDataGrid dbgrid1;
    private DxPanelBar panelBar1;
    private DxPanelBar panelBar2;
    private DxCoolTextField edit1;
    private DxCoolTextField edit2;
    private DxCoolTextField edit3;
    private DxLabel label1;
    private DxLabel label2;
    private DxLabel label3;
/**
* <p>构造方法,创建此窗口的一个实例.</p>
* @return DICManagerForm
*/	          	
    public static DICManagerForm newWindow()
    {
        return (DICManagerForm)WatForm.newWindow(DICManagerForm.class.getName());
    }
/**
* <p>加载视图.</p>
*/
    public void initUI()
    {
        super.initUI();
        customerInitUI();
    }
/**<p>自定义初始化,加载视图.</p>*/
    public void customerInitUI()
    {
        super.customerInitUI();
    }
/**
* <p>在窗口发布或被显示前被触发.<BR>
* 重写此方法以获得在显示前的预加载操作.</p>
*/
    public void beforeShowLoad()
    {
        super.beforeShowLoad();
        panelBar1refreshAction();
    }
/**
* <p>此窗口作为模态窗口时,在被关闭前触发.<BR>
* 重写此方法以获得此窗口作为模态窗口被关闭前的回调操作.</p>
*/
    public void modalFunction(int modalType,Object para)		
    {
        // 110 is the modal type given to messageDlg in panelBar1deleteAction, so deletion runs
        // only after that confirmation dialog comes back to this method.
        if (modalType == 110)//显示确认后的删除操作
        {
            dopanelBar1deleteAction();
        }
    }
/**
* <p>工具栏的控件发布事件.</p>
*/
    private void panelBar1Action(String command)
    {
        // Each command maps to a single handler, and any unrecognized command does nothing.
        if ("insert".equals(command))//新增窗口显示
        {
            panelBar1insertAction();
        }
        else if ("edit".equals(command))//编辑窗口显示
        {
            panelBar1editAction();
        }
        else if ("delete".equals(command))
        {
            panelBar1deleteAction();
        }
        else if ("look".equals(command))//查看窗口显示
        {
            panelBar1lookAction();
        }
        else if ("refresh".equals(command))
        {
            panelBar1refreshAction();
        }
    }
/**
* <p>工具栏事件代码片段1.</p>
*/
    private void panelBar1insertAction()
    {
        // No selected row is needed here, because in add mode the edit window appends its own row
        // to the grid.
        DICManagerFormEdit frm = DICManagerFormEdit.newWindow();
        frm.setWindow(this);
        frm.setWinParams("formstate","addflag");
        // The grid instance is passed as a window parameter, and the edit window reads its data
        // manager and cursor from it, so both windows work on the same rows.
        frm.setWinParams("dbgridmaster", dbgrid1);
        frm.setWinParams("formid",getWinParams("formid"));
        frm.setWinParams("formtitle",getWinParams("formtitle"));
 
        frm.setFlag(100);
        frm.showAsModal();
    }
/**
* <p>工具栏事件代码片段2.</p>
*/
    private void panelBar1editAction()
    {
        // Edit and view both require a selected row, because the edit window shows whatever row
        // the grid cursor is on.
        if(dbgrid1.getSelectedRow()<0)
        {
            setLabelShow("请选择需要编辑的机构");
            return;
        }
        DICManagerFormEdit frm = DICManagerFormEdit.newWindow();
        frm.setWindow(this);
        frm.setWinParams("formstate","editflag");
        frm.setWinParams("dbgridmaster", dbgrid1);
        frm.setWinParams("formid",getWinParams("formid"));
        frm.setWinParams("formtitle",getWinParams("formtitle"));
        frm.setFlag(100);
        frm.showAsModal();
    }
/**
* <p>工具栏事件代码片段3,弹出确认窗口.</p>
*/
    private void panelBar1deleteAction()
    {
        // Only opens the confirmation dialog. The value 110 is the modal type that modalFunction
        // checks to carry out the deletion.
        dlg.messageDlg("确定需要删除选中的数据行",2,110,0);
        
    }
/**
* <p>工具栏事件代码片段4,真正的删除代码块.</p>
*/
    private void dopanelBar1deleteAction()
    {
        // The selection is checked when the user confirms rather than when delete is clicked, so a
        // click with nothing selected still shows the dialog but then deletes nothing.
        if(dbgrid1.getSelectedRow()<0)
        {
            setLabelShow("请选择需要删除的行");
            return;
        }
        // The delete is committed right away, so a failed commit leaves the row removed in the
        // grid's pending data while the label reports failure.
        dbgrid1.delete();
        if(dbgrid1.commit())
        {
            setLabelShow("删除成功");
        }
        else
        {
            setLabelShow("删除失败");
        }
    }
/**
* <p>工具栏查看事件.</p>
*/
    private void panelBar1lookAction()
    {
        if(dbgrid1.getSelectedRow()<0)
        {
            setLabelShow("请选择需要查看的内容");
            return;
        }
        DICManagerFormEdit frm = DICManagerFormEdit.newWindow();
        frm.setWindow(this);
        frm.setWinParams("formstate","lookflag");
        frm.setWinParams("dbgridmaster", dbgrid1);
        frm.setWinParams("formid",getWinParams("formid"));
        frm.setWinParams("formtitle",getWinParams("formtitle"));
        frm.setFlag(100);
        frm.showAsModal();
    }
/**
* <p>工具栏刷新事件.</p>
*/
    private void panelBar1refreshAction()
    {
        dbgrid1.reload();
    }
/**
* <p>状态栏的控件发布事件.</p>
*/
    private void panelBar2Action(String command)
    {
        if ("select".equals(command))
        {
            panelBar2selectAction();
        }
        else if ("reset".equals(command))
        {
            panelBar2resetAction();    
        }
    }
/**
* <p>状态栏查询事件.</p>
*/
    private void panelBar2selectAction()
    {
        // Reloads the grid using the query conditions of the XML select control named "s1".
        dbgrid1.reloadBySelect(getXmlSelectControl("s1"));
    }

    private void panelBar2resetAction()
    {
    	// Reset clears only the three text fields and leaves the grid as it is until the next
    	// query.
    	this.edit1.setText("");
    	this.edit2.setText("");
    	this.edit3.setText("");
    }
    
    
/**
* <p>打印/预览方法.</p>
* @param preview false 代表执行打印,true代表执行打印预览
*/
    private void printer(boolean preview)
    {
        // Report, grid and printer are fetched by their XML names. The local dbgrid1 hides the
        // field of the same name.
        DxStatisticsReport report = (DxStatisticsReport)getXmlControl("report");
        DxDataGrid dbgrid1 = (DxDataGrid)getXmlControl("dbgrid1");
        // The report is reset before a new template is set, so content from an earlier render does
        // not carry over.
        report.reset();
        report.setResource(dbgrid1.exportPrintTemplate("导出文档标题"));
        report.render();
        DxPrinter printer = (DxPrinter)getXmlControl("printer");
        if (preview)
        {
            printer.printPreview(report);
        }
        else
        {
            printer.print(report);
        }
    }
/**
* <p>绑定事件监听代码.<BR>
* 重写此方法以产生窗口的所有或额外的 ActionListener 监听绑定.<BR>
* 在此方法内 ActionListener 的绑定是具有原子性的,不宜进行过多的其他逻辑代码的书写</p>
*/
    protected void initEvent()
    {
        super.initEvent();
        // Both bars send their action command strings to separate dispatchers: panelBar1 for
        // record actions and panelBar2 for querying.
        panelBar1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                panelBar1Action(e.getActionCommand());
            }
        });
        panelBar2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                panelBar2Action(e.getActionCommand());
            }
        });
    }
}
