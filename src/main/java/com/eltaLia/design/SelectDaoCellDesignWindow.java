/*
 * Lets the user pick a row from dbgrid1 and returns its DAONAME to the opener. When the window
 * shows, and on refresh, the grid reloads with the windowpkey window param as its only query
 * parameter. The select command instead reloads the grid through select control s1, and reset
 * clears the combo box and the text field. Confirming or double-clicking a cell checks for a
 * selection, calls back with DAONAME and closes the window.
 */
package com.eltaLia.design;

import com.wat.component.DxComboBox;
import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.event.DxDblCellFocusListener;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;

public class SelectDaoCellDesignWindow extends WatSDIWindow {
	private DxDataGrid  dbgrid1;
	private DxPanelBar  panelBar1;
	private DxPanelBar  panelBar2;
	private DxCoolTextField  edit1;
	private DxLabel  label1;
	private DxLabel  label2;
	private DxComboBox combobox1;

	public static SelectDaoCellDesignWindow newWindow(){
		return (SelectDaoCellDesignWindow)WatForm.newWindow(SelectDaoCellDesignWindow.class.getName());
	}

	public void initUI(){
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI(){
		super.customerInitUI();
		panelBar1.setCloseWindow("close");
	}

	public void beforeShowLoad(){
		super.beforeShowLoad();
		centerWindow();
		panelBar1refreshAction();
	}

	public void modalFunction(int flag,Object obj){

	}
	private void panelBar1Action(String command){
		if ("confirm".equals(command)){
			panelBar1confirmAction();
		}else if ("refresh".equals(command)){
			panelBar1refreshAction();
		}
	}
	/**
	 * Without a selected row only the label prompt changes, and the window stays open.
	 */
	private void panelBar1confirmAction(){
		if (dbgrid1.getSelectedRow()<0){
			setLabelShow("提示:请选择行");
			return;
		}
		// The value is handed back before close(), so the opener receives it while this window is
		// still open.
		doModalCallbackAction(dbgrid1.getColumnValueAsString("DAONAME"));
		close();
	}
	private void panelBar1refreshAction(){
		// The opener must set windowpkey before showing; it is passed as the single positional
		// parameter of the grid's query.
		this.dbgrid1.setParameters(new Object[]{this.getWinParams("windowpkey")});
		this.dbgrid1.reload();
	}
	private void panelBar2Action(String command){
		if ("select".equals(command)){
			panelBar2selectAction();
		}else if ("reset".equals(command)){
			panelBar2resetAction();
		}
	}
	private void panelBar2selectAction(){
		this.dbgrid1.reloadBySelect(this.getXmlSelectControl("s1"));
	}
	private void panelBar2resetAction(){
		// Index -1 leaves the combo box with no selection.
		this.combobox1.setSelectedIndex(-1);
		this.edit1.setText("");
	}
	protected void initEvent(){
		super.initEvent();
		panelBar1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				SelectDaoCellDesignWindow.this.panelBar1Action(actionevent.getActionCommand());
			}});
		// A double-click on a cell follows the same path as the confirm command.
		dbgrid1.addDblCellFocusListener(new DxDblCellFocusListener() {

			@Override
			public void actionPerformed(ActionEvent actionevent) {
				SelectDaoCellDesignWindow.this.panelBar1confirmAction();
			}
		});
		panelBar2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				SelectDaoCellDesignWindow.this.panelBar2Action(actionevent.getActionCommand());
			}});
	}
}
