/*
 * Lists the data source resource files known to DaoCreator in a grid and lets the user filter
 * them, rebuild one or all of them, and check each DAO's SQL against its declared fields. Toolbar
 * buttons and two links rendered into each grid row lead to private action methods. A check first
 * opens a ConnectionInfoWindow modally, with flag 110 for all files or 120 for the current row.
 * The check itself runs from modalFunction under the same flag and parses each SQL through the
 * SqlDataParserEntry kept as an application attribute. A successful rebuild clears the
 * application's "sysds" attribute.
 */
package com.eltaLia.design;

import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.event.DataGridCalcFieldListener;
import com.wat.component.datagrid.event.DxHtmlCallListener;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.config.DaoCreator;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.config.DaoXmlField;
import com.wat.delphi.util.Delphi;
import com.wat.extend.design.data.ConnectionInfoWindow;
import com.wat.extend.design.data.MetaData;
import com.wat.extend.design.data.SqlDataParserEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DSResourcesManage extends WatWebForm {

	/**
	 * Creates the form through WatForm's factory by class name; the cast relies on that factory
	 * returning an instance of this class.
	 */
	public static DSResourcesManage newWindow() {
		return (DSResourcesManage) WatForm
				.newWindow(DSResourcesManage.class.getName());
	}

	// 属性定义
	private DxDataGrid dbgrid1;
	private DxPanelBar panelBar1;
	private DxCoolTextField edit1;
	private DxLabel label1;

	@Override
	public void initUI() {
		super.initUI();
		customerInitUI();
	}

	@Override
	public void customerInitUI() {
		super.customerInitUI();
	}

	@Override
	public void beforeShowLoad() {
		super.beforeShowLoad();
		// The full-check button is shown only when the application runs in design mode.
		if (AppInstance.isDesign()) {
			this.panelBar1.setPanelButtonVisible("jyzyzqx", true);
		} else {
			this.panelBar1.setPanelButtonVisible("jyzyzqx", false);
		}
		// The grid is reloaded and then emptied, so its rows come only from the file names added
		// below, one inserted row per name.
		dbgrid1.reload();
		// 清空原有资源信息
		dbgrid1.deleteAll();
		List fileNameList = DaoCreator.getDsResourceFile();
		for (int i = 0; i < fileNameList.size(); i++) {
			dbgrid1.absoluteInSert();
			dbgrid1.setColumnValue("FILENAME", fileNameList.get(i));
		}
		// The first row is selected before the rows are sorted by FILENAME; with no files, nothing
		// is selected.
		if (dbgrid1.getRowCount() > 0) {
			dbgrid1.setSelectedRow(0);
		}
		dbgrid1.setSort("FILENAME");
		dbgrid1.sortAbsolute();
	}

	/**
	 * Dispatches on the flags this form sets on its connection windows: 110 is set for the
	 * all-files check and 120 for the current-row check; any other flag does nothing.
	 */
	public void modalFunction(int flag, Object para) {
		if (flag == 110) {
			doPanelBar1jyzyzqxAction();
		} else if (flag == 120) {
			// 单个数据校准
			dodbgrid1jzactionAction();
		}
	}

	/**
	 * Unknown commands fall through and do nothing.
	 */
	private void panelBar1Action(String actionCommand) {
		if ("select".equals(actionCommand)) {
			panelBar1selectAction();
		} else if ("reset".equals(actionCommand)) {
			panelBar1resetAction();
		} else if ("resetall".equals(actionCommand)) {
			this.panelBar1resetallAction();
		} else if ("jyzyzqx".equals(actionCommand)) {
			panelBar1jyzyzqxAction();
		}
	}

	/**
	 * Only sets up and shows the connection window; the check over every grid row starts from
	 * modalFunction with flag 110.
	 */
	private void panelBar1jyzyzqxAction() {
		// 打开连接信息窗口，进行连接信息设置
		// 确认后执行全部文件校准
		ConnectionInfoWindow form = ConnectionInfoWindow
				.newWindow();
		form.setWinParams("type", "sql");
		form.setWinParams("actiontype", "daojz");
		form.setWindow(this);
		form.setFlag(110);
		form.showAsModal();
	}

	/**
	 * Checks every DAO of every listed file and gathers all problems into one message; a file with
	 * no DAOs, or a DAO with empty SQL, adds nothing.
	 */
	private void doPanelBar1jyzyzqxAction() {
		String errorMessage = "";
		SqlDataParserEntry dataParserEntry = (SqlDataParserEntry) AppInstance
				.getInstance().getAttribute("SqlDataParserEntry");
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			String fileName = dbgrid1.getColumnValueAsString(i, "filename");
			// 通过文档名获取文档下所有的sql编号
			List allDaoIdList = DaoCreator.getAllDsNameByFileName(fileName);
			for (int j = 0; j < allDaoIdList.size(); j++) {
				String daoId = allDaoIdList.get(j).toString();
				DaoXmlDescrition desp = DaoCreator
						.getDaoDescritionByFileNameAndDaoId(fileName, daoId);
				String sql = desp.getSql();
				// 首先判断该sql是否为空，如果为空，则跳过
				if (Delphi.isNullString(sql)) {
					continue;
				}
				// The SQL is lowercased before placeholders are stripped, so "#ID#" is removed as
				// well; a placeholder holding any non-letter, such as "#user_id#", stays in the
				// SQL.
				List fieldList = desp.getFields();
				// 统一转为小写
				sql = sql.toLowerCase();
				// 执行正则表达式，去掉所有#xxx#形式的占位符
				sql = sql.replaceAll("#[a-z]*#", "");
				// 对sql进行验证
				dataParserEntry.setSql(sql);
				try {
					// Parsed columns are matched to declared fields by position: column k is
					// compared with field k, first by name ignoring case, then by type.
					ArrayList list = dataParserEntry.creatMetaInfo_();
					// Holds the column names that passed every check, so a later column with the
					// same name is reported as a duplicate; names that failed a check are not
					// recorded.
					Map map = new HashMap();
					for (int k = 0; k < list.size(); k++) {
						MetaData data = (MetaData) list.get(k);
						String columnname = data.getColumnName().trim().toLowerCase();
						if (map.containsKey(columnname)) {
							errorMessage = errorMessage + fileName + ":"
									+ daoId + ":" + "SQL\u8bed\u53e5\u5b58\u5728\u76f8\u540c\u5217\u3010"
									+ data.getColumnName() + "\u3011\uff01\n";
							continue;
						} else if (fieldList.size() <= k) {
							// Example: parsed columns a, b, c against fields a, b; at k = 2 the
							// field count 2 is not greater than k, so c is reported as unmatched.
							errorMessage = errorMessage + fileName + ":"
									+ daoId + ":" + "SQL\u8bed\u53e5\u5b58\u5728\u672a\u5339\u914d\u5217\u3010"
									+ data.getColumnName() + "\u3011\uff01\n";
							continue;
						} else {
							DaoXmlField field = (DaoXmlField) fieldList.get(k);
							String fieldName = field.getFieldName();
							// The field name is compared with the trimmed, lowercased column name,
							// ignoring case.
							if (!fieldName.equalsIgnoreCase(columnname)) {
								errorMessage = errorMessage + fileName + ":"
										+ daoId + ":" + "SQL\u8bed\u53e5\u5b58\u5728\u5339\u914d\u9519\u8bef\u5217\u3010"
										+ data.getColumnName() + "\u3011\uff01\n";
								continue;
							} else {
								int columnType = data.getColumnType();
								int systemColumnType = field.getType();
								// VARCHAR 列允许系统类型为 1
								if (columnType == java.sql.Types.VARCHAR) {
									// A VARCHAR column passes when the field type is VARCHAR or
									// CHAR; against an INTEGER field the message ends with
									// "now:12!=4", since Types.VARCHAR is 12 and Types.INTEGER is
									// 4.
									if (columnType != systemColumnType
											&& systemColumnType != java.sql.Types.CHAR) {
										errorMessage = errorMessage + fileName
												+ ":" + daoId + ":" + "\u5217\u3010"
												+ data.getColumnName()
												+ "\u3011now:" + columnType
												+ "!=" + systemColumnType
												+ "\uff01\n";
										continue;
									}
								} else if (columnType == java.sql.Types.DATE
										|| columnType == java.sql.Types.TIME
										|| columnType == java.sql.Types.TIMESTAMP) {
									// Date and time columns must match the field type exactly, so
									// a TIMESTAMP column against a DATE field fails; columns of
									// any other type get no type check.
									if (columnType != systemColumnType) {
										errorMessage = errorMessage + fileName
												+ ":" + daoId + ":" + "\u5217\u3010"
												+ data.getColumnName()
												+ "\u3011now:" + columnType
												+ "!=" + systemColumnType
												+ "\uff01\n";
										continue;
									}
								}
							}
							map.put(columnname, columnname);
						}
					}
				} catch (Exception e) {
					// A parse failure for one DAO is recorded with its exception message, and the
					// loop goes on with the next DAO.
					errorMessage = errorMessage + fileName + ":" + daoId + ":"
							+ e.getMessage() + "\n";
					e.printStackTrace();
				}
			}
		}
		// An empty message means no DAO produced a problem; otherwise the whole list is shown in
		// one dialog and also printed to standard output.
		if (Delphi.isNullString(errorMessage)) {
			setLabelShow("\u63d0\u793a:\u6821\u51c6\u6210\u7ed9\uff0c\u6ca1\u6709\u5f02\u5e38");
		} else {
			dlg.messageDlg(errorMessage);
			System.out.println("========================================\n" + errorMessage);
		}
	}

	/**
	 * Rebuilds every listed file in turn and keeps going after a failure. Each failure overwrites
	 * the label, so only the last failing file name stays visible. The success label appears only
	 * when no file failed.
	 */
	private void panelBar1resetallAction() {
		boolean allRebuilt = true;
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			String fileName = dbgrid1.getColumnValueAsString(i, "filename");
			if (DaoCreator.rebuildDsResource(fileName)) {
				AppInstance.getInstance().setAttribute("sysds", null);
			} else {
				setLabelShow("\u63d0\u793a:" + fileName + "\u91cd\u7f6e\u5931\u8d25");
				allRebuilt = false;
			}
		}
		if (allRebuilt) {
			setLabelShow("\u63d0\u793a:\u91cd\u7f6e\u6210\u529f");
		}
	}

	/**
	 * Empty search text sets an empty filter so all rows show; otherwise only rows whose filename
	 * contains the text remain, for example "dao" gives " filename like '%dao%' ".
	 */
	private void panelBar1selectAction() {
		String text = edit1.getText();
		if (Delphi.isNullString(text)) {
			text = "";
		} else {
			text = " filename like '%" + text + "%' ";
		}
		dbgrid1.setFilter(text);
		dbgrid1.filterAbsolute();
	}

	/**
	 * Only clears the search box; the grid filter stays as it is until the next search.
	 */
	private void panelBar1resetAction() {
		edit1.setText("");
	}

	// 重置资源
	private void dbgrid1FunctionAction() {
		// Rebuilds the file of the grid's current row.
		String fileName = dbgrid1.getColumnValueAsString("filename");
		if (DaoCreator.rebuildDsResource(fileName)) {
			AppInstance.getInstance().setAttribute("sysds", null);
			setLabelShow("\u63d0\u793a:\u91cd\u7f6e\u6210\u529f");
		} else {
			setLabelShow("\u63d0\u793a:\u91cd\u7f6e\u5931\u8d25");
		}
	}

	// 资源校准
	private void dbgrid1jzactionAction() {
		// 打开连接信息窗口，确认后校准当前选中文件
		ConnectionInfoWindow form = ConnectionInfoWindow
				.newWindow();
		form.setWinParams("type", "sql");
		form.setWinParams("actiontype", "daojz");
		form.setWindow(this);
		form.setFlag(120);
		form.showAsModal();
	}

	/**
	 * Runs the same checks as the all-files routine, but only for the current row's file. Problems
	 * go to a DSResourcesErrorMessageWindow instead of a message dialog.
	 */
	private void dodbgrid1jzactionAction() {
		String errorMessage = "";
		SqlDataParserEntry dataParserEntry = (SqlDataParserEntry) AppInstance
				.getInstance().getAttribute("SqlDataParserEntry");
		String fileName = dbgrid1.getColumnValueAsString("filename");
		List allDaoIdList = DaoCreator.getAllDsNameByFileName(fileName);
		for (int j = 0; j < allDaoIdList.size(); j++) {
			String daoId = allDaoIdList.get(j).toString();
			DaoXmlDescrition desp = DaoCreator
					.getDaoDescritionByFileNameAndDaoId(fileName, daoId);
			String sql = desp.getSql();
			// 首先判断该sql是否为空，如果为空，则跳过
			if (Delphi.isNullString(sql)) {
				continue;
			}
			List fieldList = desp.getFields();
			// 统一转为小写
			sql = sql.toLowerCase();
			// 执行正则表达式，去掉所有#xxx#形式的占位符
			sql = sql.replaceAll("#[a-z]*#", "");
			dataParserEntry.setSql(sql);
			try {
				ArrayList list = dataParserEntry.creatMetaInfo_();
				Map map = new HashMap();
				for (int k = 0; k < list.size(); k++) {
					MetaData data = (MetaData) list.get(k);
					String columnname = data.getColumnName().trim()
							.toLowerCase();
					if (map.containsKey(columnname)) {
						errorMessage = errorMessage + fileName + ":" + daoId
								+ ":" + "SQL\u8bed\u53e5\u5b58\u5728\u76f8\u540c\u5217\u3010" + data.getColumnName()
								+ "\u3011\uff01\n";
						continue;
					} else if (fieldList.size() <= k) {
						errorMessage = errorMessage + fileName + ":" + daoId
								+ ":" + "SQL\u8bed\u53e5\u5b58\u5728\u672a\u5339\u914d\u5217\u3010" + data.getColumnName()
								+ "\u3011\uff01\n";
						continue;
					} else {
						DaoXmlField field = (DaoXmlField) fieldList.get(k);
						String fieldName = field.getFieldName();
						if (!fieldName.equalsIgnoreCase(columnname)) {
							errorMessage = errorMessage + fileName + ":"
									+ daoId + ":" + "SQL\u8bed\u53e5\u5b58\u5728\u5339\u914d\u9519\u8bef\u5217\u3010"
									+ data.getColumnName() + "\u3011\uff01\n";
							continue;
						} else {
							int columnType = data.getColumnType();
							int systemColumnType = field.getType();
							// VARCHAR 列允许系统类型为 1
							if (columnType == java.sql.Types.VARCHAR) {
								if (columnType != systemColumnType
										&& systemColumnType != java.sql.Types.CHAR) {
									errorMessage = errorMessage + fileName
											+ ":" + daoId + ":" + "\u5217\u3010"
											+ data.getColumnName() + "\u3011now:"
											+ columnType + "!=" + systemColumnType
											+ "\uff01\n";
									continue;
								}
							} else if (columnType == java.sql.Types.DATE
									|| columnType == java.sql.Types.TIME
									|| columnType == java.sql.Types.TIMESTAMP) {
								if (columnType != systemColumnType) {
									errorMessage = errorMessage + fileName
											+ ":" + daoId + ":" + "\u5217\u3010"
											+ data.getColumnName() + "\u3011now:"
											+ columnType + "!=" + systemColumnType
											+ "\uff01\n";
									continue;
								}
							}
						}
						map.put(columnname, columnname);
					}
				}
			} catch (Exception e) {
				errorMessage = errorMessage + fileName + ":" + daoId + ":"
						+ e.getMessage() + "\n";
				e.printStackTrace();
			}
		}
		if (Delphi.isNullString(errorMessage)) {
			setLabelShow("\u63d0\u793a:\u6821\u51c6\u6210\u7ed9\uff0c\u6ca1\u6709\u5f02\u5e38");
		} else {
			// The gathered text reaches the error window through its "errormessage" parameter.
			DSResourcesErrorMessageWindow form = DSResourcesErrorMessageWindow
					.newWindow();
			form.setWinParams("errormessage", errorMessage);
			form.showAsModal();
		}
	}

	// 事件
	@Override
	protected void initEvent() {
		super.initEvent();

		panelBar1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panelBar1Action(event.getActionCommand());
			}
		});
		// The commands "function" and "jzaction" are the ones embedded in the row links built by
		// the calc field listener below.
		dbgrid1.addHtmlCallListener(new DxHtmlCallListener() {
			public void actionPerformed(ActionEvent event) {
				String actionCommand = event.getActionCommand();
				if ("function".equals(actionCommand)) {
					dbgrid1FunctionAction();
				} else if ("jzaction".equals(actionCommand)) {
					dbgrid1jzactionAction();
				}
			}
		});
		dbgrid1.addDataGridCalcFieldListener(new DataGridCalcFieldListener() {
			public void calcField(int rowNum) {
				// Builds two links for each row's FUNCTION column. Each link calls
				// DxDataGrid.htmlCall in the browser's top window with the grid's render form id,
				// its component id and a command, which this grid's html call listener then
				// handles.
				String content = "<center><a style='text-align:center;font-size:12'"
						+ " href=javascript:top.DxDataGrid.htmlCall('"
						+ dbgrid1.getRenderFormId()
						+ "','"
						+ dbgrid1.getRenderComponentId()
						+ "','function')>\u91cd\u7f6e\u8d44\u6e90</a></center>";
				content += " &nbsp;&nbsp;<center><a style='text-align:center;font-size:12'"
						+ " href=javascript:top.DxDataGrid.htmlCall('"
						+ dbgrid1.getRenderFormId()
						+ "','"
						+ dbgrid1.getRenderComponentId()
						+ "','jzaction')>\u6821\u5bf9\u8d44\u6e90</a></center>";
				dbgrid1.setCalcFieldValue(rowNum, "FUNCTION", content);
			}
		});

	}

}
