/*
 * Edits one row of a caller-supplied master grid in a pop-up window, driven by the window
 * parameters "formstate", "dbgridmaster" and "formtitle". beforeShowLoad binds the grid's own data
 * manager and, by formstate, appends a blank row (add), stamps a modify date (edit), copies a
 * stored design row into a new row (save-as) or disables the inputs (view). The panel bar's "save"
 * command reaches saveAction, which commits the grid; in save-as it also duplicates every child
 * record of the source window under new keys and passes them, with the master, to one
 * Delphi.transCommit call. The window parameters "saveflag" and "sourcepkey" carry state between
 * these methods, and closeAction reads them after the window closes to decide whether to delete
 * and roll back the pending row.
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
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.delphi.util.Delphi;
import com.wat.delphi.util.SnowIdUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowCellManageEdit extends WatSDIWindow{
	private DxPanelBar panelBar;
	private DxTitlePanel titlepanel1;
	/**
	 * Its text is the only value saveAction checks before committing; an empty value blocks every
	 * save path.
	 */
	private DxCoolDataTextField dbedit1;
	private DxCoolDataTextField dbedit2;
	private DxCoolDataTextField dbedit3;
	private DxPanelBar panelBar1;
	private DxPanelBar panelBar2;
	private DxPanelBar panelBar3;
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
	/**
	 * Reset to its first entry each time insertNewContent appends a blank row.
	 */
	private DxDataComboBox dbcombobox1;
	
	/**
	 * 方法声明：创建本类的实例
	 */
	public static WindowCellManageEdit newWindow(){
		// The cast holds only if WatForm builds an instance of the class named here, and it throws
		// ClassCastException otherwise.
		return (WindowCellManageEdit)WatForm.newWindow(WindowCellManageEdit.class.getName());
	}
	
	/**
	 * 基类方法重写：控件初始化处理
	 *
	 */
	public void initUI(){
		super.initUI();
		// Runs after the base initialisation, so customerInitUI touches panelBar only once
		// super.initUI has returned.
		customerInitUI();
	}
	
	/**
	 * 方法声明：定制的初始化控件
	 */
	public void customerInitUI(){
		super.customerInitUI();
		// Only "save" is dispatched by panelBarAction, so "close" is passed to the panel bar
		// rather than handled in this class.
		panelBar.setCloseWindow("close");
	}
	
	/**
	 * 基类方法重写：绑定数据业务类，变量初始化
	 *
	 */
	public void beforeShowLoad(){
		super.beforeShowLoad();
		centerWindow();
		// Any formstate other than the three flags, including a missing one, falls through to the
		// read-only view branch.
		String formstate = (String)getWinParams("formstate");
		DxDataGrid dbgridmaster=(DxDataGrid)getWinParams("dbgridmaster");
		// dbgridmaster must be present, because getDataObjectManager is called on it without a
		// null check.
		DxNormalDataManager dao = (DxNormalDataManager)dbgridmaster.getDataObjectManager();
		// Slot 0 gets the caller grid's own manager, so rows inserted or edited here are the same
		// rows the grid later commits or rolls back.
		setXmlControlDao(0, dao);
		
		if ("addflag".equals(formstate)){//表示增加
			setTitle(getWinParams("formtitle") + "——新增");
			titlepanel1.setTitle(getWinParams("formtitle") + "——新增");
			setWindowEnable(true);
			insertNewContent();
		}else if ("editflag".equals(formstate)){//表示编辑
			setTitle(getWinParams("formtitle") + "——编辑");
			titlepanel1.setTitle(getWinParams("formtitle") + "——编辑");
			// Stamped on open, before any save, so the value stays pending until a commit or until
			// closeAction rolls the edit back.
			dbgridmaster.setColumnValue("ModifysDate", new Timestamp(System.currentTimeMillis()));
			setWindowEnable(true);
		}else if ("saveasflag".equals(formstate)){//表示另存为
			setTitle(getWinParams("formtitle") + "——另存为");
			titlepanel1.setTitle(getWinParams("formtitle") + "——另存为");
			setWindowEnable(true);
			saveAsContent();
		}else{//表示查看
			setTitle(getWinParams("formtitle") + "——查看");
			titlepanel1.setTitle(getWinParams("formtitle") + "——查看");
			setWindowEnable(false);
		}
	}
    
	/**
	 * 方法声明：本页面的另存为表单操作处理
	 */
	private void saveAsContent(){
		// Stays "false" until a save succeeds, so closeAction deletes the copied row if the window
		// is closed first.
		setWinParams("saveflag", "false");
		long id = SnowIdUtils.uniqueLong();
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		// Read before insertRow moves the cursor, so this is the key of the row the user chose to
		// copy.
		String windowpkey = dbgridmaster.getColumnValueAsString("pkey");
		DxNormalDataManager windowCellDesignDao = DaoCreator.getNormalDao("windowCellDesignDao");
		windowCellDesignDao.setNormalParameters(new Object[]{windowpkey});
		windowCellDesignDao.reload();
		// Kept so saveAction can reload the child records that belong to the source window.
		setWinParams("sourcepkey", windowpkey);
		// Only the first row returned for the source pkey is copied, into a new row appended to
		// the grid, so the source row stays as it was.
		dbgridmaster.absolute(dbgridmaster.insertRow(dbgridmaster.getRowCount()));
		dbgridmaster.copyRow(windowCellDesignDao.getRow(0));
		// Overwrites the copied key and audit columns, so the new row neither reuses the source
		// PKEY nor carries its modification values.
		dbgridmaster.setColumnValue("PKEY", id);
		dbgridmaster.setColumnValue("NAME", "");
		dbgridmaster.setColumnValue("BuildDate", new Timestamp(System.currentTimeMillis()));
		dbgridmaster.setColumnValue("MODIFYS", null);
		dbgridmaster.setColumnValue("MODIFYSDATE", null);
	}
	
	/**
	 * 方法声明：本页面的新增表单操作处理
	 */
	private void insertNewContent(){
		setWinParams("saveflag", "false");
		long id = SnowIdUtils.uniqueLong();
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		// insertRow at getRowCount appends after the last row, and absolute moves the cursor to
		// the returned position; with 5 rows the new row goes to position 5 and the following
		// setColumnValue calls write there.
		dbgridmaster.absolute(dbgridmaster.insertRow(dbgridmaster.getRowCount()));
		dbgridmaster.setColumnValue("PKEY", id);
		dbgridmaster.setColumnValue("BuildDate", new Timestamp(System.currentTimeMillis()));
		dbcombobox1.setSelectedIndex(0);
	}
	
	/**
	 * 方法声明：设置面板中控件显示的状态
	 * @param value:状态
	 */
	private void  setWindowEnable(boolean value){
		// Only these three controls follow the view or edit state.
		dbedit1.setEnabled(value);
		dbedit2.setEnabled(value);
		dbcombobox1.setEnabled(value);
	}
	
	/**
	 * 基类方法重写：模式对话框回调函数
	 * @param flag 确定,取消标志
	 * @param para 参数
	 */
	public void modalFunction(int flag, Object para) {
		// 100 and 1 are the two codes passed to dlg.messageDlg after a successful add: 1 closes
		// the window, and 100 appends another blank row and resets saveflag to "false". Other
		// flags do nothing.
		if (flag == 1){
			close();
		}else if (flag == 100){
			insertNewContent();
		}
	}
	
	/**
	 * 方法声明：面板条处理函数
	 * @param command 面板条上按钮命令
	 */
	private void panelBarAction(String command){
		if ("save".equals(command)){
			saveAction();
		}
	}
	
	/**
	 * 方法声明：本页面的保存事件处理
	 */
	private void saveAction(){
		// formstate must be present, since toString is called on it directly.
		Object formstate = getWinParams("formstate").toString();
		if (!formstate.equals("addflag") && !formstate.equals("editflag") && !formstate.equals("saveasflag")){
			setLabelShow("提示:非新增或编辑状态不允许保存!");
			return;
		}

		//数据验证
		String dbedit1Str = dbedit1.getText();
		if (Delphi.isNullString(dbedit1Str)){
			setLabelShow("提示:标题名称不允许为空!");
			return;
		}
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		if (formstate.equals("addflag")){
			// On success saveflag becomes "true", so closeAction no longer deletes the new row.
			if (dbgridmaster.commit()) {
				setWinParams("saveflag", "true");
				dlg.messageDlg("提示:新增保存成功!是否继续增加?", 2, 100, 1);
			}else{
				setLabelShow("提示:新增保存失败!");
			}
		}else if (formstate.equals("editflag")){
			if (dbgridmaster.commit()) {
				setWinParams("saveflag", "true");
				setLabelShow("提示:编辑保存成功!");
			}else{
				setLabelShow("提示:编辑保存失败!");
			}
		}else if (formstate.equals("saveasflag")){
			// sourcepkey comes from saveAsContent, and newwindowpkey is the fresh PKEY that
			// saveAsContent wrote into the copied master row.
			String sourcepkey = (String)getWinParams("sourcepkey");
			String newwindowpkey = dbgridmaster.getColumnValueAsString("pkey");
			
			//界面的功能单元信息
			DxNormalDataManager sourceFunctionCellDao = DaoCreator.getNormalDao("functionCellDao");
			// Each table below follows the same steps: one manager loads the source window's rows,
			// and a second of the same kind is reloaded with an empty key and only receives the
			// inserted copies.
			sourceFunctionCellDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetFunctionCellDao = DaoCreator.getNormalDao("functionCellDao");
			targetFunctionCellDao.reload(new Object[]{""});
			
			// Function cells are copied first because every later table except the data sources
			// looks up its new FUNCTIONPKEY in this map.
			Map<String,String> functionpkeyMap = new HashMap<String,String>();//用于记录老、新数据的pkey对应
			for (int i = 0; i < sourceFunctionCellDao.getRowCount(); i++){
				targetFunctionCellDao.absoluteInSert();
				// copyRow brings the source values, so the "pkey" read on the next step is still
				// the old key.
				targetFunctionCellDao.copyRow(sourceFunctionCellDao.getRow(i));
				String pkey = SnowIdUtils.uniqueLong() + "";
				//记录主键对应关系
				functionpkeyMap.put(targetFunctionCellDao.getColumnValueAsString("pkey"), pkey);
				
				// Overwritten only after the old key went into functionpkeyMap; if old key A is
				// replaced by B, the map holds A→B, and swapping the two steps would map B to
				// itself.
				targetFunctionCellDao.setColumnValue("pkey", pkey);
				targetFunctionCellDao.setColumnValue("WINDOWPKEY", newwindowpkey);
			}
			
			//选择单元信息
			DxNormalDataManager sourceSelectCellDao = DaoCreator.getNormalDao("allselectCellDao");
			sourceSelectCellDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetSelectCellDao = DaoCreator.getNormalDao("allselectCellDao");
			targetSelectCellDao.reload(new Object[]{""});
			for (int i = 0; i < sourceSelectCellDao.getRowCount(); i++){
				targetSelectCellDao.absoluteInSert();
				targetSelectCellDao.copyRow(sourceSelectCellDao.getRow(i));
				targetSelectCellDao.setColumnValue("pkey", SnowIdUtils.uniqueLong());
				targetSelectCellDao.setColumnValue("WINDOWPKEY", newwindowpkey);
				
				String functionpkey = targetSelectCellDao.getColumnValueAsString("FUNCTIONPKEY");
				// HashMap.get returns null for a key it lacks, so a select cell whose FUNCTIONPKEY
				// matched no copied function cell gets null here.
				targetSelectCellDao.setColumnValue("FUNCTIONPKEY", functionpkeyMap.get(functionpkey));
				// Of the copied tables, only select cells also have their BuildDate and
				// modification columns reset.
				targetSelectCellDao.setColumnValue("BuildDate", new Timestamp(System.currentTimeMillis()));
				targetSelectCellDao.setColumnValue("MODIFYS", null);
				targetSelectCellDao.setColumnValue("MODIFYSDATE", null);
			}
			
			//面板条信息
			DxNormalDataManager sourcePanelBarDao = DaoCreator.getNormalDao("allpanelBarCellDao");
			sourcePanelBarDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetPanelBarDao = DaoCreator.getNormalDao("allpanelBarCellDao");
			targetPanelBarDao.reload(new Object[]{""});
			// Same copy, re-parent and FUNCTIONPKEY remap as the select cells, while the date
			// columns keep the source values.
			for (int i = 0; i < sourcePanelBarDao.getRowCount(); i++){
				targetPanelBarDao.absoluteInSert();
				targetPanelBarDao.copyRow(sourcePanelBarDao.getRow(i));
				targetPanelBarDao.setColumnValue("pkey", SnowIdUtils.uniqueLong());
				targetPanelBarDao.setColumnValue("WINDOWPKEY", newwindowpkey);
				
				String functionpkey = targetPanelBarDao.getColumnValueAsString("FUNCTIONPKEY");
				targetPanelBarDao.setColumnValue("FUNCTIONPKEY", functionpkeyMap.get(functionpkey));
			}
			
			//表格标题头动作信息
			DxNormalDataManager sourceDbgridHeadActionDao = DaoCreator.getNormalDao("alldbgridHeadActionDao");
			sourceDbgridHeadActionDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetDbgridHeadActionDao = DaoCreator.getNormalDao("alldbgridHeadActionDao");
			targetDbgridHeadActionDao.reload(new Object[]{""});
			for (int i = 0; i < sourceDbgridHeadActionDao.getRowCount(); i++){
				targetDbgridHeadActionDao.absoluteInSert();
				targetDbgridHeadActionDao.copyRow(sourceDbgridHeadActionDao.getRow(i));
				targetDbgridHeadActionDao.setColumnValue("pkey", SnowIdUtils.uniqueLong());
				targetDbgridHeadActionDao.setColumnValue("WINDOWPKEY", newwindowpkey);
				
				String functionpkey = targetDbgridHeadActionDao.getColumnValueAsString("FUNCTIONPKEY");
				targetDbgridHeadActionDao.setColumnValue("FUNCTIONPKEY", functionpkeyMap.get(functionpkey));
			}
			
			//表格事件信息
			DxNormalDataManager sourceDbgridEventDao = DaoCreator.getNormalDao("alldbgridEventDao");
			sourceDbgridEventDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetDbgridEventDao = DaoCreator.getNormalDao("alldbgridEventDao");
			targetDbgridEventDao.reload(new Object[]{""});
			for (int i = 0; i < sourceDbgridEventDao.getRowCount(); i++){
				targetDbgridEventDao.absoluteInSert();
				targetDbgridEventDao.copyRow(sourceDbgridEventDao.getRow(i));
				targetDbgridEventDao.setColumnValue("pkey", SnowIdUtils.uniqueLong());
				targetDbgridEventDao.setColumnValue("WINDOWPKEY", newwindowpkey);
				
				String functionpkey = targetDbgridEventDao.getColumnValueAsString("FUNCTIONPKEY");
				targetDbgridEventDao.setColumnValue("FUNCTIONPKEY", functionpkeyMap.get(functionpkey));
			}
			
			//表格定义信息
			DxNormalDataManager sourceDataGridCellDao = DaoCreator.getNormalDao("alldataGridCellDao");
			sourceDataGridCellDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetDataGridCellDao = DaoCreator.getNormalDao("alldataGridCellDao");
			targetDataGridCellDao.reload(new Object[]{""});
			for (int i = 0; i < sourceDataGridCellDao.getRowCount(); i++){
				targetDataGridCellDao.absoluteInSert();
				targetDataGridCellDao.copyRow(sourceDataGridCellDao.getRow(i));
				targetDataGridCellDao.setColumnValue("pkey", SnowIdUtils.uniqueLong());
				targetDataGridCellDao.setColumnValue("WINDOWPKEY", newwindowpkey);
				
				String functionpkey = targetDataGridCellDao.getColumnValueAsString("FUNCTIONPKEY");
				targetDataGridCellDao.setColumnValue("FUNCTIONPKEY", functionpkeyMap.get(functionpkey));
			}
			
			//界面的数据源信息
			DxNormalDataManager sourceDaoCellDao = DaoCreator.getNormalDao("daoCellDao");
			sourceDaoCellDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetDaoCellDao = DaoCreator.getNormalDao("daoCellDao");
			targetDaoCellDao.reload(new Object[]{""});
			// Data source rows are only re-keyed and re-parented; they carry no FUNCTIONPKEY to
			// remap.
			for (int i = 0; i < sourceDaoCellDao.getRowCount(); i++){
				targetDaoCellDao.absoluteInSert();
				targetDaoCellDao.copyRow(sourceDaoCellDao.getRow(i));
				targetDaoCellDao.setColumnValue("pkey", SnowIdUtils.uniqueLong());
				targetDaoCellDao.setColumnValue("WINDOWPKEY", newwindowpkey);
			}
			
			//设计全局变量信息
			DxNormalDataManager sourceAllDesignEditGlbDao = DaoCreator.getNormalDao("allDesignEditGlbDao");
			sourceAllDesignEditGlbDao.reload(new Object[]{sourcepkey});
			
			DxNormalDataManager targetAllDesignEditGlbDao = DaoCreator.getNormalDao("allDesignEditGlbDao");
			targetAllDesignEditGlbDao.reload(new Object[]{""});
			for (int i = 0; i < sourceAllDesignEditGlbDao.getRowCount(); i++){
				targetAllDesignEditGlbDao.absoluteInSert();
				targetAllDesignEditGlbDao.copyRow(sourceAllDesignEditGlbDao.getRow(i));
				targetAllDesignEditGlbDao.setColumnValue("pkey", SnowIdUtils.uniqueLong());
				targetAllDesignEditGlbDao.setColumnValue("WINDOWPKEY", newwindowpkey);
				
				String functionpkey = targetAllDesignEditGlbDao.getColumnValueAsString("FUNCTIONPKEY");
				targetAllDesignEditGlbDao.setColumnValue("FUNCTIONPKEY", functionpkeyMap.get(functionpkey));
			}
			
			// The master grid's manager goes first, ahead of the eight child managers, and all
			// nine are handed to transCommit together with the failure message.
			List<DxDataManager> dataList = new ArrayList<DxDataManager>();
			dataList.add(dbgridmaster.getDataObjectManager());
			dataList.add(targetFunctionCellDao);
			dataList.add(targetSelectCellDao);
			dataList.add(targetPanelBarDao);
			dataList.add(targetDbgridHeadActionDao);
			dataList.add(targetDbgridEventDao);
			dataList.add(targetDataGridCellDao);
			dataList.add(targetDaoCellDao);
			dataList.add(targetAllDesignEditGlbDao);
			Object result = Delphi.transCommit(dataList, this, "另存为新的界面设计失败!");
			// Only the exact result "ok" counts as success.
			if ("ok".equals(result)){
				setWinParams("saveflag", "true");
				// Switching to editflag sends a later save through the plain commit branch instead
				// of copying the children again, and closeAction then only rolls back and does not
				// delete the row.
				setWinParams("formstate", "editflag");
				setLabelShow("提示:另存为新的界面设计成功!");
			}else{
				setLabelShow("提示:另存为新的界面设计失败!");
			}
		}else{
			setLabelShow("提示:非新增,编辑状态不允许进行保存操作!");
		}
	}
	
	/**
	 * 方法声明：关闭事件处理
	 */
	private void closeAction(){
		String formstate = (String)getWinParams("formstate");
		// An unsaved add or save-as row is deleted before rollback; an edit is only rolled back,
		// saved or not.
		if (!"true".equals(getWinParams("saveflag")) || "editflag".equals(formstate)){
			DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
			if (dbgridmaster != null){
				if ("addflag".equals(formstate) || "saveasflag".equals(formstate))  dbgridmaster.delete();
				// Rollback discards whatever is still uncommitted in the grid's manager, including
				// the ModifysDate stamped when an edit window opened.
				dbgridmaster.rollback();
			}
		}
	}
	
	/**
	 * 基类方法重写：控件事件初始化
	 *
	 */
	protected void initEvent() {
		super.initEvent();
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent windowevent) {
				// Runs after the window has closed, whichever way it was closed, so the saveflag
				// and formstate checks in closeAction decide the clean-up.
				closeAction();
			}
		});
		panelBar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Every panel bar command is forwarded, and panelBarAction acts only on "save".
				panelBarAction(event.getActionCommand());
			}
		});
	}
}
