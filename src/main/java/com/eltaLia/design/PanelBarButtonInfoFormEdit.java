/*
 * Modal editor for one row of a grid owned by the opener, which passes it in as the window param
 * dbgridmaster. beforeShowLoad binds the grid's data manager to the form's controls and sets the
 * title and field state from formstate. In addflag state it also appends a new row carrying a
 * generated PKEY. Save checks the three fields and commits the shared grid, and closeAction
 * deletes an unsaved added row and rolls back. The saveflag window param links the save and close
 * paths.
 */
package com.eltaLia.design;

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

public class PanelBarButtonInfoFormEdit extends WatSDIWindow {
	private DxPanelBar  panelBar;
	private DxTitlePanel  titlepanel1;
	private DxCoolDataTextField  dbedit1;
	private DxCoolDataTextField  dbedit2;
	private DxCoolDataTextField  dbedit3;
	private DxPanelBar  panelBar1;
	private DxPanelBar  panelBar2;
	private DxLabel  label1;
	private DxLabel  label2;
	private DxLabel  label3;
	private DxLabel  label4;
	private DxLabel  label5;
	private DxLabel  label6;

	public static PanelBarButtonInfoFormEdit newWindow(){
		return (PanelBarButtonInfoFormEdit)WatForm.newWindow(PanelBarButtonInfoFormEdit.class.getName());
	}

	public void initUI(){
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI(){
		super.customerInitUI();
		panelBar.setCloseWindow("close");
	}

	public void beforeShowLoad(){
		super.beforeShowLoad();
		centerWindow();
		// The opener must set formstate and dbgridmaster before showing; any formstate other than
		// addflag or editflag is treated as view-only with the fields disabled.
		String formstate = (String)getWinParams("formstate");
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		DxNormalDataManager dao = (DxNormalDataManager)dbgridmaster.getDataObjectManager();
		// Binding dao slot 0 to the master grid's manager makes the data fields read and write the
		// grid's current row, so edits go straight into the shared data.
		this.setXmlControlDao(0,dao);
		if ("addflag".equals(formstate)){
			setTitle(getWinParams("formtitle")+"——新增");
			titlepanel1.setTitle(getWinParams("formtitle")+"——新增");
			setWindowEnable(true);
			insertNewContent();
		}else if ("editflag".equals(formstate)){
			setTitle(getWinParams("formtitle")+"——编辑");
			titlepanel1.setTitle(getWinParams("formtitle")+"——编辑");
			setWindowEnable(true);
		}else{
			setTitle(getWinParams("formtitle")+"——查看");
			titlepanel1.setTitle(getWinParams("formtitle")+"——查看");
			setWindowEnable(false);
		}
	}
	private void insertNewContent(){
		// saveflag false marks the new row as unsaved, so closing without saving removes it.
		this.setWinParams("saveflag","false");
		long id = SnowIdUtils.uniqueLong();
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		// The row is inserted at index getRowCount, which is the end, and absolute moves the
		// cursor onto it so PKEY lands in the new row; with 5 rows, insertRow(5) is called.
		dbgridmaster.absolute(dbgridmaster.insertRow(dbgridmaster.getRowCount()));
		dbgridmaster.setColumnValue("PKEY",id);
	}
	private void setWindowEnable(boolean value){
		this.dbedit1.setEnabled(value);
		this.dbedit2.setEnabled(value);
		this.dbedit3.setEnabled(value);
	}
	/**
	 * Flags 1 and 100 come from the continue-adding dialog in saveAction; for 100 the previous row
	 * is already committed before another is appended.
	 */
	public void modalFunction(int flag,Object obj){
		if(flag==1){
			close();
		}else if(flag==100){//继续新增
			insertNewContent();
		}
	}
	private void panelBarAction(String command){
		if ("save".equals(command)){
			saveAction();
		}
	}
	private void saveAction(){
		Object formstate = this.getWinParams("formstate").toString();
		// The fields are checked in order, and the first empty one stops the save with its own
		// message.
		if(!formstate.equals("addflag") && !formstate.equals("editflag")){
			setLabelShow("提示:非新增或编辑状态不允许保存!");
			return;
		}
		String dbedit1Str = this.dbedit1.getText();
		if(Delphi.isNullString(dbedit1Str)){
			setLabelShow("提示:功能编码不允许为空!");
			return;
		}
		String dbedit2Str = this.dbedit2.getText();
		if(Delphi.isNullString(dbedit2Str)){
			setLabelShow("提示:功能名称不允许为空!");
			return;
		}
		String dbedit3Str = this.dbedit3.getText();
		if(Delphi.isNullString(dbedit3Str)){
			setLabelShow("提示:图标路径不允许为空!");
			return;
		}
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		if (formstate.equals("addflag")){
			if (dbgridmaster.commit()){
				// Setting saveflag to true after the commit keeps closeAction from deleting the
				// committed row.
				setWinParams("saveflag","true");
				// answer 100 continues adding, 1 closes the window
				dlg.messageDlg("提示:新增保存成功!是否继续增加?",2,100,1);
				return ;
			}else{
				setLabelShow("提示:新增保存失败!");
				return;
			}
		}else if(formstate.equals("editflag")){
			if (dbgridmaster.commit()){
				// After a successful edit the window stays open; only the label reports the
				// result.
				setWinParams("saveflag","true");
				setLabelShow("提示:编辑保存成功!");
				return ;
			}else{
				setLabelShow("提示:编辑保存失败!");
				return;
			}
		}else{
			setLabelShow("提示:非新增,编辑状态不允许进行保存操作!");
			return;
		}
	}
	private void closeAction(){
		String formstate = (String)getWinParams("formstate");
		// If nothing was saved, an added row is deleted and then everything is rolled back. In
		// edit mode there is only a rollback, and it runs even after a save.
		if ("true".equals(getWinParams("saveflag")) && !"editflag".equals(formstate)){
			return;
		}else{
			DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
			if("addflag".equals(formstate)){
				// delete acts on the grid's current row, which the appended row became in
				// insertNewContent.
				dbgridmaster.delete();
			}
			dbgridmaster.rollback();
		}
	}
	/**
	 * The closed listener runs closeAction however the window closes, including close() from
	 * modalFunction with flag 1.
	 */
	protected void initEvent(){
		super.initEvent();
		addWindowListener(new WindowAdapter(){
			public void windowClosed(WindowEvent windowevent){
				PanelBarButtonInfoFormEdit.this.closeAction();
			}});
		panelBar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionevent) {
				PanelBarButtonInfoFormEdit.this.panelBarAction(actionevent.getActionCommand());
			}
		});
	}
}
