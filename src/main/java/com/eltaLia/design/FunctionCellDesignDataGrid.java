/*
 * Edits the design of one grid-type function cell: a cell record in the "cellDao" manager, the
 * cell's column rows in dbgrid1, a label row in dbgrid2 and button rows in dbgrid3, all keyed by
 * the window and function keys read from window params. beforeShowLoad loads all four with that
 * key pair, the head-page buttons and pop-up cells then add, insert, reorder, delete or import
 * rows, and the save bar commits the four managers together in one transCommit call. Selection
 * windows are opened modal with a numeric flag and report back through modalFunction, which uses
 * that flag to choose the target column. Column lists for the DAOCOLUMN pop-up are built once per
 * data source name and cached in the "daoMap" window parameter. The parent window supplies the DAO
 * descriptions and a map from which this form removes its entry on close.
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

public class FunctionCellDesignDataGrid extends WatWebForm
{

	/**
	 * Column rows of the cell; row order is carried in the XH column, which processXh and the
	 * up/down actions rewrite as 0..n-1.
	 */
	private DxDataGrid dbgrid1;


	private DxPanelBar panelBar1;
	private DxCoolDataTextField dbedit1;
	private DxDataComboBox dbcombobox1;
	private DxDataComboBox dbcombobox2;
	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;
	/**
	 * Holds the cell's label record; beforeShowLoad makes sure it has at least one row.
	 */
	private DxDataGrid dbgrid2;
	/**
	 * Button rows of the cell, ordered by XH and filled from the button picker through
	 * modalFunction flag 122.
	 */
	private DxDataGrid dbgrid3;

	/**
	 * Creates the form by class name through WatForm.newWindow and casts the result back to this
	 * type.
	 */
	public static FunctionCellDesignDataGrid newWindow(){
		return (FunctionCellDesignDataGrid)WatForm.newWindow(FunctionCellDesignDataGrid.class.getName());
	}

	public void initUI()
	{
		super.initUI();
		customerInitUI();
	}

	public void customerInitUI()
	{
		// The dbgrid1 entries below take the form command:label:icon, and each command part has a
		// matching branch in dbgrid1HeadPageAction.
		super.customerInitUI();
		//Action 列表
		dbgrid1.setHeadPageActions(new String[]{
				"add:新增行:/resources/normal/add.png",
				"insert:插入行:/resources/normal/add.png",
				"input:数据源载入行:/resources/normal/edit.png",
				"delete:删除行:/resources/normal/delete.png",
				"up:上移行:/resources/normal/add.png",
				"down:下移行:/resources/normal/delete.png",
				"refresh:刷新:/resources/normal/refresh.png",
				"changeedit:修改数据列关联设置:/resources/normal/edit.png"
		});
		// Only the five commands that dbgrid3HeadPageAction handles are offered here.
		dbgrid3.setHeadPageActions(new String[]{
				"add:新增行:/resources/normal/add.png",
				"delete:删除行:/resources/normal/delete.png",
				"up:上移行:/resources/normal/add.png",
				"down:下移行:/resources/normal/delete.png",
				"refresh:刷新:/resources/normal/refresh.png"
		});
	}

	public void beforeShowLoad()
	{
		// Every query here and every row added later uses the same key pair, passed in the order
		// windowPkey then functionPkey.
		super.beforeShowLoad();
		//准备参数
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowPkey = (String) getWinParams("windowpkey");
		//获取单元格信息Dao
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		// Later methods fetch "cellDao" by the same name and read or write its daoname column.
		cellDao.setNormalParameters(new Object[]{windowPkey, functionPkey});
		cellDao.reload();
		//显示字段列表信息
		dbgrid1.setParameters(new Object[]{windowPkey, functionPkey});
		dbgrid1.reload();
		//显示单元格Label信息
		dbgrid2.setParameters(new Object[]{windowPkey, functionPkey});
		dbgrid2.reload();
		// An empty label result gets one new row with an id from SnowIdUtils.uniqueLong and both
		// keys, so there is always a label record to edit and save.
		if(dbgrid2.getRowCount() == 0)
		{
			// insertRow returns the new row's index and absolute makes it the current row, so the
			// following setColumnValue calls write to that row.
			dbgrid2.absolute(dbgrid2.insertRow(dbgrid2.getRowCount()));
			dbgrid2.setColumnValue("pkey", Long.valueOf(SnowIdUtils.uniqueLong()));
			dbgrid2.setColumnValue("windowpkey", windowPkey);
			dbgrid2.setColumnValue("functionpkey", functionPkey);
		}
		//显示单元格按钮信息
		dbgrid3.setParameters(new Object[]{windowPkey, functionPkey});
		dbgrid3.reload();
	}

	/**
	 * Callback for the modal windows this form opens; the flag each window was given with setFlag
	 * selects the branch, and the type of para depends on it.
	 */
	public void modalFunction(int flag, Object para)
	{
		if(flag == 110)
		{
			inputRowByDao((String) para);
		}
		else if(flag == 120)
		{
			// Stored as name:value@dsName into the current dbgrid1 row, e.g. name "a", value "b"
			// and dsName "c" give "a:b@c".
			DsDto dd = (DsDto) para;
			dbgrid1.setColumnValue("lds", dd.getName() + ":" + dd.getValue() + "@" + dd.getDsName());
		}
		else if(flag == 121)
		{
			DsDto dd = (DsDto) para;
			dbgrid1.setColumnValue("dic", dd.getName() + ":" + dd.getValue() + "@" + dd.getDsName());
		}
		else if(flag == 122)
		{
			// Array positions 0, 1 and 2 go to FUNCTIONBM, FUNCTIONNAME and FUNCTIONIMG of the
			// current dbgrid3 row; an array shorter than three throws
			// ArrayIndexOutOfBoundsException.
			String[] params = (String[]) para;
			dbgrid3.setColumnValue("FUNCTIONBM", params[0]);
			dbgrid3.setColumnValue("FUNCTIONNAME", params[1]);
			dbgrid3.setColumnValue("FUNCTIONIMG", params[2]);
		}
		else if(flag == 300)
		{
			// String concatenation turns a null para into the text "null".
			dbgrid1.setColumnValue("lds", "" + para);
		}
		else if(flag == 310)
		{
			dbgrid1.setColumnValue("dic", "" + para);
		}
	}

	/**
	 * Returns the column list for the current cell's data source, building it on first use: one
	 * row per named, non-auto field with its upper-cased name, its table comment in memo and
	 * GetCh2SpellBusi.getBeginCharacter of that comment in pym. The result is cached in "daoMap"
	 * under the daoname, so later calls with the same name skip the table-comment queries.
	 */
	private DxDataManager getDaoNamePopInfo()
	{
		DxDataManager dao = null;
		//获取单元格信息Dao
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		String daoname = cellDao.getColumnValueAsString("daoname");
		Map map = (Map) getWinParams("daoMap");
		// A missing map is created and stored first; dao then stays null, so the build branch
		// below runs.
		if(map == null)
		{
			map = new HashMap();
			setWinParams("daoMap", map);
		}
		else
		{
			dao = (DxDataManager) map.get(daoname);
		}
		if(dao == null)
		{
			// The manager is cached before it is filled; with no description for daoname it stays
			// as reloaded and is still returned and reused.
			dao = DaoCreator.getNormalDao("daoColumnDao");
			dao.reload();
			map.put(daoname, dao);
			windowCellDesignWindow form = (windowCellDesignWindow) getWindow();
			Map daoXmlDesMap = form.getDaoXmlDesMap();
			DaoXmlDescrition dxd = (DaoXmlDescrition) daoXmlDesMap.get(daoname);
			if(dxd != null)
			{
				//对于Oracle数据库的数据预加载
				String[] tableNames = dxd.getTables();
				// One comment query per table, run up front so each field is then matched by local
				// lookups instead of a query per field.
				DxDataManager[] tableMemoDaos = new DxDataManager[tableNames.length];
				for(int i = 0; i < tableNames.length; i++)
				{
					DxNormalDataManager tableMemoDao = DaoCreator.getNormalDao("findTableMemoDaoForOracle");
					tableMemoDao.setNormalParameters(new Object[]{tableNames[i]});
					tableMemoDao.reload();
					tableMemoDaos[i] = tableMemoDao;
				}
				//读入描述的所有列
				List fields = dxd.getFields();
				for(int i = 0; i < fields.size(); i++)
				{
					DaoXmlField field = (DaoXmlField) fields.get(i);
					// Auto-created fields and fields without a name are skipped here.
					// inputRowByDao skips every auto-created field.
					if(field.isAutoCreate() || Delphi.isNullString(field.getFieldName()))
					{
						continue;
					}
					dao.absoluteInSert();
					dao.setColumnValue("columnName", field.getFieldName().toUpperCase());
					// Tables are tried in description order and the first whose COLUMN_NAME
					// matches supplies the comment; with no match, memo and pym stay unset.
					for(int j = 0; j < tableNames.length; j++)
					{
						DxNormalDataManager tableMemoDao = (DxNormalDataManager) tableMemoDaos[j];
						if(tableMemoDao.local("COLUMN_NAME", field.getFieldName().toUpperCase()))
						{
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

	/**
	 * Imports every non-auto field of the named DAO description into dbgrid1 as new rows appended
	 * after the existing ones, and fills memo and title from the first table comment matching the
	 * field's upper-cased name. A name with no description does nothing.
	 */
	private void inputRowByDao(String daoName)
	{
		windowCellDesignWindow form = (windowCellDesignWindow) getWindow();
		Map daoXmlDesMap = form.getDaoXmlDesMap();
		DaoXmlDescrition dxd = (DaoXmlDescrition) daoXmlDesMap.get(daoName);
		if(dxd != null)
		{
			//读入描述的所有列
			List fields = dxd.getFields();
			//对于Oracle数据库的数据预加载
			String[] tableNames = dxd.getTables();
			DxDataManager[] tableMemoDaos = new DxDataManager[tableNames.length];
			for(int i = 0; i < tableNames.length; i++)
			{
				DxNormalDataManager tableMemoDao = DaoCreator.getNormalDao("findTableMemoDaoForOracle");
				tableMemoDao.setNormalParameters(new Object[]{tableNames[i]});
				tableMemoDao.reload();
				tableMemoDaos[i] = tableMemoDao;
			}
			//对此列进行处理
			DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
			// This daoname is what getDaoNamePopInfo and changeeditAction later read from cellDao.
			cellDao.setColumnValue("daoname", daoName);
			for(int i = 0; i < fields.size(); i++)
			{
				DaoXmlField field = (DaoXmlField) fields.get(i);
				if(field.isAutoCreate())
				{
					continue;
				}
				// functionRowAddAction appends the row and makes it current, so the setColumnValue
				// calls below fill that row.
				this.functionRowAddAction();
				dbgrid1.setColumnValue("DAOCOLUMN", field.getFieldName());
				for(int j = 0; j < tableNames.length; j++)
				{
					DxNormalDataManager tableMemoDao = (DxNormalDataManager) tableMemoDaos[j];
					if(tableMemoDao.local("COLUMN_NAME", field.getFieldName().toUpperCase()))
					{
						String memo = tableMemoDao.getColumnValueAsString("COMMENTS");
						dbgrid1.setColumnValue("memo", memo);
						dbgrid1.setColumnValue("title", memo);
						break;
					}
				}
			}
			// After the loop the first row is selected and XH is renumbered by position over all
			// rows.
			dbgrid1.setSelectedRow(0);
			this.processXh();
		}

	}

	private void panelBar1Action(String command)
	{
		if("save".equals(command))
		{
			panelBar1SaveAction();
		}
	}

	/**
	 * All four managers go to one transCommit call with cellDao first; only the result "ok" counts
	 * as success, anything else shows the failure label.
	 */
	private void panelBar1SaveAction()
	{
		//准备参数
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		//数据处理
		Object result = Delphi.transCommit(new DxDataManager[]{cellDao, dbgrid1.getDataObjectManager(), dbgrid2.getDataObjectManager(), dbgrid3.getDataObjectManager()}, this, "保存失败");
		//保存成功判断
		if("ok".equals(result))
		{
			setLabelShow("提示:保存设计信息成功");
		}
		else
		{
			setLabelShow("提示:保存设计信息失败");
		}
	}

	/**
	 * add and insert are followed by processXh, which renumbers XH by position; after an insert
	 * this replaces the last-index XH that functionRowInsertAction wrote.
	 */
	private void dbgrid1HeadPageAction(String command)
	{
		if("add".equals(command))
		{
			this.functionRowAddAction();
			this.processXh();
		}
		else if("insert".equals(command))
		{
			this.functionRowInsertAction();
			this.processXh();
		}
		else if("input".equals(command))
		{
			this.functionRowInputAction();
		}
		else if("delete".equals(command))
		{
			this.functionRowDeleteAction();
		}
		else if("refresh".equals(command))
		{
			this.functionRowRefreshAction();
		}
		else if("up".equals(command))
		{
			this.functionRowUpAction();
		}
		else if("down".equals(command))
		{
			this.functionRowDownAction();
		}
		else if("changeedit".equals(command))
		{
			this.changeeditAction();
		}
	}

	/**
	 * Opens the column-link window only when cellDao already has a daoname, passing both keys,
	 * type "grid" and that name as window params.
	 */
	private void changeeditAction()
	{
		DxNormalDataManager cellDao = DaoCreator.getNormalDao(this, "cellDao");
		String daoname = cellDao.getColumnValueAsString("daoname");
		if(Delphi.isNullString(daoname))
		{
			setLabelShow("提示:当前表格还未增加数据源");
			return;
		}
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowPkey = (String) getWinParams("windowpkey");
		DataColumnChangeGLWindow form = DataColumnChangeGLWindow.newWindow();
		form.setWindow(this);
		form.setWinParams("windowpkey", windowPkey);
		form.setWinParams("functionpkey", functionPkey);
		form.setWinParams("type", "grid");
		form.setWinParams("daoname", daoname);
		form.showAsModal();
	}

	/**
	 * Appends a row at the end, makes it current and sets a new PKEY, both keys and XH to its
	 * index, e.g. with 3 rows before the call XH becomes 3.
	 */
	private void functionRowAddAction()
	{
		//准备参数
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowPkey = (String) getWinParams("windowpkey");
		dbgrid1.absolute(dbgrid1.insertRow(dbgrid1.getRowCount()));
		dbgrid1.setColumnValue("PKEY", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey", windowPkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		dbgrid1.setColumnValue("XH", Integer.valueOf(dbgrid1.getRowCount() - 1));
	}

	/**
	 * XH is written as text equal to the row index, e.g. three rows get "0", "1" and "2".
	 */
	private void processXh()
	{
		for(int i = 0; i < dbgrid1.getRowCount(); i++)
		{
			dbgrid1.setColumnValue(i, "XH", "" + i);
		}
	}

	/**
	 * Moves the selected row up one place by swapping XH values and re-sorting. Example: rows A,
	 * B, C with C selected (index 2): XH is reset to 0, 1, 2, C gets "1" and B gets "2", the sort
	 * yields A, C, B, and local("xh", "1") makes C current again.
	 */
	private void functionRowUpAction()
	{
		if(dbgrid1.getSelectedRow() < 0)
		{
			setLabelShow("请选择需要移动的行");
			return;
		}
		if(dbgrid1.getSelectedRow() == 0)
		{
			setLabelShow("当前行已经在最上面");
			return;
		}
		// Renumbering first makes XH match the visible order, so the swap below works even if
		// stored XH values had gaps or duplicates.
		for(int i = 0; i < dbgrid1.getRowCount(); i++)
		{
			dbgrid1.setColumnValue(i, "xh", "" + i);
		}
		int index = dbgrid1.getSelectedRow();
		if(index > 0)
		{
			dbgrid1.setColumnValue("xh", "" + (index - 1));
			dbgrid1.setColumnValue((index - 1), "xh", "" + (index));
		}
		dbgrid1.setSort("xh asc");
		dbgrid1.sort();
		dbgrid1.local("xh", "" + (index - 1));
	}

	/**
	 * Mirror of functionRowUpAction: the selected row swaps XH with the next row, e.g. A selected
	 * in A, B, C gives B, A, C with A current again via XH "1".
	 */
	private void functionRowDownAction()
	{
		if(dbgrid1.getSelectedRow() < 0)
		{
			setLabelShow("请选择需要移动的行");
			return;
		}
		if(dbgrid1.getSelectedRow() == dbgrid1.getRowCount() - 1)
		{
			setLabelShow("当前行已经在最下面");
			return;
		}
		for(int i = 0; i < dbgrid1.getRowCount(); i++)
		{
			dbgrid1.setColumnValue(i, "xh", "" + i);
		}
		int index = dbgrid1.getSelectedRow();
		if(index < dbgrid1.getRowCount() - 1)
		{
			dbgrid1.setColumnValue("xh", "" + (index + 1));
			dbgrid1.setColumnValue((index + 1), "xh", "" + (index));
		}
		dbgrid1.setSort("xh asc");
		dbgrid1.sort();
		dbgrid1.local("xh", "" + (index + 1));
	}

	/**
	 * Inserts after the selected row; with no selection (-1) insertAt becomes 0, so the row goes
	 * first. XH is set to the last index here and corrected by the processXh call in
	 * dbgrid1HeadPageAction.
	 */
	private void functionRowInsertAction()
	{
		//准备参数
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowPkey = (String) getWinParams("windowpkey");
		int insertAt = dbgrid1.getSelectedRow();
		insertAt++;
		dbgrid1.absolute(dbgrid1.insertRow(insertAt));
		dbgrid1.setColumnValue("PKEY", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid1.setColumnValue("windowpkey", windowPkey);
		dbgrid1.setColumnValue("functionpkey", functionPkey);
		dbgrid1.setColumnValue("XH", Integer.valueOf(dbgrid1.getRowCount() - 1));
	}

	/**
	 * Opens the DAO picker with flag 110; its choice comes back as a DAO name through
	 * modalFunction to inputRowByDao.
	 */
	private void functionRowInputAction()
	{
		String windowPkey = (String) getWinParams("windowpkey");
		SelectDaoCellDesignWindow form = SelectDaoCellDesignWindow.newWindow();
		form.setWinParams("windowpkey", windowPkey);
		form.setWindow(this);
		form.setFlag(110);
		form.showAsModal();
	}

	/**
	 * Remaining XH values are not renumbered here; that happens on the next add, insert or move.
	 */
	private void functionRowDeleteAction()
	{
		if(dbgrid1.getSelectedRow() < 0)
		{
			setLabelShow("提示:请选择需要删除的行");
			return;
		}
		dbgrid1.delete();
	}

	private void functionRowRefreshAction()
	{
		dbgrid1.reload();
	}

	/**
	 * Runs on window close and removes this form's entry, keyed by functionCellPkey, from the
	 * parent window's map.
	 */
	private void closeAction()
	{
		Map map = ((windowCellDesignWindow) getWindow()).getFunctionCellDesignWindowMap();
		map.remove(getWinParams("functionCellPkey"));
	}

	/**
	 * Called on every dbgrid1 column change, with no check of which column changed: clears
	 * DAOCOLUMN and sets DAOTYPE from the current row's daoname.
	 */
	private void dbgrid1DaoNameAction()
	{
		String daoname = dbgrid1.getColumnValueAsString("daoname");
		dbgrid1.setColumnValue("DAOCOLUMN", "");
		dbgrid1.setColumnValue("DAOTYPE", findDaoType(daoname));
	}

	/**
	 * Looks the name up in the DAONAME column of the "daoGrid" window parameter and returns that
	 * row's DAOTYPE, or an empty string when find returns a negative index.
	 */
	private String findDaoType(String daoName)
	{
		String daoType = "";
		DxDataGrid daoGrid = (DxDataGrid) getWinParams("daoGrid");
		int index = daoGrid.find("DAONAME", daoName);
		if(index >= 0)
		{
			daoType = daoGrid.getColumnValueAsString(index, "DAOTYPE");
		}
		return daoType;
	}

	/**
	 * A null command means the pop-up list is opening, and the cached column list is filtered by
	 * the typed text against columnname, pym and memo. A non-null command means a row was picked,
	 * and its memo is copied into title and memo.
	 */
	private void loadDaoColumnName(String command)
	{
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell) dbgrid1.getColumn("DAOCOLUMN").getCellRender();
		if(command == null)
		{
			windowCellDesignWindow form = (windowCellDesignWindow) getWindow();
			//定义Dao中内容
			DxDataManager dao = getDaoNamePopInfo();
			//过滤条件内容
			String text = cell.getText();
			if(!Delphi.isNullString(text))
			{
				// Single quotes are doubled and the text is wrapped in %, e.g. O'B becomes %O''B%,
				// for the like comparisons.
				text = "%" + text.replace("'", "''") + "%";
				dao.setFilter(" columnname like '" + text + "' or pym like '" + text + "' or memo like '" + text + "'");
			}
			else
			{
				// Empty text clears any filter left on the cached manager by an earlier search.
				text = "";
				dao.setFilter("");
			}
			dao.filterAbsolute();
			cell.setListSource(dao);
			cell.loadListSourceNoLoad();
		}
		else
		{
			dbgrid1.getColumnValueAsString("daoname");
			dbgrid1.setColumnValue("title", cell.getSelectColumnValue("memo"));
			dbgrid1.setColumnValue("memo", cell.getSelectColumnValue("memo"));
		}
	}

	/**
	 * The command is read as a 1-based column number, e.g. "3" selects getColumn(2); only the lds
	 * and dic columns open the picker, with flags 300 and 310 routed back to modalFunction.
	 */
	private void dbgrid1TextButtonAction(String command)
	{
		String fieldName = dbgrid1.getColumn(Integer.parseInt(command) - 1).getFieldName();
		if("lds".equalsIgnoreCase(fieldName))
		{
			SelectDICDaoWindow form = SelectDICDaoWindow.newWindow();
			form.setWindow(this);
			form.setFlag(300);
			form.showAsModal();
		}
		else if("dic".equalsIgnoreCase(fieldName))
		{
			SelectDICDaoWindow form = SelectDICDaoWindow.newWindow();
			form.setWindow(this);
			form.setFlag(310);
			form.showAsModal();
		}
	}

	/**
	 * Same commands as dbgrid1's head page except insert, input and changeedit.
	 */
	private void dbgrid3HeadPageAction(String command)
	{
		if("add".equals(command))
		{
			this.dbgrid3AddAction();
		}
		else if("delete".equals(command))
		{
			this.dbgrid3DeleteAction();
		}
		else if("refresh".equals(command))
		{
			this.dbgrid3RefreshAction();
		}
		else if("up".equals(command))
		{
			this.dbgrid3UpAction();
		}
		else if("down".equals(command))
		{
			this.dbgrid3DownAction();
		}
	}

	/**
	 * Like functionRowAddAction but for dbgrid3; no renumbering pass follows it.
	 */
	private void dbgrid3AddAction()
	{
		//准备参数
		String functionPkey = (String) getWinParams("functionCellPkey");
		String windowPkey = (String) getWinParams("windowpkey");
		dbgrid3.absolute(dbgrid3.insertRow(dbgrid3.getRowCount()));
		dbgrid3.setColumnValue("pkey", Long.valueOf(SnowIdUtils.uniqueLong()));
		dbgrid3.setColumnValue("windowpkey", windowPkey);
		dbgrid3.setColumnValue("functionpkey", functionPkey);
		dbgrid3.setColumnValue("XH", Integer.valueOf(dbgrid3.getRowCount() - 1));
	}

	private void dbgrid3DeleteAction()
	{
		if(dbgrid3.getSelectedRow() < 0)
		{
			setLabelShow("提示:请选择需要删除的行");
			return;
		}
		dbgrid3.delete();
	}

	private void dbgrid3RefreshAction()
	{
		dbgrid3.reload();
	}

	/**
	 * Same XH swap-and-sort as functionRowUpAction, applied to dbgrid3.
	 */
	private void dbgrid3UpAction()
	{
		if(dbgrid3.getSelectedRow() < 0)
		{
			setLabelShow("请选择需要移动的行");
			return;
		}
		if(dbgrid3.getSelectedRow() == 0)
		{
			setLabelShow("当前行已经在最上面");
			return;
		}
		for(int i = 0; i < dbgrid3.getRowCount(); i++)
		{
			dbgrid3.setColumnValue(i, "xh", "" + i);
		}
		int index = dbgrid3.getSelectedRow();
		if(index > 0)
		{
			dbgrid3.setColumnValue("xh", "" + (index - 1));
			dbgrid3.setColumnValue((index - 1), "xh", "" + (index));
		}
		dbgrid3.setSort("xh asc");
		dbgrid3.sort();
		dbgrid3.local("xh", "" + (index - 1));
	}

	/**
	 * Same as functionRowDownAction, applied to dbgrid3.
	 */
	private void dbgrid3DownAction()
	{
		if(dbgrid3.getSelectedRow() < 0)
		{
			setLabelShow("请选择需要移动的行");
			return;
		}
		if(dbgrid3.getSelectedRow() == dbgrid3.getRowCount() - 1)
		{
			setLabelShow("当前行已经在最下面");
			return;
		}
		for(int i = 0; i < dbgrid3.getRowCount(); i++)
		{
			dbgrid3.setColumnValue(i, "xh", "" + i);
		}
		int index = dbgrid3.getSelectedRow();
		if(index < dbgrid3.getRowCount() - 1)
		{
			dbgrid3.setColumnValue("xh", "" + (index + 1));
			dbgrid3.setColumnValue((index + 1), "xh", "" + (index));
		}
		dbgrid3.setSort("xh asc");
		dbgrid3.sort();
		dbgrid3.local("xh", "" + (index + 1));
	}

	/**
	 * Any text button in dbgrid3 opens the button picker with flag 122; the command value is not
	 * used.
	 */
	private void dbgrid3TextButtonAction(String command)
	{
		SelectPanelBarButtonInfoWindow form = SelectPanelBarButtonInfoWindow.newWindow();
		form.setWindow(this);
		form.setFlag(122);
		form.showAsModal();
	}

	/**
	 * Only a null command loads the type pop-up's list; other commands are ignored.
	 */
	private void dbgridTypeAction(String command)
	{
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell) dbgrid1.getColumn("type").getCellRender();
		if(command == null)
		{
			cell.loadListSource();
		}
	}

	/**
	 * Listeners are added after super.initEvent; the renderers are fetched from dbgrid1's type and
	 * DAOCOLUMN columns, so those columns must exist when this runs.
	 */
	protected void initEvent()
	{
		super.initEvent();
		addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent event)
			{
				closeAction();
			}
		});
		panelBar1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				panelBar1Action(event.getActionCommand());
			}
		});
		dbgrid1.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				dbgrid1HeadPageAction(event.getActionCommand());
			}
		});
		DxDataGridPopGridTextCell cell = (DxDataGridPopGridTextCell) dbgrid1.getColumn("type").getCellRender();
		cell.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				dbgridTypeAction(event.getActionCommand());
			}
		});
		cell = (DxDataGridPopGridTextCell) dbgrid1.getColumn("DAOCOLUMN").getCellRender();
		cell.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				loadDaoColumnName(event.getActionCommand());
			}
		});
		dbgrid1.addColumnChangeListener(new DxDataGridColumnChangeListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				dbgrid1DaoNameAction();
			}
		});
		dbgrid1.addTextButtonActionListener(new DxTextButtonActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				dbgrid1TextButtonAction(event.getActionCommand());
			}
		});
		dbgrid3.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				dbgrid3HeadPageAction(event.getActionCommand());
			}
		});
		dbgrid3.addTextButtonActionListener(new DxTextButtonActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				dbgrid3TextButtonAction(event.getActionCommand());
			}
		});
	}
}
