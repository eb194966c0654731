/*
 * Lists rows in dbgrid1 and lets the user add, edit, view, delete, refresh and filter them. Two
 * panel bars send their action commands to panelBar1Action and panelBar2Action. Insert, edit and
 * look each open a modal PanelBarButtonInfoFormEdit that shares this form's dbgrid1 and its formid
 * and formtitle params, and the three differ only in formstate. Delete first shows a confirmation
 * dialog; its answer comes back through modalFunction with flag 110, and only then is the row
 * removed and committed. The grid reloads each time the form is shown.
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

public class PanelBarButtonInfoForm extends WatWebForm {
	private DxDataGrid  dbgrid1;
	private DxPanelBar  panelBar1;
	private DxPanelBar  panelBar2;
	private DxCoolTextField  edit1;
	private DxCoolTextField  edit2;
	private DxLabel  label1;
	private DxLabel  label2;

	public static PanelBarButtonInfoForm newWindow(){
		return (PanelBarButtonInfoForm)WatForm.newWindow(PanelBarButtonInfoForm.class.getName());
	}

	public void initUI(){
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI(){
		super.customerInitUI();
	}

	public void beforeShowLoad(){
		super.beforeShowLoad();
		panelBar1refreshAction();
	}

	public void modalFunction(int flag,Object obj){
		// 110: delete confirmed in the dialog
		if(flag==110){
			dopanelBar1deleteAction();
		}
	}
	/**
	 * Command strings must match the panel bar's button commands exactly; any other command is
	 * ignored.
	 */
	private void panelBar1Action(String command){
		if("insert".equals(command)){
			panelBar1insertAction();
		}else if("edit".equals(command)){
			panelBar1editAction();
		}else if("delete".equals(command)){
			panelBar1deleteAction();
		}else if("look".equals(command)){
			panelBar1lookAction();
		}else if("refresh".equals(command)){
			panelBar1refreshAction();
		}
	}
	/**
	 * The edit form works on the grid's current row, so the selection decides which record gets
	 * edited.
	 */
	private void panelBar1editAction(){
		if (dbgrid1.getSelectedRow()<0){
			setLabelShow("请选择需要编辑的机构");
			return;
		}
		PanelBarButtonInfoFormEdit form = PanelBarButtonInfoFormEdit.newWindow();
		form.setWindow(this);
		form.setWinParams("formstate","editflag");
		form.setWinParams("dbgridmaster",dbgrid1);
		form.setWinParams("formid",getWinParams("formid"));
		form.setWinParams("formtitle",getWinParams("formtitle"));
		// Flag 100 tags callbacks from the edit form; modalFunction here acts only on flag 110.
		form.setFlag(100);
		form.showAsModal();
	}
	/**
	 * No selection is needed, because in addflag state the edit form appends the new row itself.
	 */
	private void panelBar1insertAction(){
		PanelBarButtonInfoFormEdit form = PanelBarButtonInfoFormEdit.newWindow();
		form.setWindow(this);
		form.setWinParams("formstate","addflag");
		form.setWinParams("dbgridmaster",dbgrid1);
		form.setWinParams("formid",getWinParams("formid"));
		form.setWinParams("formtitle",getWinParams("formtitle"));
		form.setFlag(100);
		form.showAsModal();
	}
	/**
	 * Only asks for confirmation; the selection is checked afterwards, in dopanelBar1deleteAction.
	 */
	private void panelBar1deleteAction(){
		dlg.messageDlg("确定需要删除选中的数据行", 2, 110, 0);
	}
	private void dopanelBar1deleteAction(){
		if(dbgrid1.getSelectedRow()<0){
			setLabelShow("请选择需要删除的行");
			return;
		}
		// Removes the current row and persists it, and the label reports whether commit returned
		// true.
		dbgrid1.delete();
		if(dbgrid1.commit()){
			setLabelShow("删除成功");
		}else{
			setLabelShow("删除失败");
		}
	}
	private void panelBar1lookAction(){
		if (dbgrid1.getSelectedRow()<0){
			setLabelShow("请选择需要查看的内容");
			return;
		}
		PanelBarButtonInfoFormEdit form = PanelBarButtonInfoFormEdit.newWindow();
		form.setWindow(this);
		form.setWinParams("formstate","lookflag");
		form.setWinParams("dbgridmaster",dbgrid1);
		form.setWinParams("formid",getWinParams("formid"));
		form.setWinParams("formtitle",getWinParams("formtitle"));
		form.setFlag(100);
		form.showAsModal();
	}
	private void panelBar1refreshAction(){
		dbgrid1.reload();
	}
	private void panelBar2Action(String command){
		if("select".equals(command)){
			panelBar2selectAction();
		}else if("reset".equals(command)){
			panelBar2resetAction();
		}
	}
	/**
	 * Reloads the grid using the query criteria held by select control s1.
	 */
	private void panelBar2selectAction(){
		dbgrid1.reloadBySelect(getXmlSelectControl("s1"));
	}
	/**
	 * Clears only the two text fields; the grid keeps its rows until the next select.
	 */
	private void panelBar2resetAction(){
		edit1.setText("");
		edit2.setText("");
	}
	/**
	 * Builds a report from the grid's print template, renders it, then either previews or prints
	 * it depending on preview.
	 */
	private void printer(boolean preview){
		DxStatisticsReport report = (DxStatisticsReport)this.getXmlControl("report");
		DxDataGrid dbgrid1 = (DxDataGrid)this.getXmlControl("dbgrid1");
		report.reset();
		report.setResource(dbgrid1.exportPrintTemplate("导出文档标题"));
		report.render();
		DxPrinter printer = (DxPrinter)this.getXmlControl("printer");
		if(preview){
			printer.printPreview(report);
		}else{
			printer.print(report);
		}
	}
	/**
	 * Each listener passes the clicked button's action command string to its bar's dispatcher.
	 */
	protected void initEvent(){
		super.initEvent();
		panelBar1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				PanelBarButtonInfoForm.this.panelBar1Action(actionevent.getActionCommand());
			}});
		panelBar2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				PanelBarButtonInfoForm.this.panelBar2Action(actionevent.getActionCommand());
			}});
	}
}
