/*
 * Lists window design records in dbgrid1 and lets the user add, edit, delete, search and open a
 * form designer for them. On each show it first loads the global data source configuration, but
 * only when the "sysds" application attribute is not yet set. It then reloads the grid. Two panel
 * bars send command strings to dispatcher methods. Deleting takes two steps: a confirmation dialog
 * opened with code 110, then modalFunction runs a cascade delete in one transaction. Child windows
 * receive this grid as "dbgridmaster" and work on its current row.
 */
package com.eltaLia.design;

import com.eltaLia.design.util.DesignUtil;
import com.wat.component.DxComboBox;
import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.DxPrinter;
import com.wat.component.DxStatisticsReport;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.config.DaoCreator;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.config.DxConfigCache;
import com.wat.core.container.WatCenterServer;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.delphi.util.Delphi;
import com.wat.delphi.util.SnowIdUtils;
import com.wat.extend.design.createform.WatAddAndEditFormCreateWindow;
import com.wat.extend.design.createform.WatCreateFormSelectWindow;
import com.wat.extend.design.createform.WatNormalFormCreateWindow;
import com.wat.extend.design.createform.WatSelectFormCreateWindow;
import com.wat.extend.design.property.QuanjuDsInitHelper;
import com.wat.extend.design.property.WindowDsInitHelper;

