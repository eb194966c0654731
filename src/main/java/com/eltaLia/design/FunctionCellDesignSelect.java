/*
 * Edits the list of field rows for one function unit of a window design, using the window and
 * function-unit keys passed in as window parameters. Before the form shows, it loads the unit's
 * header record through "cellDao" and its rows into dbgrid1. It then fills the DAOCOLUMN cell's
 * choices from the header's data source name through DesignUtil. Grid header buttons add, insert,
 * delete, reorder and reload rows, keeping XH equal to each row's position, while text buttons and
 * data-source loading open modal pickers whose results return through modalFunction by flag.
 * Saving commits the header and the grid together, and closing removes this form from the parent's
 * map of open forms.
 */
package com.eltaLia.design;

import com.eltaLia.design.util.DesignUtil;
import com.wat.component.DxDataComboBox;
import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolDataTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.DxDataGridComboBoxCell;
import com.wat.component.datagrid.DxDataGridPopGridTextCell;
import com.wat.component.datagrid.event.DxHeadPageButtonActionListener;
import com.wat.component.datagrid.event.DxTextButtonActionListener;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.core.config.DaoCreator;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.config.DaoXmlField;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.delphi.util.Delphi;
import com.wat.delphi.util.GetCh2SpellBusi;
import com.wat.delphi.util.SnowIdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能元素设计
 */
@SuppressWarnings({ "unused", "deprecation", "rawtypes", "unchecked" })
public class FunctionCellDesignSelect extends WatWebForm {
	// Grid of field rows for the current function unit; its data manager is committed together
	// with "cellDao" in panelBar1SaveAction.
	private DxDataGrid dbgrid1;
	private DxPanelBar panelBar1;
	private DxCoolDataTextField dbedit1;
	private DxCoolDataTextField dbedit2;
	private DxDataComboBox dbcombobox1;

	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;

	public static FunctionCellDesignSelect newWindow() {
		return (FunctionCellDesignSelect) WatForm
				.newWindow(FunctionCellDesignSelect.class.getName());
	}

