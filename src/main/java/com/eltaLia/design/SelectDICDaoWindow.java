/*
 * Lets the user pick a dictionary entry from dbgrid1 and returns it to the opener. The grid fills
 * through select control s1 when the window shows and when select is clicked, and reset clears the
 * three filter fields. Choosing with the save command or by double-clicking a cell builds a
 * DAOVALUE:DAOKEY@DAO string, passes it to the modal callback and closes the window. closeAction
 * sends a null callback only when saveflag is the string true.
 */
package com.eltaLia.design;

import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.DxPrinter;
import com.wat.component.DxStatisticsReport;
import com.wat.component.DxTitlePanel;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.event.DxDblCellFocusListener;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;

public class SelectDICDaoWindow  extends WatSDIWindow {
	private DxTitlePanel  titlePanel1;
	private DxDataGrid  dbgrid1;
	private DxPanelBar  panelBar1;
	private DxPanelBar  panelBar2;
	private DxCoolTextField  edit1;
	private DxCoolTextField  edit2;
	private DxCoolTextField  edit3;
	private DxLabel  label1;
	private DxLabel  label2;
	private DxLabel  label3;

	public static SelectDICDaoWindow newWindow(){
		return (SelectDICDaoWindow)WatForm.newWindow(SelectDICDaoWindow.class.getName());
	}
	
	public void initUI(){
		super.initUI();
		customerInitUI();
	}
	
	public void customerInitUI(){
		super.customerInitUI();
		panelBar2.setCloseWindow("close");
	}
	
	public void beforeShowLoad(){
		super.beforeShowLoad();
		centerWindow();
		// The list loads at once with whatever filter values s1 holds when the window opens.
		panelBar1selectAction();
	}
	
	public void modalFunction(int flag,Object obj){
		
	}
	private void panelBar1Action(String command){
		if ("select".equals(command)){
			panelBar1selectAction();
		}else if ("reset".equals(command)){
			panelBar1resetAction();
		}
	}
	private void panelBar1selectAction(){
		this.dbgrid1.reloadBySelect(this.getXmlSelectControl("s1"));
	}
	private void panelBar1resetAction(){
		this.edit1.setText("");
		this.edit2.setText("");
		this.edit3.setText("");
	}
	private void panelBar2Action(String command){
		if ("save".equals(command)){
			panelBar2saveAction();
		}
	}
	private void panelBar2saveAction(){
		// A row must be selected before anything is returned.
		if (this.dbgrid1.getSelectedRow()<0){
			setLabelShow("提示:请选择字典");
			return;
		}
		// result format: DAOVALUE:DAOKEY@DAO
		String daoText = this.dbgrid1.getColumnValueAsString("DAOVALUE") +":"+ this.dbgrid1.getColumnValueAsString("DAOKEY") +"@"+ this.dbgrid1.getColumnValueAsString("DAO");
		// The callback runs before close(), so the opener gets the text before the closed event
		// runs closeAction.
		doModalCallbackAction(daoText);
		close();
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
	private void closeAction(){
		if("true".equals(this.getWinParams("saveflag"))){
			doModalCallbackAction(null);
		}
	}
	protected void initEvent(){
		super.initEvent();
		addWindowListener(new WindowAdapter(){
			public void windowClosed(WindowEvent windowevent){
				SelectDICDaoWindow.this.closeAction();
			}});
		panelBar1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				SelectDICDaoWindow.this.panelBar1Action(actionevent.getActionCommand());
			}});
		panelBar2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				SelectDICDaoWindow.this.panelBar2Action(actionevent.getActionCommand());
			}});
		// A double-click takes the same path as the save command, including the selection check.
		dbgrid1.addDblCellFocusListener(new DxDblCellFocusListener() {
			@Override
			public void actionPerformed(ActionEvent actionevent) {
				panelBar2saveAction();
			}
		});

	}
}
