/*
 * Builds a Java Mapper class from a DAO description that the user picks from global data objects
 * or from another window's data objects. After a pick, the form fills a grid with one row per
 * field: SQL type name, Java type, column name and the column comment. It then fills text
 * templates with the package, the class name, the DAO name and one block per selected grid row.
 * beforeShowLoad must run before any pick, because it stores the two lookup maps read by
 * loadDaoXml and getMapper and binds the grid to its data manager. Selection windows call back
 * into modalFunction, and side-bar buttons go through panelBarAction.
 */
package com.eltaLia.design.daoMapper;

import com.wat.component.DxLabel;
import com.wat.component.DxPanel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.config.DaoCreator;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.config.DaoXmlField;
import com.wat.core.config.DxConfigCache;
import com.wat.core.container.WatCenterServer;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.core.dal.DxStaticDataManager;
import com.wat.delphi.util.Delphi;
import com.wat.extend.design.WatCreateFormTemplateReader;
import com.wat.extend.design.createform.ShowCreateResourceWindow;
import com.wat.extend.design.property.OtherWindowDsInputWindow;
import com.wat.extend.design.property.QuanjuDsInitHelper;
import com.wat.extend.design.property.SelectWindowXmlNameWindow;
import com.wat.extend.design.property.SetupDataGriddsSelectWindow;

import java.io.InputStream;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从Dao文件读取信息生成Mapper层
 */
public class DaoCreateMapperForm extends WatWebForm{
	private DxPanel panel1;
	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;
	private DxCoolTextField edit1;
	private DxCoolTextField edit2;
	private DxDataGrid dbgrid1;
	private DxPanelBar panelBar1;

	
	/**
	 * The cast assumes WatForm.newWindow returns an instance of the class named by this fully
	 * qualified string.
	 */
	public static DaoCreateMapperForm newWindow() {
		return (DaoCreateMapperForm) WatForm.newWindow("com.eltaLia.design.daoMapper.DaoCreateMapperForm");
	}
	
	public void initUI(){
		super.initUI();
		customerInitUI();
	
	}
	
	public void customerInitUI(){
		super.customerInitUI();
	}
	
	public void windowCreate(){

	
		
	}
	
	public void beforeShowLoad(){
		super.beforeShowLoad();
		//初始化数据类型对应的map
		Map sqltype = new HashMap();
		sqltype.put("4","Types.INTEGER");
		sqltype.put("2003","Types.ARRAY");
		sqltype.put("-5","Types.BIGINT");
		sqltype.put("-2","Types.BINARY");
		sqltype.put("-7","Types.BIT");
		sqltype.put("2004","Types.BLOB");
		sqltype.put("16","Types.BOOLEAN");
		sqltype.put("1","Types.CHAR");
		sqltype.put("2005","Types.CLOB");
		sqltype.put("70","Types.DATALINK");
		sqltype.put("91","Types.DATE");
		sqltype.put("3","Types.DECIMAL");
		sqltype.put("2001","Types.DISTINCT");
		sqltype.put("8","Types.DOUBLE");
		sqltype.put("6","Types.FLOAT");
		sqltype.put("2000","Types.JAVA_OBJECT");
		sqltype.put("-4","Types.LONGVARBINARY");
		sqltype.put("-1","Types.LONGVARCHAR");
		sqltype.put("0","Types.NULL");
		sqltype.put("2","Types.NUMERIC");
		sqltype.put("1111","Types.OTHER");
		sqltype.put("7","Types.REAL");
		sqltype.put("2006","Types.REF");
		sqltype.put("5","Types.SMALLINT");
		sqltype.put("2002","Types.STRUCT");
		sqltype.put("92","Types.TIME");
		sqltype.put("93","Types.TIMESTAMP");
		sqltype.put("-6","Types.TINYINT");
		sqltype.put("-3","Types.VARBINARY");
		sqltype.put("12","Types.VARCHAR");
		setWinParams("sqltype",sqltype);
		
		//映射形式
		Map mappertype = new HashMap();
		mappertype.put("boolean","BooleanTypeMapperTemplate");
		mappertype.put("byte","ByteTypeMapperTemplate");
		mappertype.put("short","ShortTypeMapperTemplate");
		mappertype.put("int","IntTypeMapperTemplate");
		mappertype.put("long","LongTypeMapperTemplate");
		mappertype.put("float","FloatTypeMapperTemplate");
		mappertype.put("double","DoubleTypeMapperTemplate");
		mappertype.put("string","StringTypeMapperTemplate");
		mappertype.put("date","DateTypeMapperTemplate");
		setWinParams("mappertype",mappertype);
		
		//初始化全局数据源
		InputStream inputStream = null;
		// The global data source is set up only while the application attribute "sysds" is absent.
		// Each dao_path entry is resolved against the servlet context, and any exception from that
		// lookup is swallowed.
		if(AppInstance.getInstance().getAttribute("sysds")==null){
			List daopath = (List)DxConfigCache.getConfigObject("dao_path");
			for(int i=0;i<daopath.size();i++){
				String path = daopath.get(i).toString();
				try{
					WatCenterServer servlet = AppInstance.getInstance().getInstancePeer().getCenterServlet();
					inputStream = servlet.getServletContext().getResourceAsStream(path);
				}catch(Exception e){
					
				}
				if(inputStream!=null){
					QuanjuDsInitHelper.init(inputStream);
				}
			}
		}
	
		// These four columns hold the grid data. The extra "select" flag is a calculated field set
		// per row in loadDaoXml, not one of these columns.
		String[] columns = {"columntype","mappertype","columnname","memo"};
    	DxStaticDataManager staticDataManager = new DxStaticDataManager();
    	staticDataManager.load(columns,new int[]{Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR});
    	registerDataSource(staticDataManager);
    	dbgrid1.setDataObjectManager(staticDataManager);
    	dbgrid1.reload();
	}
	
