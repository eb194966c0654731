package com.eltaLia.design.util;

import java.io.File;

import com.eltaLia.design.mapper.DataGridCellDaoMapper;
import com.eltaLia.design.mapper.DbgridEventDaoMapper;
import com.eltaLia.design.mapper.DbgridHeadActionDaoMapper;
import com.eltaLia.design.mapper.FunctionCellDaoMapper;
import com.eltaLia.design.mapper.PanelBarCellDaoMapper;
import com.eltaLia.design.mapper.SelectCellDaoMapper;
import com.eltaLia.design.windowCellDesignWindow;
import com.wat.component.datagrid.DxDataGridComboBoxCell;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.config.DaoXmlField;
import com.wat.core.config.DxConfigCache;
import com.wat.core.container.WatCenterServer;
import com.wat.delphi.util.Delphi;
import com.wat.extend.design.WatCreateFormTemplateReader;
import com.wat.extend.design.createform.WatCreateControlObj;
import com.wat.extend.design.createform.WatSelectObject;
import com.wat.extend.design.property.QuanjuDsInitHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members; the three static tables are filled once in the static block and only
 * read afterwards, while all per-form state is kept in the form's window parameters.
 */
public class DesignUtil {
	
	/**
	 * Maps a button title to the command name written into the item's command attribute and stored
	 * in the menu-function lists; two different titles both map to "close".
	 */
	private static final Map menutmp = new HashMap();
	
	/**
	 * Image paths keyed by both command names and titles, so a lookup works whether the caller
	 * holds a head-action code such as "add" or "save" or a button title.
	 */
	private static final Map menuImgtmp = new HashMap();
	
	/**
	 * Background colours handed out in order to panel bar buttons that have no colour of their
	 * own; the list order decides which colour each such button gets.
	 */
	private static final List buttonColorList = new ArrayList();
	static{
		// Titles are matched exactly, so a button title with extra spaces or another wording is
		// not found and its raw title is used as the command.
		menutmp.put("刷新", "refresh");
		menutmp.put("删除", "delete");
		menutmp.put("修改", "edit");
		menutmp.put("新增", "insert");
		menutmp.put("提交", "commit");
		menutmp.put("查询", "select");
		menutmp.put("导出", "export");
		menutmp.put("打印预览", "preview");
		menutmp.put("打印", "print");
		menutmp.put("关闭窗体", "close");
		menutmp.put("关闭", "close");
		menutmp.put("查看", "look");
		menutmp.put("重置", "reset");
		
		
		// The entries for "add" and "save" have no title counterpart in menutmp; they serve
		// head-action codes that are looked up directly by code.
		menuImgtmp.put("refresh", "/resources/normal/refresh.png");
		menuImgtmp.put("delete", "/resources/normal/delete.png");
		menuImgtmp.put("edit", "/resources/normal/edit.png");
		menuImgtmp.put("insert", "/resources/normal/add.png");
		menuImgtmp.put("add", "/resources/normal/add.png");
		menuImgtmp.put("commit", "/resources/normal/save.png");
		menuImgtmp.put("save", "/resources/normal/save.png");
		menuImgtmp.put("select", "/resources/normal/query.png");
		menuImgtmp.put("export", "/resources/normal/export.png");
		menuImgtmp.put("preview", "/resources/normal/preview.png");
		menuImgtmp.put("print", "/resources/normal/print.png");
		menuImgtmp.put("close", "/resources/normal/close.png");
		menuImgtmp.put("look", "/resources/normal/look.png");
		menuImgtmp.put("reset", "/resources/normal/reset.png");
		menuImgtmp.put("刷新", "/resources/normal/refresh.png");
		menuImgtmp.put("删除", "/resources/normal/delete.png");
		menuImgtmp.put("修改", "/resources/normal/edit.png");
		menuImgtmp.put("新增", "/resources/normal/add.png");
		menuImgtmp.put("提交", "/resources/normal/save.png");
		menuImgtmp.put("查询", "/resources/normal/query.png");
		menuImgtmp.put("导出", "/resources/normal/export.png");
		menuImgtmp.put("打印预览", "/resources/normal/preview.png");
		menuImgtmp.put("打印", "/resources/normal/print.png");
		menuImgtmp.put("关闭窗体", "/resources/normal/close.png");
		menuImgtmp.put("关闭", "/resources/normal/close.png");
		menuImgtmp.put("查看", "/resources/normal/look.png");
		menuImgtmp.put("重置", "/resources/normal/reset.png");
		
		// Four colours; createPanelBarButtonXml wraps back to the first after the fourth.
		buttonColorList.add("#009688");
		buttonColorList.add("#FF5722");
		buttonColorList.add("#1E9FFF");
		buttonColorList.add("#009900");
	}
	

	/**
	 * Refills a combo cell with the field names of the named DAO description taken from the design
	 * window's map. Nothing happens for an empty name or a name absent from the map; in that case
	 * the cell keeps its old items, since clear() runs only once a description is found.
	 * Auto-created fields are skipped, and each added item uses the field name as both its value
	 * and its label.
	 */
	public static void loadDataColumnInCell(String daoName,DxDataGridComboBoxCell cell,windowCellDesignWindow form){
		if(Delphi.isNullString(daoName)){
			return;
		}
		Map daoXmlDesMap = form.getDaoXmlDesMap();
		DaoXmlDescrition dxd = (DaoXmlDescrition)daoXmlDesMap.get(daoName);
		if(dxd!=null){
			cell.clear();
			List fields = dxd.getFields();
			for(int i=0;i<fields.size();i++){
				DaoXmlField field = (DaoXmlField)fields.get(i);
				if(!field.isAutoCreate()){
					cell.addItem(field.getFieldName(), field.getFieldName());
				}
			}
		}
	}
	
	
	
	/**
	 * Creates the map lazily and stores it back on the form, so every later caller shares the same
	 * instance. It is a LinkedHashMap so that panel bar ids come back in the order they were
	 * registered; createJavaMethod iterates it, and the generated listeners and actions follow
	 * that creation order.
	 */
	public static Map getMenuFunction(WatForm form){
		Map menufunction = (Map)form.getWinParams("menufunction");
		if(menufunction==null){
			menufunction = new LinkedHashMap();
			form.setWinParams("menufunction", menufunction);
		}
		return menufunction;
	}
	
	/**
	 * Returns the id of the "common period" combo that createSelectXml adds beside date pickers,
	 * or null if none has been created.
	 */
	public static String getSelectTime(WatForm form){
		return (String)form.getWinParams("selectTime");
	}
	
	/**
	 * Overwrites any earlier value, so only the id of the last combo created is kept.
	 */
	public static void setSelectTime(WatForm form,String controlId){
		form.setWinParams("selectTime", controlId);
	}
	
	/**
	 * Clears the map in place instead of removing it, so map references already handed out stay
	 * valid and become empty; does nothing if no map exists yet.
	 */
	public static void clearMenuFunction(WatForm form){
		Map menufunction  = (Map)form.getWinParams("menufunction");
		if(menufunction!=null){
			menufunction.clear();
		}	
	}
	
	/**
	 * Hands out the next sequence number for a control type and records it. The count is kept as a
	 * String and parsed back each time. Example: the first call for "DxLabel" stores "1" and
	 * returns 1; the next stores "2" and returns 2. createJavaBl relies on the stored value being
	 * the highest number issued, so it can declare fields 1 to n.
	 */
	public static int getControlsNo(WatForm form,String controlName){
		Map controls = (Map)form.getWinParams("controls");
		if(controls==null){
			controls = new HashMap();
			form.setWinParams("controls", controls);
		}
		// A type not yet seen starts at 1; a known type continues from its stored value plus one.
		int no = 1;
		if(controls.containsKey(controlName)){
			no = Integer.parseInt(controls.get(controlName).toString());
			no++;
		}
		controls.put(controlName, no+"");
		return no;
	}
	
	/**
	 * Same lazy creation as getControlsNo, returning the whole type-to-count map without changing
	 * it.
	 */
	public static Map getControls(WatForm form){
		Map controls = (Map)form.getWinParams("controls");
		if(controls==null){
			controls = new HashMap();
			form.setWinParams("controls", controls);
		}
		return controls;
	}
	
	/**
	 * After this call, numbering for every control type restarts at 1.
	 */
	public static void clearControlsNo(WatForm form){
		Map controls  = (Map)form.getWinParams("controls");
		if(controls!=null){
			controls.clear();
		}	
	}
	
	/**
	 * Used as a set: builders put the dic string as both key and value, so repeated dic strings
	 * collapse to one entry, and getControlsDicStr later emits one reload per entry.
	 */
	public static Map getControlDic(WatForm form){
		Map controls = (Map)form.getWinParams("controldic");
		if(controls==null){
			controls = new HashMap();
			form.setWinParams("controldic", controls);
		}
		return controls;
	}
	
	public static void clearControlDic(WatForm form){
		Map controls  = (Map)form.getWinParams("controldic");
		if(controls!=null){
			controls.clear();
		}	
	}
	
	/**
	 * Same set-like use for lds strings; getControlsLdsStr reads it and skips any key also present
	 * in the dic map.
	 */
	public static Map getControlLds(WatForm form){
		Map controls = (Map)form.getWinParams("controllds");
		if(controls==null){
			controls = new HashMap();
			form.setWinParams("controllds", controls);
		}
		return controls;
	}
	
	public static void clearControlLds(WatForm form){
		Map controls  = (Map)form.getWinParams("controllds");
		if(controls!=null){
			controls.clear();
		}	
	}
	
	
	
	/**
	 * Looks up a field's type by exact name. It returns null when there is no description and ""
	 * when no field matches. The loop does not stop at a match, so if two fields share a name the
	 * last one wins. The type is turned into text by concatenation with "".
	 */
	public static String findColumntype(String column,DaoXmlDescrition dxd){
		if(dxd==null){
			return null;
		}
		List fields = dxd.getFields();
		String columntype = "";
		for(int i=0;i<fields.size();i++){
			DaoXmlField field = (DaoXmlField)fields.get(i);
			if(field.getFieldName().equals(column)){
				columntype  = field.getType()+"";
			}
		}
		return columntype;
	}
	
	/**
	 * Builds one select object per mapper row, copying title, column, comparison and layout
	 * settings and the column type found in the DAO description. The previous list is cleared
	 * before it is replaced, so code still holding it sees an empty list. The new list is stored
	 * under "selects" for createSelectXml, createSelectcontrolXml and the reset action.
	 */
	public static List createSelectObj(WatForm form,SelectCellDaoMapper selectCellDaoMapper,DaoXmlDescrition dxd){
		List selects = (List)form.getWinParams("selects");
		if(selects!=null){
			selects.clear();
		}
		selects = new ArrayList();
		for(int i=0;i<selectCellDaoMapper.getRowCount();i++){
			WatSelectObject select = new WatSelectObject();
			// The getters below read whichever row the cursor points at, so the cursor must be
			// moved first.
			selectCellDaoMapper.absolute(i);		
			String name = selectCellDaoMapper.getTITLE();
			String data = selectCellDaoMapper.getDAOCOLUMN();	
			select.setTitle(name);
			select.setColumn(data);
			select.setGx(selectCellDaoMapper.getBJGX());
			select.setIsbutton(selectCellDaoMapper.getBUTTON());
			select.setKjkd(selectCellDaoMapper.getKD());
			select.setKjtype(selectCellDaoMapper.getTYPE());
			select.setPer(selectCellDaoMapper.getBFH());
			select.setIsvalue(selectCellDaoMapper.getISVALUE());
			select.setColumntype(findColumntype(data,dxd));
			select.setLds(selectCellDaoMapper.getLDS());
			select.setDic(selectCellDaoMapper.getDIC());
			selects.add(select);
		}
		form.setWinParams("selects", selects);
		return selects;
	}
	