	public void initUI() {
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI() {
		super.customerInitUI();
		// Each entry reads "command:caption:icon"; the command part is the string
		// dbgrid1HeadPageAction receives and dispatches on.
		dbgrid1.setHeadPageActions(new String[] { "add:新增行:/resources/normal/add.png",
				"insert:插入行:/resources/normal/add.png",
				"input:数据源载入:/resources/normal/edit.png",
				"delete:删除行:/resources/normal/delete.png",
				"up:上移行:/resources/normal/add.png",
				"down:下移行:/resources/normal/delete.png",
				"refresh:刷新:/resources/normal/refresh.png" });
	}

	// 在显示窗口前加载
	public void beforeShowLoad() {
		super.beforeShowLoad();
		// Both keys are passed in the same order, window key first, to the header data manager and
		// to the grid, so both queries use the same pair.
		String functionPkey = (String) this.getWinParams("functionCellPkey");
		String windowPkey = (String) this.getWinParams("windowpkey");
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		cellDao.setNormalParameters(new Object[] { windowPkey, functionPkey });
		cellDao.reload();
		dbgrid1.setParameters(new Object[] { windowPkey, functionPkey });
		dbgrid1.reload();
		// The header is reloaded above before this read, so the data source name comes from the
		// freshly loaded record.
		String daoName = cellDao.getColumnValueAsString("daoName");

		// The owning window is cast to windowCellDesignWindow, so this form has to be opened with
		// such a window set as its parent.
		windowCellDesignWindow form = (windowCellDesignWindow) this.getWindow();
		DxDataGridComboBoxCell cell = (DxDataGridComboBoxCell) dbgrid1.getColumn("DAOCOLUMN").getCellRender();
		DesignUtil.loadDataColumnInCell(daoName, cell, form);
	}

	// Dispatches results from modal windows by the flag they were opened with: 110 comes from the
	// data-source picker in functionRowInputAction, and 300 and 310 from the picker opened for the
	// "lds" and "dic" columns. For 300 and 310 the value is turned into a string before it is
	// written to the current row, so a null arrives as "null".
	public void modalFunction(int flag, Object para) {
		if (flag == 110) {
			inputRowByDao((String) para);
		} else if (flag == 300) {
			this.dbgrid1.setColumnValue("lds", "" + para);
		} else if (flag == 310) {
			this.dbgrid1.setColumnValue("dic", "" + para);
		}
	}

	// 通过数据源载入行
	private void inputRowByDao(String daoName) {
		windowCellDesignWindow form = (windowCellDesignWindow) this.getWindow();
		Map daoXmlDesMap = form.getDaoXmlDesMap();
		// A name that has no description in the parent's map changes nothing.
		DaoXmlDescrition dxd = (DaoXmlDescrition) daoXmlDesMap.get(daoName);
		if (dxd != null) {
			List fields = dxd.getFields();
			DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
			// Records the chosen data source name on the header record, which panelBar1SaveAction
			// commits with the rows.
			cellDao.setColumnValue("daoname", daoName);
		}
	}

	private void panelBar1Action(String command) {
		if ("save".equals(command)) {
			panelBar1SaveAction();
		}
	}

	private void panelBar1SaveAction() {
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		// Both managers go to a single transCommit call; only a result equal to "ok" counts as
		// success, and any other value, including null, shows the failure prompt.
		Object result = Delphi.transCommit(new DxDataManager[] { cellDao, dbgrid1.getDataObjectManager() },
				this, "保存失败");
		if ("ok".equals(result)) {
			this.setLabelShow("提示:" + "保存设计信息成功");
		} else {
			this.setLabelShow("提示:" + "保存设计信息失败");
		}
	}

	// Add, insert and delete are followed by processXh so that XH again matches each row's index;
	// up and down renumber inside their own methods, and input and refresh leave XH alone.
	private void dbgrid1HeadPageAction(String command) {
		if ("add".equals(command)) {
			functionRowAddAction();
			processXh();
		} else if ("insert".equals(command)) {
			functionRowInsertAction();
			processXh();
		} else if ("input".equals(command)) {
			functionRowInputAction();
		} else if ("delete".equals(command)) {
			functionRowDeleteAction();
			processXh();
		} else if ("refresh".equals(command)) {
			functionRowRefreshAction();
		} else if ("up".equals(command)) {
			functionRowUpAction();
		} else if ("down".equals(command)) {
			functionRowDownAction();
		}
	}

	// 新增行
	private void functionRowAddAction() {
		String functionPkey = (String) this.getWinParams("functionCellPkey");
		String windowPkey = (String) this.getWinParams("windowpkey");

		// Inserting at rowCount appends at the end, and absolute moves the cursor onto the new
		// row, so the writes below that have no row index go to that row.
		this.dbgrid1.absolute(dbgrid1.insertRow(dbgrid1.getRowCount()));
		dbgrid1.setColumnValue("PKEY", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey", windowPkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		
		// After the append, rowCount - 1 is the new row's index: with 3 existing rows, the new row
		// gets XH 3.
		dbgrid1.setColumnValue("XH", Integer.valueOf(dbgrid1.getRowCount() - 1));

		// Default values for a new row; the insert action writes the same four values.
		dbgrid1.setColumnValue("bjgx", "=");
		dbgrid1.setColumnValue("type", "DxCoolTextField");
		dbgrid1.setColumnValue("kd", "130");
		dbgrid1.setColumnValue("isvalue", "1");
	}

	// 向上移行
	private void functionRowUpAction() {
		// With no selection (a negative index), or with the first row selected, a prompt is shown
		// and the grid is left unchanged.
		if (dbgrid1.getSelectedRow() < 0) {
			this.setLabelShow("请选择需要移动的行");
			return;
		}
		if (dbgrid1.getSelectedRow() == 0) {
			this.setLabelShow("当前行已经在最上面");
			return;
		}
		// Every row is first renumbered so that xh equals its current position, which makes the
		// swap below exact even if the stored values had gaps.
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "xh", "" + i);
		}

		int index = this.dbgrid1.getSelectedRow();
		if (index > 0) {
			// Swaps order values with the row above: with rows 0 to 4 and row 2 selected, row 2
			// gets "1" and row 1 gets "2".
			dbgrid1.setColumnValue("xh", "" + (index - 1));
			dbgrid1.setColumnValue((index - 1), "xh", "" + index);// 设置原来行的值为index
		}

		// Sorting by xh moves the rows into their new places, and local then finds the row whose
		// xh is index - 1, the moved row, and selects it again.
		dbgrid1.setSort("xh asc");
		dbgrid1.sort();

		dbgrid1.local("xh", "" + (index - 1));
	}