	/**
	 * Callback from child windows and dialogs. Flags 1 and 3 carry Object[]{name,
	 * DaoXmlDescrition}, flags 2 and 4 open follow-up selection windows, and 100 repeats
	 * generation with overwrite allowed.
	 */
	public void modalFunction(int flag,Object para){
		
		//选择全局数据对象
		if(flag==1){
			Object[] obj = (Object[])para;
			DaoXmlDescrition dxd = (DaoXmlDescrition)obj[1];
			setWinParams("dxd",dxd);
			setWinParams("dsource", "2");
			// A null description still overwrites "dxd" and "dsource", but the label, class name
			// and grid stay unchanged.
			if(dxd!=null){
				String title = new StringBuilder("选择界面模式窗体     ").append("已经装载全局数据对象，名字[").append(obj[0]).append("]").toString();
				label3.setText(title);
				setWinParams("daoName",obj[0]);
				// The default class name is Delphi.initcap of the chosen name followed by
				// "Mapper". The user can still edit it.
				edit2.setText(Delphi.initcap(obj[0].toString())+"Mapper");
				loadDaoXml();
			}//输入其他数据源
		}else if(flag==2){
			OtherWindowDsInputWindow form = OtherWindowDsInputWindow.newWindow();
			form.setWindow(this);
			form.setFlag(4);
			form.showAsModal();
			//选择其他窗体数据对象
		}else if(flag==3){
			Object[] obj = (Object[])para;
			DaoXmlDescrition dxd = (DaoXmlDescrition)obj[1];
			setWinParams("dxd",dxd);
			setWinParams("dsource", "3");
			if(dxd!=null){
				String title = new StringBuilder("选择界面模式窗体     ").append("已经装载其他窗体数据对象，名字[").append(obj[0]).append("]").toString();
				label3.setText(title);
				setWinParams("daoName",obj[0]);
				edit2.setText(Delphi.initcap(obj[0].toString())+"Mapper");
				loadDaoXml();
			}
			//从其他窗体xml文件生成
		}else if(flag==4){
			SelectWindowXmlNameWindow form = SelectWindowXmlNameWindow.newWindow();
			form.setWindow(this);
			form.setFlag(3);
			form.setWinParams("type","other");
			form.setWinParams("dc",getWinParams("dc"));
			form.setWinParams("daotype","ds");
			form.setWinParams("optype","dxdatagrid");
			form.showAsModal();
		}else if(flag==100){
			mapperAction(true);
		}
			
	}
	
