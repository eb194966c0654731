/*
 * Add, edit or view dialog for one function-unit row of a master grid passed in as the
 * "dbgridmaster" window parameter. Before showing, it binds its controls to that grid's data
 * manager and uses "formstate" to set the title suffix and whether the controls are enabled; in
 * add mode it also appends and fills a new row. Saving validates the inputs, commits the grid and
 * records success in "saveflag". Closing rolls back uncommitted changes when the form was not
 * saved or is in edit mode.
 */
package com.eltaLia.design;

import com.wat.component.DxDataComboBox;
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

@SuppressWarnings({ "unused", "deprecation" })
public class FunctionCellWindowEdit extends WatSDIWindow {
	private DxPanelBar panelBar;
	private DxTitlePanel titlepanel1;
	private DxCoolDataTextField dbedit1;
	private DxPanelBar panelBar1;
	private DxPanelBar panelBar2;
	private DxPanelBar panelBar3;
	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;
	private DxLabel label4;
	private DxLabel label5;
	private DxLabel label6;
	private DxDataComboBox dbcombobox1;
	private DxDataComboBox dbcombobox2;

	public static FunctionCellWindowEdit newWindow() {
		return (FunctionCellWindowEdit) WatForm
				.newWindow(FunctionCellWindowEdit.class.getName());
	}

	public void initUI() {
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI() {
		super.customerInitUI();
		this.panelBar.setCloseWindow("close");
	}

	// 在显示窗口前加载
	public void beforeShowLoad() {
		super.beforeShowLoad();
		this.centerWindow();
		String formstate = (String) this.getWinParams("formstate");
		DxDataGrid dbgridmaster = (DxDataGrid) this.getWinParams("dbgridmaster");
		DxNormalDataManager dao = (DxNormalDataManager) dbgridmaster.getDataObjectManager();
		// Because the controls are bound to the master grid's own data manager, their edits go
		// straight into the grid's current row.
		this.setXmlControlDao(0, dao);

		// Any formstate other than "addflag" or "editflag", including null, opens the form
		// read-only with the "查看" title.
		if ("addflag".equals(formstate)) {
			this.setTitle(this.getWinParams("formtitle") + "——新增");
			titlepanel1.setTitle(this.getWinParams("formtitle") + "——新增");
			this.setWindowEnable(true);
			this.insertNewContent();
		} else if ("editflag".equals(formstate)) {
			this.setTitle(this.getWinParams("formtitle") + "——编辑");
			titlepanel1.setTitle(this.getWinParams("formtitle") + "——编辑");
			this.setWindowEnable(true);
		} else {
			this.setTitle(this.getWinParams("formtitle") + "——查看");
			titlepanel1.setTitle(this.getWinParams("formtitle") + "——查看");
			this.setWindowEnable(false);
		}
	}

	private void insertNewContent() {
		// Setting the flag to "false" here also covers a second add after a successful save, so
		// closing before that new row is saved deletes it and rolls back.
		this.setWinParams("saveflag", "false");
		long id = SnowIdUtils.uniqueLong();

		DxDataGrid dbgridmaster = (DxDataGrid) this.getWinParams("dbgridmaster");
		// Appends a row at the end and moves onto it, so the bound controls show and edit that
		// row.
		dbgridmaster.absolute(dbgridmaster.insertRow(dbgridmaster.getRowCount()));
		dbgridmaster.setColumnValue("PKEY", Long.valueOf(id));
		dbgridmaster.setColumnValue("windowpkey", this.getWinParams("windowpkey"));

		// Defaults for a new unit: the first type option, the "DxTitlePanel" container type and
		// the current time as BuildDate.
		this.dbcombobox1.setSelectedIndex(0);
		this.dbcombobox2.setSelectedIndexByValue("DxTitlePanel");
		dbgridmaster.setColumnValue("BuildDate", new Timestamp(System.currentTimeMillis()));
		dbgridmaster.setColumnValue("ROWCOLUMNS", "2");// 默认两列风格
	}

	private void setWindowEnable(boolean value) {
		dbedit1.setEnabled(value);
		dbcombobox1.setEnabled(value);
		dbcombobox2.setEnabled(value);
	}

	// Codes 1 and 100 are the ones passed to messageDlg after a successful add: 1 closes the
	// dialog and 100 starts another new row.
	public void modalFunction(int flag, Object para) {
		if (flag == 1) {
			close();
		} else if (flag == 100) {
			// 增加
			insertNewContent();
		}
	}

	private void panelBarAction(String command) {
		if ("save".equals(command)) {
			saveAction();
		}
	}

	// Checks run in order (form state, name, type, container), and the first failure shows a
	// prompt and returns without committing.
	private void saveAction() {
		Object formstate = this.getWinParams("formstate").toString();
		if (!formstate.equals("addflag") && !formstate.equals("editflag")) {
			this.setLabelShow("提示:非新增或编辑状态不允许保存!");
			return;
		}
		String dbedit1Str = dbedit1.getText();// 功能单元名称
		if (Delphi.isNullString(dbedit1Str)) {
			this.setLabelShow("提示:功能单元名称不允许为空!");
			return;
		}
		int dbcombobox1Select = dbcombobox1.getSelectedIndex();
		if (dbcombobox1Select < 0) {
			this.setLabelShow("提示:功能单元类型必须选择!");
			return;
		}
		int dbcombobox2Select = dbcombobox2.getSelectedIndex();
		if (dbcombobox2Select < 0) {
			this.setLabelShow("提示:容器类型必须选择!");
			return;
		}
		DxDataGrid dbgridmaster = (DxDataGrid) this.getWinParams("dbgridmaster");
		if (formstate.equals("addflag")) {
			if (dbgridmaster.commit()) {
				this.setWinParams("saveflag", "true");
				// Asks whether to add another row; the answer comes back through modalFunction as
				// 100 or 1.
				dlg.messageDlg("提示:新增保存成功!是否继续增加?", 2, 100, 1);
				return;
			} else {
				this.setLabelShow("提示:新增保存失败!");
				return;
			}
		} else if (formstate.equals("editflag")) {
			if (dbgridmaster.commit()) {
				this.setWinParams("saveflag", "true");
				this.setLabelShow("提示:编辑保存成功!");
				return;
			} else {
				this.setLabelShow("提示:编辑保存失败!");
				return;
			}
		} else {
			this.setLabelShow("提示:非新增,编辑状态不允许进行保存操作!");
			return;
		}
	}

	// 当关闭的时候
	private void closeAction() {
		String formstate = (String) this.getWinParams("formstate");
		// An unsaved form, or any form in edit mode, discards uncommitted work. In add mode the
		// current new row is deleted first, then every uncommitted change is rolled back.
		if (!"true".equals(this.getWinParams("saveflag")) || "editflag".equals(formstate)) {
			DxDataGrid dbgridmaster = (DxDataGrid) this.getWinParams("dbgridmaster");
			// 新增 回滚删除该条数据
			if ("addflag".equals(formstate)) {
				dbgridmaster.delete();
			}
			dbgridmaster.rollback();
		}
	}

	// The window-close listener runs closeAction, and the panel bar's "save" command runs
	// saveAction.
	protected void initEvent() {
		super.initEvent();
		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				FunctionCellWindowEdit.this.closeAction();
			}
		});
		panelBar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FunctionCellWindowEdit.this.panelBarAction(e.getActionCommand());
			}
		});
	}
}
