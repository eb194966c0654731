/*
 * Edits a list of rows in dbgrid1 directly in the grid. Toolbar commands from panelBar1 go through
 * panelBar1Action to add, delete, save or refresh handlers. The grid is reloaded before the window
 * is shown. Add and delete change only the grid's pending data, and nothing is written until save
 * commits. When the window closes, the modal callback runs only if another party has set the
 * window parameter "saveflag" to "true".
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

public class ControlListManageForm extends WatWebForm
{
/**<p>窗口的 XML 映像类型.</p>*/
    private DxTitlePanel titlePanel1;
    private DxDataGrid dbgrid1;
    private DxPanelBar panelBar1;
/**
* <p>构造方法,创建此窗口的一个实例.</p>
* @return ControlListManageForm
*/
    public static ControlListManageForm newWindow()
    {
        return (ControlListManageForm)WatForm.newWindow(ControlListManageForm.class.getName());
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
        // Loads the grid before display so the window never opens with an empty or outdated list.
        panelBar1refreshAction();
    }
/**
* <p>此窗口作为模态窗口时,在被关闭前触发.<BR>
* 重写此方法以获得此窗口作为模态窗口被关闭前的回调操作.</p>
*/
    public void modalFunction(int modalType,Object para)
    {}
/**
* <p>工具栏的控件发布事件.</p>
*/
    private void panelBar1Action(String command)
    {
        // Command strings must match the toolbar buttons' action commands exactly; any other
        // command is ignored.
        if ("add".equals(command))
        {
            panelBar1addAction();
        }
        else if ("delete".equals(command))
        {
            panelBar1deleteAction();
        }
        else if ("save".equals(command))
        {
            panelBar1saveAction();
        }else if("refresh".equals(command)){
        	
        	panelBar1refreshAction();
        }
    }
/**
* <p>工具栏添加事件.</p>
*/
    private void panelBar1addAction()
    {
        dbgrid1.absoluteInSert();
    }
/**
* <p>工具栏刷新事件.</p>
*/
    private void panelBar1refreshAction()
    {
    	this.dbgrid1.reload();
    }    
/**
* <p>工具栏删除事件.</p>
*/
    private void panelBar1deleteAction()
    {
        // A negative selected row means no row is selected, so the handler shows a hint instead of
        // deleting.
        if(dbgrid1.getSelectedRow()<0)
        {
            setLabelShow("提示:请选择需要删除的行");
            return;
        }
        // Deletion only marks the grid's pending data; the row is removed from storage only when
        // save succeeds in committing.
        dbgrid1.delete();
    }
/**
* <p>工具栏保存事件.</p>
*/
    private void panelBar1saveAction()
    {   
    	// Every row is checked before committing, and the first row with an empty "control" value
    	// stops the save. The message uses a 1-based row number, so an empty value at index 2
    	// reports row 3.
    	for(int i=0;i<dbgrid1.getRowCount();i++)
    	{
    		String control=dbgrid1.getColumnValueAsString(i, "control");
    		if(Delphi.isNullString(control))
    		{
    			this.setLabelShow("提示:第"+(i+1)+"行控件为空,不允许保存");
    			return;
    		}
    	}
        // commit reports success as a boolean, and the result is shown only in the label; the grid
        // is not reloaded afterward.
        if(dbgrid1.commit())
        {
            setLabelShow("提示:保存成功");
        }
        else
        {
            setLabelShow("提示:保存失败");
        }
    }
/**
* <p>关闭窗口事件.</p>
*/
    private void closeAction()
    {
    	// The flag is compared as the string "true", so a missing parameter or any other value
    	// skips the callback.
    	if("true".equals(this.getWinParams("saveflag")))
    	{
    		doModalCallbackAction(null);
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
        // The listener is registered after super.initEvent so that the base class bindings are in
        // place first.
        addWindowListener(new WindowAdapter()
     	{
    	public void windowClosed(WindowEvent e)
     	{
    		closeAction();
     	}
     	});
        panelBar1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                panelBar1Action(e.getActionCommand());
            }
        });
    }
}