	/**
	 * 载入dao对象
	 */
	private void loadDaoXml(){
		// Needs beforeShowLoad to have stored "sqltype" and a non-null "dxd" to be set, which
		// modalFunction checks before calling.
		Map sqltype = (HashMap)getWinParams("sqltype");
		dbgrid1.deleteAll();
		DaoXmlDescrition dxd = (DaoXmlDescrition)getWinParams("dxd");
		List fields = dxd.getFields();
		String[] tableNames = dxd.getTables();
		// Each table's comment DAO is loaded once, up front, so the per-field loop below only
		// searches rows that are already loaded.
		DxDataManager[] tableMemoDaos = new DxDataManager[tableNames.length];
		for(int i=0;i<tableNames.length;i++){
			DxNormalDataManager tableMemoDao = DaoCreator.getNormalDao("findTableMemoDaoForOracle");
			tableMemoDao.setNormalParameters(new Object[]{tableNames[i]});
			tableMemoDao.reload();
			tableMemoDaos[i]=tableMemoDao;
		}
		for(int i=0;i<fields.size();i++){
			DaoXmlField field = (DaoXmlField)fields.get(i);
			// Appends a row at the end and makes it current, so the following setColumnValue calls
			// write into that new row.
			dbgrid1.absolute(dbgrid1.insertRow(dbgrid1.getRowCount()));
			String fieldName = field.getFieldName();
			dbgrid1.setColumnValue("columnname",fieldName);
			dbgrid1.setColumnValue("columntype",sqltype.get(String.valueOf(field.getType())));
			int type = field.getType();
			String javaType = Delphi.sqlType2JavaType(type);
			dbgrid1.setColumnValue("mappertype",javaType);
			// Every row starts marked "1", and createJavaFileStr only emits rows whose select
			// value is "1".
			dbgrid1.setCalcFieldValue("select","1");
			String memo = "";
			// Tables are searched in order, and the memo comes from the first one with a
			// COLUMN_NAME equal to the uppercased field name. If no table has it, the memo stays
			// empty.
			for(int j=0;j<tableNames.length;j++){
				DxNormalDataManager tableMemoDao = (DxNormalDataManager)tableMemoDaos[j];
				if(tableMemoDao.local("COLUMN_NAME", fieldName.toUpperCase())){
					memo = tableMemoDao.getColumnValueAsString("COMMENTS");
					break;
				}
			}
			dbgrid1.setColumnValue("memo",memo);
		}
		if(dbgrid1.getRowCount()>0){
			dbgrid1.setSelectedRow(0);;
		}
	}
	
	/**
	 * 侧边框按钮动作
	 */
	private void panelBarAction(String command){
		// Commands come from the side bar, and any command not listed here is ignored.
		if("global".equals(command)){
			globalAction();
		}else if("window".equals(command)){
			windowAction();
		}else if("mapper".equals(command)){
			mapperAction(false);
		}else if("show".equals(command)){
			showAction();
		}
	}
	
	/**
	 * 展现生成文件内容
	 */
	private void showAction(){
		// Runs the same three checks as mapperAction, then shows the generated Java text in a
		// preview window without writing a file. The xml part is passed empty.
		String edit1Str = edit1.getText();
		if(Delphi.isNullString(edit1Str)){
			setLabelShow("请输入生成包名");
			return;
		}
		String edit2Str = edit2.getText();
		if(Delphi.isNullString(edit2Str)){
			setLabelShow("请输入生成类名");
			return;
		}
		if(Delphi.isNullString((String)getWinParams("daoName"))){
			setLabelShow("请选择Dao数据源");
			return;
		}
		ShowCreateResourceWindow form = ShowCreateResourceWindow.newWindow();
		form.setWinParams("java", this.createJavaFileStr(edit1Str, edit2Str));
		form.setWinParams("xml","");
		form.showAsModal();
	}
	
	/**
	 * 全局数据对象
	 */
	private void globalAction(){
		SetupDataGriddsSelectWindow form = SetupDataGriddsSelectWindow.newWindow();
		form.setWindow(this);
		form.setFlag(1);
		form.setWinParams("type","sys");
		form.showAsModal();
	}
	
