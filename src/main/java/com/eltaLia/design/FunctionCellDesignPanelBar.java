/*
 * Edits the rows of a grid that describe the controls of one panel bar, where each row binds a
 * control to a DAO column. beforeShowLoad loads cellDao and dbgrid1 with the window key and
 * function cell key taken from window params, and points the daoname pop cell at the DAO grid the
 * opener passed in. Head-page buttons add, insert, delete and move rows, and each of these
 * renumbers the XH order column. The "input" button opens a DAO chooser whose answer comes back
 * through modalFunction and creates one row per field of that DAO. Save commits cellDao and the
 * grid data together, and closing removes this form from the parent window's map.
 */
package com.eltaLia.design;

import com.wat.component.DxDataComboBox;
import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolDataTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.DxDataGridPopGridTextCell;
import com.wat.component.datagrid.event.DxDataGridColumnChangeListener;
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
import com.wat.extend.design.property.DsDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionCellDesignPanelBar extends WatWebForm {
	private DxDataGrid dbgrid1;
	private  DxPanelBar panelBar1;
	private  DxCoolDataTextField dbedit1;
	private  DxDataComboBox dbcombobox1;
	private  DxDataComboBox dbcombobox2;
	private  DxLabel label1;
	private  DxLabel label2;
	private  DxLabel label3;

	/**
	 * Creates the form by class name through WatForm and casts the result back to this class.
	 */
	public static FunctionCellDesignPanelBar newWindow() {
		return (FunctionCellDesignPanelBar)WatForm.newWindow(FunctionCellDesignPanelBar.class
				.getName());
	}

	/**
	 * 生成组件
	 */
	public void initUI(){
		super.initUI();
		// 加载组件处理
		customerInitUI();
	}

	/**
	 * 加载组件处理
	 *
	 */
	public void customerInitUI(){
		// Each head-page entry reads command:label:icon, and the command part must match a branch
		// in dbgrid1HeadPageAction for the button to do anything.
		super.customerInitUI();
		//dbgrid1,生成操作按钮栏
		dbgrid1.setHeadPageActions(new String[]{"add:新增行:/resources/normal/add.png",
				"insert:插入行:/resources/normal/add.png",
				"input:数据源批量载入行:/resources/normal/edit.png",
				"delete:删除行:/resources/normal/delete.png",
				"up:上移行:/resources/normal/add.png",
				"down:下移行:/resources/normal/delete.png",
				"refresh:刷新:/resources/normal/refresh.png",
				"changeedit:修改数据列关联设置:/resources/normal/edit.png"}
				);
	}

	/**
	* 显示之前的加载事件
	*
	*/
	public void beforeShowLoad() {
		super.beforeShowLoad();
		// The same pair of keys, window key first, is passed in that order to both cellDao and
		// dbgrid1.
		String functionPkey = (String)getWinParams("functionCellPkey");
		String windowPkey = (String)getWinParams("windowpkey");

		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		cellDao.setNormalParameters(new Object[]{windowPkey,functionPkey});
		cellDao.reload();

		dbgrid1.setParameters(new Object[]{windowPkey,functionPkey});
		dbgrid1.reload();

		// The opener must supply daoGrid, the grid of DAOs; its data manager becomes the list
		// source of the daoname pop cell, which both shows and stores DAONAME.
		DxDataGrid daoGrid = (DxDataGrid)getWinParams("daoGrid");
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell)dbgrid1.getColumn("daoname").getCellRender();
		cell.setListSource(daoGrid.getDataObjectManager());
		cell.setListField("DAONAME");
		cell.setListValueField("DAONAME");
		cell.initData();
	}

	/**
	 * 模式窗口函数
	 *
	 * @param flag int
	 * @param para Object
	 */
	public void modalFunction(int flag, Object para) {
		// The flag tells which child window answered. 110 comes from the DAO chooser with a DAO
		// name. 120 and 121 carry a DsDto stored as name:value@dsName, so name "a", value "1" and
		// dsName "d" give "a:1@d". 300 and 310 come from the text-button chooser. Values go into
		// the current row, and any other flag is ignored.
		if (flag == 110) {
			inputRowByDao( (String) para);
			return;
		}
		else if (flag==120){
			DsDto dd = (DsDto)para;
			dbgrid1.setColumnValue("lds",dd.getName()+":"+dd.getValue()+"@"+dd.getDsName());
		}
		else if (flag == 121) {
			DsDto dd = (DsDto) para;
			dbgrid1.setColumnValue("dic", dd.getName() + ":" + dd.getValue() + "@" + dd.getDsName());
		}

		else if(flag==300){
			// String concatenation stores any object's text, and turns null into the text "null".
			dbgrid1.setColumnValue("lds",para+"");
		}
		else if (flag == 310) {
			dbgrid1.setColumnValue("dic", para + "");
		}
	}

	/**
	 * 输入行信息根据dao
	 *
	 * @param daoName String
	 */
	private void inputRowByDao(String daoName) {
		// The parent window must be a windowCellDesignWindow; a DAO name missing from its
		// description map returns without adding rows.
		windowCellDesignWindow form = (windowCellDesignWindow)this.getWindow();
		Map daoXmlDesMap = form.getDaoXmlDesMap();
		DaoXmlDescrition dxd= (DaoXmlDescrition)daoXmlDesMap.get(daoName);
		if (dxd == null)
			return;
		List fields = dxd.getFields();

		String[] tableNames = dxd.getTables();
		DxDataManager tableMemoDaos[] = new DxDataManager[tableNames.length];

		// One comment query runs per table, loaded once before the field loop, so every field
		// reuses the loaded results.
		for (int i = 0; i < tableNames.length; i++) {
			DxNormalDataManager tableMemoDao = DaoCreator.
			getNormalDao("findTableMemoDaoForOracle");
			tableMemoDao.setNormalParameters(new Object[] {tableNames[i]});
			tableMemoDao.reload();
			tableMemoDaos[i] = tableMemoDao;
		}

		for (int i = 0; i < fields.size(); i++) {
			DaoXmlField field = (DaoXmlField) fields.get(i);
			// Auto-created fields get no row.
			if (field.isAutoCreate())
				continue;
			// Appends a row and moves onto it, so the setColumnValue calls below fill the new row,
			// which already has its PKEY, keys and XH.
			this.functionRowAddAction();
			dbgrid1.setColumnValue("DAOCOLUMN", field.getFieldName());
			dbgrid1.setColumnValue("ctrtype", "DxCoolDataTextField");
			dbgrid1.setColumnValue("ctrwidth", "140");
			dbgrid1.setColumnValue("ctrtvaluetype", "1");
			dbgrid1.setColumnValue("autoExtend", "0");
			dbgrid1.setColumnValue("DAONAME", daoName);
			dbgrid1.setColumnValue("DAOTYPE", findDaoType(daoName));

			// Only the first table whose COLUMN_NAME equals the upper-cased field name supplies
			// memo and title; if no table matches, both stay unset.
			for (int j = 0; j < tableNames.length; j++) {
				DxNormalDataManager tableMemoDao = (DxNormalDataManager) tableMemoDaos[
													  j];
				if (tableMemoDao.local("COLUMN_NAME", field.getFieldName().toUpperCase())) {
					String memo = tableMemoDao.getColumnValueAsString("COMMENTS");
					dbgrid1.setColumnValue("memo", memo);
					dbgrid1.setColumnValue("title", memo);
					break;
				}
			}
		}
	}

	private void panelBar1Action(String command) {
		if("save".equals(command)){
			panelBar1SaveAction();
		}
	}
	/**
	* 保存修改CellPkey设计内容
	*/
	private void panelBar1SaveAction(){
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		// Both managers go into one transCommit call; only the result "ok" counts as success.
		Object result = Delphi.transCommit(new DxDataManager[]{cellDao,dbgrid1.getDataObjectManager()},this,"保存失败");
		if("ok".equals(result))
			setLabelShow("提示:保存设计信息成功");
		else
			setLabelShow("提示:保存设计信息失败");
	}

	/**
	 * Commands are the keys set in customerInitUI; an unknown command does nothing.
	 */
	private void dbgrid1HeadPageAction(String command){
		if("add".equals(command))        			// 增加行
			functionRowAddAction();

		else if("insert".equals(command))          // 插入行
			functionRowInsertAction();

		else if("input".equals(command))           // 数据源数据录入
			functionRowInputAction();

		else if("delete".equals(command))          // 删除行
			functionRowDeleteAction();

		else if("refresh".equals(command))          // 刷新
			functionRowRefreshAction();

		else if("up".equals(command))          // 上移
			functionRowUpAction();

		else if("down".equals(command))          // 下移
			functionRowDownAction();
		else if("changeedit".equals(command))
			changeeditAction();
	}

	/**
	 * 修改编辑值从属关联到某个数据列
	 *
	 */
	private void changeeditAction(){
		// The relation window needs a selected row that already has a daoname; it receives both
		// keys, the type "panelBar" and that daoname.
		if(dbgrid1.getSelectedRow()<0){
			setLabelShow("提示:请选择需要增加数据修改关联的控件行");
			return;
		}
		String daoname = dbgrid1.getColumnValueAsString("daoname");
		if(Delphi.isNullString(daoname)){
			setLabelShow("提示:当前控件行没有选择数据源");
			return;
		}
		String functionPkey = (String)getWinParams("functionCellPkey");
		String windowPkey = (String)getWinParams("windowpkey");
		DataColumnChangeGLWindow form = DataColumnChangeGLWindow.newWindow();
		form.setWindow(this);
		form.setWinParams("windowpkey", windowPkey);
		form.setWinParams("functionpkey",functionPkey);
		form.setWinParams("type", "panelBar");
		form.setWinParams("daoname", daoname);
		form.showAsModal();
	}

	private void functionRowAddAction(){
		String functionPkey = (String)getWinParams("functionCellPkey");
		String windowPkey = (String)getWinParams("windowpkey");
		// Inserting at the row count appends, and absolute moves to the returned row so the
		// following writes land on it.
		dbgrid1.absolute(dbgrid1.insertRow(dbgrid1.getRowCount()));
		dbgrid1.setColumnValue("PKEY", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey",windowPkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		// XH is first set to the last index, then the loop below renumbers every row 0..n-1 by
		// position as strings.
		dbgrid1.setColumnValue("XH", Integer.valueOf(dbgrid1.getRowCount() - 1));
		dbgrid1.setColumnValue("CTRWIDTH", "140");
		dbgrid1.setColumnValue("CTRTVALUETYPE", "1");
		// A new row inherits daoname from the row above it; with 3 existing rows, new row 3 takes
		// row 2's value, while a first row gets none.
		if(dbgrid1.getSelectedRow()>0)
			dbgrid1.setColumnValue("daoname", dbgrid1.getColumnValueAsString(dbgrid1.getSelectedRow()-1, "daoname"));
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "XH", i + "");
		}
	}

	private void functionRowUpAction(){
		if(dbgrid1.getSelectedRow()<0){
			setLabelShow("请选择需要移动的行");
			return;
		}
		if(dbgrid1.getSelectedRow()==0){
			setLabelShow("当前行已经在最上面");
			return;
		}
		// Renumbering first makes xh equal each row's position, so the swap below is exact: with
		// row 2 selected, it gets "1" and row 1 gets "2". After the ascending sort, local on "1"
		// finds the moved row again.
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "xh", i + "");
		}
		int index = dbgrid1.getSelectedRow();
      if(index>0){
    	  dbgrid1.setColumnValue("xh", (index-1)+"");
    	  dbgrid1.setColumnValue(index-1, "xh", index+"");
      }
      dbgrid1.setSort("xh asc");
      dbgrid1.sort();
      dbgrid1.local("xh", (index-1)+"");
	}

	private void functionRowDownAction(){
		if(dbgrid1.getSelectedRow()<0){
		setLabelShow("请选择需要移动的行");
		return;
		}
		if(dbgrid1.getSelectedRow()==dbgrid1.getRowCount()-1){
			setLabelShow("当前行已经在最下面");
			return;
		}
		// Same swap as moving up, mirrored: with row 2 selected, it gets "3" and row 3 gets "2",
		// then local on "3" finds the moved row after sorting.
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "xh", i + "");
	   }
	   int index = dbgrid1.getSelectedRow();
	   if(index<dbgrid1.getRowCount()-1){
		   dbgrid1.setColumnValue("xh", (index+1)+"");
		   dbgrid1.setColumnValue(index+1, "xh", index+"");
	   }
	   dbgrid1.setSort("xh asc");
	   dbgrid1.sort();
	   dbgrid1.local("xh", (index+1)+"");
	}

	private void functionRowInsertAction(){
		String functionPkey = (String)getWinParams("functionCellPkey");
		String windowPkey = (String)getWinParams("windowpkey");
		// The new row goes just below the selection; with no selection (-1) it goes to position 0.
		int insertAt = dbgrid1.getSelectedRow();
		insertAt++;
		dbgrid1.absolute(dbgrid1.insertRow(insertAt));
		dbgrid1.setColumnValue("PKEY", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey",windowPkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		// As in functionRowAddAction, XH is set provisionally and then renumbered by position in
		// the loop below.
		dbgrid1.setColumnValue("XH", Integer.valueOf(dbgrid1.getRowCount() - 1));
		dbgrid1.setColumnValue("CTRWIDTH", "140");
		dbgrid1.setColumnValue("CTRTVALUETYPE", "1");
		// daoname is copied from the row directly above the inserted one.
		if(dbgrid1.getSelectedRow()>0)
			dbgrid1.setColumnValue("daoname", dbgrid1.getColumnValueAsString(dbgrid1.getSelectedRow()-1, "daoname"));
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "XH", i + "");
		}
	}


	/**
	 * 选择数据对象DAO输入行
	 *
	 */
	private void functionRowInputAction() {
		String windowPkey = (String)getWinParams("windowpkey");
		// Flag 110 makes the chooser's answer reach inputRowByDao through modalFunction.
		SelectDaoCellDesignWindow form = SelectDaoCellDesignWindow.newWindow();
        form.setWinParams("windowpkey", windowPkey);
        form.setWindow(this);
        form.setFlag(110);
        form.showAsModal();
	}

	/**
	 * 删除行
	 *
	 */
	private void functionRowDeleteAction() {
		if (dbgrid1.getSelectedRow()<0) {
			setLabelShow("提示:请选择需要删除的行");
			return;
		}
		// Renumbering after the delete keeps XH gapless, e.g. deleting row 1 of 0,1,2 leaves 0,1.
		dbgrid1.delete();
		for (int i = 0; i < dbgrid1.getRowCount(); i++) {
			dbgrid1.setColumnValue(i, "XH", i + "");
		}
	}

	/**
	 * 刷新事件
	 *
	 */
	private void functionRowRefreshAction() {
		dbgrid1.reload();
	}

	/**
	 * 关闭事件处理
	 */
	private void closeAction(){
		// The parent keeps open function-cell forms keyed by function cell key, and this form's
		// entry is dropped once it closes.
		windowCellDesignWindow form = (windowCellDesignWindow)this.getWindow();
		form.getFunctionCellDesignWindowMap().remove(getWinParams("functionCellPkey"));
	}

	/**
	 * dao名称事件
	 *
	 */
	private void dbgrid1DaoNameAction(){
		String daoname = dbgrid1.getColumnValueAsString("daoname");
		// Bound in initEvent to the grid's column-change listener. It clears DAOCOLUMN and takes
		// DAOTYPE from the current daoname.
		dbgrid1.setColumnValue("DAOCOLUMN", "");
		dbgrid1.setColumnValue("DAOTYPE", this.findDaoType(daoname));
	}

	/**
	 * Returns DAOTYPE of the daoGrid row whose DAONAME matches, or "" when none matches.
	 */
	private String findDaoType(String daoName){
		String daoType = "";
		DxDataGrid daoGrid = (DxDataGrid)this.getWinParams("daoGrid");
		int index = daoGrid.find("DAONAME",daoName);
		if(index>=0)
			daoType = daoGrid.getColumnValueAsString(index, "DAOTYPE");
		return daoType;
	}

	/**
	 * Builds or reuses the column list for the current daoname. Lists are cached per name in the
	 * "daoMap" window param. A new list holds one row per non-auto field: the upper-cased name,
	 * the table comment as memo, and its spelling initials as pym. An unknown DAO still gets an
	 * empty list cached.
	 */
	private DxDataManager getDaoNamePopInfo(){
		DxDataManager dao = null;
		String daoname = dbgrid1.getColumnValueAsString("daoname");
		Map map = (Map) this.getWinParams("daoMap");
		// The map is created once and stored, so later calls reuse its lists; a fresh map has
		// nothing to look up.
		if (map == null) {
			map = new HashMap();
			this.setWinParams("daoMap", map);
		}
		else {
			dao = (DxDataManager) map.get(daoname);
		}
		if (dao == null) {
			dao = DaoCreator.getNormalDao("daoColumnDao");
			dao.reload();
			map.put(daoname, dao);
			windowCellDesignWindow form = (windowCellDesignWindow)this.getWindow();
			Map daoXmlDesMap = form.getDaoXmlDesMap();
			DaoXmlDescrition dxd = (DaoXmlDescrition) daoXmlDesMap.get(daoname);
			if (dxd != null) {
				String[] tableNames = dxd.getTables();
				DxDataManager tableMemoDaos[] = new DxDataManager[tableNames.length];

				for (int i = 0; i < tableNames.length; i++) {
					DxNormalDataManager tableMemoDao =
							DaoCreator.
							getNormalDao("findTableMemoDaoForOracle");
					tableMemoDao.setNormalParameters(new Object[] {tableNames[i]});
					tableMemoDao.reload();
					tableMemoDaos[i] = tableMemoDao;
				}
				List fields = dxd.getFields();
				for (int i = 0; i < fields.size(); i++) {
					DaoXmlField field = (DaoXmlField) fields.get(i);
					if (field.isAutoCreate())
						continue;
					dao.absoluteInSert();
					// The stored name is uppercased, and the comment lookup below matches it in
					// upper case too.
					dao.setColumnValue("columnName", field.getFieldName().toUpperCase());

					for (int j = 0; j < tableNames.length; j++) {
						DxNormalDataManager tableMemoDao = (
								DxNormalDataManager) tableMemoDaos[j];
						if (tableMemoDao.local("COLUMN_NAME", field.getFieldName().toUpperCase())) {
							String memo = tableMemoDao.getColumnValueAsString("COMMENTS");
							dao.setColumnValue("memo",memo);
							dao.setColumnValue("pym", GetCh2SpellBusi.getBeginCharacter(memo));
							break;
						}
					}
				}
			}
		}
		return dao;
	}

	/**
	 * 加载dao列名称
	 *
	 * @param command String
	 */
	private void loadDaoColumnName(String command) {
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell)dbgrid1.getColumn("DAOCOLUMN").getCellRender();
		// A null command opens the column list. Any other command means a row was picked, so that
		// row's memo fills title and memo.
		if (command == null) {
			windowCellDesignWindow form = (windowCellDesignWindow)this.getWindow();

			DxDataManager dao = this.getDaoNamePopInfo();
			String text = cell.getText();
			if (!Delphi.isNullString(text)) {
				// Single quotes are doubled and the text wrapped for a contains match, so o'k
				// becomes %o''k%. The filter matches column name, pym initials or memo.
				text = "%" + text.replace("'", "''") + "%";
				dao.setFilter(" columnname like '" + text + "' or pym like '" +
							  text + "' or memo like '" + text + "'");
			}
			else {
				text = "";
				dao.setFilter("");
			}
			dao.filterAbsolute();
			cell.setListSource(dao);
			cell.loadListSourceNoLoad();
		}
		else {
			dbgrid1.setColumnValue("title", cell.getListSource().
					getColumnValue("memo"));
			dbgrid1.setColumnValue("memo", cell.getListSource().
								   getColumnValue("memo"));
		}
	}

	private void loaddaoname(String command){
		if (command == null){
			DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell)dbgrid1.getColumn("daoname").getCellRender();
			cell.loadListSourceNoLoad();
		}
	}

	/**
	* 控件类型装载数据
	*
	* @param command String
	*/
	private void ctrtypeAction(String command) {
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell)dbgrid1.getColumn("ctrtype").getCellRender();
		if (command == null ){
			cell.loadListSource();
		}
	}

	/**
	 * 公式数据选择
	 *
	 * @param command String
	 */
	private void dbgrid1TextButtonAction(String command){
		// The command is a 1-based column number, so "3" selects column index 2; text that is not
		// a number makes parseInt throw NumberFormatException.
		String fieldName = dbgrid1.getColumn(Integer.parseInt(command)-1).getFieldName();
		if("lds".equalsIgnoreCase(fieldName)){
			SelectDICDaoWindow form = SelectDICDaoWindow.newWindow();
			form.setWindow(this);
			form.setFlag(300);
			form.showAsModal();
		}
		else if("dic".equalsIgnoreCase(fieldName)){
			SelectDICDaoWindow form = SelectDICDaoWindow.newWindow();
			form.setWindow(this);
			form.setFlag(310);
			form.showAsModal();
		}
	}

	/**
	 * The casts below require the DAOCOLUMN, daoname and ctrtype columns to use
	 * DxDataGridPopGridTextCell renderers, or they throw ClassCastException.
	 */
	protected void initEvent() {
		super.initEvent();
		//顶级容器，窗口关闭事件
		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent event) {
				closeAction();
			}
		});
		//panelBar1,控件动作
		panelBar1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				panelBar1Action(event.getActionCommand());
			}
		});
		//dbgrid1,增加操作事件监听
		dbgrid1.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener(){
			public void actionPerformed(ActionEvent event) {
				dbgrid1HeadPageAction(event.getActionCommand());
			}
		});
		//dbgrid1,增加列变换监听
		dbgrid1.addColumnChangeListener(new DxDataGridColumnChangeListener(){
			public void actionPerformed(ActionEvent event) {
				dbgrid1DaoNameAction();
			}
		});
		//dbgrid1,dao列名称控件动作监听
		((DxDataGridPopGridTextCell)dbgrid1.getColumn("DAOCOLUMN").getCellRender()).addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				loadDaoColumnName(event.getActionCommand());
			}
		});
		//dbgrid1,dao名称控件动作监听
		((DxDataGridPopGridTextCell)dbgrid1.getColumn("daoname").getCellRender()).addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				loaddaoname(event.getActionCommand());
			}
		});
		//dbgrid1,ctrtype控件动作监听
		((DxDataGridPopGridTextCell)dbgrid1.getColumn("ctrtype").getCellRender()).addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				ctrtypeAction(event.getActionCommand());
			}
		});

		//dbgrid1,文本输入选择按钮动作事件
		dbgrid1.addTextButtonActionListener(new DxTextButtonActionListener(){
			public void actionPerformed(ActionEvent event) {
				dbgrid1TextButtonAction(event.getActionCommand());
			}
		});
	}
}
