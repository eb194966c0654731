/*
 * Lets a caller pick one ButtonInfo row and hands it back. beforeShowLoad centres the window and
 * runs the s1 query at once. The select and reset commands of panelBar1 re-run that query or clear
 * the two filter fields. The save command of panelBar2, or a double-click on a grid row, returns
 * the current row through doModalCallbackAction and then closes the window. With no row selected,
 * only a prompt is shown and the window stays open.
 */
package com.eltaLia.design;

import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.DxTitlePanel;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.event.DxDblCellFocusListener;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;

/**
 * Picker over the ButtonInfo rows (T006) that sends the chosen row to the opener through the modal
 * callback as String[]{FUNCTIONBM, FUNCTIONNAME, FUNCTIONIMG} and closes.
 */
public class SelectPanelBarButtonInfoWindow extends WatSDIWindow {
	private DxTitlePanel  titlePanel1;
	private DxDataGrid  dbgrid1;
	private DxPanelBar  panelBar1;
	private DxPanelBar  panelBar2;
	private DxCoolTextField  edit1;
	private DxCoolTextField  edit2;
	private DxLabel  label1;
	private DxLabel  label2;

	/**
	 * Instances come from WatForm.newWindow, looked up by this class's name, rather than from a
	 * constructor.
	 */
	public static SelectPanelBarButtonInfoWindow newWindow(){
		return (SelectPanelBarButtonInfoWindow)WatForm.newWindow(SelectPanelBarButtonInfoWindow.class.getName());
	}

	public void initUI(){
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI(){
		super.customerInitUI();
		// The close command of panelBar2 closes the window, so panelBar2Action only has to handle
		// save.
		panelBar2.setCloseWindow("close");
	}

	public void beforeShowLoad(){
		super.beforeShowLoad();
		centerWindow();
		// Loads the grid before the window shows, so the list is filled without pressing select.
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
		// The rows shown depend on whatever the XML select control s1 holds when this runs.
		this.dbgrid1.reloadBySelect(this.getXmlSelectControl("s1"));
	}
	private void panelBar1resetAction(){
		// Only clears the filter fields; the grid keeps its rows until select runs again.
		this.edit1.setText("");
		this.edit2.setText("");
	}
	private void panelBar2Action(String command){
		if ("save".equals(command)){
			panelBar2saveAction();
		}
	}
	private void panelBar2saveAction(){
		// A negative index means no row is current, so nothing is returned and the user can still
		// pick one.
		if (this.dbgrid1.getSelectedRow()<0){
			setLabelShow("提示:请选择按钮");
			return;
		}
		// The callback runs before close, so the opener gets the values while this window is still
		// open. The array carries no names, so its column order must stay the same.
		doModalCallbackAction(new String[]{this.dbgrid1.getColumnValueAsString("FUNCTIONBM"),
				this.dbgrid1.getColumnValueAsString("FUNCTIONNAME"), this.dbgrid1.getColumnValueAsString("FUNCTIONIMG")});
		close();
	}
	protected void initEvent(){
		super.initEvent();
		panelBar1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				SelectPanelBarButtonInfoWindow.this.panelBar1Action(actionevent.getActionCommand());
			}});
		panelBar2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				SelectPanelBarButtonInfoWindow.this.panelBar2Action(actionevent.getActionCommand());
			}});
		// Double-clicking a row works the same as the save button.
		dbgrid1.addDblCellFocusListener(new DxDblCellFocusListener() {
			@Override
			public void actionPerformed(ActionEvent actionevent) {
				panelBar2saveAction();
			}
		});
	}
}
