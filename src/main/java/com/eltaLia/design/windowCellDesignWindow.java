/*
 * Edits the design of one window record and generates source text for it. The record's cells are
 * listed in dbgrid1 and its data sources in dbgrid2, and templates turn them into XML and Java
 * text. beforeShowLoad must run first, because it fills the shared "daoXmlDesMap" window parameter
 * that the XML and save-action generators look up by data-source name. Panel-bar commands reach
 * createDesignResource or panelBar1ShowAction, and both run createXmlFileStr and pass its five
 * strings into createJavaFileStr. Confirmation and picker dialogs report back through
 * modalFunction with numeric flags. Design tabs that are already open are tracked in a map keyed
 * by cell pkey.
 */
package com.eltaLia.design;

import com.eltaLia.design.mapper.DataGridCellDaoMapper;
import com.eltaLia.design.mapper.DbgridEventDaoMapper;
import com.eltaLia.design.mapper.DbgridHeadActionDaoMapper;
import com.eltaLia.design.mapper.FunctionCellDaoMapper;
import com.eltaLia.design.mapper.PanelBarCellDaoMapper;
import com.eltaLia.design.mapper.SelectCellDaoMapper;
import com.eltaLia.design.util.DesignUtil;
import com.wat.component.DxDataComboBox;
import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolDataTextField;
import com.wat.component.coolcomponent.DxCoolTab;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.event.DataGridCalcFieldListener;
import com.wat.component.datagrid.event.DxHeadPageButtonActionListener;
import com.wat.component.datagrid.event.DxHtmlCallListener;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.WatWebContainerTab;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.core.config.DaoCreator;
import com.wat.core.config.DaoXmlDescrition;
import com.wat.core.config.DxConfigCache;
import com.wat.core.container.WatCenterServer;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.core.dal.DxStaticDataManager;
import com.wat.delphi.util.Delphi;
import com.wat.delphi.util.SnowIdUtils;
import com.wat.extend.design.WatCreateFormTemplateReader;
import com.wat.extend.design.createform.ShowCreateResourceWindow;
import com.wat.extend.design.data.ConnectionInfoWindow;
import com.wat.extend.design.property.OtherWindowDsInputWindow;
import com.wat.extend.design.property.QuanjuDsInitHelper;
import com.wat.extend.design.property.SelectWindowXmlNameWindow;
import com.wat.extend.design.property.SetupDataGriddsSelectWindow;
import com.wat.extend.design.property.WindowDsInitHelper;

