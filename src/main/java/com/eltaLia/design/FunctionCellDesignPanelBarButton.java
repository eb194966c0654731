/*
 * A form that edits one cell record and a grid of button rows, both filtered by the window
 * parameters windowpkey and functionCellPkey. Grid header buttons add, insert, delete, reorder and
 * reload rows, and the XH sort number is kept in step with row order. A text button in the grid
 * opens a modal picker, which sends back the button code, name and image through modalFunction.
 * Save commits the cell data and grid data together. On close, the form removes itself from the
 * owning window's map.
 */
package com.eltaLia.design;

import com.wat.component.DxDataComboBox;
import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolDataTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.event.DxHeadPageButtonActionListener;
import com.wat.component.datagrid.event.DxTextButtonActionListener;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.delphi.util.Delphi;
import com.wat.delphi.util.SnowIdUtils;

public class FunctionCellDesignPanelBarButton extends WatWebForm {

	private DxDataGrid dbgrid1;
	private DxPanelBar panelBar1;
	private DxCoolDataTextField dbedit1;
	private DxDataComboBox dbcombobox1;
	private DxDataComboBox dbcombobox2;
	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;

	/**
	 * Builds the form by class name through WatForm.newWindow, so the cast always matches the
	 * class created.
	 */
	public static FunctionCellDesignPanelBarButton newWindow() {
		return (FunctionCellDesignPanelBarButton) WatForm.newWindow(FunctionCellDesignPanelBarButton.class.getName());
	}

	@Override
	public void initUI() {
		super.initUI();
		customerInitUI();
	}

	@Override
	public void customerInitUI() {
		super.customerInitUI();

		// Each entry is "command:label:icon"; the command part is what dbgrid1HeadPageAction
		// compares against.
		dbgrid1.setHeadPageActions(new String[] {
				"add:新增行:/resources/normal/add.png",
				"insert:插入行:/resources/normal/add.png",
				"delete:删除行:/resources/normal/delete.png",
				"up:上移行:/resources/normal/add.png",
				"down:下移行:/resources/normal/delete.png",
				"refresh:刷新:/resources/normal/refresh.png" });

	}

	@Override
	public void beforeShowLoad() {
		super.beforeShowLoad();
		// Both loads take the same parameters in the same order, windowpkey first, so the cell
		// record and the grid rows refer to the same key pair.
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowpkey = (String) getWinParams("windowpkey");
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		cellDao.setNormalParameters(new Object[] { windowpkey, functionPkey });
		cellDao.reload();
		dbgrid1.setParameters(new Object[] { windowpkey, functionPkey });
		dbgrid1.reload();
	}

