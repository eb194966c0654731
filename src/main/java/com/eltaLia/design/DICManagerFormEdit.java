/*
 * Adds, edits or views a single record as a modal window working on the opener's grid, which is
 * passed in the window parameter "dbgridmaster". beforeShowLoad binds this window's controls to
 * that grid's data manager and picks the mode from "formstate". Add mode appends a row with a
 * generated PKEY and build time. saveAction checks the required fields and commits the shared
 * grid, setting "saveflag" to "true" on success. closeAction reads that flag to undo uncommitted
 * changes. Both "formstate" and "dbgridmaster" must be set before the window is shown.
 */
package com.eltaLia.design;

import com.wat.component.DxDataDateTimePick;
import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.DxTitlePanel;
import com.wat.component.coolcomponent.DxCoolDataTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.delphi.util.Delphi;
import com.wat.delphi.util.SnowIdUtils;

import java.sql.Timestamp;

public class DICManagerFormEdit extends WatSDIWindow
{
/**<p>窗口的 XML 映像类型.</p>*/
    private DxPanelBar panelBar;
    private DxTitlePanel titlepanel1;
    private DxCoolDataTextField dbedit1;
    private DxCoolDataTextField dbedit2;
    private DxCoolDataTextField dbedit3;
    private DxCoolDataTextField dbedit4;
    private DxCoolDataTextField dbedit5;
    private DxCoolDataTextField dbedit6;
    private DxPanelBar panelBar1;
    private DxPanelBar panelBar2;
    private DxPanelBar panelBar3;
    private DxPanelBar panelBar4;
    private DxDataDateTimePick dbdatetimepick1;
    private DxLabel label1;
    private DxLabel label2;
    private DxLabel label3;
    private DxLabel label4;
    private DxLabel label5;
    private DxLabel label6;
    private DxLabel label7;
    private DxLabel label8;
    private DxLabel label9;
    private DxLabel label10;
    private DxLabel label11;
    private DxLabel label12;
    private DxLabel label13;
    private DxLabel label14;
/**
* <p>构造方法,创建此窗口的一个实例.</p>
* @return DICManagerFormEdit
*/
    public static DICManagerFormEdit newWindow()
    {
        return (DICManagerFormEdit)WatForm.newWindow(DICManagerFormEdit.class.getName());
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
        // Assigns the bar's "close" command to closing the window.
        panelBar.setCloseWindow("close");      
    }
/**
* <p>在窗口发布或被显示前被触发.<BR>
* 重写此方法以获得在显示前的预加载操作.</p>
*/
    public void beforeShowLoad()
    {
        super.beforeShowLoad();
        this.centerWindow();
        String formstate=(String)getWinParams("formstate");
        DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
        DxNormalDataManager dao=(DxNormalDataManager)dbgridmaster.getDataObjectManager();
        // Binding the controls to the opener's data manager makes the dbedit fields show and
        // change the grid's current row instead of separate data.
        this.setXmlControlDao(0, dao);
        // Any "formstate" other than "addflag" or "editflag", including a missing one, opens
        // read-only view mode.
        if("addflag".equals(formstate))
        {
            setTitle(getWinParams("formtitle")+"——新增");
            titlepanel1.setTitle(getWinParams("formtitle")+"——新增");
            setWindowEnable(true);
            // The up and down buttons are hidden in add mode so the cursor stays on the new row,
            // which closeAction later deletes if it was not saved.
            insertNewContent();
            this.panelBar.setPanelButtonVisible("up",false);
            this.panelBar.setPanelButtonVisible("down",false);
        }
        else if("editflag".equals(formstate))
        {
            setTitle(getWinParams("formtitle")+"——编辑");
            titlepanel1.setTitle(getWinParams("formtitle")+"——编辑");
            setWindowEnable(true);
            this.panelBar.setPanelButtonVisible("up",true);
            this.panelBar.setPanelButtonVisible("down",true);
        }
        else
        {
            setTitle(getWinParams("formtitle")+"——查看");
            titlepanel1.setTitle(getWinParams("formtitle")+"——查看");
            // View mode disables only the six dbedit fields; dbdatetimepick1 keeps its current
            // state.
            setWindowEnable(false);
            this.panelBar.setPanelButtonVisible("up",true);
            this.panelBar.setPanelButtonVisible("down",true);
        }
    }
/**
* <p>新增内容处理.</p>
*/
    private void insertNewContent()
    {
        // Setting the flag to "false" for each new row makes closing without saving remove that
        // row.
        setWinParams("saveflag", "false");
        long id = SnowIdUtils.uniqueLong();
        DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
        // Appends at index getRowCount(), so with 5 rows the new row goes to index 5. The returned
        // index is passed to absolute, which moves the cursor there so the following
        // setColumnValue calls fill the new row.
        dbgridmaster.absolute(dbgridmaster.insertRow(dbgridmaster.getRowCount()));
        dbgridmaster.setColumnValue("PKEY",id);
        dbgridmaster.setColumnValue("BuildDate", new Timestamp(System.currentTimeMillis()));
    }
/**
* <p>组件是否可用.</p>
*/
    private void setWindowEnable(boolean value)
    {
        dbedit1.setEnabled(value);
        dbedit2.setEnabled(value);
        dbedit3.setEnabled(value);
        dbedit4.setEnabled(value);
        dbedit5.setEnabled(value);
        dbedit6.setEnabled(value);
    }
/**
* <p>此窗口作为模态窗口时,在被关闭前触发.<BR>
* 重写此方法以获得此窗口作为模态窗口被关闭前的回调操作.</p>
*/
    public void modalFunction(int modalType,Object para)		
    {
        // Modal type 100 matches the "continue adding?" dialog shown after an add is saved, so
        // confirming it appends another blank row and resets "saveflag".
        if(modalType==1)
        {
            close();
        }else if(modalType == 100)
        {
        	insertNewContent();
        }
    }
/**
* <p>PanelBar控件发布事件.</p>
*/
    private void panelBarAction(String command)
    {
        if("save".equals(command))
        {
            saveAction();
        }
		else if("up".equals(command))
			upAction();
		else if("down".equals(command))
			downAction();
    }
	
