/*
 * Hosts the design tools. When the window is shown, it fills a single-select button panel with a
 * fixed list of functions, each an id and a title; clicking one opens the matching tool. Most
 * tools are added to the tab container through addByNoCloseForm, while the SQL-to-DAO description
 * tool and the run-log analysis window open as modal windows. The ids created in createButtonPanel
 * must match the ids compared in buttonPanel1Action, because a click on an id with no branch does
 * nothing.
 */
package com.eltaLia.design;

import com.eltaLia.design.daoMapper.DaoCreateMapperForm;
import com.wat.component.DxButtonPanel;
import com.wat.component.DxButtonPanel.FunctionData;
import com.wat.component.DxPanelBar;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;
import com.wat.core.component.WatWebContainerTab;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.extend.design.data.ConnectionInfoWindow;

public class DesignWindow extends WatSDIWindow{
    private DxPanelBar panelBar1;
    private DxButtonPanel buttonPanel1;
    private WatWebContainerTab container;

    public DesignWindow() {
        super();
    }

    /**
     * 获得窗口对象.
     * @return 窗口对象
     */
    public static DesignWindow newWindow() {
        return (DesignWindow) WatForm.newWindow(DesignWindow.class.getName());
    }

    //初始化函数
    public void initUI() {
        super.initUI();
        customerInitUI();
    }

    public void customerInitUI() {
        super.customerInitUI();
        // Each function button is 28 high and 65 wide, with a margin of 6 and top padding of 5.
        buttonPanel1.setFunctionHeight(28);
        buttonPanel1.setMargin(6);
        buttonPanel1.setPaddingTop(5);
        buttonPanel1.setFunctionWidth(65);
        // With single selection, getSelect returns one id, which buttonPanel1Action compares.
        buttonPanel1.setCheckSelect(false);//单行模式
        container.setCloseAllPageButton(false);
        // Border style 0 is passed to the framework unchanged.
        this.setWindowBorderStyle(0);
    }

    public void beforeShowLoad() {
        super.beforeShowLoad();
        // The functions are added here, after the base class has prepared the window, not in
        // customerInitUI.
        createButtonPanel();
    }

    //窗口模式函数回调
    public void modalFunction(int flag, Object para) {
    }

    //创建按钮面板
    private void createButtonPanel(){
        // One variable is reused, but each block creates a new FunctionData before setting fields,
        // so entries already added are not overwritten.
        FunctionData functionData = null;

        //Dao数据代理类生成器
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T001");
        functionData.setTitle("Dao数据代理类生成器");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //SQL生成Dao描述
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T002");
        functionData.setTitle("SQL生成DAO描述");
        functionData.setAutoExtend(true);
        // This is the only entry marked as selected at the start.
        functionData.setSelect(true);//当前选择
        buttonPanel1.addFunction(functionData);

        //根据DAO快速生成界面
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T003");
        functionData.setTitle("根据DAO快速生成界面");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //界面设计器
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T004");
        functionData.setTitle("界面设计器");
        // The interface designer is the only entry with auto-extend turned off.
        functionData.setAutoExtend(false);
        buttonPanel1.addFunction(functionData);

        //全局数据资源管理
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T005");
        functionData.setTitle("全局数据资源管理");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //ButtonInfo设置
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T006");
        functionData.setTitle("ButtonInfo设置");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //字典列表DAO管理
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T008");
        functionData.setTitle("字典列表DAO管理");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //系统运行日志分析
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T009");
        functionData.setTitle("系统运行日志分析");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //积木报表设计
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T010");
        functionData.setTitle("积木报表设计");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //可选控件设置
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T011");
        functionData.setTitle("可选控件设置");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);

        //datagrid列类型设置
        functionData = new FunctionData();
        functionData.setFunctionId("C000-F099-S001-T012");
        functionData.setTitle("datagrid列类型设置");
        functionData.setAutoExtend(true);
        buttonPanel1.addFunction(functionData);
    }


    //按钮面板事件
    private void buttonPanel1Action(){
        // The id of the clicked function is read from the panel, and ids without a branch below
        // fall through silently.
        String functionId = buttonPanel1.getSelect();
        if("C000-F099-S001-T004".equals(functionId)){
            // A new form instance is created on each click and added to the container under its
            // title.
            WindowCellManage form = WindowCellManage.newWindow();
            container.addByNoCloseForm("界面设计器",form);
        }else if("C000-F099-S001-T001".equals(functionId)){
            DaoCreateMapperForm form = DaoCreateMapperForm.newWindow();
            container.addByNoCloseForm("Dao数据代理类生成器",form);
        }else if("C000-F099-S001-T002".equals(functionId)){
            ConnectionInfoWindow form = ConnectionInfoWindow.newWindow();
            // The type parameter is set to "sql" before showAsModal so the connection window has
            // it when it loads.
            form.setWinParams("type","sql");
            form.showAsModal();
        }else if("C000-F099-S001-T003".equals(functionId)){
            DaoKsscWindowMainForm form = DaoKsscWindowMainForm.newWindow();
            container.addByNoCloseForm("根据DAO快速生成界面",form);
        }else if("C000-F099-S001-T005".equals(functionId)){
            DSResourcesManage form = DSResourcesManage.newWindow();
            container.addByNoCloseForm("全局数据资源管理",form);
        }else if("C000-F099-S001-T006".equals(functionId)){
            PanelBarButtonInfoForm form = PanelBarButtonInfoForm.newWindow();
            container.addByNoCloseForm("ButtonInfo设置",form);
        }else if("C000-F099-S001-T008".equals(functionId)){
            DICManagerForm form = DICManagerForm.newWindow();
            container.addByNoCloseForm("字典列表DAO管理",form);
        }else if("C000-F099-S001-T009".equals(functionId)){
            OpenMenLogsAnalysisAWindow form = OpenMenLogsAnalysisAWindow.newWindow();
            // This window is shown modally instead of being added as a tab.
            form.showAsModal();
        }else if("C000-F099-S001-T010".equals(functionId)){
            JimuReportDesignWindow form = JimuReportDesignWindow.newWindow();
            container.addByNoCloseForm("积木报表设计",form);
        }else if("C000-F099-S001-T011".equals(functionId)){
            ControlListManageForm form = ControlListManageForm.newWindow();
            container.addByNoCloseForm("可选控件设置",form);
        }else if("C000-F099-S001-T012".equals(functionId)){
            DataGridCellTypeManageForm form = DataGridCellTypeManageForm.newWindow();
            container.addByNoCloseForm("datagrid列类型设置",form);
        }
    }


    //初始化事件
    protected void initEvent(){
        super.initEvent();
        // The listener ignores the event's command and lets buttonPanel1Action read the current
        // selection from the panel.
        buttonPanel1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               buttonPanel1Action();
            }
        });
    }

}
