/*
 * Edits or views the current row of a master grid passed in as "dbgridmaster". It binds its data
 * controls to that grid's data manager, so the fields change the master row directly. In
 * "editflag" mode it stamps ModifysDate and enables editing. Any other mode is shown as read-only.
 * Saving commits the master grid and sets "saveflag", which closeAction then checks when the
 * window closes.
 */
package com.eltaLia.design;

import com.wat.component.DxDataComboBox;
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

import java.sql.Timestamp;

public class DaoKsscWindowMainFormEdit extends WatSDIWindow {
	// 自定义属性
	private DxPanelBar panelBar;
	private DxTitlePanel titlepanel1;
	private DxCoolDataTextField dbedit1;
	private DxCoolDataTextField dbedit2;
	private DxCoolDataTextField dbedit3;
	private DxPanelBar panelBar1;
	private DxPanelBar panelBar2;
	private DxPanelBar panelBar3;
	private DxPanelBar panelBar4;
	private DxPanelBar panelBar5;
	private DxPanelBar panelBar6;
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
	private DxDataComboBox dbcombobox1;
	private DxDataComboBox dbcombobox2;

	public DaoKsscWindowMainFormEdit() {
	}

	/**
	 * Creates the window through WatForm.newWindow by class name and casts the result.
	 */
	public static DaoKsscWindowMainFormEdit newWindow() {
		return (DaoKsscWindowMainFormEdit) WatForm.newWindow(DaoKsscWindowMainFormEdit.class.getName());
	}

	public void initUI() {
		super.initUI();
		customerInitUI();
	}

	/**
	 * Passes "close" to panelBar through setCloseWindow.
	 */
	public void customerInitUI() {
		super.customerInitUI();
		panelBar.setCloseWindow("close");
	}

	public void beforeShowLoad() {
		super.beforeShowLoad();
		centerWindow();
		String formstate = (String) getWinParams("formstate");
		DxDataGrid dbgridmaster = (DxDataGrid) getWinParams("dbgridmaster");
		DxNormalDataManager dao = (DxNormalDataManager) dbgridmaster.getDataObjectManager();
		// Binds data control slot 0 to the master grid's manager, so this window shares the
		// master's current row and pending changes.
		setXmlControlDao(0, dao);
		if ("editflag".equals(formstate)) {
			setTitle(getWinParams("formtitle") + "——编辑");
			titlepanel1.setTitle(getWinParams("formtitle") + "——编辑");
			// The stamp stays uncommitted until a save. closeAction rolls the master grid back on
			// close in this mode.
			dbgridmaster.setColumnValue("ModifysDate", new Timestamp(System.currentTimeMillis()));
			setWindowEnable(true);
		} else {
			setTitle(getWinParams("formtitle") + "——查看");
			titlepanel1.setTitle(getWinParams("formtitle") + "——查看");
			// Only dbedit1 is disabled. The other data controls keep their state.
			setWindowEnable(false);
		}
	}

	private void setWindowEnable(boolean value) {
		dbedit1.setEnabled(value);
	}

	/**
	 * A modal callback with flag 1 closes the window.
	 */
	public void modalFunction(int flag, Object para) {
		if (flag == 1) {
			close();
		}
	}

	private void panelBarAction(String command) {
		if ("save".equals(command)) {
			saveAction();
		}
	}

	private void saveAction() {

		Object formstate = getWinParams("formstate").toString();
		// Saving needs "addflag" or "editflag". A missing parameter is not handled before
		// toString.
		if (!formstate.equals("addflag") && !formstate.equals("editflag")) {
			setLabelShow("提示:非新增或编辑状态不允许保存!");
			return;
		}

		String dbedit1Str = dbedit1.getText();
		// dbedit1 holds the function unit name and must not be blank.
		if (Delphi.isNullString(dbedit1Str)) {
			setLabelShow("提示:功能单元名称不允许为空!");
			return;
		}

		DxDataGrid dbgridmaster = (DxDataGrid) getWinParams("dbgridmaster");
		if (formstate.equals("addflag")) {
			// On success "saveflag" becomes "true", so closeAction neither deletes nor rolls back
			// an added row. A dialog with code 100 then asks whether to keep adding.
			if (dbgridmaster.commit()) {
				setWinParams("saveflag", "true");
				dlg.messageDlg("提示:新增保存成功!是否继续增加?", 2, 100, 1);
				return;
			} else {
				setLabelShow("提示:新增保存失败!");
			}
		} else if (formstate.equals("editflag")) {
			// On success "saveflag" is set, but closeAction still runs for "editflag" because it
			// skips only non-edit modes.
			if (dbgridmaster.commit()) {
				setWinParams("saveflag", "true");
				setLabelShow("提示:编辑保存成功!");
				return;
			} else {
				setLabelShow("提示:编辑保存失败!");
			}
		} else {
			setLabelShow("提示:非新增,编辑状态不允许进行保存操作!");
			return;
		}
	}

	/**
	 * Runs when the window closes without a successful save, or in "editflag" mode. A row added
	 * in "addflag" mode is deleted, then the master grid is rolled back.
	 */
	private void closeAction() {
		String formstate = (String) getWinParams("formstate");
		if ("true".equals(getWinParams("saveflag")) && !"editflag".equals(formstate))
			return;
		DxDataGrid dbgridmaster = (DxDataGrid) getWinParams("dbgridmaster");
		if ("addflag".equals(formstate)) {
			dbgridmaster.delete();
		}
		dbgridmaster.rollback();
	}

	protected void initEvent() {
		super.initEvent();
		// Runs closeAction on every window close, whatever the save outcome.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent event) {
				closeAction();
			}
		});
		panelBar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panelBarAction(event.getActionCommand());
			}
		});
	}
}