import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class windowCellDesignWindow extends WatSDIWindow {
	/**
	 * Generation toolbar; its action commands are dispatched by panelBar1Action.
	 */
	private DxPanelBar panelBar1;
	/**
	 * Parameter toolbar; panelBar2Action handles only its "save" command.
	 */
	private DxPanelBar panelBar2;
	private DxLabel label1;
	private DxLabel label2;
	private DxLabel label3;
	private DxCoolDataTextField dbedit1;
	/**
	 * Full class name of the window to generate; it must contain at least one dot so it can be
	 * split into package and class.
	 */
	private DxCoolDataTextField dbedit2;
	/**
	 * Window type; createJavaFileStr maps "window" and "page" to a superclass name and uses any
	 * other value as it is.
	 */
	private DxDataComboBox dbcombobox1;
	/**
	 * Design type; the value "edit" (case-insensitive) turns on edit-mode code generation and
	 * selects the edit save-action template.
	 */
	private DxDataComboBox dbcombobox2;
	/**
	 * Tab container that holds the per-cell design windows opened from dbgrid1.
	 */
	private WatWebContainerTab container;
	/**
	 * Grid of the window's function cells, loaded by window pkey; its TYPE column drives every
	 * generator.
	 */
	private DxDataGrid dbgrid1;
	/**
	 * Grid of the window's data sources, loaded by window pkey; its DAOTYPE column decides where a
	 * source's description comes from.
	 */
	private DxDataGrid dbgrid2;
	private DxCoolTab pagecontrol1;
	public static windowCellDesignWindow newWindow(){
		// The instance is built by the framework from the class name and cast back to this class.
		return (windowCellDesignWindow)WatForm.newWindow(windowCellDesignWindow.class.getName());
	}
	public void initUI() {// 初始化页面控件之间的结构关系
		super.initUI();
		customerInitUI();
	}
	public void customerInitUI() {// 用于在自动生成接口方法后，定制化页面
		super.customerInitUI();
		pagecontrol1.setTabPlacement(2);
		container.setCloseAllPageButton(true);
		panelBar1.setCloseWindow("close");
		//设置表格头部按钮
		dbgrid1.setHeadPageActions(new String[]{"add:"+"新增"+":/resources/normal/add.png","edit:"+"编辑"+":/resources/normal/edit.png","delete:"+"删除"+":/resources/normal/delete.png","refresh:"+"刷新"+":/resources/normal/refresh.png"});
		// The commands add1, add2, look and delete are routed to dbgrid2HeadPageAction.
		dbgrid2.setHeadPageActions(new String[]{"add1:"+"全局"+":/resources/normal/add.png","add2:"+"其他窗体"+":/resources/normal/add.png","look:"+"查看"+":/resources/normal/look.png","delete:"+"删除"+":/resources/normal/delete.png"});
	}
	public void windowCreate(){
	}
	public void beforeShowLoad() {//窗体初始化时执行
		super.beforeShowLoad();
		centerWindow();
		// Global data-source descriptions are read only while the application has no "sysds"
		// attribute; each path in the "dao_path" config list is opened from the servlet context
		// and passed to QuanjuDsInitHelper.
		if(AppInstance.getInstance().getAttribute("sysds")==null){
			InputStream is = null;
			List daopath = (List)DxConfigCache.getConfigObject("dao_path");
			for(int i=0; i<daopath.size(); i++){
				String path = daopath.get(i).toString();
				try {
					// An exception while locating the resource is swallowed, and the stream is
					// handed on only when it is non-null.
					WatCenterServer servlet = AppInstance.getInstance().getInstancePeer().getCenterServlet();
					is = servlet.getServletContext().getResourceAsStream(path);
				} catch (Exception e) {
				}
				if(is!=null){
					QuanjuDsInitHelper.init(is);
				} 
			}
		}
		// Five text columns are registered as a static data source and stored as "glbdao"; the
		// same names are read from allDesignEditGlbDao in createSaveAction.
		String[] dsNames = new String[]{"glb","glblm","lm","glbxsm","glxgl"};
		DxStaticDataManager staticDataManager = new DxStaticDataManager();
		staticDataManager.load(dsNames, new int[]{Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR});
		registerDataSource(staticDataManager);
		setWinParams("glbdao", staticDataManager);
		// The opener must pass "dbgridmaster" with its current row on the window being designed;
		// that row's pkey is the key for the record dao and for both grids.
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		String windowPkey = dbgridmaster.getColumnValueAsString("pkey");
		DxNormalDataManager windowCellDesignDao = DaoCreator.getNormalDao(this, "windowCellDesignDao");
		windowCellDesignDao.setNormalParameters(new Object[]{windowPkey});		
		windowCellDesignDao.reload();
		// The title is the caller's "formtitle" followed by the design suffix.
		setTitle(getWinParams("formtitle")+"-设计");
		dbgrid1.setParameters(new Object[]{windowPkey});
		dbgrid1.reload();
		dbgrid2.setParameters(new Object[]{windowPkey});
		dbgrid2.reload();
		// Fills the shared description map with one entry per dbgrid2 row, from the global map or
		// from the row's own XML.
		Map sysdaoXmlDesMap =(Map) AppInstance.getInstance().getAttribute("sysds");		
		for(int i=0; i<dbgrid2.getRowCount(); i++){
			String daoname = dbgrid2.getColumnValueAsString(i, "DAONAME");
			String daotype = dbgrid2.getColumnValueAsString(i, "DAOTYPE");
			String xmlpath = dbgrid2.getColumnValueAsString(i, "xmlpath");
			// For an xmlpath of "com.x.Demo.xml", cutting the last four characters and turning
			// dots into slashes gives "com/x/Demo", which resolves to the real path of
			// "/WEB-INF/src/com/x/Demo.xml".
			if("otherds".equalsIgnoreCase(daotype) && !Delphi.isNullString(xmlpath)){
				String path = xmlpath.substring(0,xmlpath.length()-4);
				path = path.replaceAll("[.]", "/");
				path = AppInstance.getInstance().getRealPath("/WEB-INF/src/"+path+".xml");
				File file = new File(path); 
				// The helper returns a map keyed by data-source name, and only the entry for this
				// row's name is copied into the window's map.
				Map daoXmlDesMap = WindowDsInitHelper.init(file.getAbsolutePath(),false,xmlpath);
				getDaoXmlDesMap().put(daoname,daoXmlDesMap.get(daoname));
			}else if("sysds".equalsIgnoreCase(daotype)){
				getDaoXmlDesMap().put(daoname,sysdaoXmlDesMap.get(daoname));
			}
		}		
	}
	/**
	 * Creates the map on first use and stores it as a window parameter, so every caller in this
	 * window shares one map: beforeShowLoad and modalFunction write it, the XML generators read
	 * it, and deletes remove from it.
	 */
	public Map getDaoXmlDesMap(){
		Map daoXmlDesMap = (Map) getWinParams("daoXmlDesMap");
		if(daoXmlDesMap==null){
			daoXmlDesMap = new HashMap();
			setWinParams("daoXmlDesMap", daoXmlDesMap);
		}
		return daoXmlDesMap;
	}
	/**
	 * Callback from dialogs and child windows. 110 and 120 confirm deletes in dbgrid1 and dbgrid2;
	 * 200 and 220 deliver a picked global or other-window data source; 210 and 230 open the next
	 * picker; 300 to 302 confirm an overwrite, with flag minus 300 giving the generation type.
	 */
	public void modalFunction(int flag, Object para){		
		if(flag==110){
			dofunctionDeleteAction();
		}else if(flag==120){
			dofunction2DeleteAction();		
		}else if(flag==200){
			// para holds the data-source name at index 0 and its DaoXmlDescrition at index 1.
			Object[] obj = (Object[])para;			
			DaoXmlDescrition dxd = (DaoXmlDescrition)obj[1];
			DxNormalDataManager windowCellDesignDao = DaoCreator.getNormalDao(this, "windowCellDesignDao");
			// Appends a row at the end and moves to it, so the setColumnValue calls below write
			// the new row.
			dbgrid2.absolute(dbgrid2.insertRow(dbgrid2.getRowCount()));
			// The new row key comes from SnowIdUtils.uniqueLong and is stored as a Long.
			dbgrid2.setColumnValue("pkey", Long.valueOf(SnowIdUtils.uniqueLong()));
			dbgrid2.setColumnValue("windowpkey", windowCellDesignDao.getColumnValueAsString("pkey"));
			dbgrid2.setColumnValue("DAOTYPE", "sysds");
			dbgrid2.setColumnValue("DAONAME", obj[0]);
			dbgrid2.setColumnValue("BUILDDATE",new Timestamp(System.currentTimeMillis()));
			getDaoXmlDesMap().put(obj[0],dxd);
			if(dbgrid2.commit()){
				setLabelShow("新增数据源成功");
			}else{
				setLabelShow("新增数据源失败");
			}
		}else if(flag==210){
			// The input window returns flag 230 when it finishes, so the source selector opens
			// right after it.
			OtherWindowDsInputWindow form = OtherWindowDsInputWindow.newWindow();
			form.setWindow(this);
			form.setFlag(230);
			form.showAsModal(); 
		}else if(flag==220){
			Object[] obj = (Object[])para;
			DaoXmlDescrition dxd = (DaoXmlDescrition)obj[1];
			DxNormalDataManager windowCellDesignDao = DaoCreator.getNormalDao(this, "windowCellDesignDao");
			dbgrid2.absolute(dbgrid2.insertRow(dbgrid2.getRowCount()));
			dbgrid2.setColumnValue("pkey", Long.valueOf(SnowIdUtils.uniqueLong()));
			dbgrid2.setColumnValue("windowpkey", windowCellDesignDao.getColumnValueAsString("pkey"));
			dbgrid2.setColumnValue("DAOTYPE", "otherds");
			dbgrid2.setColumnValue("DAONAME", obj[0]);
			dbgrid2.setColumnValue("BUILDDATE",new Timestamp(System.currentTimeMillis()));
			// Unlike sysds rows, otherds rows keep xmlpath, which beforeShowLoad uses to reload
			// the description from the file the next time.
			dbgrid2.setColumnValue("xmlpath",dxd.getXmlpath());
			getDaoXmlDesMap().put(obj[0],dxd);
			if(dbgrid2.commit()){
				setLabelShow("新增数据源成功");
			}else{
				setLabelShow("新增数据源失败");
			}
		}else if(flag==230){
			// Opens the same selector as function2WindowAddAction, with return flag 220 so the
			// picked source is inserted as an otherds row.
			SelectWindowXmlNameWindow form =SelectWindowXmlNameWindow.newWindow();
			form.setWindow(this);
			form.setFlag(220);
			form.setWinParams("type", "other");
			form.setWinParams("dc", getWinParams("dc"));
			form.setWinParams("daotype", "ds");
			form.setWinParams("optype", "dxdatagrid");
			form.showAsModal();
		}else if(flag==300){
			// Reruns generation with isfgFile true, so the file-existence checks are skipped and
			// the existing files are overwritten.
			createDesignResource(0,true);		
		}else if(flag==301){
			createDesignResource(1,true);
		}else if(flag==302){
			createDesignResource(2,true);
		}
	}
	/**
	 * Maps toolbar commands to actions; an unknown command does nothing.
	 */
	private void panelBar1Action(String command){
		if("createall".equals(command)){
			panelBar1AllAction();
		}else if("createjava".equals(command)){
			panelBar1JavaAction();
		}else if("createxml".equals(command)){
			panelBar1XMLAction();
		}else if("createtoshow".equals(command)){
			panelBar1ShowAction();
		}else if("sqlDao".equals(command)){
			panelBar1sqlDaoAction();
		}else if("resetall".equals(command)){
			panelBar1resetallAction();
		}
	}
	/**
	 * Rebuilds every data-source resource file that DaoCreator lists. Each success clears "sysds"
	 * so the next beforeShowLoad reloads the global map. A failure shows that file's name and
	 * suppresses the final success message, so with three files where the second fails, only its
	 * failure message is shown.
	 */
	private void panelBar1resetallAction(){
		boolean allRebuilt = true;
		List fileNameList =DaoCreator.getDsResourceFile();
		for(int i=0; i<fileNameList.size(); i++){
			String fileName = fileNameList.get(i)+"";
			if(DaoCreator.rebuildDsResource(fileName)){
				AppInstance.getInstance().setAttribute("sysds", null);
			}else{
				setLabelShow("提示:"+fileName+"重置失败");
				allRebuilt = false;
			}
		}
		if(allRebuilt){
			setLabelShow("提示:重置成功");
		}
	}
	/**
	 * Opens the connection window in "sql" mode.
	 */
	private void panelBar1sqlDaoAction(){
		ConnectionInfoWindow form = ConnectionInfoWindow.newWindow();
		form.setWinParams("type", "sql");
		form.showAsModal();
	}
	/**
	 * Type 0 generates both the XML and the Java file, and checks for existing files first.
	 */
	private void panelBar1AllAction(){
		createDesignResource(0,false);
	}
	/**
	 * Type 1 generates only the Java file.
	 */
	private void panelBar1JavaAction(){
		createDesignResource(1,false);
	}
	/**
	 * Type 2 generates only the XML file.
	 */
	private void panelBar1XMLAction(){
		createDesignResource(2,false);
	}
	/**
	 * Runs the same checks and generation as createDesignResource, but shows the Java and XML text
	 * in a preview window instead of writing files.
	 */
	private void panelBar1ShowAction(){
		String className = dbedit2.getText();
		if(Delphi.isNullString(className) || className.indexOf(".")<0){
			dlg.messageDlg("请输入生成界面全类名");
			return ;
		}
		if(dbcombobox1.getSelectedIndex() < 0){
			dlg.messageDlg("请选择窗体类型");
			return;
		}
		if(dbcombobox2.getSelectedIndex() < 0){
			dlg.messageDlg("请选择设计类型");
			return;
		}
		// Reloads the cells so that generation reads the stored rows and not stale grid data.
		dbgrid1.reload();
		// The class name contains a dot (checked above). For "com.x.DemoWindow", bm is "com.x" and
		// lm is "DemoWindow".
		int index = className.lastIndexOf(".");
		//路径
		String bm = className.substring(0, index);
		//类名
		String lm = className.substring(index+1, className.length());
		//清除标示
		DesignUtil.clearMenuFunction(this);
		//清除所有控件编号
		DesignUtil.clearControlsNo(this);
		//清除dic和dao节点
		DesignUtil.clearControlDic(this);
		// The array holds, in order: the XML text, control events, control actions, customerui
		// code and beforeShowLoad code.
		String[] strs = createXmlFileStr();
		String controlEvent = strs[1];
		String controlAction = strs[2];
		String customerui = strs[3];
		String beforeshowload = strs[4];
		String xmlContent = strs[0];
		String javaContent = createJavaFileStr(bm,lm,controlEvent,controlAction,customerui,beforeshowload);
		ShowCreateResourceWindow form = ShowCreateResourceWindow.newWindow();
		form.setWinParams("java", javaContent);
		form.setWinParams("xml", xmlContent);
		form.showAsModal();
	}
	/**
	 * type selects what is written (0 both, 1 Java, 2 XML); isfgFile true means an overwrite was
	 * already confirmed.
	 */
	private void createDesignResource(int type,boolean isfgFile){
		String className = dbedit2.getText();
		if(Delphi.isNullString(className) || className.indexOf(".")<0){
			dlg.messageDlg("请输入生成界面全类名");
			return ;
		}
		if(dbcombobox1.getSelectedIndex() < 0){
			dlg.messageDlg("请选择窗体类型");
			return;
		}
		if(dbcombobox2.getSelectedIndex() < 0){
			dlg.messageDlg("请选择设计类型");
			return;
		}
		dbgrid1.reload();
		// The class name contains a dot (checked above). For "com.x.DemoWindow", bm is "com.x" and
		// lm is "DemoWindow".
		int index = className.lastIndexOf(".");
		//路径
		String bm = className.substring(0, index);
		//类名
		String lm = className.substring(index+1, className.length());
		//清除标示
		DesignUtil.clearMenuFunction(this);
		//清除所有控件编号
		DesignUtil.clearControlsNo(this);
		//清除dic和dao节点
		DesignUtil.clearControlDic(this);
		String[] strs = createXmlFileStr();
		String controlEvent = strs[1];
		String controlAction = strs[2];
		String customerui = strs[3];
		String beforeshowload = strs[4];
		// XML is written before Java. If the XML file exists, the dialog returns and nothing is
		// written until the user confirms.
		if(type==0||type==2){//生成xml文件
			if(!isfgFile){
				if(WatCreateFormTemplateReader.isFileExists(bm, lm, "xml")){
					// The confirmation sends 300 + type back to modalFunction; for type 2 this is
					// 302, which reruns createDesignResource(2, true).
					dlg.messageDlg("已经存在xml文件，确定进行覆盖",2,300 + type,0);
					return;
				}
			}
			// The file is named by the full class name, package and class joined with a dot.
			boolean result = WatCreateFormTemplateReader.createFile(bm+"."+lm, "xml", strs[0]);
			// A failed XML write returns before the Java file is attempted.
			if(!result){
				setLabelShow("生成xml文件错误");
				return;
			}
		}
		if(type==0||type==1){//生成java文件
			if(!isfgFile){
				if(WatCreateFormTemplateReader.isFileExists(bm, lm, "java")){
					// For type 0 this check runs only after the XML file was already written, and
					// confirming reruns the whole generation with flag 300.
					dlg.messageDlg("已经存在java类文件，确定进行覆盖",2,300 + type,0);
					return;
				}
			}
			boolean result = WatCreateFormTemplateReader.createFile(bm+"."+lm, "java", createJavaFileStr(bm, lm, controlEvent, controlAction, customerui,beforeshowload));
			if(!result){
				setLabelShow("生成java文件错误");
				return;
			}
		}
		// Reached only when every requested file was written.
		setLabelShow("成功生成文件，请进入Eclipse刷新项目工程");
	}
	/**
	 * Fills the Java template: package, class, superclass, business methods, control events and
	 * actions, beforeShowLoad body and customerui code.
	 */
	private String createJavaFileStr(String bm, String lm, String controlEvent, String controlAction, String customerui,String beforeshowload){
		//创建java文件
		String javatmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellDesign_java");
		// Each substitution uses String.replaceAll, so a backslash or dollar sign in the inserted
		// text is read as a replacement escape or group reference.
		javatmp = javatmp.replaceAll("@bm@", bm);
		javatmp = javatmp.replaceAll("@lm@", lm);
		String beforeShowLoadStr = "";
		//窗体类型
		String windowType = dbcombobox1.getSelectedItem().getValue().toString();
		if("window".equals(windowType)){
			windowType = "WatSDIWindow";
			beforeShowLoadStr +=WatCreateFormTemplateReader.getSeparate(8)+"this.centerWindow();\n";
		}else if("page".equals(windowType)){
			windowType = "WatWebForm";
		}
		// The window-type line comes before the dic, lds and time-selection code built by
		// createXmlFileStr.
		beforeShowLoadStr +=beforeshowload;
		javatmp = javatmp.replaceAll("@ctlx@", windowType);
		//创建业务方法
		javatmp = DesignUtil.createJavaBl(this, javatmp);
		javatmp = DesignUtil.createJavaMethod(this,lm, javatmp);
		//创建编辑或只读提交更新删除方法
		//如果为编辑窗口
		String designType = dbcombobox2.getSelectedItem().getValue().toString();
		// In edit mode the beforeShowLoad block for data-source creation is appended, and the
		// enable, insert-new, bill-number and save code go in front of the generated actions in
		// that order.
		if("edit".equalsIgnoreCase(designType)){
			FunctionCellDaoMapper functionCellDaoMapper = FunctionCellDaoMapper.getMapper(dbgrid1.getDataObjectManager());
			String[] strs = createPanelBarBeforeShowLoad(functionCellDaoMapper);
			beforeShowLoadStr +=strs[0];
			strs = createPanelBarEnable(functionCellDaoMapper);
			String temp = strs[0];
			strs = createPanelBarInsertNewContent(functionCellDaoMapper);
			temp +=strs[0];
			strs = createPanelBarInsertBillNo(functionCellDaoMapper);
			temp +=strs[0];
			strs = createSaveAction(functionCellDaoMapper);
			temp +=strs[0];
			controlAction = temp+controlAction;
		}else{
			FunctionCellDaoMapper functionCellDaoMapper = FunctionCellDaoMapper.getMapper(dbgrid1.getDataObjectManager());
			String[] strs = createSaveAction(functionCellDaoMapper);
			controlAction = strs[0]+controlAction;
		}
		javatmp = javatmp.replaceAll("@controlevent@", controlEvent);
		javatmp = javatmp.replaceAll("@controlaction@", controlAction);
		// The generated beforeShowLoad always ends with a call to panelBar1refreshAction(),
		// indented by getSeparate(12).
		javatmp = javatmp.replaceAll("@beforeshowload@", beforeShowLoadStr+WatCreateFormTemplateReader.getSeparate(12)+"panelBar1refreshAction();");
		javatmp = javatmp.replaceAll("@customerui@", customerui);
		return javatmp;
	}	
	/**
	 * For each DxPanelBar cell, loads its rows by (window pkey, cell pkey), joins the enable code
	 * DesignUtil makes for them, and wraps the result in the enabled template. It returns a
	 * single-element array.
	 */
	private String[] createPanelBarEnable(FunctionCellDaoMapper functionCellDaoMapper){
		String windowEnabled = "";
		for(int i=0; i<functionCellDaoMapper.getRowCount(); i++){
			// absolute moves the mapper's cursor so the getters read row i; after the loop the
			// cursor is on the last cell.
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if("DxPanelBar".equalsIgnoreCase(type)){
				String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
				String functionPkey = functionCellDaoMapper.getPKEY();
				PanelBarCellDaoMapper panelBarCellDaoMapper = PanelBarCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
				String[] strs= DesignUtil.createPanelBarEnable(this, panelBarCellDaoMapper);
				windowEnabled +=strs[0];
			}
		}
		String tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellEnabled");
		String str = tmp.replaceAll("@enabled@", windowEnabled);
		return new String[]{str};
	}
	//生成新增时的初始化内容代码
	private String[] createPanelBarInsertNewContent(FunctionCellDaoMapper functionCellDaoMapper){
		String insertNewContent = "";
		//保存数据源，用于删除重复
		Set daoNameSet = new HashSet();
		for(int i=0; i<functionCellDaoMapper.getRowCount(); i++){
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if("DxPanelBar".equalsIgnoreCase(type)){
				String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
				String functionPkey = functionCellDaoMapper.getPKEY();
				PanelBarCellDaoMapper panelBarCellDaoMapper = PanelBarCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
				String[] strs= DesignUtil.createPanelBarInsertNewContent(this, panelBarCellDaoMapper,daoNameSet);
				insertNewContent +=strs[0];
			}
		}
		String tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellInsertNewContent");
		String str = tmp.replaceAll("@content@", insertNewContent);
		return new String[]{str};
	}
	/**
	 * Like the other panel-bar walkers, but it passes the window's description map along and
	 * returns the joined text without a wrapping template.
	 */
	private String[] createPanelBarInsertBillNo(FunctionCellDaoMapper functionCellDaoMapper){
		String insertBillno = "";
		//保存数据源，用于删除重复
		Set daoNameSet = new HashSet();
		//数据源元数据
		Map daoXmlDesMap = getDaoXmlDesMap();
		for(int i=0; i<functionCellDaoMapper.getRowCount(); i++){
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if("DxPanelBar".equalsIgnoreCase(type)){
				String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
				String functionPkey = functionCellDaoMapper.getPKEY();
				PanelBarCellDaoMapper panelBarCellDaoMapper = PanelBarCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
				String[] strs= DesignUtil.createPanelBarInsertBillNo(this, panelBarCellDaoMapper,daoNameSet,daoXmlDesMap);
				insertBillno +=strs[0];
			}
		}		
		return new String[]{insertBillno};
	}
	/**
	 * Builds the save-action code. It collects grid data sources, gathers the panel bars'
	 * field-change code, then builds dao creation, DML logging and the action. It adds
	 * related-table change code from the window's glb rules and fills the edit or normal save
	 * template.
	 */
	private String[] createSaveAction(FunctionCellDaoMapper functionCellDaoMapper){
		//变更代码
		String bxsr = "";
		//创建对象
		String daoCreate = "";
		//日志
		String dmlLog = "";
		//动作
		String dmlAction = "";
		//保存数据源，用于删除重复
		Set daoNameSet = new HashSet();
		// dbgridDaoNameSet keeps each distinct non-empty grid data-source name. dbgridSet keeps
		// the CTRID of the first grid seen for that name, so two grids on the same source add only
		// the first one's CTRID.
		Set dbgridSet = new HashSet();
		Set dbgridDaoNameSet = new HashSet();
		for (int i = 0; i < functionCellDaoMapper.getRowCount(); i++) {
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if ("DxDataGrid".equalsIgnoreCase(type)) {
				String daoName = functionCellDaoMapper.getDAONAME();
				if (!dbgridDaoNameSet.contains(daoName)&&!Delphi.isNullString(daoName)) {
					dbgridDaoNameSet.add(daoName);
					String ctrid = functionCellDaoMapper.getCTRID();
					dbgridSet.add(ctrid);
				}
			}
		}

		for(int i=0; i<functionCellDaoMapper.getRowCount(); i++){
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if("DxPanelBar".equalsIgnoreCase(type)){
				String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
				String functionPkey = functionCellDaoMapper.getPKEY();
				PanelBarCellDaoMapper panelBarCellDaoMapper = PanelBarCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
				// daoNameSet is shared here and then passed to the three generators below, so the
				// names gathered from the panel bars decide which daos they cover.
				String[] strs= DesignUtil.createPanelBarSaveBxsr(this, panelBarCellDaoMapper,daoNameSet,dbgridDaoNameSet);
				bxsr +=strs[0];
			}
		}
		//创建对象
		String[] strs= DesignUtil.createPanelBarSaveDaoCreate(this, daoNameSet);
		daoCreate = strs[0];
		//日志
		strs= DesignUtil.createPanelBarSaveDMLLog(this, daoNameSet,dbgridSet);
		dmlLog = strs[0];
		//动作
		strs= DesignUtil.createPanelBarSaveAction(this, daoNameSet,dbgridSet);
		dmlAction = strs[0];
		String glbStr =WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_GlbChangeAction");
		String glbpdStr =WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_GlbChangeGlbpdAction");
		String glbhhStr =WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_GlbChangeGlbhhAction");
		String zglbStr ="";
		DxDataGrid dbgridmaster = (DxDataGrid)getWinParams("dbgridmaster");
		// The window key comes from the master grid again, the same way as in beforeShowLoad.
		String windowPkey = dbgridmaster.getColumnValueAsString("pkey");
		//是否生成了关联表变更代码
		boolean hasbgl = false;		
		// Loads every related-table rule for this window; cellDao is reloaded for each grid rule
		// to find that rule's cell.
		DxNormalDataManager glbdao = DaoCreator.getNormalDao("allDesignEditGlbDao");
		glbdao.reload(new Object[]{windowPkey});
		DxNormalDataManager cellDao = DaoCreator.getNormalDao("cellDao");
		Set<String> changeSet = new HashSet<String>();
		for(int num=0; num<glbdao.getRowCount(); num++){
			String glb = glbdao.getColumnValueAsString(num, "glb");
			String glblm = glbdao.getColumnValueAsString(num, "glblm");
			String blm = glbdao.getColumnValueAsString(num, "lm");
			String glbxsm = glbdao.getColumnValueAsString(num, "glbxsm");
			String glxgl = glbdao.getColumnValueAsString(num, "glxgl");
			//功能单元主键
			String functionpkey = glbdao.getColumnValueAsString(num, "functionpkey");
			//类型
			String type = glbdao.getColumnValueAsString(num, "type");
			String daoname =  glbdao.getColumnValueAsString(num, "daoname");			
			if(changeSet.contains(daoname))continue;
			// A grid rule applies only when exactly one cell matches (window pkey, function pkey).
			// That cell's CTRID replaces the name when it is non-empty, and DAONAME is used
			// otherwise; zero or several matches skip the rule.
			if("grid".equalsIgnoreCase(type)){
				cellDao.reload(new Object[]{windowPkey,functionpkey});
				if(cellDao.getRowCount()==1){
					daoname = cellDao.getColumnValueAsString("DAONAME");
					String ctrid = cellDao.getColumnValueAsString("CTRID");
					if(!Delphi.isNullString(ctrid)){
						daoname = ctrid;
					}
				}else{
					continue;
				}
			}			
			// A rule missing any of its six values is skipped without output.
			if(Delphi.isNullString(daoname))continue;
			if(Delphi.isNullString(glb))continue;
			if(Delphi.isNullString(glblm))continue;
			if(Delphi.isNullString(blm))continue;
			if(Delphi.isNullString(glbxsm))continue;
			if(Delphi.isNullString(glxgl))continue;
			// The dao placeholder gets the lower-case table name, so "Customer" becomes
			// "customer".
			String glbdaoStr = glb.toLowerCase();
			String tempGlbStr = glbStr;
			tempGlbStr = tempGlbStr.replaceAll("@glb@", glb);
			tempGlbStr = tempGlbStr.replaceAll("@glbxsm@", glbxsm);
			tempGlbStr = tempGlbStr.replaceAll("@glbdao@", glbdaoStr);
			tempGlbStr = tempGlbStr.replaceAll("@lm@", blm);
			tempGlbStr = tempGlbStr.replaceAll("@glblm@", glblm);
			tempGlbStr = tempGlbStr.replaceAll("@glbzdxs@", glxgl);
			tempGlbStr = tempGlbStr.replaceAll("@daoname@", daoname);
			String tempglbpdStr = "";
			String tempglbhhStr = "";
			// glxgl is a comma list, and each non-empty piece adds one check snippet and one
			// assignment snippet; "code,,name" gives two of each.
			String[] glxglStrs = glxgl.split(",");
			for(int j=0; j<glxglStrs.length; j++){
				String tempglbpdStr1 = glbpdStr;
				String tempglbhhStr1 = glbhhStr;
				String temps = glxglStrs[j];				
				if(Delphi.isNullString(temps))continue;
				tempglbpdStr1 = tempglbpdStr1.replaceAll("@glxgl@", temps);
				tempglbhhStr1 = tempglbhhStr1.replaceAll("@glxgl@", temps);
				tempglbhhStr1 = tempglbhhStr1.replaceAll("@daoname@", daoname);
				tempglbpdStr += tempglbpdStr1+"\n";
				tempglbhhStr += tempglbhhStr1+"\n";
			}
			tempGlbStr = tempGlbStr.replaceAll("@glbzdpd@", tempglbpdStr);
			tempGlbStr = tempGlbStr.replaceAll("@glbzdhh@", tempglbhhStr);
			// This second pass fills @daoname@ placeholders that arrived inside the inserted check
			// snippets, which were not replaced in the loop.
			tempGlbStr = tempGlbStr.replaceAll("@daoname@", daoname);
			// Set as soon as one rule produces code, which decides whether the has-change template
			// is used below.
			hasbgl = true;
			zglbStr +=tempGlbStr+"\n";
		}
	
		String designType = dbcombobox2.getSelectedItem().getValue().toString();
		String tmp;
		if("edit".equalsIgnoreCase(designType)){
			tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellSaveAction");
		}else{
			tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellNormalSaveAction");
		}
		String str = tmp.replaceAll("@bxsr@", bxsr);
		// Without rules, both change placeholders are replaced with empty text so no markers
		// remain in the output.
		if(hasbgl){
			String hasChangeStr =WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_GlbHasChangeAction");
			str = str.replaceAll("@haschange@", hasChangeStr);
			str = str.replaceAll("@changeglb@",zglbStr);
		}else{
			str = str.replaceAll("@haschange@", "");
			str = str.replaceAll("@changeglb@","");
		}
		str = str.replaceAll("@daoCreate@", daoCreate);
		str = str.replaceAll("@dmllog@", dmlLog);
		str = str.replaceAll("@dmlAction@", dmlAction);
		return new String[]{str};
	}
	/**
	 * Walks dbgrid1's cells and dispatches on TYPE to the XML generators, collecting XML, events,
	 * actions and customerui code. Types that match no branch add nothing. It then appends the
	 * grid templates, fills the window template and builds the beforeShowLoad text.
	 */
	private String[] createXmlFileStr(){
		String str = "";
		String controlEvent = "";
		String controlAction = "";
		String selectControl = "";
		String xmltmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellDesign");
		String customerui = "";
		String beforeshowload = "";
		FunctionCellDaoMapper functionCellDaoMapper = FunctionCellDaoMapper.getMapper(dbgrid1.getDataObjectManager());
		// The row count comes from dbgrid1, while the cursor is moved through a mapper over
		// dbgrid1's own data manager.
		for(int i=0; i<dbgrid1.getRowCount(); i++){
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if("select".equalsIgnoreCase(type)){
				String[] strs = createSelectXml(functionCellDaoMapper);
				str +=strs[0]+"\n";
				selectControl +=strs[1]+"\n";
				controlEvent +=strs[2];
				controlAction +=strs[3];
			}else if("menu".equalsIgnoreCase(type)){
				str +=createMenuXml(functionCellDaoMapper)+"\n";
			}else if("DxPanelBar".equalsIgnoreCase(type)){
				String[] strs= createPanelBarXml(functionCellDaoMapper);
				str +=strs[0]+"\n";
				controlEvent +=strs[1];
				controlAction +=strs[2];
			}else if("DxDataGrid".equalsIgnoreCase(type)){
				String[] strs = createDataGridXml(functionCellDaoMapper);
				str +=strs[0]+"\n";
				controlEvent +=strs[1];
				controlAction +=strs[2];
				customerui += strs[3];
			}else if("functionButton".equalsIgnoreCase(type)){
				String[] strs = createPanelBarButtonXml(functionCellDaoMapper);
				str +=strs[0]+"\n";
			}
		}
		customerui +="\n";
		customerui +=DesignUtil.createSelectTimeCustomerUI(this);
		
		// Commits any values the generators set on the cell rows before the templates are filled.
		functionCellDaoMapper.commit();
		//defGrid
		str +=DesignUtil.getGridTemplate();
		str +=DesignUtil.getDIVGridTemplate();
		String windowTitle = dbedit1.getText();
		xmltmp = xmltmp.replaceAll("@wtitle@", windowTitle);
		xmltmp = xmltmp.replaceAll("@content@", str);
		xmltmp = xmltmp.replaceAll("@selectcontrol@", selectControl);
		// getSeparate(4) gives the indent of the generated lines; the marker comments wrap the dic
		// and lds loading code.
		beforeshowload +=(WatCreateFormTemplateReader.getSeparate(4)+"/* 系统自动生成，用于lds和dic中的需要参数的dao的初始化装载数据，默认参数填入机构参数，请根据实际情况修改参数*/\n");
		beforeshowload +=DesignUtil.getControlsDicStr(this);
		beforeshowload +=DesignUtil.getControlsLdsStr(this);
		beforeshowload +=(WatCreateFormTemplateReader.getSeparate(4)+"/**/\n");

		//用于指定时间选取的代码
		beforeshowload +=(WatCreateFormTemplateReader.getSeparate(4)+"/* 系统自动生成，用于指定时间选择*/\n");
		beforeshowload +=DesignUtil.createSelectTimeBeforeShowLoad(this);
		beforeshowload +=(WatCreateFormTemplateReader.getSeparate(4)+"/**/\n");
		// Same order as the callers read it: XML, events, actions, customerui, beforeShowLoad.
		return new String[]{xmltmp,controlEvent,controlAction,customerui,beforeshowload};
	}
	/**
	 * Returns empty text, so a menu cell adds only a newline to the content.
	 */
	private String createMenuXml(FunctionCellDaoMapper functionCellDaoMapper){
		return "";
	}
	/**
	 * dxd stays null when the data source has no description in the map. ROWCOLUMNS must be
	 * numeric, or Integer.parseInt throws NumberFormatException. It returns the XML, the
	 * select-control XML, the events and the actions.
	 */
	private String[] createSelectXml(FunctionCellDaoMapper functionCellDaoMapper){
		String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
		String functionPkey = functionCellDaoMapper.getPKEY();
		String daoName = functionCellDaoMapper.getDAONAME();
		String rqType = functionCellDaoMapper.getRQTYPE();
		String scols = functionCellDaoMapper.getROWCOLUMNS();
		Map daoXmlDesMap = getDaoXmlDesMap();
		DaoXmlDescrition dxd = null;
		if(daoXmlDesMap.containsKey(daoName)){
			dxd = (DaoXmlDescrition)daoXmlDesMap.get(daoName);
		}
		SelectCellDaoMapper selectCellDaoMapper = SelectCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
		List selects = DesignUtil.createSelectObj(this, selectCellDaoMapper,dxd);
		String[] str = DesignUtil.createSelectXml(this,selects,Integer.parseInt(scols));
		String selectcontrol = DesignUtil.createSelectcontrolXml(this, selects);
		return new String[]{str[0],selectcontrol,str[1],str[2]};
	}
	/**
	 * Builds a panel bar's XML, events and actions from its rows and the selected design type,
	 * then commits the panel-bar rows.
	 */
	private String[] createPanelBarXml(FunctionCellDaoMapper functionCellDaoMapper){
		String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
		String functionPkey = functionCellDaoMapper.getPKEY();
		String daoName = functionCellDaoMapper.getDAONAME();
		String rqType = functionCellDaoMapper.getRQTYPE();
		String name = functionCellDaoMapper.getNAME();
		String scols = functionCellDaoMapper.getROWCOLUMNS();
		Map daoXmlDesMap = getDaoXmlDesMap();
		DaoXmlDescrition dxd = null;
		if(daoXmlDesMap.containsKey(daoName)){
			dxd = (DaoXmlDescrition)daoXmlDesMap.get(daoName);
		}
		//设计类型
		String designType = dbcombobox2.getSelectedItem().getValue().toString();
		//单元daotype
		String daoType = "";
		// find returns a negative index when no row has that name, and daoType then stays empty.
		int index = dbgrid2.find("daoName", daoName);
		if(index>=0){
			daoType = dbgrid2.getColumnValueAsString(index, "DAOTYPE");
		}
		PanelBarCellDaoMapper panelBarCellDaoMapper = PanelBarCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
		String[] strs= DesignUtil.createPanelBarXml(this, rqType,Integer.parseInt(scols), name,panelBarCellDaoMapper,designType);
		panelBarCellDaoMapper.commit();
		return strs;
	}
	/**
	 * Builds a function button's XML from its head-action rows, keyed by (window pkey, cell pkey).
	 */
	private String[] createPanelBarButtonXml(FunctionCellDaoMapper functionCellDaoMapper){
		String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
		String functionPkey = functionCellDaoMapper.getPKEY();
		String daoName = functionCellDaoMapper.getDAONAME();
		String rqType = functionCellDaoMapper.getRQTYPE();
		String name = functionCellDaoMapper.getNAME();
		String scols = functionCellDaoMapper.getROWCOLUMNS();
		DbgridHeadActionDaoMapper dbgridHeadActionDaoMapper = DbgridHeadActionDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
		return DesignUtil.createPanelBarButtonXml(this, rqType,name,dbgridHeadActionDaoMapper);
	}
	//生成编辑窗体beforeShowLoad中的数据源创建、修改及编号代码
	private String[] createPanelBarBeforeShowLoad(FunctionCellDaoMapper functionCellDaoMapper){
		String daoCreate = "";
		String daoModify = "";
		String editsetBillno = "";
		//保存数据源，用于删除重复
		Set daoNameSet = new HashSet();
		//增加创建数据源代码
		for(int i=0; i<functionCellDaoMapper.getRowCount(); i++){
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if("DxDataGrid".equalsIgnoreCase(type)){
				String[] strs = DesignUtil.createDataGridBeforeShowLoad(this, functionCellDaoMapper, daoNameSet);
				daoCreate +=strs[0];
			}
		}
		for(int i=0; i<functionCellDaoMapper.getRowCount(); i++){
			functionCellDaoMapper.absolute(i);
			String type = functionCellDaoMapper.getTYPE();
			if("DxPanelBar".equalsIgnoreCase(type)){
				String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
				String functionPkey = functionCellDaoMapper.getPKEY();
				PanelBarCellDaoMapper panelBarCellDaoMapper = PanelBarCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
				String[] strs= DesignUtil.createPanelBarBeforeShowLoad(this, panelBarCellDaoMapper,daoNameSet);
				daoCreate +=strs[0];
				daoModify +=strs[1];
				editsetBillno +=strs[2];
			}
		}
		String tmp = WatCreateFormTemplateReader.xmlTemplateReader("com.eltaLia.design.template", "Template_WindowCellBeforeShowLoad");
		// The placeholder is spelled @daoCrate@ here and must match the template text exactly.
		String str = tmp.replaceAll("@daoCrate@", daoCreate);
		str = str.replaceAll("@daoModify@", daoModify);
		str = str.replaceAll("@editsetBillno@", editsetBillno);
		return new String[]{str};
	}
	/**
	 * Loads the grid's column, event and head-action rows by (window pkey, cell pkey) and returns
	 * four strings: XML, events, actions and customerui code.
	 */
	private String[] createDataGridXml(FunctionCellDaoMapper functionCellDaoMapper){
		String windowPkey = functionCellDaoMapper.getWINDOWPKEY();
		String functionPkey = functionCellDaoMapper.getPKEY();
		String daoName = functionCellDaoMapper.getDAONAME();
		String rqType = functionCellDaoMapper.getRQTYPE();
		String name = functionCellDaoMapper.getNAME();
		Map daoXmlDesMap = getDaoXmlDesMap();
		DaoXmlDescrition dxd = null;
		if(daoXmlDesMap.containsKey(daoName)){
			dxd = (DaoXmlDescrition)daoXmlDesMap.get(daoName);
		}
		//单元daotype
		String daoType = "";
		int index = dbgrid2.find("daoName", daoName);
		if(index>=0){
			daoType = dbgrid2.getColumnValueAsString(index, "DAOTYPE");
		}
		DataGridCellDaoMapper dataGridCellDaoMapper = DataGridCellDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
		DbgridEventDaoMapper dbgridEventDaoMapper  = DbgridEventDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
		DbgridHeadActionDaoMapper dbgridHeadActionDaoMapper = DbgridHeadActionDaoMapper.getMapper(new Object[]{windowPkey, functionPkey});
		return DesignUtil.createDataGridXml(this,dxd,daoType, rqType, name,dataGridCellDaoMapper,dbgridEventDaoMapper,dbgridHeadActionDaoMapper,functionCellDaoMapper);
	}
	private void panelBar2Action(String command){
		if("save".equals(command)){
			panelBar2SaveAction();
		}
	}
	/**
	 * Requires a title, stamps ModifysDate on the window record and commits it. On success it sets
	 * "saveflag" to "true" as a window parameter.
	 */
	private void panelBar2SaveAction(){
		String dbedit1Str = dbedit1.getText();
		if(Delphi.isNullString(dbedit1Str)){
			setLabelShow("提示:标题名称不允许为空!");
			return;
		}
		DxNormalDataManager windowCellDesignDao = DaoCreator.getNormalDao(this, "windowCellDesignDao");
		windowCellDesignDao.setColumnValue("ModifysDate", new Timestamp(System.currentTimeMillis()));
		if(windowCellDesignDao.commit()){
			setWinParams("saveflag", "true");
			setLabelShow("提示:保存参数成功!");
		}else{
			setLabelShow("提示:保存参数失败!");
		}
	}
	/**
	 * Maps dbgrid2 head commands to actions; an unknown command does nothing.
	 */
	private void dbgrid2HeadPageAction(String command){
		if("add1".equals(command)){
			function2GlobalAddAction();
		}else if("add2".equals(command)){
			function2WindowAddAction();
		}else if("look".equals(command)){
			function2LookAction();
		}else if("delete".equals(command)){
			function2DeleteAction();
		}else if("refresh".equals(command)){
			function2RefreshAction();
		}
	}
	/**
	 * The picker returns the chosen global source with flag 200.
	 */
	private void function2GlobalAddAction(){			
		   SetupDataGriddsSelectWindow form = SetupDataGriddsSelectWindow.newWindow();        
	       form.setWindow(this);
	       form.setFlag(200);   
	       form.setWinParams("type","sys");
	       form.showAsModal(); 	        
	}
	private void function2WindowAddAction(){
		// With no "otherds" attribute, the user is asked first (flag 210); otherwise the selector
		// opens directly and returns flag 220.
		Map otherds =(Map) AppInstance.getInstance().getAttribute("otherds");
		if(otherds==null){
	    	dlg.messageDlg("没有增加其他窗体数据源，是否增加",2,210,0);  		
		}else{
			SelectWindowXmlNameWindow form =SelectWindowXmlNameWindow.newWindow();
			form.setWindow(this);
			form.setFlag(220);
			form.setWinParams("type", "other");
			form.setWinParams("dc", getWinParams("dc"));
			form.setWinParams("daotype", "ds");
			form.setWinParams("optype", "dxdatagrid");
			form.showAsModal();
		}
	}
	/**
	 * Opens the data-source form read-only on dbgrid2's selected row, with return flag 100.
	 */
	private void function2LookAction(){
		if(dbgrid2.getSelectedRow()<0){
        	setLabelShow("请选择需要查看的行");
        	return;
        }
		DaoCellWindowEdit form = DaoCellWindowEdit.newWindow();
		form.setWindow(this);
		form.setWinParams("formstate", "lookflag");
		form.setWinParams("dbgridmaster", dbgrid2);		
		form.setWinParams("formid", getWinParams("formid"));
		form.setWinParams("formtitle", getWinParams("formtitle"));
		form.setFlag(100); 
		form.showAsModal();
	}
	/**
	 * Runs after the flag-120 confirmation. It deletes dbgrid2's current row and removes its
	 * description from the shared map only when the commit succeeds.
	 */
	private void dofunction2DeleteAction(){
		if(dbgrid2.getSelectedRow()<0){
        	setLabelShow("请选择需要删除的行");
        	return;
        }
    	// The name is read before delete, while the row is still current.
    	String daoname = dbgrid2.getColumnValueAsString("daoname");
        dbgrid2.delete();
        if(dbgrid2.commit()){
            getDaoXmlDesMap().remove(daoname);  
            setLabelShow("删除成功");
        }else{
            setLabelShow("删除失败");   	
        }
    }
	/**
	 * Only asks for confirmation; the delete runs in dofunction2DeleteAction when flag 120 comes
	 * back.
	 */
	private void function2DeleteAction(){
		dlg.messageDlg("确定需要删除选中的数据行",2,120,0); 
	}
	private void function2RefreshAction(){
		dbgrid2.reload();
	}
	private void dbgrid1HeadPageAction(String command){
		if("add".equals(command)){
			functionAddAction();
		}else if("edit".equals(command)){
			functionEditAction();
		}else if("delete".equals(command)){
			functionDeleteAction();
		}else if("refresh".equals(command)){
			functionRefreshAction();
		}
	}
	/**
	 * Opens the cell form modally in add mode, passing dbgrid1 and the window pkey; it returns
	 * flag 100.
	 */
	private void functionAddAction(){
		DxNormalDataManager windowCellDesignDao =DaoCreator.getNormalDao(this, "windowCellDesignDao");
       	FunctionCellWindowEdit form = FunctionCellWindowEdit.newWindow();
        //设定本窗体为form的父窗体
        form.setWindow(this);
        form.setWinParams("formstate", "addflag");
		form.setWinParams("dbgridmaster", dbgrid1);	
		form.setWinParams("windowpkey",windowCellDesignDao.getColumnValueAsString("pkey"));
		form.setWinParams("formid", getWinParams("formid"));
		form.setWinParams("formtitle", "功能单元");
        form.setFlag(100);  //设定返回标志       
        //将Form显示为一个模态的对话框(本窗体将不可操作)
        form.showAsModal();
	}
	/**
	 * Same as add but in edit mode, and shown with show() rather than as a modal dialog.
	 */
	private void functionEditAction(){   	
		if(dbgrid1.getSelectedRow()<0){
        	setLabelShow("请选择需要编辑的功能单元");
        	return;
        }
		DxNormalDataManager windowCellDesignDao =DaoCreator.getNormalDao(this, "windowCellDesignDao");
       	FunctionCellWindowEdit form = FunctionCellWindowEdit.newWindow();
        //设定本窗体为form的父窗体
        form.setWindow(this);
        form.setWinParams("formstate", "editflag");
		form.setWinParams("dbgridmaster", dbgrid1);	
		form.setWinParams("windowpkey",windowCellDesignDao.getColumnValueAsString("pkey"));
		form.setWinParams("formid", getWinParams("formid"));
		form.setWinParams("formtitle", "功能单元");
        form.setFlag(100);  //设定返回标志
        form.show();
	}
	private void functionDeleteAction(){
		dlg.messageDlg("确定需要删除选中的数据行",2,110,0); 	
    }
	/**
	 * Runs after the flag-110 confirmation. It deletes the cell's related rules and the child rows
	 * its type owns, then commits all of them together with dbgrid1 through Delphi.transCommit.
	 * Only a result of "ok" counts as success.
	 */
	private void dofunctionDeleteAction(){//执行dbgrid1删除
		if(dbgrid1.getSelectedRow()<0){
        	setLabelShow("请选择需要删除的行");
        	return;
        }
		String windowpkey = dbgrid1.getColumnValueAsString("WINDOWPKEY");
		String pkey = dbgrid1.getColumnValueAsString("pkey");
		String type = dbgrid1.getColumnValueAsString("TYPE");
		Object result = "";
		// Every cell's related-table rules go with it. DxDataGrid cells own rows in three more
		// tables; DxPanelBar, select and functionButton cells in one each.
		DxNormalDataManager designEditGlbDao = DaoCreator.getNormalDao(this, "designEditGlbDao");
		designEditGlbDao.setNormalParameters(new Object[]{windowpkey, pkey});
		designEditGlbDao.reload();
		designEditGlbDao.deleteAll();
		if("DxDataGrid".equalsIgnoreCase(type)){
			DxNormalDataManager dataGridCellDao = DaoCreator.getNormalDao(this, "dataGridCellDao");
			dataGridCellDao.setNormalParameters(new Object[]{windowpkey, pkey});
			dataGridCellDao.reload();
			dataGridCellDao.deleteAll();
			DxNormalDataManager dbgridEventDao = DaoCreator.getNormalDao(this, "dbgridEventDao");
			dbgridEventDao.setNormalParameters(new Object[]{windowpkey, pkey});
			dbgridEventDao.reload();
			dbgridEventDao.deleteAll();
			DxNormalDataManager dbgridHeadActionDao = DaoCreator.getNormalDao(this, "dbgridHeadActionDao");
			dbgridHeadActionDao.setNormalParameters(new Object[]{windowpkey, pkey});
			dbgridHeadActionDao.reload();
			dbgridHeadActionDao.deleteAll();
			dbgrid1.delete();
			// Every manager that had rows deleted is in the same transCommit, together with the
			// rule dao.
			result = Delphi.transCommit(new DxDataManager[]{dbgrid1.getDataObjectManager(),dataGridCellDao,dbgridEventDao,dbgridHeadActionDao,designEditGlbDao}, this, "删除失败");
		}else if("DxPanelBar".equalsIgnoreCase(type)){
			DxNormalDataManager panelBarCellDao = DaoCreator.getNormalDao(this, "panelBarCellDao");
			panelBarCellDao.setNormalParameters(new Object[]{windowpkey, pkey});
			panelBarCellDao.reload();
			panelBarCellDao.deleteAll();
			dbgrid1.delete();
			result = Delphi.transCommit(new DxDataManager[]{dbgrid1.getDataObjectManager(),panelBarCellDao,designEditGlbDao}, this, "删除失败");
		}else if("select".equalsIgnoreCase(type)){
			DxNormalDataManager selectCellDao = DaoCreator.getNormalDao(this, "selectCellDao");
			selectCellDao.setNormalParameters(new Object[]{windowpkey, pkey});
			selectCellDao.reload();
			selectCellDao.deleteAll();
			dbgrid1.delete();
			result = Delphi.transCommit(new DxDataManager[]{dbgrid1.getDataObjectManager(),selectCellDao,designEditGlbDao}, this, "删除失败");
		}else if("functionButton".equalsIgnoreCase(type)){
			DxNormalDataManager dbgridHeadActionDao = DaoCreator.getNormalDao(this, "dbgridHeadActionDao");
			dbgridHeadActionDao.setNormalParameters(new Object[]{windowpkey, pkey});
			dbgridHeadActionDao.reload();
			dbgridHeadActionDao.deleteAll();
			dbgrid1.delete();
			result = Delphi.transCommit(new DxDataManager[]{dbgrid1.getDataObjectManager(),dbgridHeadActionDao,designEditGlbDao}, this, "删除失败");
		}else{
			dbgrid1.delete();
			result = Delphi.transCommit(new DxDataManager[]{dbgrid1.getDataObjectManager(),designEditGlbDao}, this, "删除失败");
		}
		if("ok".equals(result)){
			setLabelShow("删除成功");
		}else{	
			setLabelShow("删除失败");
		}
	}
	private void functionRefreshAction(){
		dbgrid1.reload();
	}
	/**
	 * Created on first use and kept as a window parameter; it maps cell pkey to that cell's open
	 * design window.
	 */
	public Map getFunctionCellDesignWindowMap(){
		Map map = (Map) getWinParams("functioncelldesignwindow");
		if(map==null){
			map = new HashMap();
			setWinParams("functioncelldesignwindow", map);
		}
		return map;
	}
	private void dbgrid1FunctionAction(){
		String title = dbgrid1.getColumnValueAsString("name");
		String pkey = dbgrid1.getColumnValueAsString("pkey");
		String type = dbgrid1.getColumnValueAsString("TYPE");
		// A cell already open in a tab is selected again rather than opened twice.
		if(getFunctionCellDesignWindowMap().containsKey(pkey)){		
			container.setSelectedByFormId(((WatForm)getFunctionCellDesignWindowMap().get(pkey)).getWindowRandomId());
		}else{
			DxNormalDataManager windowCellDesignDao =DaoCreator.getNormalDao(this, "windowCellDesignDao");
			if("DxPanelBar".equalsIgnoreCase(type)){
				//panelbar
				FunctionCellDesignPanelBar fdb = FunctionCellDesignPanelBar.newWindow();
				fdb.setWindow(this);
				fdb.setWinParams("dbgridmaster",dbgrid1);	
				fdb.setWinParams("daoGrid",dbgrid2);	
				fdb.setWinParams("functionCellPkey",dbgrid1.getColumnValueAsString("pkey"));
				fdb.setWinParams("windowpkey",windowCellDesignDao.getColumnValueAsString("pkey"));
				container.addByMutex(title,fdb);
				getFunctionCellDesignWindowMap().put(pkey, fdb);
			}else if("DxDataGrid".equalsIgnoreCase(type)){
				//DxDataGrid
				FunctionCellDesignDataGrid fdb =FunctionCellDesignDataGrid.newWindow();
				fdb.setWindow(this);
				fdb.setWinParams("dbgridmaster",dbgrid1);	
				fdb.setWinParams("daoGrid",dbgrid2);	
				fdb.setWinParams("functionCellPkey",dbgrid1.getColumnValueAsString("pkey"));
				fdb.setWinParams("windowpkey",windowCellDesignDao.getColumnValueAsString("pkey"));
				container.addByMutex(title,fdb);
				getFunctionCellDesignWindowMap().put(pkey, fdb);
			}else if("select".equalsIgnoreCase(type)){
				//下拉框、树等
				FunctionCellDesignSelect fdb = FunctionCellDesignSelect.newWindow();
				fdb.setWindow(this);
				fdb.setWinParams("dbgridmaster",dbgrid1);	
				fdb.setWinParams("daoGrid",dbgrid2);	
				fdb.setWinParams("functionCellPkey",dbgrid1.getColumnValueAsString("pkey"));
				fdb.setWinParams("windowpkey",windowCellDesignDao.getColumnValueAsString("pkey"));
				container.addByMutex(title,fdb);
				getFunctionCellDesignWindowMap().put(pkey, fdb);
			}else if("functionButton".equalsIgnoreCase(type)){
				FunctionCellDesignPanelBarButton fdb =FunctionCellDesignPanelBarButton.newWindow();
				fdb.setWindow(this);
				fdb.setWinParams("dbgridmaster",dbgrid1);	
				fdb.setWinParams("daoGrid",dbgrid2);	
				fdb.setWinParams("functionCellPkey",dbgrid1.getColumnValueAsString("pkey"));
				fdb.setWinParams("windowpkey",windowCellDesignDao.getColumnValueAsString("pkey"));
				container.addByMutex(title,fdb);
				getFunctionCellDesignWindowMap().put(pkey, fdb);		
			}else if("memu".equalsIgnoreCase(type)){
				//menu
				
			}
		}
	}
	/**
	 * Runs on window close. It removes this record's pkey from the parent's map, and the parent
	 * must be a WindowCellManage for the cast to work.
	 */
	private void closeAction(){
    	DxNormalDataManager windowCellDesignDao =DaoCreator.getNormalDao(this, "windowCellDesignDao");
    	((WindowCellManage)getWindow()).getDesignCellWindowMap().remove(windowCellDesignDao.getColumnValueAsString("pkey"));
	}
	/**
	 * Connects the close event, the toolbars and both grids' head buttons to their dispatchers,
	 * and wires the per-row design link in dbgrid1.
	 */
	protected void initEvent(){
		super.initEvent();
		this.addWindowListener(new WindowAdapter(){
			public void windowClosed(WindowEvent windowevent){
				closeAction();
			}
		});
		panelBar1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				panelBar1Action(actionevent.getActionCommand());
			}
		});
		panelBar2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				panelBar2Action(actionevent.getActionCommand());
			}
		});
		dbgrid1.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				dbgrid1HeadPageAction(actionevent.getActionCommand());
			}
		});
		dbgrid1.addHtmlCallListener(new DxHtmlCallListener(){
			public void actionPerformed(ActionEvent actionevent){
				String command = actionevent.getActionCommand();//得到执行命令
				if("function".equals(command)){
					dbgrid1FunctionAction();
				}
			}
		});
		// Each row's FUNCTION field shows a link that calls htmlCall with the command "function".
		// The form and component ids route the call back to dbgrid1's listener above, which runs
		// dbgrid1FunctionAction.
		dbgrid1.addDataGridCalcFieldListener(new DataGridCalcFieldListener(){
			public void calcField(int row){
				String html = "<center><a style='text-align:center;font-size:12' href=javascript:top.DxDataGrid.htmlCall('"+dbgrid1.getRenderFormId()+"','"+dbgrid1.getRenderComponentId()+"','function')>设计</a></center>";
				dbgrid1.setCalcFieldValue(row, "FUNCTION", html);
			}
		});
		dbgrid2.addHeadPageButtonActionListener(new DxHeadPageButtonActionListener(){
			public void actionPerformed(ActionEvent actionevent){
				dbgrid2HeadPageAction(actionevent.getActionCommand());
			}
		});
	}
}