	/**
	 * Returns null until createSelectObj has run for this form.
	 */
	public static List getSelectObj(WatForm form){
		return (List)form.getWinParams("selects");
		
	}
	
	/**
	 * Lays the select objects out as query rows of scols cells each and returns {xml, listener
	 * code, action code}. Along the way it issues control numbers, registers lds and dic strings,
	 * stores each generated id on its select object, may set the select-time combo, and registers
	 * query and reset buttons for the last row's panel bar. An empty or null list gives three
	 * empty strings.
	 */
	public static String[] createSelectXml(WatForm form,List selects,int scols){
		if(selects==null || selects.size()==0){
			return new String[]{"","",""};
		}
		String controlEvent = "";
		String controlAction = "";
		// The row count is the ceiling of size/scols: 5 selects with scols 2 give 5/2 = 2 and a
		// remainder of 1, so 3 rows. A scols of 0 would throw ArithmeticException here.
		int mod = selects.size()%scols;
		int srows = selects.size()/scols;
		if(mod>0){
			srows++;
		}
		String str = "";
		for(int i=0;i<srows;i++){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"<row height=\"40\" unit=\"px\">\n";
			str+=WatCreateFormTemplateReader.getSeparate(12)+"<col>\n";
			String borderTop = "";
			String borderBottom = "";
			// Only the first row gets a top border, and every row except the last gets a bottom
			// border, so adjacent bars never draw two lines between them.
			if(i==0){
				borderTop = "border-top=\"1px solid #b8ced7\"";
			}
			if(i<srows-1){
				borderBottom = "border-bottom=\"1px solid #b8ced7\"";
			}
			// Each row is its own DxPanelBar with a fresh number; the id is needed again at the
			// end of the loop to attach the buttons to the last row.
			String id = "panelBar"+DesignUtil.getControlsNo(form, "DxPanelBar");
			str+=WatCreateFormTemplateReader.getSeparate(16)+"<DxPanelBar id=\""+id+"\" "+borderBottom+" "+borderTop+"  size=\"100,38\" unit=\"%\">\n";
			// Scans the row's cells for a DxDateTimePick; finding one means this row also gets a
			// period combo.
			boolean hasDatetimepick = false;
			for(int j=0;j<scols;j++){
				int index = i*scols+j;
				if(index<=selects.size()-1){
					WatSelectObject select = (WatSelectObject)selects.get(index);
					String kjtype = select.getKjtype();
					if("DxDateTimePick".equalsIgnoreCase(kjtype)){
						hasDatetimepick = true;
						break;
					}
				}
			}
			
			for(int j=0;j<scols;j++){
				int index = i*scols+j;
				// The flag is reset at once, so the combo is written a single time per row, always
				// in front of the row's first cell, wherever the picker sits in that row.
				if(hasDatetimepick){
					hasDatetimepick = false;
					str+=WatCreateFormTemplateReader.getSeparate(18)+"<item align=\"left\">\n";
					str+=WatCreateFormTemplateReader.getSeparate(22)+"<DxLabel id=\"label"+DesignUtil.getControlsNo(form, "DxLabel")+"\"  size=\"96,13\"  title=\"常用时段\"/>\n";
					String kjtype = "DxComboBox";
					String controlName = WatCreateControlObj.getControlName(kjtype);
					String ctrid = controlName+DesignUtil.getControlsNo(form, kjtype);
					str+=WatCreateFormTemplateReader.getSeparate(22)+"<"+kjtype+" id=\""+ctrid+"\" size=\"121,28\" />\n";
					// If several rows contain pickers, each call replaces the stored id, so only
					// the last combo gets the select-time code later.
					setSelectTime(form, ctrid);
					str+=WatCreateFormTemplateReader.getSeparate(18)+"</item>\n";
				}
				// In the last, partly filled row the indexes past the end are skipped, leaving
				// empty positions.
				if(index<=selects.size()-1){
					WatSelectObject select = (WatSelectObject)selects.get(index);
					str+=WatCreateFormTemplateReader.getSeparate(18)+"<item align=\"left\">\n";
					String title = select.getTitle();
					str+=WatCreateFormTemplateReader.getSeparate(22)+"<DxLabel id=\"label"+DesignUtil.getControlsNo(form, "DxLabel")+"\"  size=\"96,13\"  title=\""+title+"\"/>\n";
					String kjtype = select.getKjtype();
					String controlName = WatCreateControlObj.getControlName(kjtype);
					String ctrid = controlName+DesignUtil.getControlsNo(form, kjtype);
					String lds = select.getLds();
					// A non-empty lds string is recorded in the form's lds registry and then
					// rewritten as an attribute; the dic string below is handled the same way.
					if(!Delphi.isNullString(lds)){
						DesignUtil.getControlLds(form).put(lds, lds);
						lds = "lds=\""+lds+"\"";
					}
					String dic = select.getDic();
					if(!Delphi.isNullString(dic)){
						DesignUtil.getControlDic(form).put(dic, dic);
						dic = "dic=\""+dic+"\"";
					}
					// Date pickers get type="datetime" and carry no lds or dic attribute; only
					// DxPopGridText also produces listener and action code; every other type gets
					// the generic tag.
					if("DxDateTimePick".equalsIgnoreCase(kjtype)){
						str+=WatCreateFormTemplateReader.getSeparate(22)+"<"+kjtype+" id=\""+ctrid+"\" size=\""+select.getKjkd()+",28\" type=\"datetime\" />\n";	
					}else if("DxPopGridText".equalsIgnoreCase(kjtype)){
						str+=WatCreateFormTemplateReader.getSeparate(22)+"<"+kjtype+" id=\""+ctrid+"\"  "+lds+" "+dic+" popbutton=\"true\" instantsearch=\"false\"  frontcache=\"false\"  frontquery=\"false\" frontquerystr=\"BH like '%@%' or MC like '%@%' or PYM like '%@%'  or WBM like '%@%'   \"  names=\"编码,名称\" values=\"BH,MC\"  nulltip=\"请输入内容\" chinese=\"false\" onlyoneautoset=\"false\" showdetail=\"false\" detail=\"使用范围:XZSYFW\" size=\""+select.getKjkd()+",28\" />\n";	
						String[] actions = getControlActionStr(kjtype,ctrid);
						controlEvent+=actions[0];
						controlAction+=actions[1];
					}else{
						str+=WatCreateFormTemplateReader.getSeparate(22)+"<"+kjtype+" id=\""+ctrid+"\" "+lds+" "+dic+" size=\""+select.getKjkd()+",28\" />\n";	
					}
					// The generated id is stored on the select object because
					// createSelectcontrolXml and the reset action in createJavaMethod address the
					// control by it.
					select.setCtrid(ctrid);
					str+=WatCreateFormTemplateReader.getSeparate(18)+"</item>\n";
				}
			}
			// The query and reset buttons go only on the last row. Their commands are also stored
			// under that row's panel bar id, so createJavaMethod can generate a dispatcher and
			// methods for them.
			if(i==srows-1){
				List itemList = new ArrayList();
				str+=WatCreateFormTemplateReader.getSeparate(18)+"<item align=\"left\" command=\""+menutmp.get("查询")+"\" image=\""+menuImgtmp.get("查询")+"\" title=\"查询\" type=\"button\"/>\n";
				str+=WatCreateFormTemplateReader.getSeparate(18)+"<item align=\"left\" command=\""+menutmp.get("重置")+"\" image=\""+menuImgtmp.get("重置")+"\" title=\"重置\" type=\"button\"/>\n";
				itemList.add(menutmp.get("查询"));
				itemList.add(menutmp.get("重置"));
				getMenuFunction(form).put(id, itemList);
			}
			str+=WatCreateFormTemplateReader.getSeparate(16)+"</DxPanelBar>\n";
			str+=WatCreateFormTemplateReader.getSeparate(12)+"</col>\n";
			str+=WatCreateFormTemplateReader.getSeparate(8)+"</row>\n";
		}
		return new String[]{str,controlEvent,controlAction};
	}
	