	/**
	 * 其他窗体dataobject
	 */
	private void windowAction(){
		// Another window's data objects can only be picked once the "otherds" application
		// attribute exists. Otherwise only a message is shown.
		Map otherds = (Map)AppInstance.getInstance().getAttribute("otherds");
		if(otherds==null){
			dlg.messageDlg("没有增加其他窗体数据源，是否增加",2,2,0);
			return;
		}
		SelectWindowXmlNameWindow form = SelectWindowXmlNameWindow.newWindow();
		form.setWindow(this);
		form.setFlag(3);
		form.setWinParams("type","other");
		form.setWinParams("dc",getWinParams("dc"));
		form.setWinParams("daotype","ds");
		form.setWinParams("optype","dxdatagrid");
		form.showAsModal();
	}
	
	/**
	 * 生成Mapper类
	 */
	private void mapperAction(boolean overwriteConfirmed){
		String edit1Str = edit1.getText();
		if(Delphi.isNullString(edit1Str)){
			setLabelShow("请输入生成包名");
			return;
		}
		String edit2Str = edit2.getText();
		if(Delphi.isNullString(edit2Str)){
			setLabelShow("请输入生成类名");
			return;
		}
		if(Delphi.isNullString((String)getWinParams("daoName"))){
			setLabelShow("请选择Dao数据源");
			return;
		}
		//如果文件存在提示
		if(!overwriteConfirmed&&WatCreateFormTemplateReader.isFileExists(edit1Str, edit2Str, "java")){
			// The dialog is given 100, the same flag that modalFunction maps to
			// mapperAction(true).
			dlg.messageDlg("已经存在Mapper类文件，确定进行覆盖",2,100,0);
			return;
		}
		// The package and class name locate the target file, the same way isFileExists looks it
		// up. A false result shows an error dialog and leaves the success label unset.
		boolean result = WatCreateFormTemplateReader.createFile(edit1Str, edit2Str, "java", this.createJavaFileStr(edit1Str,edit2Str));
		if(!result){
			dlg.messageDlg("生成Mapper类错误");
			return;
		}
		setLabelShow("生成Mapper类成功");
	}
	
	/**
	 * 生成文件内容
	 * @param bm 包名
	 * @param lm 类名
	 */
	private String createJavaFileStr(String bm,String lm){
		// bm, lm and daoName go in as replaceAll replacement strings, so a $ or a backslash in
		// them is read as a group reference or an escape. Memos and the mapper text go in as
		// plain text.
		String xmltmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.daoMapper", "DaoMapperTemplate");
		xmltmp =xmltmp.replaceAll("@bm@", bm);
		xmltmp =xmltmp.replaceAll("@lm@",lm);
		xmltmp =xmltmp.replaceAll("@daoName@",(String)getWinParams("daoName"));
		// Code blocks are concatenated in grid row order. Each row's memo is first wrapped in
		// MemoMapperTemplate and then handed to getMapper.
		String mapper = "";
		String memoMapper = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.daoMapper", "MemoMapperTemplate");
		for(int i =0;i<dbgrid1.getRowCount();i++){
			String select = dbgrid1.getCalcFieldValue(i,"select").toString();
			if("1".equals(select)){
				String columnName = dbgrid1.getColumnValueAsString(i,"columnname");
				String mapperType = dbgrid1.getColumnValueAsString(i,"mappertype");
				String memo = dbgrid1.getColumnValueAsString(i,"memo");
				memo = memoMapper.replace("@memo@",memo);
				mapper = new StringBuilder(mapper).append(this.getMapper(columnName, mapperType, memo)).toString();
			}
		}
		xmltmp =xmltmp.replace("@mapper@", mapper);
		return xmltmp;
	}
	
	/**
	 * 根据参数获得Mapper内容
	 */
	private String getMapper(String columnName,String mapperType,String memo){
		Map mappertypeMap = (Map)getWinParams("mappertype");
		String mapper = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.daoMapper", (String)mappertypeMap.get(mapperType.toLowerCase()));
		mapper =mapper.replace("@memo@",memo);
		mapper =mapper.replaceAll("@fcolumnName@",Delphi.initcap(columnName));
		mapper =mapper.replaceAll("@columnName@",columnName);
		return mapper;
	}
	
	/**
	 * Sends each side-bar button's action command to panelBarAction.
	 */
	protected void initEvent(){
		super.initEvent();
		panelBar1.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				panelBarAction(event.getActionCommand());
			}

		});
	}
	

	

	

	
}