import java.io.InputStream;
import java.sql.Timestamp;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaoKsscWindowMainForm extends WatWebForm {
	// 自定义属性
	private DxDataGrid dbgrid1;
	private DxPanelBar panelBar1;
	private DxPanelBar panelBar2;
	private DxCoolTextField edit1;
	private DxCoolTextField edit2;
	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;
	private DxLabel label4;
	private DxComboBox combobox1;
	private DxComboBox combobox2;

	public DaoKsscWindowMainForm() {
	}

	/**
	 * Builds the window through WatForm.newWindow by class name and casts the result, so the
	 * factory must create this class for the name.
	 */
	public static DaoKsscWindowMainForm newWindow() {
		return (DaoKsscWindowMainForm) WatForm.newWindow(DaoKsscWindowMainForm.class.getName());
	}

	/**
	 * Runs the parent setup first, then the customerInitUI hook.
	 */
	public void initUI() {
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI() {
		super.customerInitUI();
	}

	public void beforeShowLoad() {
		super.beforeShowLoad();
		// 首次进入时加载全局数据源配置
		if (AppInstance.getInstance().getAttribute("sysds") == null) {
			InputStream is = null;
			List daopath = (List) DxConfigCache.getConfigObject("dao_path");
			for (int i = 0; i < daopath.size(); i++) {
				String path = daopath.get(i).toString();
				try {
					WatCenterServer servlet = AppInstance.getInstance().getInstancePeer().getCenterServlet();
					is = servlet.getServletContext().getResourceAsStream(path);
				} catch (Exception e) {
				}
				if (is != null) {
					QuanjuDsInitHelper.init(is);
				}
			}
		}
		// The grid reloads on every show, after the global configuration step above.
		panelBar1refreshAction();
	}

	public void modalFunction(int flag, Object para) {
		// 110 is the code passed to messageDlg in panelBar1deleteAction. The delete runs only when
		// a modal callback arrives with that code.
		if (flag == 110) {
			dopanelBar1deleteAction();
		}
	}

	/**
	 * Commands other than these five are ignored.
	 */
	private void panelBar1Action(String command) {
		if ("insert".equals(command)) {
			panelBar1insertAction();
		} else if ("edit".equals(command)) {
			panelBar1editAction();
		} else if ("delete".equals(command)) {
			panelBar1deleteAction();
		} else if ("refresh".equals(command)) {
			panelBar1refreshAction();
		} else if ("design".equals(command)) {
			panelBar1designAction();
		}
	}

	/**
	 * The row's DAOTYPE picks the dsource code and the map of DAO descriptions. "sys" gives 2 and
	 * the global "sysds" map. "window" gives 1 and an empty map, so no description. "other" gives
	 * 3 and loads the XML of OTHERWINDOW, then uses its entry in "otherds".
	 */
	private void panelBar1designAction() {
		if (dbgrid1.getSelectedRow() < 0) {
			setLabelShow("请选择需要设计的功能单元");
			return;
		}
		// Every value comes from the selected row. "dao" is the key looked up in the description
		// map below.
		String dao = dbgrid1.getColumnValueAsString("dao");
		String daotype = dbgrid1.getColumnValueAsString("DAOTYPE");
		String designtype = dbgrid1.getColumnValueAsString("DESIGNTYPE");
		String otherwindow = dbgrid1.getColumnValueAsString("OTHERWINDOW");
		String pkey = dbgrid1.getColumnValueAsString("pkey");
		Map map = new HashMap();
		String dsource = "";
		if ("sys".equals(daotype)) {
			dsource = "2";
			map = (HashMap) AppInstance.getInstance().getAttribute("sysds");
		} else if ("window".equals(daotype)) {
			dsource = "1";
		} else if ("other".equals(daotype)) {
			dsource = "3";
			if (!Delphi.isNullString(otherwindow)) {
				String filePath = DesignUtil.getFilePathByXmlPath(otherwindow);
				WindowDsInitHelper.init(filePath, false, otherwindow);
				map = (HashMap) AppInstance.getInstance().getAttribute("otherds");
				// Takes the file name after the last file separator, for example "a/b/x.xml" gives
				// "x.xml". With no separator the index is -1, so the whole path is kept.
				int index = filePath.lastIndexOf(File.separator);
				String xmlName = filePath.substring(index + 1, filePath.length());
				map = (Map) map.get(xmlName);
			}
		}

		// dxd is null whenever the map has no entry for dao. With "other" and a blank OTHERWINDOW,
		// or with an unknown DAOTYPE, the map stays empty, and dsource stays "" for an unknown
		// type. The null is still passed on to the creator window.
		DaoXmlDescrition dxd = (DaoXmlDescrition) map.get(dao);
		// Only "normal" and "leftTree" share a creator and pass "type". Any other designtype opens
		// nothing.
		if ("normal".equals(designtype) || "leftTree".equals(designtype)) {
			WatNormalFormCreateWindow form = WatNormalFormCreateWindow.newWindow();
			form.setWinParams("dsource", dsource);
			form.setWinParams("dxd", dxd);
			form.setWinParams("type", designtype);
			form.setWinParams("windowpkey", pkey);
			form.setWinParams("dbgridmaster", dbgrid1);
			form.showAsModal();
		} else if ("addedit".equals(designtype)) {
			WatAddAndEditFormCreateWindow form = WatAddAndEditFormCreateWindow.newWindow();
			form.setWinParams("dsource", dsource);
			form.setWinParams("dxd", dxd);
			form.setWinParams("windowpkey", pkey);
			form.setWinParams("dbgridmaster", dbgrid1);
			form.showAsModal();
		} else if ("select".equals(designtype)) {
			WatSelectFormCreateWindow form = WatSelectFormCreateWindow.newWindow();
			form.setWinParams("dsource", dsource);
			form.setWinParams("dxd", dxd);
			form.setWinParams("windowpkey", pkey);
			form.setWinParams("dbgridmaster", dbgrid1);
			form.showAsModal();
		}
	}

	/**
	 * Adds an uncommitted row, gives it a unique long PKEY and the current time as BuildDate, then
	 * opens the form type selector with this grid and flag 100.
	 */
	private void panelBar1insertAction() {
		dbgrid1.absoluteInSert();
		long id = SnowIdUtils.uniqueLong();
		dbgrid1.setColumnValue("PKEY", id);
		dbgrid1.setColumnValue("BuildDate", new Timestamp(System.currentTimeMillis()));
		WatCreateFormSelectWindow form = WatCreateFormSelectWindow.newWindow();
		form.setWindow(this);
		form.setWinParams("source", "design");
		form.setWinParams("dbgridmaster", dbgrid1);
		form.setFlag(100);
		form.showAsModal();
	}

	private void panelBar1editAction() {
		if (dbgrid1.getSelectedRow() < 0) {
			setLabelShow("请选择需要编辑的机构");
			return;
		}
		// The edit window works on the master grid's current row in "editflag" state. formid and
		// formtitle are forwarded from this window's own parameters.
		final DaoKsscWindowMainFormEdit form = DaoKsscWindowMainFormEdit.newWindow();
		form.setWindow(this);
		form.setWinParams("formstate", "editflag");
		form.setWinParams("dbgridmaster", dbgrid1);
		form.setWinParams("formid", getWinParams("formid"));
		form.setWinParams("formtitle", getWinParams("formtitle"));
		form.setFlag(100);
		form.showAsModal();
	}

	private void panelBar1deleteAction() {
		dlg.messageDlg("确定需要删除选中的数据行", 2, 110, 0);
	}

	private void dopanelBar1deleteAction() {
		if (dbgrid1.getSelectedRow() < 0) {
			setLabelShow("请选择需要删除的行");
			return;
		}
		// The selected row's pkey keys every child table below.
		String windowpkey = dbgrid1.getColumnValueAsString("pkey");
		// Each child manager is given the window pkey and reloaded before deleteAll, so it holds
		// that window's rows when they are marked for deletion.
		DxNormalDataManager ksscNormalGridDao = DaoCreator.getNormalDao("ksscNormalGridDao");
		ksscNormalGridDao.setNormalParameters(new Object[] { windowpkey });
		ksscNormalGridDao.reload();
		ksscNormalGridDao.deleteAll();

		DxNormalDataManager ksscMenuDao = DaoCreator.getNormalDao("ksscMenuDao");
		ksscMenuDao.setNormalParameters(new Object[] { windowpkey });
		ksscMenuDao.reload();
		ksscMenuDao.deleteAll();

		DxNormalDataManager ksscSelectDao = DaoCreator.getNormalDao("ksscSelectDao");
		ksscSelectDao.setNormalParameters(new Object[] { windowpkey });
		ksscSelectDao.reload();
		ksscSelectDao.deleteAll();

		DxNormalDataManager ksscGlbDao = DaoCreator.getNormalDao("ksscGlbDao");
		ksscGlbDao.setNormalParameters(new Object[] { windowpkey });
		ksscGlbDao.reload();
		ksscGlbDao.deleteAll();

		DxNormalDataManager ksscEditGridDao = DaoCreator.getNormalDao("ksscEditGridDao");
		ksscEditGridDao.setNormalParameters(new Object[] { windowpkey });
		ksscEditGridDao.reload();
		ksscEditGridDao.deleteAll();

		DxNormalDataManager ksscEditGlbDao = DaoCreator.getNormalDao("ksscEditGlbDao");
		ksscEditGlbDao.setNormalParameters(new Object[] { windowpkey });
		ksscEditGlbDao.reload();
		ksscEditGlbDao.deleteAll();

		// The master row is deleted last. The master manager and all six child managers are then
		// committed in a single transCommit call, and success is reported only when the result
		// equals "ok".
		dbgrid1.delete();
		Object result = Delphi.transCommit(
				new DxDataManager[] { dbgrid1.getDataObjectManager(), ksscGlbDao, ksscEditGridDao, ksscEditGlbDao,
						ksscNormalGridDao, ksscMenuDao, ksscSelectDao },
				this, "删除失败");
		if ("ok".equals(result)) {
			setLabelShow("删除成功");
		} else {
			setLabelShow("删除失败");
		}
	}

	private void panelBar1refreshAction() {
		dbgrid1.reload();
	}

	private void panelBar2Action(String command) {
		if ("select".equals(command)) {
			panelBar2selectAction();
		} else if ("reset".equals(command)) {
			panelBar2resetAction();
		}
	}

	/**
	 * Reloads the grid filtered by the XML select control "s1".
	 */
	private void panelBar2selectAction() {
		dbgrid1.reloadBySelect(getXmlSelectControl("s1"));
	}

	/**
	 * Clears the two text fields and sets both combo boxes to index -1, meaning no selection. The
	 * grid is not reloaded.
	 */
	private void panelBar2resetAction() {
		edit1.setText("");
		edit2.setText("");
		combobox1.setSelectedIndex(-1);
		combobox2.setSelectedIndex(-1);
	}

	/**
	 * Looks up the report, grid and printer controls by name; the local dbgrid1 shadows the field.
	 * The report is reset, filled from the grid's print template, rendered, then previewed or
	 * printed.
	 */
	private void printer(boolean preview) {
		DxStatisticsReport report = (DxStatisticsReport) getXmlControl("report");
		DxDataGrid dbgrid1 = (DxDataGrid) getXmlControl("dbgrid1");
		report.reset();
		report.setResource(dbgrid1.exportPrintTemplate("导出文档标题"));
		report.render();
		DxPrinter printer = (DxPrinter) getXmlControl("printer");
		if (preview) {
			printer.printPreview(report);
		} else {
			printer.print(report);
		}
	}

	/**
	 * Both listeners forward the event's action command string to their dispatcher.
	 */
	protected void initEvent() {
		super.initEvent();

		panelBar1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panelBar1Action(event.getActionCommand());
			}
		});
		panelBar2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panelBar2Action(event.getActionCommand());
			}
		});
	}
}