	/**
	 * Flag 122 is the value dbgrid1TextButtonAction gives the picker, and other flags are ignored.
	 * para must be a String array of code, name and image in that order, and they are written into
	 * the current grid row.
	 */
	public void modalFunction(int flag, Object para) {
		if (flag == 122) {
			String[] paras = (String[]) para;
			dbgrid1.setColumnValue("FUNCTIONBM", paras[0]);
			dbgrid1.setColumnValue("FUNCTIONNAME", paras[1]);
			dbgrid1.setColumnValue("FUNCTIONIMG", paras[2]);
		}
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// Closing the window, not only saving, triggers the map cleanup in closeAction.
				closeAction();
			}
		});
		panelBar1.addActionListener(new com.wat.core.component.event.ActionListener() {
			@Override
			public void actionPerformed(com.wat.core.component.event.ActionEvent e) {
				panelBar1Action(e.getActionCommand());
			}
		});
		dbgrid1.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener() {
			@Override
			public void actionPerformed(com.wat.core.component.event.ActionEvent event) {
				dbgrid1HeadPageAction(event.getActionCommand());
			}
		});
		dbgrid1.addTextButtonActionListener(new DxTextButtonActionListener() {
			@Override
			public void actionPerformed(com.wat.core.component.event.ActionEvent event) {
				dbgrid1TextButtonAction(event.getActionCommand());
			}
		});
	}

	private void panelBar1Action(String actionCommand) {
		if ("save".equals(actionCommand)) {
			panelBar1SaveAction();
		}
	}

	private void panelBar1SaveAction() {
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		// Passes both managers to Delphi.transCommit in one call. Only the exact result "ok"
		// counts as success; any other value, null included, shows the failure text.
		Object result = Delphi.transCommit(new DxDataManager[] { cellDao, dbgrid1.getDataObjectManager() }, this, "保存失败");
		if ("ok".equals(result)) {
			setLabelShow("提示:保存设计信息成功");
		} else {
			setLabelShow("提示:保存设计信息失败");
		}
	}

	private void dbgrid1HeadPageAction(String actionCommand) {
		if ("add".equals(actionCommand)) {
			dbgrid1AddAction();
		} else if ("insert".equals(actionCommand)) {
			dbgrid1InsertAction();
		} else if ("delete".equals(actionCommand)) {
			dbgrid1DeleteAction();
		} else if ("refresh".equals(actionCommand)) {
			dbgrid1RefreshAction();
		} else if ("up".equals(actionCommand)) {
			dbgrid1UpAction();
		} else if ("down".equals(actionCommand)) {
			dbgrid1DownAction();
		}
	}

	private void dbgrid1AddAction() {
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowpkey = (String) getWinParams("windowpkey");
		// Appends after the last row, and absolute() moves the cursor there so the following
		// setColumnValue calls fill the new row.
		dbgrid1.absolute(dbgrid1.insertRow(dbgrid1.getRowCount()));
		dbgrid1.setColumnValue("pkey", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey", windowpkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		// getRowCount() already includes the new row. With 3 existing rows, the new row is the 4th
		// and gets XH 3.
		dbgrid1.setColumnValue("XH", Integer.valueOf(dbgrid1.getRowCount() - 1));
	}

	private void dbgrid1InsertAction() {
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowpkey = (String) getWinParams("windowpkey");
		// Inserts just below the selected row; with no selection (-1) the row goes in at index 0.
		dbgrid1.absolute(dbgrid1.insertRow(dbgrid1.getSelectedRow() + 1));
		dbgrid1.setColumnValue("pkey", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey", windowpkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		// Renumber XH as 0..n-1 in grid order, so the new row keeps its place.
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "XH", String.valueOf(i));
		}
	}

	private void dbgrid1DeleteAction() {
		// A negative selected row means nothing is selected, so nothing is deleted and only a hint
		// is shown.
		if (dbgrid1.getSelectedRow() < 0) {
			setLabelShow("提示:请选择需要删除的行");
			return;
		}
		dbgrid1.delete();
	}

	private void dbgrid1RefreshAction() {
		dbgrid1.reload();
	}

	// 上移
	private void dbgrid1UpAction() {
		if (dbgrid1.getSelectedRow() < 0) {
			setLabelShow("请选择需要移动的行");
			return;
		}
		if (dbgrid1.getSelectedRow() == 0) {
			setLabelShow("当前行已经在最上面");
			return;
		}
		// Renumbers every row first so the swap below works on consecutive values even if the
		// stored xh values had gaps or duplicates.
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "xh", String.valueOf(i));
		}
		int index = dbgrid1.getSelectedRow();
		if (index > 0) {
			// Swaps with the row above. If index is 2, the selected row gets "1", row 1 gets "2",
			// and after sorting the moved row sits at position 1.
			dbgrid1.setColumnValue("xh", String.valueOf(index - 1));
			dbgrid1.setColumnValue(index - 1, "xh", String.valueOf(index));
		}
		dbgrid1.setSort("xh asc");
		dbgrid1.sort();
		// Re-selects the moved row by its new xh value, because sorting changes which row is
		// current.
		dbgrid1.local("xh", String.valueOf(index - 1));
	}

	// 下移
	private void dbgrid1DownAction() {
		if (dbgrid1.getSelectedRow() < 0) {
			setLabelShow("请选择需要移动的行");
			return;
		}
		// On an empty grid the check above already returns, since the selected row is then
		// negative.
		if (dbgrid1.getSelectedRow() == dbgrid1.getRowCount() - 1) {
			setLabelShow("当前行已经在最下面");
			return;
		}
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "xh", String.valueOf(i));
		}
		int index = dbgrid1.getSelectedRow();
		if (index < dbgrid1.getRowCount() - 1) {
			// Mirrors the up move. If index is 1, the selected row gets "2", row 2 gets "1", and
			// local() then finds the moved row at "2".
			dbgrid1.setColumnValue("xh", String.valueOf(index + 1));
			dbgrid1.setColumnValue(index + 1, "xh", String.valueOf(index));
		}
		dbgrid1.setSort("xh asc");
		dbgrid1.sort();
		dbgrid1.local("xh", String.valueOf(index + 1));
	}

	private void dbgrid1TextButtonAction(String actionCommand) {
		// The action command is not checked, so every text button in the grid opens the same
		// picker.
		SelectPanelBarButtonInfoWindow form = SelectPanelBarButtonInfoWindow.newWindow();
		form.setWindow(this);
		form.setFlag(122);
		form.showAsModal();
	}

	private void closeAction() {
		((windowCellDesignWindow) getWindow()).getFunctionCellDesignWindowMap().remove(getWinParams("functionCellPkey"));
	}

}