	/**
	 * Moving the grid cursor changes which row the bound fields show. These commands exist only in
	 * edit and view modes.
	 */
	private void upAction()
	{
        DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		dbgridmaster.prior();
	}
	
	private void downAction()
	{
        DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		dbgridmaster.next();
	}
/**
* <p>保存方法,用户可根据实际把逻辑分开做多个方法的调用.</p>
*/
    private void saveAction()
    {
        Object formstate =getWinParams("formstate").toString();
        if(!formstate.equals("addflag")&&!formstate.equals("editflag"))
        {
            this.setLabelShow("提示:非新增或编辑状态不允许保存!");
            return;
        }
		// The first four fields are checked in order, and the first empty one stops the save with
		// its own message. dbedit5 and dbedit6 may be left empty.
		String dbedit1Str=dbedit1.getText();
		if(Delphi.isNullString(dbedit1Str))
		{
			setLabelShow("提示:名称不允许为空!");
			return;
		}
		
		String dbedit2Str=dbedit2.getText();
		if(Delphi.isNullString(dbedit2Str))
		{
			setLabelShow("提示:daoID不允许为空!");
			return;
		}
		
		String dbedit3Str=dbedit3.getText();
		if(Delphi.isNullString(dbedit3Str))
		{
			setLabelShow("提示:Key不允许为空!");
			return;
		}
		
		String dbedit4Str=dbedit4.getText();
		if(Delphi.isNullString(dbedit4Str))
		{
			setLabelShow("提示:Value不允许为空!");
			return;
		}
 		
		
        DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
        if (formstate.equals("addflag"))
        {
            // A successful commit sets "saveflag" to "true" before the dialog opens. If the user
            // chooses to continue, insertNewContent sets it back to "false" for the new row.
            if(dbgridmaster.commit())
            {
                setWinParams("saveflag", "true");
                dlg.messageDlg("提示:新增保存成功!是否继续增加?",2,100,1);
            }
            else
            {
                setLabelShow("提示:新增保存失败!");
            }
            return;
        }
        if (formstate.equals("editflag"))
        {
            if(dbgridmaster.commit())
            {
                setWinParams("saveflag", "true");
                setLabelShow("提示:编辑保存成功!");
            }
            else
            {
                setLabelShow("提示:编辑保存失败!");
            }
            return;
           
        }
        setLabelShow("提示:非新增,编辑状态不允许进行保存操作!");
    }
/**
* <p>关闭窗口触发动作,若没有进行保存则消除临时数据.</p>
*/
    private void closeAction()
    {
        String formstate =(String)getWinParams("formstate");
        // Without a successful save, add mode first removes the appended row, then rollback
        // discards every uncommitted change on the opener grid. Edit mode always rolls back, so
        // changes made after the last save are dropped too.
        if(!"true".equals(getWinParams("saveflag")) || "editflag".equals(formstate))
        {
            DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
            if("addflag".equals(formstate))
            {
                // delete removes the row at the cursor. In add mode that is the appended row,
                // because navigation is hidden.
                dbgridmaster.delete();
            }
            dbgridmaster.rollback();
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
        // closeAction runs after the window closes, so discarding unsaved rows happens however the
        // window was closed.
        addWindowListener(new WindowAdapter()
        {
        public void windowClosed(WindowEvent e)
        {
            closeAction();
        }
        });
        this.panelBar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                panelBarAction(e.getActionCommand());
            }
        });
    }
}