	/**
	 * Writes a data grid, optionally wrapped in a container chosen by rqType, and returns {xml,
	 * listener code, action code, customer UI code}. Any other rqType leaves the grid unwrapped.
	 * The grid id is also stored on functionCellDaoMapper so createDataGridBeforeShowLoad can
	 * refer to it. Columns come from dataGridCellDaoMapper, grid-level events from
	 * dbgridEventDaoMapper and header buttons from dbgridHeadActionDaoMapper.
	 */
	public static String[] createDataGridXml(WatForm form,DaoXmlDescrition dxd,String daoType,
			String rqType,String title,DataGridCellDaoMapper dataGridCellDaoMapper,DbgridEventDaoMapper dbgridEventDaoMapper,
			DbgridHeadActionDaoMapper dbgridHeadActionDaoMapper,FunctionCellDaoMapper functionCellDaoMapper){
		String ds = "";
		// The grid binds to the DAO by name only for the "sysds" and "windows" types; otherwise no
		// ds attribute is written.
		if("sysds".equals(daoType) || "windows".equals(daoType)){
			ds = "ds=\""+dxd.getName()+"\"";
		}
		String str = "";
		String controlEvent = "";
		String controlAction = "";
		if("DxTitlePanel".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"<DxTitlePanel id=\"titlePanel"+DesignUtil.getControlsNo(form, "DxTitlePanel")+"\" text-align=\"left\" title=\""+title+"\" size=\"100,100\" unit=\"%,%\">\n";
		}else if("DxPanel".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"<DxPanel id=\"panel"+DesignUtil.getControlsNo(form, "DxPanel")+"\" size=\"100,100\" title=\""+title+"\" unit=\"%,%\">\n";
		}else if("DxFrame".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"<DxFrame id=\"frame"+DesignUtil.getControlsNo(form, "DxFrame")+"\" size=\"100,100\" title=\""+title+"\" unit=\"%,%\">\n";
		}
		String ctrId = "dbgrid"+DesignUtil.getControlsNo(form, "DxDataGrid");
		functionCellDaoMapper.setCTRID(ctrId);
		str+=WatCreateFormTemplateReader.getSeparate(12)+"<DxDataGrid "+ds+" id=\""+ctrId+"\" showfoot=\"false\" size=\"100,100\" unit=\"%,%\">\n";
		// Starts true when text-button events are switched on for the whole grid, because
		// createDataGridEvent then writes that listener and action pair itself, and the column
		// loop must not add a second copy.
		boolean textButton = dbgridEventDaoMapper.isTEXTBUTTON();
		// A serial-number column is always written first, ahead of the configured columns.
		str+=WatCreateFormTemplateReader.getSeparate(16)+"<column   calc=\"true\" fieldname=\"no\" type=\"SERIALNUMBER_CELL\" align=\"center\" width=\"40\">序号</column>\n";
		for(int i=0;i<dataGridCellDaoMapper.getRowCount();i++){
			dataGridCellDaoMapper.absolute(i);
			str+=WatCreateFormTemplateReader.getSeparate(16);
			boolean calc = dataGridCellDaoMapper.isCALC();
			String dcalc = "";
			if(calc){
				dcalc = "calc=\"true\"";
			}
			String dataColumn = dataGridCellDaoMapper.getDAOCOLUMN();
			
			// An empty type writes no type attribute; the known types add extra attributes or
			// generate per-column code.
			String type = dataGridCellDaoMapper.getTYPE();
			String dtype = "";
			if(!"".equals(type)){
				dtype = "type=\""+type+"\"";
				if("DATETIMESHOW_CELL".equalsIgnoreCase(type)){
					dtype+=" datetimetype=\"datetime\"";
				}else if("TEXTEDIT_CELL".equalsIgnoreCase(type)){
					// The text-button pair is named by the grid id, so it is written once per grid.
					if(dataGridCellDaoMapper.isBUTTON() && !textButton){
						String[] actions = getDataGridTextButtonStr(ctrId);
						controlEvent+=actions[0];
						controlAction+=actions[1];
						textButton = true;
					}
					// Per-column text events are generated for every such column, each bound by
					// both grid id and column name, so unlike the button pair they may appear many
					// times.
					if(dataGridCellDaoMapper.isCOLUMNEVENT()){
						String[] actions = getDataGridTextActionStr(ctrId,dataColumn);
						controlEvent+=actions[0];
						controlAction+=actions[1];
					}
				}else if("POPGRIDTEXT_CELL".equalsIgnoreCase(type)){
					dtype+=" beginpop=\"false\" popbutton=\"true\" onlyoneautoset=\"false\" inputautoinvalue=\"false\"  frontcache=\"false\"  frontquery=\"false\" frontquerystr=\"BH like '%@%' or MC like '%@%' or PYM like '%@%'  or WBM like '%@%'   \"  names=\"编码,名称\" values=\"BH,MC\" chinese=\"false\" typewriting=\"false\" showdetail=\"false\" detail=\"使用范围:XZSYFW\" instantsearch=\"false\" ";
					String[] actions = getDataGridPopGridText(ctrId,dataColumn);
					controlEvent+=actions[0];
					controlAction+=actions[1];
				}else if("CHECKBOX_CELL".equalsIgnoreCase(type)){
					// Checkbox cells use fixed values 1 for on, 2 for off and 3 for hidden, and
					// show a check box in the header.
					dtype+=" on=\"1\" off=\"2\" hidden=\"3\" headcheck=\"true\" ";
				}
			}
			String align = dataGridCellDaoMapper.getALIGN();
			String dalign = "";
			if(!"".equals(align)){
				dalign = "align=\""+align+"\"";
			}
			boolean sort = dataGridCellDaoMapper.isSORT();
			String dsort = "";
			if(sort){
				dsort = "sort=\"true\"";
			}
			String footexp = dataGridCellDaoMapper.getFOOTEXP();
			String dfootexp = "";
			if(!"".equals(footexp)){
				dfootexp = "footexp=\""+footexp+"\"";
			}
			// Non-empty lds and dic strings are recorded in the form's registries before being
			// turned into attributes, as in the other builders.
			String lds = dataGridCellDaoMapper.getLDS();
			if(!Delphi.isNullString(lds)){
				DesignUtil.getControlLds(form).put(lds, lds);
				lds = "lds=\""+lds+"\"";
			}
			String dic = dataGridCellDaoMapper.getDIC();
			if(!Delphi.isNullString(dic)){
				DesignUtil.getControlDic(form).put(dic, dic);
				dic = "dic=\""+dic+"\"";
			}
			
			String name = dataGridCellDaoMapper.getTITLE();
			// Every column gets a fixed width of 120; empty optional attributes just leave extra
			// spaces in the tag.
			str+="<column  "+dcalc+" fieldname=\""+dataColumn+"\" "+dtype+" "+dalign+" "+dsort+" "+dfootexp+" "+lds+" "+dic+" width=\"120\">"+name+"</column>\n";
		}
		str+=WatCreateFormTemplateReader.getSeparate(12);
		str+="</DxDataGrid>\n";
		if("DxTitlePanel".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"</DxTitlePanel>\n";
		}else if("DxPanel".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"</DxPanel>\n";
		}else if("DxFrame".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"</DxFrame>\n";
		}
		// Grid-level event code is appended after any column-level code; its third slot starts the
		// customer UI text.
		String[] events = createDataGridEvent(ctrId,dbgridEventDaoMapper);
		controlEvent+=events[0];
		controlAction+=events[1];
		String customerui = events[2]+"\n";
		// With header actions present, the customer UI text gets a setHeadPageActions call whose
		// array holds one "code:name:image[:align]" string per row.
		if(dbgridHeadActionDaoMapper.getRowCount()>0){
			customerui+=WatCreateFormTemplateReader.getSeparate(8)+ctrId+".setHeadPageActions(new String[]{";
		}
		for(int i=0;i<dbgridHeadActionDaoMapper.getRowCount();i++){
			dbgridHeadActionDaoMapper.absolute(i);
			String name = dbgridHeadActionDaoMapper.getFUNCTIONNAME();
			String bm = dbgridHeadActionDaoMapper.getFUNCTIONBM();
			String img = dbgridHeadActionDaoMapper.getFUNCTIONIMG();
			String align = dbgridHeadActionDaoMapper.getALIGN();
			// When no image is given, the path is taken from menuImgtmp by code. Example: code
			// "add", name "New", no image, align "right" gives
			// "add:New:/resources/normal/add.png:right".
			if(Delphi.isNullString(img)){
				img = menuImgtmp.get(bm)+"";
			}
			if(!Delphi.isNullString(align)){
				align = ":"+align;
			}
			customerui+="\""+bm+":"+name+":"+img+align+"\"";
			// Commas go between entries only, so the array literal has no trailing comma.
			if(i<dbgridHeadActionDaoMapper.getRowCount()-1){
				customerui+=",";
			}
		}
		// The array is closed and the header dispatch and action methods are generated only when
		// there is at least one header action.
		if(dbgridHeadActionDaoMapper.getRowCount()>0){
			customerui+="});\n";
			events = getDataGridHeadButtonAction(ctrId,dbgridHeadActionDaoMapper,dataGridCellDaoMapper);
			controlEvent+=events[0];
			controlAction+=events[1];
		}
		
		return new String[]{str,controlEvent,controlAction,customerui};
	}
	
	
	public static String createSelectTimeCustomerUI(WatForm form){
		String selectTimeControlId = DesignUtil.getSelectTime(form);
		if(!Delphi.isNullString(selectTimeControlId)){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_selectTimeCustomerUI_java");
			tempStr = tempStr.replaceAll("@id@", selectTimeControlId);
			return tempStr;
		}
		return "";
	}
	
	/**
	 * Same as createSelectTimeCustomerUI, but uses the before-show-load template.
	 */
	public static String createSelectTimeBeforeShowLoad(WatForm form){
		String selectTimeControlId = DesignUtil.getSelectTime(form);
		if(!Delphi.isNullString(selectTimeControlId)){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_selectTimeBeforeShowload_java");
			tempStr = tempStr.replaceAll("@id@", selectTimeControlId);
			return tempStr;
		}
		return "";
	}
	
	public static String[] createDataGridEvent(String ctrId,DbgridEventDaoMapper dbgridEventDaoMapper){
		String controlEvent = "";
		String controlAction = "";
		String customerui = "";
		if(dbgridEventDaoMapper.isBKCOLOR()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridRowColorListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
		}
		if(dbgridEventDaoMapper.isBOTTOMLINE()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridBottomLineListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
		}
		// Flags like this one need both a listener that is registered and an action method it
		// calls, so two templates are read and both get the grid id.
		if(dbgridEventDaoMapper.isCALC()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridCalcListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridCalcAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isCLICK()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridClickListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridClickAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isCOLOR()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridCellColorListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
		}
		if(dbgridEventDaoMapper.isCOLUMNCHANGE()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridColumnChangeListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridColumnChangeAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isDBLCLICK()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridDBLClickListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridDBLClickAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isENABLED()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridEnabledListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridEnabledAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isFOOTACTION()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridFootListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridFootAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isFOOTCHANGE()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridFootChangeListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridFootChangeAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isFOOTPAGE()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridFootPageButtonListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridFootPageButtonAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isHTMLDISPLAY()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridHtmlDisplayListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
		}
		if(dbgridEventDaoMapper.isOPERATE()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridOperateChangeListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridOperateChangeAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isRELOAD()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridReloadListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridReloadAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		// The same two templates that getDataGridTextButtonStr reads; createDataGridXml seeds its
		// textButton flag from this setting so the pair is not emitted twice for one grid.
		if(dbgridEventDaoMapper.isTEXTBUTTON()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridTextButtonListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridTextButtonAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
		}
		if(dbgridEventDaoMapper.isTOOPTIP()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridTooltipListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
		}
		// The only branch that fills the third slot of the result.
		if(dbgridEventDaoMapper.isKEYMOUSE()){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridKeyMouseListener");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlEvent+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridKeyMouseAction");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			controlAction+= tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridKeyMouseUI");
			tempStr = tempStr.replaceAll("@id@", ctrId);
			customerui+= tempStr;
		}
		return new String[]{controlEvent,controlAction,customerui};
	}
	
