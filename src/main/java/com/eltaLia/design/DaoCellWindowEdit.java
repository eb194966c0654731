/*
 * Edits one row of a master grid passed in through window parameters, in add, edit or view mode
 * chosen by "formstate". The form binds its controls to the master grid's data manager, appends a
 * new row in add mode, and commits through the grid on save. "saveflag" records whether a commit
 * succeeded. When the window closes without one, an unsaved added row is deleted and the grid's
 * changes are rolled back.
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
import com.wat.delphi.util.SnowIdUtils;

import java.sql.Timestamp;

public class DaoCellWindowEdit extends WatSDIWindow {

	public static DaoCellWindowEdit newWindow() {
		return (DaoCellWindowEdit) WatForm.newWindow(DaoCellWindowEdit.class
				.getName());
	}

	// 属性定义
	private DxPanelBar panelBar;
	private DxTitlePanel titlepanel1;
	private DxCoolDataTextField dbedit1;
	private DxCoolDataTextField dbedit2;
	private DxPanelBar panelBar1;
	private DxPanelBar panelBar2;
	private DxDataDateTimePick dbdatetimepick1;
	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;
	private DxLabel label4;
	private DxLabel label5;
	private DxLabel label6;
	private DxLabel label7;
	private DxLabel label8;
	private DxDataComboBox dbcombobox1;

	@Override
	public void initUI() {
		super.initUI();
		customerInitUI();
	}

	@Override
	public void customerInitUI() {
		super.customerInitUI();
		panelBar.setCloseWindow("close");
	}

	@Override
	public void beforeShowLoad() {
		super.beforeShowLoad();
		// 将窗口居中显示
		centerWindow();
		// The caller must supply "dbgridmaster" and "formtitle", and also "companyid" for add
		// mode; any "formstate" other than "addflag" or "editflag" opens a read-only view.
		String formstate = (String) getWinParams("formstate");
		DxDataGrid dbgridmaster = (DxDataGrid) getWinParams("dbgridmaster");
		DxNormalDataManager dao = (DxNormalDataManager) dbgridmaster
				.getDataObjectManager();
		// Binding slot 0 to the master grid's own data manager makes these controls and the grid
		// share one data set, which is why save and close act on the grid.
		this.setXmlControlDao(0, dao);

		if ("addflag".equals(formstate)) {
			setTitle(getWinParams("formtitle") + "\u2014\u2014\u65b0\u589e");
			// 设置当前窗口title
			titlepanel1.setTitle(getWinParams("formtitle") + "\u2014\u2014\u65b0\u589e");
			setWindowEnable(true);
			// 掉转到新增
			insertNewContent();
		} else if ("editflag".equals(formstate)) {
			setTitle(getWinParams("formtitle") + "\u2014\u2014\u7f16\u8f91");
			titlepanel1.setTitle(getWinParams("formtitle") + "\u2014\u2014\u7f16\u8f91");
			setWindowEnable(true);
		} else {
			// 进入查看页面
			setTitle(getWinParams("formtitle") + "\u2014\u2014\u67e5\u770b");
			titlepanel1.setTitle(getWinParams("formtitle") + "\u2014\u2014\u67e5\u770b");
			setWindowEnable(false);
		}
	}

	/**
	 * Marks the window unsaved, appends a row after the master grid's last row and moves to it,
	 * then fills in its key, build time and company id.
	 */
	private void insertNewContent() {
		setWinParams("saveflag", "false");
		long id = SnowIdUtils.uniqueLong();
		DxDataGrid dbgridmaster = (DxDataGrid) getWinParams("dbgridmaster");
		dbgridmaster
				.absolute(dbgridmaster.insertRow(dbgridmaster.getRowCount()));
		dbgridmaster.setColumnValue("PKEY", Long.valueOf(id));
		dbgridmaster.setColumnValue("BuildDate", new Timestamp(System.currentTimeMillis()));
		dbgridmaster.setColumnValue("CompanyID", getWinParams("companyid"));
	}

	/**
	 * Only the combo box and the two text fields are toggled.
	 */
	private void setWindowEnable(boolean value) {
		this.dbcombobox1.setEnabled(value);
		this.dbedit1.setEnabled(value);
		this.dbedit2.setEnabled(value);
	}

	/**
	 * Flags 100 and 1 are the ones given to the confirmation dialog after a successful add: 100
	 * appends another new row, and 1 closes the window.
	 */
	public void modalFunction(int flag, Object par) {
		if (flag == 1) {
			close();
		} else if (flag == 100) {
			// 执行保存后，同时掉转到新增页面
			insertNewContent();
		}
	}

	private void panelBarAction(String actionCommand) {
		if ("save".equals(actionCommand)) {
			// 执行保存动作
			saveAction();
		}
	}

	/**
	 * Commits only in add or edit mode. After a successful add, the user is asked whether to keep
	 * adding; in edit mode, a label reports the result.
	 */
	private void saveAction() {
		Object formstate = getWinParams("formstate").toString();
		if (!formstate.equals("addflag") && !formstate.equals("editflag")) {
			setLabelShow("\u63d0\u793a:\u975e\u65b0\u589e\u6216\u7f16\u8f91\u72b6\u6001\u4e0d\u5141\u8bb8\u4fdd\u5b58!");
		} else {
			// 提交本条数据
			DxDataGrid dbgridmaster = (DxDataGrid) getWinParams("dbgridmaster");
			if (formstate.equals("addflag")) {
				if (dbgridmaster.commit()) {
					// Setting "saveflag" to "true" keeps closeAction from deleting the committed
					// row or rolling back.
					setWinParams("saveflag", "true");
					// 提示新增成功；是否执行新增操作
					dlg.messageDlg("\u63d0\u793a:\u65b0\u589e\u4fdd\u5b58\u6210\u529f!\u662f\u5426\u7ee7\u7eed\u589e\u52a0?",
							2, 100, 1);
				} else {
					setLabelShow("\u63d0\u793a:\u65b0\u589e\u4fdd\u5b58\u5931\u8d25!");
				}
			} else if (formstate.equals("editflag")) {
				if (dbgridmaster.commit()) {
					setWinParams("saveflag", "true");
					setLabelShow("\u63d0\u793a:\u7f16\u8f91\u4fdd\u5b58\u6210\u529f!");
				} else {
					setLabelShow("\u63d0\u793a:\u7f16\u8f91\u4fdd\u5b58\u5931\u8d25!");
				}

			} else {
				setLabelShow("\u63d0\u793a:\u975e\u65b0\u589e,\u7f16\u8f91\u72b6\u6001\u4e0d\u5141\u8bb8\u8fdb\u884c\u4fdd\u5b58\u64cd\u4f5c!");
			}
		}
	}

	/**
	 * Runs when the window closes. If "saveflag" is not "true", including edit mode with no
	 * successful save, an added row is deleted first and then the grid is rolled back. After
	 * choosing to keep adding, the flag is "false" again, so closing discards the newly appended
	 * row.
	 */
	private void closeAction() {
		// 判别一下当前模式
		String formstate = (String) getWinParams("formstate");
		if (!"true".equals(getWinParams("saveflag"))) {
			DxDataGrid dbgridmaster = (DxDataGrid) getWinParams("dbgridmaster");
			if ("addflag".equals(formstate)) {
				// 放弃新增的单子
				dbgridmaster.delete();
			}
			dbgridmaster.rollback();
		}
	}

	// 事件
	@Override
	protected void initEvent() {
		super.initEvent();

		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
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