	// 向下移行
	private void functionRowDownAction() {
		if (dbgrid1.getSelectedRow() < 0) {
			this.setLabelShow("请选择需要移动的行");
			return;
		}
		// The last row, at index rowCount - 1, cannot move down.
		if (dbgrid1.getSelectedRow() == dbgrid1.getRowCount() - 1) {
			this.setLabelShow("当前行已经在最下面");
			return;
		}

		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "xh", "" + i);
		}

		int index = dbgrid1.getSelectedRow();
		if (index < dbgrid1.getRowCount() - 1) {
			// Mirror of the up move: with row 2 of 5 selected, row 2 gets "3" and row 3 gets "2",
			// and after the sort the cursor returns to xh "3".
			dbgrid1.setColumnValue("xh", "" + (index + 1));
			dbgrid1.setColumnValue((index + 1), "xh", "" + index);// 设置原来行的值为index
		}

		dbgrid1.setSort("xh asc");
		dbgrid1.sort();

		dbgrid1.local("xh", "" + (index + 1));
	}

	// 插入行
	private void functionRowInsertAction() {
		String functionPkey = (String) this.getWinParams("functionCellPkey");
		String windowPkey = (String) this.getWinParams("windowpkey");

		// The new row goes just after the selected one; if getSelectedRow returns -1, it goes to
		// position 0.
		int insertAt = dbgrid1.getSelectedRow();
		insertAt++;
		this.dbgrid1.absolute(dbgrid1.insertRow(insertAt));
		dbgrid1.setColumnValue("PKEY", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey", windowPkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		
		// This XH is provisional, because dbgrid1HeadPageAction calls processXh right afterwards
		// and sets every XH to its row index.
		dbgrid1.setColumnValue("XH", Integer.valueOf(dbgrid1.getRowCount() - 1));

		dbgrid1.setColumnValue("bjgx", "=");
		dbgrid1.setColumnValue("type", "DxCoolTextField");
		dbgrid1.setColumnValue("kd", "130");
		dbgrid1.setColumnValue("isvalue", "1");
	}

	// 数据源载入
	private void functionRowInputAction() {
		String windowPkey = (String) this.getWinParams("windowpkey");
		// The picker receives this form as its window and flag 110, which modalFunction routes to
		// inputRowByDao with the chosen name.
		SelectDaoCellDesignWindow form = SelectDaoCellDesignWindow.newWindow();
		form.setWinParams("windowpkey", windowPkey);
		form.setWindow(this);
		form.setFlag(110);
		form.showAsModal();

	}

	// 删除行
	private void functionRowDeleteAction() {
		if (dbgrid1.getSelectedRow() < 0) {
			this.setLabelShow("提示:请选择需要删除的行");
			return;
		}
		dbgrid1.delete();
	}

	// 刷新功能单元
	private void functionRowRefreshAction() {
		dbgrid1.reload();
	}

	// 当关闭的时候
	private void closeAction() {
		// 释放父窗口下子窗口map
		windowCellDesignWindow form = (windowCellDesignWindow) this.getWindow();
		// The parent's map entry is keyed by the same functionCellPkey parameter this form was
		// opened with.
		form.getFunctionCellDesignWindowMap().remove(this.getWinParams("functionCellPkey"));
	}

	// Returns the DAOTYPE of the named data source from the grid passed as the "daoGrid" window
	// parameter, or "" when the name is not found.
	private String findDaoType(String daoName) {
		String daoType = "";
		DxDataGrid daoGrid = (DxDataGrid) this.getWinParams("daoGrid");
		int index = daoGrid.find("DAONAME", daoName);
		if (index >= 0) {
			daoType = daoGrid.getColumnValueAsString(index, "DAOTYPE");
		}
		return daoType;
	}

	private void dbgrid1TextButtonAction(String command) {
		// 说明是那个列的文本按钮
		String fieldName = dbgrid1.getColumn(Integer.parseInt(command) - 1).getFieldName();
		if ("lds".equalsIgnoreCase(fieldName)) {
			SelectDICDaoWindow form = SelectDICDaoWindow.newWindow();
			form.setWindow(this);
			form.setFlag(300);
			form.showAsModal();
		} else if ("dic".equalsIgnoreCase(fieldName)) {
			SelectDICDaoWindow form = SelectDICDaoWindow.newWindow();
			form.setWindow(this);
			form.setFlag(310);
			form.showAsModal();
		}
	}

	// Builds or reuses the column list for the header's current data source, which is shown in the
	// DAOCOLUMN popup. Lists are cached by data source name in the "daoMap" window parameter,
	// which is created on first use. For a new name, the method loads "daoColumnDao" and adds one
	// row for each named, non-auto-created field. Each row holds the field name in upper case, the
	// comment from the first table with a matching COLUMN_NAME, and
	// GetCh2SpellBusi.getBeginCharacter of that comment.
	private DxDataManager getDaoNamePopInfo() {
		DxDataManager dao = null;
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		String daoname = cellDao.getColumnValueAsString("daoname");
		Map map = (Map) this.getWinParams("daoMap");
		if (map == null) {
			map = new HashMap();
			this.setWinParams("daoMap", map);
		} else {
			dao = (DxDataManager) map.get(daoname);
		}
		if (dao == null) {
			// 获取daodao 再根据 表名 查找字段描述
			dao = DaoCreator.getNormalDao("daoColumnDao");
			dao.reload();
			// The manager is cached before its rows are added, so the map holds the same object
			// the loop below fills.
			map.put(daoname, dao);
			// 根据daoname获取dao 根据 表名 获取 字段注释
			windowCellDesignWindow form = (windowCellDesignWindow) this.getWindow();
			Map daoXmlDesMap = form.getDaoXmlDesMap();
			DaoXmlDescrition dxd = (DaoXmlDescrition) daoXmlDesMap.get(daoname);
			if (dxd != null) {
				String[] tableNames = dxd.getTables();

				// 提取字段的备注
				// Column comments are loaded once per table, before the field loop, rather than
				// once per field.
				DxDataManager[] tableMemoDaos = new DxDataManager[tableNames.length];
				for (int i = 0; i < tableNames.length; i++) {
					DxNormalDataManager tableMemoDao = DaoCreator.getNormalDao("findTableMemoDaoForOracle");
					tableMemoDao.setNormalParameters(new Object[] { tableNames[i] });
					tableMemoDao.reload();
					tableMemoDaos[i] = tableMemoDao;
				}
				List fields = dxd.getFields();
				for (int i = 0; i < fields.size(); i++) {
					DaoXmlField field = (DaoXmlField) fields.get(i);
					// Auto-created fields and fields without a name are left out of the list.
					if (field.isAutoCreate() || Delphi.isNullString(field.getFieldName())) {
						continue;
					}
					dao.absoluteInSert();
					// The name is stored in upper case, and the comment lookup below uses it in
					// upper case too.
					dao.setColumnValue("columnName", field.getFieldName().toUpperCase());
					for (int j = 0; j < tableNames.length; j++) {
						DxNormalDataManager tableMemoDao = (DxNormalDataManager) tableMemoDaos[j];
						// Tables are tried in the order getTables returns them, and the first
						// match wins; if no table matches, memo and pym stay unset for that row.
						if (tableMemoDao.local("COLUMN_NAME", field.getFieldName().toUpperCase())) {
							String memo = tableMemoDao.getColumnValueAsString("COMMENTS");
							dao.setColumnValue("memo", memo);
							dao.setColumnValue("pym", GetCh2SpellBusi.getBeginCharacter(memo));
							break;
						}
					}
				}
			}
		}
		return dao;

	}

	// A null command means the DAOCOLUMN popup list is being opened or filtered; any other command
	// means a row was picked.
	private void loadDaoColumnName(String command) {
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell) this.dbgrid1.getColumn("DAOCOLUMN").getCellRender();
		if (command == null) {
			// 取场景中的数据源信息
			windowCellDesignWindow form = (windowCellDesignWindow) this.getWindow();
			DxDataManager dao = getDaoNamePopInfo();

			String text = cell.getText();
			if (!Delphi.isNullString(text)) {
				// Single quotes are doubled before the text goes into the filter, and the % signs
				// on both sides make a contains match on column name, pym or memo, so "ab" becomes
				// "%ab%".
				text = "%" + text.replace("'", "''") + "%";
				dao.setFilter(" columnname like '" + text + "' or pym like '" + text + "' or memo like '" + text
						+ "'");
			} else {
				text = "";
				// Empty text clears the filter so the whole list shows.
				dao.setFilter("");
			}
			dao.filterAbsolute();
			cell.setListSource(dao);
			cell.loadListSourceNoLoad();
		} else {
			// On selection, the chosen column's memo becomes the row's TITLE.
			dbgrid1.setColumnValue("TITLE", cell.getSelectColumnValue("memo"));// 字段名称
		}
	}

	
	// Writes each row's index into XH as a string: "0", "1", "2" and so on.
	private void processXh() {
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "XH", "" + i);
		}
	}
	
	// Connects the window close, the panel bar, the grid's header and text buttons, and the
	// DAOCOLUMN popup cell to the handlers above.
	protected void initEvent() {
		super.initEvent();
		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				FunctionCellDesignSelect.this.closeAction();
			}
		});
		panelBar1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FunctionCellDesignSelect.this.panelBar1Action(e.getActionCommand());
			}
		});
		dbgrid1.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener() {
			public void actionPerformed(ActionEvent e) {
				FunctionCellDesignSelect.this.dbgrid1HeadPageAction(e.getActionCommand());
			}
		});
		dbgrid1.addTextButtonActionListener(new DxTextButtonActionListener() {
			public void actionPerformed(ActionEvent e) {
				FunctionCellDesignSelect.this.dbgrid1TextButtonAction(e.getActionCommand());
			}
		});
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell) this.dbgrid1.getColumn("DAOCOLUMN")
				.getCellRender();
		cell.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FunctionCellDesignSelect.this.loadDaoColumnName(e.getActionCommand());
			}
		});
	}

}