	public static String[] createPanelBarXml(WatForm form,String rqType,
			int scols,String name,PanelBarCellDaoMapper panelBarCellDaoMapper,String designType){
		String str = "";
		String controlEvent = "";
		String controlAction = "";
		if("DxTitlePanel".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"<DxTitlePanel id=\"titlePanel"+DesignUtil.getControlsNo(form, "DxTitlePanel")+"\" text-align=\"left\" title=\""+name+"\" size=\"100,100\" unit=\"%,%\">\n";
		}else if("DxPanel".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"<DxPanel id=\"panel"+DesignUtil.getControlsNo(form, "DxPanel")+"\" title=\""+name+"\" size=\"@tsize@\">\n";
		}else if("DxFrame".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"<DxFrame id=\"frame"+DesignUtil.getControlsNo(form, "DxFrame")+"\" title=\""+name+"\" size=\"@tsize@\">\n";
		}
		// Called only for its side effect of creating the menu-function map on the form before
		// buttons are registered.
		getMenuFunction(form);
		// count the rows needed for the control layout grid
		int srows = 0;
		int cols = 0;
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			// An auto-return cell ends the current row. If that row already had cells, it counts
			// both that row and a new one (+2); otherwise only its own (+1). A normal cell closes
			// a row once scols cells have gathered. Example: scols 3 and five normal cells count
			// one full row plus one partial row, 2 in all.
			boolean autoReturn = panelBarCellDaoMapper.isAUTORETURN();
			if(autoReturn){
				if(cols>0){
					srows+=2;
				}else{
					srows+=1;
				}
				cols = 0;
			}else{
				cols++;
				if(cols>=scols){
					srows+=1;
					cols = 0;
				}
			}
		}
		if(cols>0){
			srows+=1;
		}
		// Holds mapper row indexes as strings; unfilled positions stay empty and are skipped by
		// the later passes.
		String[][] controls = new String[srows][scols];
		cols = 0;
		srows = 0;
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			// The second pass repeats the counting logic but stores indexes: an auto-return cell
			// goes to column 0 of a new row, and a normal cell wraps to a new row when the current
			// one is full.
			boolean autoReturn = panelBarCellDaoMapper.isAUTORETURN();
			if(autoReturn){
				// An auto-return cell starts a new row only when the current row holds a cell.
				if(cols>0){
					srows+=1;
				}
				if(srows>=controls.length){
					System.out.println("");
				}
				cols = 0;
				controls[srows][cols] = i+"";
				cols++;
			}else{
				if(cols<scols){
					controls[srows][cols] = i+"";
					cols++;
				}else{
					srows+=1;
					if(srows>=controls.length){
						System.out.println("");
					}
					cols = 0;
					controls[srows][cols] = i+"";
					cols++;
				}
			}
		}
		
		// windowwidth becomes the widest row in pixels and windowheight adds 38 per row, plus 28
		// for a DxTitlePanel, for the @tsize@ replacement.
		int windowwidth = 0;
		int windowheight = 0;
		Map labelWidthMap = new HashMap();
		// Finds, for each grid column, the widest label title in it, so the labels in one column
		// share one width and the controls after them line up.
		for(int i=0;i<controls.length;i++){
			for(int j=0;j<controls[i].length;j++){
				String index = controls[i][j];
				int width = 0;
				if(Delphi.isNullString(index)){
					continue;
				}
				if(Integer.parseInt(index)<=panelBarCellDaoMapper.getRowCount()-1){
					panelBarCellDaoMapper.absolute(Integer.parseInt(index));
					String title = panelBarCellDaoMapper.getTITLE();
					int count = Delphi.getTextCount(title.trim().replaceAll("&nbsp;", ""));
					// Label width is six pixels per counted character after trimming and removing
					// "&nbsp;". For example, a title counting 4 gives 24px.
					width = count*6;
					// Keys are column numbers as strings; a wider title replaces the stored width
					// and a narrower one leaves it.
					if(labelWidthMap.containsKey(j+"")){
						if(Double.parseDouble(labelWidthMap.get(j+"").toString())<width){
							labelWidthMap.put(j+"", width+"");
						}
					}else{
						labelWidthMap.put(j+"", width+"");
					}
				}
			}
		}
		str+=WatCreateFormTemplateReader.getSeparate(12)+"<Grid size=\"100,100\" unit=\"%,%\">\n";
		for(int i=0;i<controls.length;i++){
			// Each matrix row becomes its own DxPanelBar with a new number, which is also the key
			// for any buttons in that row.
			String id = "panelBar"+DesignUtil.getControlsNo(form, "DxPanelBar");
			str+=WatCreateFormTemplateReader.getSeparate(16)+"<row height=\"38\" location=\"0,0\" size=\"0,0\" unit=\"px\">\n";
			str+=WatCreateFormTemplateReader.getSeparate(20)+"<col>\n";
			str+=WatCreateFormTemplateReader.getSeparate(24)+"<DxPanelBar id=\""+id+"\" split=\"false\"  size=\"100,38\" tabindex=\"0\" unit=\"%\"> \n";
			windowheight+=38;
			int tempWidth = 0;
			for(int j=0;j<controls[i].length;j++){
				String temp = controls[i][j];
				if(Delphi.isNullString(temp)){
					continue;
				}
				int index = Integer.parseInt(temp);
				String autoExtendStr = "";
				if(index<=panelBarCellDaoMapper.getRowCount()-1){
					panelBarCellDaoMapper.absolute(index);
					boolean isAutoExtend = panelBarCellDaoMapper.isAUTOEXTEND();
					if(isAutoExtend){
						autoExtendStr = " autoExtend=\"true\" ";
					}else{
						autoExtendStr = " autoExtend=\"false\" ";
					}
					
					String kjtype = panelBarCellDaoMapper.getCTRTYPE();
					// A button cell becomes a button item. Its command is the mapped name when the
					// title is in menutmp, otherwise the title itself, and that same command is
					// added to this bar's menu-function list so createJavaMethod generates its
					// handler. It adds only its title width to the row width.
					if("DxPanelBarButton".equalsIgnoreCase(kjtype)){
						String title = panelBarCellDaoMapper.getTITLE();
						str+=WatCreateFormTemplateReader.getSeparate(28)+"<item align=\"left\" command=\""+(menutmp.containsKey(title)?menutmp.get(title):title)+"\" image=\""+menuImgtmp.get(title)+"\"  color=\"#ffffff\" bkcolor=\"#009900\"  title=\""+title+"\" type=\"button\"/>\n";
						List itemList = (List)getMenuFunction(form).get(id);
						if(itemList==null){
							itemList = new ArrayList();
							getMenuFunction(form).put(id, itemList);
						}
						if(menutmp.containsKey(title)){
							itemList.add(menutmp.get(title));
						}else{
							itemList.add(title);
						}
						int count = Delphi.getTextCount(title.trim().replaceAll("&nbsp;", ""));
						int width = count*6;
						tempWidth+=width;
					}else{
						str+=WatCreateFormTemplateReader.getSeparate(28)+"<item align=\"left\" "+autoExtendStr+">\n";
						String title = panelBarCellDaoMapper.getTITLE();
						int count = Delphi.getTextCount(title.trim().replaceAll("&nbsp;", ""));
						int width = count*6;
						// Uses the column's widest label from the earlier pass, which is set for
						// every filled cell, so the title's own width is only a fallback.
						if(labelWidthMap.containsKey(j+"")){
							width = Integer.parseInt(labelWidthMap.get(j+"").toString());
						}
						str+=WatCreateFormTemplateReader.getSeparate(32)+"<DxLabel id=\"label"+DesignUtil.getControlsNo(form, "DxLabel")+"\"  size=\""+width+",13\"  title=\""+title+"\"/>\n";
						boolean jzxg = panelBarCellDaoMapper.isJZXG();
						String controlName = WatCreateControlObj.getControlName(kjtype);
						String ctrid = controlName+DesignUtil.getControlsNo(form, kjtype);
						String isvalue = panelBarCellDaoMapper.getCTRTVALUETYPE();
						tempWidth += width;
						String ds= "";
						boolean isbutton = panelBarCellDaoMapper.isBUTTON();
						String buttonStr = "";
						// A cell with a button gets hasbutton="true" and its own text-button
						// listener and action bound to the control id.
						if(isbutton){
							buttonStr = " hasbutton=\"true\" ";
							String[] actions = getControlTextButtonStr(ctrid);
							controlEvent+=actions[0];
							controlAction+=actions[1];
						}
						boolean isxl = panelBarCellDaoMapper.isXL();
						String xlStr = "";
						if(isxl){
							xlStr = " enabled=\"false\" ";
						}
						// The ds attribute is "column@daoName", with ":" in front when the value
						// type is "2". Example: column NAME, DAO D and value type "2" give
						// ds=":NAME@D".
						if(!Delphi.isNullString(panelBarCellDaoMapper.getDAOCOLUMN())){
							if("2".equals(isvalue)){
								ds+=":";
							}
							ds = " ds=\""+ds+panelBarCellDaoMapper.getDAOCOLUMN()+"@"+panelBarCellDaoMapper.getDAONAME()+"\"";
						}
						String lds = panelBarCellDaoMapper.getLDS();
						if(!Delphi.isNullString(lds)){
							DesignUtil.getControlLds(form).put(lds, lds);
							lds = "lds=\""+lds+"\"";
						}
						String dic = panelBarCellDaoMapper.getDIC();
						if(!Delphi.isNullString(dic)){
							DesignUtil.getControlDic(form).put(dic, dic);
							dic = "dic=\""+dic+"\"";
						}
						// Only cells flagged for actions get event code, and getControlActionStr
						// returns code only for the control types it lists.
						boolean hasAction = panelBarCellDaoMapper.isACTION();
						if(hasAction){
							String[] actions = getControlActionStr(kjtype,ctrid);
							controlEvent+=actions[0];
							controlAction+=actions[1];
						}
						String enabledStr = "";
						// XL already writes enabled="false" through xlStr, so this writes the
						// attribute for JZXG only when XL is off, keeping the attribute from
						// appearing twice.
						if(jzxg && !isxl){
							enabledStr = " enabled=\"false\" ";
						}
						if("dxdatacheckbox".equalsIgnoreCase(kjtype)){
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<"+kjtype+" id=\""+ctrid+"\" "+enabledStr+" "+xlStr+" uncheckvalue=\"0\" checkvalue=\"1\" "+lds+" "+dic+" "+ds+" "+buttonStr+" size=\""+panelBarCellDaoMapper.getCTRWIDTH()+",28\" />\n";
						}else if("dxcheckbox".equalsIgnoreCase(kjtype)){
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<"+kjtype+" id=\""+ctrid+"\" "+enabledStr+" "+xlStr+" uncheckvalue=\"0\" checkvalue=\"1\"  "+lds+" "+dic+" "+ds+" "+buttonStr+" size=\""+panelBarCellDaoMapper.getCTRWIDTH()+",28\" />\n";
						}else if("DxDataDateTimePick".equalsIgnoreCase(kjtype)){
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<"+kjtype+" id=\""+ctrid+"\" "+enabledStr+" "+xlStr+" "+lds+" "+dic+" "+ds+" "+buttonStr+" type=\"datetime\" size=\""+panelBarCellDaoMapper.getCTRWIDTH()+",28\" />\n";	
						}else if("DxDateTimePick".equalsIgnoreCase(kjtype)){
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<"+kjtype+" id=\""+ctrid+"\" "+enabledStr+" "+xlStr+" "+lds+" "+dic+" "+ds+" "+buttonStr+" type=\"datetime\" size=\""+panelBarCellDaoMapper.getCTRWIDTH()+",28\" />\n";	
						}else if("DxPopGridText".equalsIgnoreCase(kjtype)){
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<"+kjtype+" id=\""+ctrid+"\" "+enabledStr+" "+xlStr+" "+lds+" "+dic+" "+ds+" "+buttonStr+" popbutton=\"true\" instantsearch=\"false\"  frontcache=\"false\"  frontquery=\"false\" frontquerystr=\"BH like '%@%' or MC like '%@%' or PYM like '%@%'  or WBM like '%@%'   \" names=\"编码,名称\" values=\"BH,MC\"  nulltip=\"请输入内容\" chinese=\"false\" onlyoneautoset=\"false\" showdetail=\"false\" detail=\"使用范围:XZSYFW\" size=\""+panelBarCellDaoMapper.getCTRWIDTH()+",28\" />\n";	
						}else{
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<"+kjtype+" id=\""+ctrid+"\" "+enabledStr+" "+xlStr+" "+lds+" "+dic+" "+ds+" "+buttonStr+" size=\""+panelBarCellDaoMapper.getCTRWIDTH()+",28\" />\n";	
						}
						// Every control is followed by a 15-pixel marker label that shows a red
						// "*" only when BXSR is set. Either way it adds 35 to the row width, so
						// rows line up whether or not a field is required.
						boolean bxsr = panelBarCellDaoMapper.isBXSR();
						if(bxsr){
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<DxLabel id=\"label"+DesignUtil.getControlsNo(form, "DxLabel")+"\"  size=\"15,13\"  title=\"*\" color=\"255,0,0\"/>\n";
							tempWidth += 35;
						}else{
							str+=WatCreateFormTemplateReader.getSeparate(32)+"<DxLabel id=\"label"+DesignUtil.getControlsNo(form, "DxLabel")+"\"  size=\"15,13\"  title=\"\" color=\"255,0,0\"/>\n";
							tempWidth += 35;
						}
						// CTRWIDTH must be an integer string; anything else throws
						// NumberFormatException. Example row width: label 24 + marker 35 + control
						// 120 = 179.
						tempWidth += Integer.parseInt(panelBarCellDaoMapper.getCTRWIDTH());
						str+=WatCreateFormTemplateReader.getSeparate(28)+"</item>\n";
						// Writes the generated id into the mapper row;
						// createPanelBarBeforeShowLoad, createPanelBarSaveBxsr,
						// createPanelBarEnable, createPanelBarInsertNewContent and
						// createPanelBarInsertBillNo read it back with getCTRID, so they must run
						// after this method.
						panelBarCellDaoMapper.setCTRID(ctrid);
					}
				}
			}
			if(tempWidth>windowwidth){
				windowwidth = tempWidth;
			}
			str+=WatCreateFormTemplateReader.getSeparate(24)+"</DxPanelBar>\n";
			str+=WatCreateFormTemplateReader.getSeparate(20)+"</col>\n";
			str+=WatCreateFormTemplateReader.getSeparate(16)+"</row>\n";
		}
		str+=WatCreateFormTemplateReader.getSeparate(12)+"</Grid>\n";
		if("DxTitlePanel".equals(rqType)){
			windowheight+=28;
			str+=WatCreateFormTemplateReader.getSeparate(8)+"</DxTitlePanel>\n";
		}else if("DxPanel".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"</DxPanel>\n";
		}else if("DxFrame".equals(rqType)){
			str+=WatCreateFormTemplateReader.getSeparate(8)+"</DxFrame>\n";
		}
		String size = windowwidth+","+windowheight;
		// Fills every @tsize@ placeholder with "width,height"; the DxTitlePanel variant has no
		// placeholder and keeps its percentage size.
		str = str.replaceAll("@tsize@", size);
		return new String[]{str,controlEvent,controlAction};
	}
	
	
	/**
	 * Writes one DxPanelBar of buttons from the header action rows and returns a one-element
	 * array; with no rows the element is "". Each button's code is added to this bar's
	 * menu-function list so createJavaMethod generates a dispatcher and methods for it.
	 */
	public static String[] createPanelBarButtonXml(WatForm form,
			String rqType,String name,DbgridHeadActionDaoMapper dbgridHeadActionDaoMapper){
		String str = "";
		if(dbgridHeadActionDaoMapper.getRowCount()>0){
			String id = "panelBar"+DesignUtil.getControlsNo(form, "DxPanelBar");
			str+=WatCreateFormTemplateReader.getSeparate(24)+"<DxPanelBar id=\""+id+"\" split=\"false\"  border-top=\"1px solid #b8ced7\"  size=\"100,38\" tabindex=\"0\" unit=\"%\"> \n";
			int colorIndex = 0;
			for(int i=0;i<dbgridHeadActionDaoMapper.getRowCount();i++){
				dbgridHeadActionDaoMapper.absolute(i);
				String bm = dbgridHeadActionDaoMapper.getFUNCTIONBM();
				String mc = dbgridHeadActionDaoMapper.getFUNCTIONNAME();
				String image = dbgridHeadActionDaoMapper.getFUNCTIONIMG();
				String bkcolor = dbgridHeadActionDaoMapper.getBKCOLOR();
				String color = dbgridHeadActionDaoMapper.getCOLOR();
				// Only rows without their own background colour take one from buttonColorList, and
				// only those rows move the index, wrapping after the last colour. Example: five
				// such rows get colours 0, 1, 2, 3, 0.
				if(Delphi.isNullString(bkcolor)){
					if(colorIndex>=buttonColorList.size()){
						colorIndex = 0;
					}
					bkcolor = buttonColorList.get(colorIndex).toString();
					colorIndex++;
				}
				// Text colour defaults to white; the image is written as given, even when empty.
				if(Delphi.isNullString(color)){
					color = "#ffffff";
				}
				str+=WatCreateFormTemplateReader.getSeparate(28)+"<item align=\"left\" command=\""+bm+"\" image=\""+image+"\"  color=\""+color+"\" bkcolor=\""+bkcolor+"\"  title=\""+mc+"\" type=\"button\"/>\n";
				List itemList = (List)getMenuFunction(form).get(id);
				if(itemList==null){
					itemList = new ArrayList();
					getMenuFunction(form).put(id, itemList);
				}
				itemList.add(bm);
			}
			str+=WatCreateFormTemplateReader.getSeparate(24)+"</DxPanelBar>\n";
		}
		return new String[]{str};
	}
	
	
	/**
	 * Returns {DAO creation code, DAO modify code, bill-number calls}. daoNameSet is shared with
	 * the caller and changed here: only names not already in it produce code, so passing the same
	 * set through the stages makes each DAO appear once. Both templates are read once and then
	 * filled per name.
	 */
	public static String[] createPanelBarBeforeShowLoad(WatForm form,
			PanelBarCellDaoMapper panelBarCellDaoMapper,Set daoNameSet){
		String daoCreate = "";
		String daoModify = "";
		String editsetBillno = "";
		String tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellDaoCreate");
		String tmp2 = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellDaoModify");
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			String daoName = panelBarCellDaoMapper.getDAONAME();
			if(!daoNameSet.contains(daoName) && !Delphi.isNullString(daoName)){
				daoNameSet.add(daoName);
				daoCreate+=tmp.replaceAll("@daoName@", daoName);
				daoModify+=tmp2.replaceAll("@daoName@", daoName);
			}
		}
		// A second pass writes one editsetBillnoFor<ctrid> call for each DH row, using the id that
		// createPanelBarXml stored in the row.
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			boolean isbillno = panelBarCellDaoMapper.isDH();
			if(isbillno){
				String ctrid = panelBarCellDaoMapper.getCTRID();
				editsetBillno += WatCreateFormTemplateReader.getSeparate(12)+"editsetBillnoFor"+ctrid+"(billno);\n";
			}
		}
		return new String[]{daoCreate,daoModify,editsetBillno};
	}
	
	public static String[] createPanelBarSaveBxsr(WatForm form,PanelBarCellDaoMapper panelBarCellDaoMapper,
			Set daoNameSet,Set dbgridDaoNameSet){
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			String daoName = panelBarCellDaoMapper.getDAONAME();
			if(!dbgridDaoNameSet.contains(daoName) && !daoNameSet.contains(daoName) && !Delphi.isNullString(daoName)){
				daoNameSet.add(daoName);
			}
		}
		String bxsrStr = "";
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			String ctrid = panelBarCellDaoMapper.getCTRID();
			boolean bxsr = panelBarCellDaoMapper.isBXSR();
			if(bxsr){
				String ctrtype = panelBarCellDaoMapper.getCTRTYPE();
				String tmp = "";
				String titleName = panelBarCellDaoMapper.getTITLE();
				if("DxCoolDataTextField".equalsIgnoreCase(ctrtype) || "DxCoolTextField".equalsIgnoreCase(ctrtype)){
					tmp = WatCreateFormTemplateReader.xmlTemplateReader("Template_BxsrTextField");
					tmp = tmp.replaceAll("@id@", ctrid);
					tmp = tmp.replaceAll("@name@", titleName);
				}else if("DxDataComboBox".equalsIgnoreCase(ctrtype) || "DxDataLookUpComboBox".equalsIgnoreCase(ctrtype) || "DxComboBox".equalsIgnoreCase(ctrtype)){
					tmp = WatCreateFormTemplateReader.xmlTemplateReader("Template_BxsrCombobox");
					tmp = tmp.replaceAll("@id@", ctrid);
					tmp = tmp.replaceAll("@name@", titleName);
				}else if("DxDataDateTimePick".equalsIgnoreCase(ctrtype) || "DxDataCalendar".equalsIgnoreCase(ctrtype) || "DxDateTimePick".equalsIgnoreCase(ctrtype) || "DxCalendar".equalsIgnoreCase(ctrtype)){
					tmp = WatCreateFormTemplateReader.xmlTemplateReader("Template_BxsrDatetimepick");
					tmp = tmp.replaceAll("@id@", ctrid);
					tmp = tmp.replaceAll("@name@", titleName);
				}else if("DxPopGridText".equalsIgnoreCase(ctrtype)){
					tmp = WatCreateFormTemplateReader.xmlTemplateReader("Template_BxsrPopGridText");
					tmp = tmp.replaceAll("@id@", ctrid);
					tmp = tmp.replaceAll("@name@", titleName);
				}
				bxsrStr+=tmp;
			}
		}
		return new String[]{bxsrStr};
	}
	
	
	/**
	 * Builds one OpenMainLog.registerLogDao call. With more than one manager in total, the
	 * argument is an array literal; form DAOs are written as variable names and grid DAOs as
	 * name.getDataObjectManager(). Example: DAOs {a} and grids {g1,g2} give new
	 * DxDataManager[]{a,g1.getDataObjectManager(),g2.getDataObjectManager()}.
	 */
	public static String[] createPanelBarSaveDMLLog(WatForm form,Set daoNameSet,Set dbgridSet){
		String temp = "";
		if((daoNameSet.size()+dbgridSet.size())>1){
			temp = "new DxDataManager[]{";
			boolean flag = false;
			for(Iterator ite = daoNameSet.iterator();ite.hasNext();){
				String daoName = ite.next().toString();
				temp+=daoName;
				if(ite.hasNext()){
					temp+=",";
				}
				flag = true;
			}
			for(Iterator ite = dbgridSet.iterator();ite.hasNext();){
				String daoName = ite.next().toString();
				// The flag adds the single comma between the last DAO name and the first grid
				// entry, and only when the DAO group was not empty.
				if(flag){
					temp+=",";
					flag=false;
				}
				temp+=daoName+".getDataObjectManager()";
				if(ite.hasNext()){
					temp+=",";
				}
			}
			temp+="}";
		}else{
			// With one manager the loops just leave that single entry; with none, temp stays ""
			// and the call has no argument.
			for(Iterator ite = daoNameSet.iterator();ite.hasNext();){
				String daoName = ite.next().toString();
				temp=daoName;
			}
			for(Iterator ite = dbgridSet.iterator();ite.hasNext();){
				String daoName = ite.next().toString();
				temp=daoName+".getDataObjectManager()";
			}
		}
		String dmlLog = WatCreateFormTemplateReader.getSeparate(8)+"OpenMainLog.registerLogDao("+temp+");\n";
		return new String[]{dmlLog};
	}
	
	
	/**
	 * Builds the commit step. Any count other than one, including zero, collects the managers into
	 * a list and commits them together, testing the result for "ok". Exactly one calls commit() on
	 * it directly. Both forms end with an opening "{" of an if statement, so the text placed after
	 * this output must supply the body and the closing brace.
	 */
	public static String[] createPanelBarSaveAction(WatForm form,Set daoNameSet,Set dbgridSet){
		String dmlAction = "";
		String temp = "";
		if((daoNameSet.size()+dbgridSet.size())!=1){
			temp = "List<DxDataManager> dataList = new ArrayList<DxDataManager>();\n";
			for(Iterator ite = daoNameSet.iterator();ite.hasNext();){
				String daoName = ite.next().toString();
				temp+=WatCreateFormTemplateReader.getSeparate(12)+"dataList.add("+daoName+");\n";
			}
			for(Iterator ite = dbgridSet.iterator();ite.hasNext();){
				String daoName = ite.next().toString();
				temp+=WatCreateFormTemplateReader.getSeparate(12)+"dataList.add("+daoName+".getDataObjectManager());\n";
			}
			dmlAction+=WatCreateFormTemplateReader.getSeparate(12)+temp;
			dmlAction+=WatCreateFormTemplateReader.getSeparate(12)+"Object result = Delphi.transCommit(dataList, this, \"保存失败\");\n";
			dmlAction+=WatCreateFormTemplateReader.getSeparate(12)+"if(\"ok\".equals(result)){\n";
		}else{
			String daoName = "";
			Iterator ite = daoNameSet.iterator();
			if(ite.hasNext()){
				daoName = ite.next().toString();
			}
			Iterator ite1 = dbgridSet.iterator();
			if(ite1.hasNext()){
				daoName = ite1.next().toString();
			}
			dmlAction = WatCreateFormTemplateReader.getSeparate(12)+"boolean result = "+daoName+".commit();\n";
			dmlAction+=WatCreateFormTemplateReader.getSeparate(12)+"if(result){\n";
		}
		return new String[]{dmlAction};
	}
	
	/**
	 * Declares one normal DAO variable per name in daoNameSet, then always appends a commented-out
	 * block showing how to reach the master grid's DAO.
	 */
	public static String[] createPanelBarSaveDaoCreate(WatForm form,Set daoNameSet){
		String daoCreate = "";
		for(Iterator ite = daoNameSet.iterator();ite.hasNext();){
			String daoName = ite.next().toString();
			daoCreate+=WatCreateFormTemplateReader.getSeparate(8)+"DxNormalDataManager "+daoName+" = (DxNormalDataManager)DaoCreator.getNormalDao(this,\""+daoName+"\");\n";
		}
		daoCreate+=WatCreateFormTemplateReader.getSeparate(8)+"/*\n";
		daoCreate+=WatCreateFormTemplateReader.getSeparate(8)+"DxDataGrid dbgridmaster = (DxDataGrid)getWinParams(\"dbgridmaster\");\n";
		daoCreate+=WatCreateFormTemplateReader.getSeparate(8)+"DxNormalDataManager dao = (DxNormalDataManager)dbgridmaster.getDataObjectManager();\n";
		daoCreate+=WatCreateFormTemplateReader.getSeparate(8)+"*/\n";
		return new String[]{daoCreate};
	}	
	
	
	/**
	 * Writes a setEnabled(value) line for each row that has a stored control id and neither XL nor
	 * JZXG set. Rows with XL or JZXG keep the fixed disabled state written in the XML, and rows
	 * with no stored id, such as button cells, are skipped.
	 */
	public static String[] createPanelBarEnable(WatForm form,PanelBarCellDaoMapper panelBarCellDaoMapper){
		String windowEnabled = "";
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			String ctrid = panelBarCellDaoMapper.getCTRID();
			boolean isxl = panelBarCellDaoMapper.isXL();
			boolean jzxg = panelBarCellDaoMapper.isJZXG();
			if(!Delphi.isNullString(ctrid) && !isxl && !jzxg){
				windowEnabled+=WatCreateFormTemplateReader.getSeparate(10)+ctrid+".setEnabled(value);\n";
			}
		}
		return new String[]{windowEnabled};
	}
	
	
	
	public static String[] createPanelBarInsertNewContent(WatForm form,PanelBarCellDaoMapper panelBarCellDaoMapper,Set daoNameSet){
		String insertNewContent = "";
		String tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellInsertNewContent_");
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			String daoName = panelBarCellDaoMapper.getDAONAME();
			if(!daoNameSet.contains(daoName) && !Delphi.isNullString(daoName)){
				daoNameSet.add(daoName);
				String insert = tmp.replaceAll("@daoName@", daoName);
				String ctrid = panelBarCellDaoMapper.getCTRID();
				if(panelBarCellDaoMapper.isXL()){
					String xlkeyStr = WatCreateFormTemplateReader.getSeparate(8)+"long "+ctrid+"id=SnowIdUtils.uniqueLong();";
					insert = insert.replaceAll("@xl@", xlkeyStr);
					String setXlstr = WatCreateFormTemplateReader.getSeparate(8)+daoName+".setColumnValue(\""+panelBarCellDaoMapper.getDAOCOLUMN()+"\","+ctrid+"id);";
					insert = insert.replaceAll("@setxl@", setXlstr);
				}else{
					insert = insert.replaceAll("@xl@", "");
					insert = insert.replaceAll("@setxl@", "");
				}
				insertNewContent+=insert;
			}
		}
		boolean hasBillno = false;
		// Finds the first DH row and puts its insertsetBillnoFor<ctrid> call into every
		// @insertsetBillno@ placeholder in all DAO blocks; with no DH row, the placeholders are
		// removed.
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			panelBarCellDaoMapper.getDAONAME();
			String ctrid = panelBarCellDaoMapper.getCTRID();
			boolean isbillno = panelBarCellDaoMapper.isDH();
			if(isbillno){
				insertNewContent = insertNewContent.replaceAll("@insertsetBillno@", WatCreateFormTemplateReader.getSeparate(8)+"insertsetBillnoFor"+ctrid+"(billno);\n");
				hasBillno = true;
				break;
			}
		}
		if(!hasBillno){
			insertNewContent = insertNewContent.replaceAll("@insertsetBillno@", "");
		}
		return new String[]{insertNewContent};
	}
	
	/**
	 * For each DH row whose DAO is in daoXmlDesMap, fills the bill-number template with the row's
	 * control id, its DAO column and a table name. The table is the first table of the field whose
	 * name matches the column, ignoring case; if several fields match the last one wins, and with
	 * no match the table is "". Rows not meeting both conditions add "".
	 */
	public static String[] createPanelBarInsertBillNo(WatForm form,PanelBarCellDaoMapper panelBarCellDaoMapper,
			Set daoNameSet,Map daoXmlDesMap){
		String insertBillNo = "";
		String tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellInsertBillNo");
		DaoXmlDescrition dxd = null;
		for(int i=0;i<panelBarCellDaoMapper.getRowCount();i++){
			panelBarCellDaoMapper.absolute(i);
			String daoName = panelBarCellDaoMapper.getDAONAME();
			dxd = null;
			if(daoXmlDesMap.containsKey(daoName)){
				dxd = (DaoXmlDescrition)daoXmlDesMap.get(daoName);
			}
			String billnoStr = "";
			boolean isbillno = panelBarCellDaoMapper.isDH();
			if(isbillno && dxd!=null){
				List fields = dxd.getFields();
				String tableName = "";
				String xlkey = panelBarCellDaoMapper.getDAOCOLUMN();
				if(fields!=null && fields.size()>0){
					for(int j=0;j<fields.size();j++){
						DaoXmlField field = (DaoXmlField)fields.get(j);
						String name = field.getFieldName();
						if(xlkey.equalsIgnoreCase(name)){
							String[] tables = field.getTables();
							if(tables!=null && tables.length>0){
								tableName = tables[0];
							}
						}
					}
				}
				String ctrid = panelBarCellDaoMapper.getCTRID();
				billnoStr = tmp.replaceAll("@ctrid@", ctrid);
				billnoStr = billnoStr.replaceAll("@table@", tableName);
				billnoStr = billnoStr.replaceAll("@column@", xlkey);
			}
			insertBillNo+=billnoStr;
		}
		return new String[]{insertBillNo};
	}
	
	
	public static String[] createDataGridBeforeShowLoad(WatForm form,FunctionCellDaoMapper functionCellDaoMapper,
			Set daoNameSet){
		String daoName = functionCellDaoMapper.getDAONAME();
		if(!daoNameSet.contains(daoName) && !Delphi.isNullString(daoName)){
			daoNameSet.add(daoName);
			String ctrid = functionCellDaoMapper.getCTRID();
			String tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellDataGridCreate");
			String daoCreate = tmp.replaceAll("@ctrid@", ctrid);
			return new String[]{daoCreate};
		}
		return new String[]{""};
	}
	
	
	public static String createJavaBl(WatForm form,String xmltmp){
		Map controls = getControls(form);
		String str = "";
		if(controls!=null){
			String initstr = "";
			for(Iterator ite = controls.entrySet().iterator();ite.hasNext();){
				Map.Entry entry = (Map.Entry)ite.next();
				String controlname = entry.getKey().toString();
				int xh = Integer.parseInt(entry.getValue().toString());
				for(int i=1;i<=xh;i++){
					if(WatCreateControlObj.hasControlName(controlname)){
						str+=WatCreateFormTemplateReader.getSeparate(4);
						str+="private "+controlname+" "+WatCreateControlObj.getControlName(controlname)+i+";\n";
					}
				}
			}
		}
		xmltmp = xmltmp.replaceAll("@bl@", str);
		return xmltmp;
	}
	
	
	public static String createJavaMethod(WatForm form,String lm,String xmltmp){
		Map menufunction = getMenuFunction(form);
		if(menufunction!=null){
			StringBuffer buf = new StringBuffer();
			String inittemp = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_AddPanelBarActionListener");
			boolean hasPrint = false;
			String panelBarActionStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_PanelBarAction");
			String actionStr = "";
			String methodinit = "";
			
			String selectTimeControlId = DesignUtil.getSelectTime(form);
			
			for(Iterator ite = menufunction.entrySet().iterator();ite.hasNext();){
				Map.Entry entry = (Map.Entry)ite.next();
				String id = entry.getKey().toString();
				List itemList = (List)entry.getValue();
				methodinit+=inittemp.replaceAll("@id@", id)+"\n";
				String pbActionStr = WatCreateFormTemplateReader.getSeparate(4)+panelBarActionStr;
				if(itemList.size()>0){
					String barActionStr = "";
					for(int i=0;i<itemList.size();i++){
						String action = itemList.get(i).toString();
						// Close is left out of the dispatcher; its code goes into the @close@
						// placeholder further down instead of becoming a method.
						if("close".equalsIgnoreCase(action)){
							continue;
						}
						// The first command opens the chain with an indented "if", and later ones
						// attach "else if" directly after the closing brace.
						if("".equals(barActionStr)){
							barActionStr+=WatCreateFormTemplateReader.getSeparate(8)+"if(\""+action+"\".equals(command)) {\n";
						}else{
							barActionStr+="else if(\""+action+"\".equals(command)) {\n";
						}
						barActionStr+=WatCreateFormTemplateReader.getSeparate(12)+id+action+"Action();\n";
						barActionStr+=WatCreateFormTemplateReader.getSeparate(8)+"}";
					}
					pbActionStr = pbActionStr.replaceAll("@id@", id);
					pbActionStr = pbActionStr.replaceAll("@action@", barActionStr);
					actionStr+=pbActionStr+"\n";
					for(int i=0;i<itemList.size();i++){
						String action = itemList.get(i).toString();
						String panelBarAction = "";
						// Insert, edit, look and delete also replace @formname@ with lm; delete
						// also fills @delete@ with the physical-delete template.
						if("insert".equals(action) || "add".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_InsertAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							tempStr = tempStr.replaceAll("@formname@", lm);
							panelBarAction = tempStr;
						}else if("edit".equals(action) ){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_EditAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							tempStr = tempStr.replaceAll("@formname@", lm);
							panelBarAction = tempStr;
						}else if("look".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_LookAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							tempStr = tempStr.replaceAll("@formname@", lm);
							panelBarAction = tempStr;
						}else if("delete".equals(action) ){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_DeleteAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							tempStr = tempStr.replaceAll("@formname@", lm);
							String deleteStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_PhysicsDeleteAction");
							tempStr = tempStr.replaceAll("@delete@", deleteStr);
							panelBarAction = tempStr;
						}else if("refresh".equals(action) ){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_RefreshAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
						}else if("commit".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_CommitAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
						}else if("select".equals(action) ){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_SelectAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
						}else if("export".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_ExportAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
						}else if("print".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_PrintAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
							// print, preview, up, down and reset set hasPrint, which makes the
							// shared print function template be appended once after all bars.
							hasPrint = true;
						}else if("preview".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_PreviewAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
							hasPrint = true;
						}else if("up".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_UpAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
							hasPrint = true;
						}else if("down".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_DownAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							panelBarAction = tempStr;
							hasPrint = true;
						}else if("reset".equals(action)){
							String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_ResetAction");
							tempStr = tempStr.replaceAll("@id@", id+action);
							// The reset method clears every select control by type, using the ids
							// that createSelectXml stored: text fields get empty text, combos
							// index -1, date controls time 0, and pop-grid text both empty text
							// and an empty value. Other types are left out.
							List selects = getSelectObj(form);
							String resetStr = "";
							if(selects!=null && selects.size()>0){
								for(int j=0;j<selects.size();j++){
									WatSelectObject select = (WatSelectObject)selects.get(j);
									String kjtype = select.getKjtype();
									String ctrid = select.getCtrid();
									if("DxCoolTextField".equalsIgnoreCase(kjtype) || "DxCoolDataTextField".equalsIgnoreCase(kjtype)){
										resetStr+=WatCreateFormTemplateReader.getSeparate(8)+ctrid+".setText(\"\");\n";
									}else if("DxComboBox".equalsIgnoreCase(kjtype) || "DxDataComboBox".equalsIgnoreCase(kjtype) || "DxDataLookUpComboBox".equalsIgnoreCase(kjtype)){
										resetStr+=WatCreateFormTemplateReader.getSeparate(8)+ctrid+".setSelectedIndex(-1);\n";
									}else if("DxCalendar".equalsIgnoreCase(kjtype) || "DxDateTimePick".equalsIgnoreCase(kjtype) || "DxDataDateTimePick".equalsIgnoreCase(kjtype) || "DxDataCalendar".equalsIgnoreCase(kjtype)){
										resetStr+=WatCreateFormTemplateReader.getSeparate(8)+ctrid+".setTime(0);\n";
									}else if("DxPopGridText".equalsIgnoreCase(kjtype)){
										resetStr+=WatCreateFormTemplateReader.getSeparate(8)+ctrid+".setText(\"\");\n";
										resetStr+=WatCreateFormTemplateReader.getSeparate(8)+ctrid+".setValue(\"\");\n";
									}
								}
								
							}
							tempStr = tempStr.replaceAll("@reset@", resetStr);
							panelBarAction = tempStr;
							hasPrint = true;
						}else if("close".equals(action)){
							// replaceAll fills every @close@ at once, so after the first close
							// command later ones find no placeholder; nothing is added to the
							// action text.
							panelBarAction = WatCreateFormTemplateReader.getSeparate(8)+id+".setCloseWindow(\"close\");\n";
							xmltmp = xmltmp.replaceAll("@close@", panelBarAction);
							panelBarAction = "";
						}else{
							panelBarAction = WatCreateFormTemplateReader.getSeparate(4)+"private void "+id+action+"Action(){\n";
							panelBarAction+=WatCreateFormTemplateReader.getSeparate(4)+"}\n";
						}
						actionStr+=panelBarAction+"\n\n";
					}
				}
			}
			// The select-time combo, when present, gets its own listener registration and action
			// method, separate from the bars.
			if(!Delphi.isNullString(selectTimeControlId)){
				methodinit+=inittemp.replaceAll("@id@", selectTimeControlId)+"\n";
				String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_SelectTimeAction");
				tempStr = tempStr.replaceAll("@id@", selectTimeControlId);
				actionStr+=tempStr+"\n\n";
			}
			if(hasPrint){
				String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_PrintFunctionAction");
				actionStr+=tempStr+"\n\n";
			}
			xmltmp = xmltmp.replaceAll("@methodinit@", methodinit);
			xmltmp = xmltmp.replaceAll("@bb@", actionStr);
		}else{
			StringBuffer sbf = new StringBuffer();
			sbf.append(xmltmp);
			int begin = xmltmp.indexOf("@mmbb@");
			int end = xmltmp.indexOf("@mmbe@");
			sbf.replace(begin, end+6, " ");
			xmltmp = sbf.toString();
			xmltmp = xmltmp.replaceAll("@methodinit@", "");
		}
		// Removes any @close@ placeholder that no close command filled.
		xmltmp = xmltmp.replaceAll("@close@", "");
		return xmltmp;
	}
	
	/**
	 * Returns the raw grid template text with its placeholders untouched.
	 */
	public static String getGridTemplate(){
		return WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_Grid");
	}
	
	/**
	 * Returns the raw DIV grid template text with its placeholders untouched.
	 */
	public static String getDIVGridTemplate(){
		return WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DIVGrid");
	}
	
	
	
	/**
	 * Returns {listener code, action code} for one control. The listed types get the normal event
	 * and action templates, DxPopGridText gets the normal event with the pop-grid action, and any
	 * other type gets two empty strings. If the normal action template comes back empty, only the
	 * event is returned and the type is printed to standard output.
	 */
	public static String[] getControlActionStr(String kjtype,String ctrid){
		String controlEvent = "";
		String controlAction = "";
		if("DxCoolDataTextField".equalsIgnoreCase(kjtype) || "DxCoolTextField".equalsIgnoreCase(kjtype)
				|| "DxDataLookUpComboBox".equalsIgnoreCase(kjtype)|| "DxDataComboBox".equalsIgnoreCase(kjtype) || "DxDataDateTimePick".equalsIgnoreCase(kjtype)
				|| "DxDateTimePick".equalsIgnoreCase(kjtype) || "DxDataCalendar".equalsIgnoreCase(kjtype)|| "DxCalendar".equalsIgnoreCase(kjtype)
				|| "DxLabel".equalsIgnoreCase(kjtype) || "DxDataLabel".equalsIgnoreCase(kjtype) || "DxDataCheckBox".equalsIgnoreCase(kjtype) || "DxCheckBox".equalsIgnoreCase(kjtype) || "DxDataRadioGroup".equalsIgnoreCase(kjtype)
				|| "DxRadioGroup".equalsIgnoreCase(kjtype)|| "DxCoolButton".equalsIgnoreCase(kjtype) || "DxComboBox".equalsIgnoreCase(kjtype)){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_NormalControlEvent");
			tempStr = tempStr.replaceAll("@id@", ctrid);
			controlEvent = tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_NormalControlAction");
			if(Delphi.isNullString(tempStr)){
				System.out.println("tempstr=====================" + kjtype);
			}else{
				tempStr = tempStr.replaceAll("@id@", ctrid);
				controlAction = tempStr;
			}
			
		}else if("DxPopGridText".equalsIgnoreCase(kjtype)){
			String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_NormalControlEvent");
			tempStr = tempStr.replaceAll("@id@", ctrid);
			controlEvent = tempStr;
			tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_PopGridTextAction");
			tempStr = tempStr.replaceAll("@id@", ctrid);
			controlAction = tempStr;
		}
		
		return new String[]{controlEvent,controlAction};
	}

	/**
	 * Listener and action for the button attached to a panel bar control, both bound by control id
	 * only.
	 */
	public static String[] getControlTextButtonStr(String ctrid){
		String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_ControlTextButtonEvent");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		String controlEvent = tempStr;
		tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_ControlTextButtonAction");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		String controlAction = tempStr;
		return new String[]{controlEvent,controlAction};
	}
	
	/**
	 * Bound only by grid id, so a grid needs this pair once; createDataGridXml's textButton flag
	 * makes sure of that.
	 */
	public static String[] getDataGridTextButtonStr(String ctrid){
		String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridTextButtonListener");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		String controlEvent = tempStr;
		tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridTextButtonAction");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		String controlAction = tempStr;
		return new String[]{controlEvent,controlAction};
	}
	
	public static String[] getDataGridTextActionStr(String ctrid,String columnName){
		String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridTextCellListener");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		tempStr = tempStr.replaceAll("@columname@", columnName);
		String controlEvent = tempStr;
		tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridTextCellAction");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		tempStr = tempStr.replaceAll("@columname@", columnName);
		String controlAction = tempStr;
		return new String[]{controlEvent,controlAction};
	}
	
	/**
	 * Same pattern as getDataGridTextActionStr, using the pop-grid templates.
	 */
	public static String[] getDataGridPopGridText(String ctrid,String columnName){
		String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridPopGridTextListener");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		tempStr = tempStr.replaceAll("@columname@", columnName);
		String controlEvent = tempStr;
		tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridPopGridTextAction");
		tempStr = tempStr.replaceAll("@id@", ctrid);
		tempStr = tempStr.replaceAll("@columname@", columnName);
		String controlAction = tempStr;
		return new String[]{controlEvent,controlAction};
	}
	
	public static String[] getDataGridHeadButtonAction(String ctrId,DbgridHeadActionDaoMapper dbgridHeadActionDaoMapper,
			DataGridCellDaoMapper dataGridCellDaoMapper){
		String controlEvent = "";
		String controlAction = "";
		String tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridHeadPageListener");
		tempStr = tempStr.replaceAll("@id@", ctrId);
		
		controlEvent+=tempStr;
		
		String buttonActionStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridHeadPageButtonAction");
		String headPageActionStr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridHeadPageAction");
		headPageActionStr = headPageActionStr.replaceAll("@id@", ctrId);
		String barActionStr = "";
		for(int i=0;i<dbgridHeadActionDaoMapper.getRowCount();i++){
			dbgridHeadActionDaoMapper.absolute(i);
			String bm = dbgridHeadActionDaoMapper.getFUNCTIONBM();
			// The first row opens the chain with "if", the others attach "else if", so the
			// dispatcher has exactly one branch per row.
			if(i==0){
				barActionStr+=WatCreateFormTemplateReader.getSeparate(8)+"if(\""+bm+"\".equals(command)) {\n";
			}else{
				barActionStr+="else if(\""+bm+"\".equals(command)) {\n";
			}
			barActionStr+=WatCreateFormTemplateReader.getSeparate(12)+ctrId+bm+"Action();\n";
			barActionStr+=WatCreateFormTemplateReader.getSeparate(8)+"}";
		}
		headPageActionStr=headPageActionStr.replaceAll("@action@", barActionStr);
		String tmpstr = "";
		controlAction +=headPageActionStr+"\n";
		for(int i=0;i<dbgridHeadActionDaoMapper.getRowCount();i++){
			dbgridHeadActionDaoMapper.absolute(i);
			String bm = dbgridHeadActionDaoMapper.getFUNCTIONBM();
			String actionStr = "";
			if("add".equalsIgnoreCase(bm)){
				tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridAddAction");
				actionStr = tmpstr.replaceAll("@id@", ctrId);
				actionStr = actionStr.replaceAll("@bm@", bm);
				controlAction +=actionStr+"\n";
			}else if("delete".equalsIgnoreCase(bm)){
				tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridDeleteAction");
				actionStr = tmpstr.replaceAll("@id@", ctrId);
				actionStr = actionStr.replaceAll("@bm@", bm);
				controlAction +=actionStr+"\n";
			}else if("save".equalsIgnoreCase(bm)){
				tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridSaveAction");
				actionStr = tmpstr.replaceAll("@id@", ctrId);
				actionStr = actionStr.replaceAll("@bm@", bm);
				// The save method also receives not-null checks built from the column settings.
				actionStr = actionStr.replaceAll("@savenull@", getDataGridSaveNullStr(ctrId,dataGridCellDaoMapper));
				controlAction +=actionStr+"\n";
			}else if("refresh".equalsIgnoreCase(bm)){
				tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridRefreshAction");
				actionStr = tmpstr.replaceAll("@id@", ctrId);
				actionStr = actionStr.replaceAll("@bm@", bm);
				controlAction +=actionStr+"\n";
			}else if("insert".equalsIgnoreCase(bm)){
				tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridAddAction");
				actionStr = tmpstr.replaceAll("@id@", ctrId);
				actionStr = actionStr.replaceAll("@bm@", bm);
				controlAction +=actionStr+"\n";
			}else if("up".equalsIgnoreCase(bm)){
				tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_UpAction");
				actionStr = tempStr.replaceAll("@id@", ctrId+bm);
				actionStr = actionStr.replaceAll("@bm@", bm);
				controlAction +=actionStr+"\n";
			}else if("down".equalsIgnoreCase(bm)){
				tempStr = WatCreateFormTemplateReader.xmlTemplateReader("com.wat.extend.design", "Template_DownAction");
				actionStr = tempStr.replaceAll("@id@", ctrId+bm);
				actionStr = actionStr.replaceAll("@bm@", bm);
				controlAction +=actionStr+"\n";
			}else{
				controlAction +=buttonActionStr.replaceAll("@id@", ctrId+bm)+"\n";
			}
		}
		
		
		return new String[]{controlEvent,controlAction};
	}
	
	public static String getDataGridSaveNullStr(String ctrId,DataGridCellDaoMapper dataGridCellDaoMapper){
		String str = "";
		String tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DataGridSaveNullPdAction");
		for(int i=0;i<dataGridCellDaoMapper.getRowCount();i++){
			dataGridCellDaoMapper.absolute(i);
			boolean notNull = dataGridCellDaoMapper.isBYXWK();
			if(notNull){
				String datacolumn = dataGridCellDaoMapper.getDAOCOLUMN().toLowerCase();
				String title = dataGridCellDaoMapper.getTITLE();
				String pdStr = tmpstr.replaceAll("@id@", ctrId);
				pdStr = pdStr.replaceAll("@columnname@", datacolumn);
				pdStr = pdStr.replaceAll("@title@", title);
				str+=pdStr+"\n";
			}
		}
		return str;
	}
	
	
	/**
	 * Builds one dictionary reload statement per dic string registered on the form. If the
	 * application has no "sysds" attribute yet, it feeds every resource listed under "dao_path" to
	 * QuanjuDsInitHelper.init and reads the attribute again; an empty map is used if it is still
	 * missing. Each dic string is split by getDicPara and its DAO is looked up in sysds, then
	 * windowds.
	 */
	public static String getControlsDicStr(WatForm form){
		String str = "";
		Map sysdaoMap = (HashMap)AppInstance.getInstance().getAttribute("sysds");
		if(sysdaoMap==null){
			InputStream is = null;
	     	List daopath = (List)DxConfigCache.getConfigObject("dao_path");
	     	for(int i=0;i<daopath.size();i++){
	     		String path = daopath.get(i).toString();
	     		try{
	     			// Errors while getting the resource stream are swallowed, so a failed path is
	     			// skipped without stopping the loop.
	     			WatCenterServer servlet = AppInstance.getInstance().getInstancePeer().getCenterServlet();
	     			is = servlet.getServletContext().getResourceAsStream(path);
	     		}catch(Exception ee){}
		     	if(is!=null){
		     		QuanjuDsInitHelper.init(is);
		     	}
	     	}
	     	sysdaoMap = (HashMap)AppInstance.getInstance().getAttribute("sysds");
		}
		if(sysdaoMap==null){
			sysdaoMap = new HashMap();
		}
		Map windowdaoMap = (HashMap)AppInstance.getInstance().getAttribute("windowds");
		if(windowdaoMap==null){
			windowdaoMap = new HashMap();
		}
		
		String tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DicReloadByDictionary");
		String tmpstrNoParams = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DicReloadByDictionaryNoParams");
		Map dicMap = DesignUtil.getControlDic(form);
		DaoXmlDescrition dxd = null;
		for(Iterator ite = dicMap.entrySet().iterator();ite.hasNext();){
			Map.Entry entry = (Map.Entry)ite.next();
			String dic = entry.getKey().toString();
			String[] paras = getDicPara(dic);
			String key = paras[0];
			String value = paras[1];
			String dao = paras[2];
			dxd = null;
			if(sysdaoMap.containsKey(dao)){
				dxd = (DaoXmlDescrition)sysdaoMap.get(dao);
			}else if(windowdaoMap.containsKey(dao)){
				dxd = (DaoXmlDescrition)windowdaoMap.get(dao);
			}
			// A found DAO with parameters, or a DAO found in neither map, gets the parameterised
			// template; a found DAO with an empty parameter list gets the no-params template; a
			// found DAO whose parameter list is null gets nothing.
			if(dxd!=null){
				if(dxd.getParams()==null){
					
				}else if(dxd.getParams().size()>0){
					String actionStr = tmpstr.replaceAll("@dao@", dao);
					actionStr = actionStr.replaceAll("@key@", key);
					actionStr = actionStr.replaceAll("@value@", value);
					str+=actionStr+"\n";
				}else{
					String actionStr = tmpstrNoParams.replaceAll("@dao@", dao);
					actionStr = actionStr.replaceAll("@key@", key);
					actionStr = actionStr.replaceAll("@value@", value);
					str+=actionStr+"\n";
				}
			}else{
				String actionStr = tmpstr.replaceAll("@dao@", dao);
				actionStr = actionStr.replaceAll("@key@", key);
				actionStr = actionStr.replaceAll("@value@", value);
				str+=actionStr+"\n";
			}
		}
		return str;
	}
	
	/**
	 * Same loading and lookup as getControlsDicStr, but for lds strings and with the reload
	 * templates. Entries also in the dic map are skipped, since that method already reloads them.
	 * Unlike the dic version, a DAO found in neither map or with a null parameter list produces
	 * nothing.
	 */
	public static String getControlsLdsStr(WatForm form){
		String str = "";
		Map sysdaoMap = (HashMap)AppInstance.getInstance().getAttribute("sysds");
		if(sysdaoMap==null){
			InputStream is = null;
	     	List daopath = (List)DxConfigCache.getConfigObject("dao_path");
	     	for(int i=0;i<daopath.size();i++){
	     		String path = daopath.get(i).toString();
	     		try{
	     			WatCenterServer servlet = AppInstance.getInstance().getInstancePeer().getCenterServlet();
	     			is = servlet.getServletContext().getResourceAsStream(path);
	     		}catch(Exception ee){}
		     	if(is!=null){
		     		QuanjuDsInitHelper.init(is);
		     	}
	     	}
	     	sysdaoMap = (HashMap)AppInstance.getInstance().getAttribute("sysds");
		}
		if(sysdaoMap==null){
			sysdaoMap = new HashMap();
		}
		Map windowdaoMap = (HashMap)AppInstance.getInstance().getAttribute("windowds");
		if(windowdaoMap==null){
			windowdaoMap = new HashMap();
		}
		
		String tmpstr = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DicReloadByReload");
		String tmpstrNoParams = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_DicReloadByReloadNoParams");
		Map ldsMap = DesignUtil.getControlLds(form);
		Map dicMap = DesignUtil.getControlDic(form);
		DaoXmlDescrition dxd = null;
		for(Iterator ite = ldsMap.entrySet().iterator();ite.hasNext();){
			Map.Entry entry = (Map.Entry)ite.next();
			String dic = entry.getKey().toString();
			if(dicMap.containsKey(dic)){
				continue;
			}
			String[] paras = getDicPara(dic);
			String key = paras[0];
			String value = paras[1];
			String dao = paras[2];
			dxd = null;
			if(sysdaoMap.containsKey(dao)){
				dxd = (DaoXmlDescrition)sysdaoMap.get(dao);
			}else if(windowdaoMap.containsKey(dao)){
				dxd = (DaoXmlDescrition)windowdaoMap.get(dao);
			}
			if(dxd!=null && dxd.getParams()!=null){
				if(dxd.getParams().size()>0){
					String actionStr = tmpstr.replaceAll("@dao@", dao);
					actionStr = actionStr.replaceAll("@key@", key);
					actionStr = actionStr.replaceAll("@value@", value);
					str+=actionStr+"\n";
				}else{
					String actionStr = tmpstrNoParams.replaceAll("@dao@", dao);
					actionStr = actionStr.replaceAll("@key@", key);
					actionStr = actionStr.replaceAll("@value@", value);
					str+=actionStr+"\n";
				}
			}
		}
		return str;
	}
	
	// splits "value:key@dao" into {key, value, dao}
	public static String[] getDicPara(String dic){
		String key = "";
		String value = "";
		String dao = "";
		// Any shape other than exactly one "@" and one ":" leaves the affected parts empty.
		// Examples: "MC:BH@d1" gives {"BH","MC","d1"}; "MC@d1" gives key and value "" with DAO
		// "d1"; "x:y@" gives three empty strings, because split drops the trailing empty part and
		// leaves one piece.
		String[] strs = dic.split("@");
		if(strs.length==2){
			dao = strs[1];
			String[] keys = strs[0].split(":");
			if(keys.length==2){
				key = keys[1];
				value = keys[0];
			}
		}
		return new String[]{key,value,dao};
	}
	
	
	/**
	 * Writes the dxselectcontroler block that ties each select control to its column, column type,
	 * comparison, isvalue and isperc flags. It needs the control ids set by createSelectXml. The
	 * control number is taken before the empty check, so an empty list still uses up one number
	 * and returns "".
	 */
	public static String createSelectcontrolXml(WatForm form,List selects){
		String str = "";
		String ctrId = "s"+DesignUtil.getControlsNo(form, "dxselectcontroler");
		if(selects!=null && selects.size()>0){
			str+=WatCreateFormTemplateReader.getSeparate(4)+"<dxselectcontroler id=\""+ctrId+"\">\n";
			for(int i=0;i<selects.size();i++){
				WatSelectObject so = (WatSelectObject)selects.get(i);
				str+=WatCreateFormTemplateReader.getSeparate(8);
				String isvalue = so.getIsvalue();
				// isvalue "2" and per "1" turn into true attributes; any other value writes
				// nothing.
				if("2".equals(isvalue)){
					isvalue = "isvalue=\"true\"";
				}else{
					isvalue = "";
				}
				String isperc = so.getPer();
				if("1".equals(isperc)){
					isperc = "isperc=\"true\"";
				}else{
					isperc = "";
				}
				String bjgx = so.getGx();
				// "lt" and "lt=" are written as &lt; and &lt;=, since a raw "<" is not allowed in
				// an XML attribute value. Other operators pass through unchanged.
				if("lt".equals(bjgx)){
					bjgx = "&lt;";
				}else if("lt=".equals(bjgx)){
					bjgx = "&lt;=";
				}
				str+="<s ctrid=\""+so.getCtrid()+"\" col=\""+so.getColumn()+"\" ctrtype=\""+so.getKjtype()+"\" coltype=\""+so.getColumntype()+"\" "+isvalue+" "+isperc+" bjgx=\""+bjgx+"\"/>\n";
			}
			str+=WatCreateFormTemplateReader.getSeparate(4);
			str+="</dxselectcontroler>\n";
			return str;
		}
		return str;
	}
	
	
	/**
	 * Maps a dotted XML name to a file path under the application's /WEB-INF/src/ directory.
	 * String.replace removes every ".xml" in the name, not only a trailing one, before the dots
	 * are turned into separators.
	 */
	public static String getFilePathByXmlPath(String xmlPath){
		String path = AppInstance.getInstance().getRealPath("/WEB-INF/src/");
		String className = xmlPath.replace(".xml", "");
		// Dots in the name become this system's file separators. For example, "a.b.Form.xml"
		// gives realPath + "/a/b/Form.xml" here.
		path+=File.separator+className.replace(".", File.separator)+".xml";
		return path;
	}
}
