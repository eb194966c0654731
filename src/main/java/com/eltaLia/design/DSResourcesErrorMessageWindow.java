/*
 * Shows an error text in a centered window. The caller passes the text as the String window
 * parameter "errormessage", and beforeShowLoad places it in memo1 before display. The "close"
 * command of panelBar1 closes the window.
 */
package com.eltaLia.design;

import com.wat.component.DxPanelBar;
import com.wat.component.DxTextArea;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatSDIWindow;

public class DSResourcesErrorMessageWindow extends WatSDIWindow
{
    private DxTextArea memo1;
    private DxPanelBar panelBar1; 
    public static DSResourcesErrorMessageWindow newWindow()
    {
        return (DSResourcesErrorMessageWindow)WatForm.newWindow(DSResourcesErrorMessageWindow.class.getName());
    }
/**
* <p>加载视图.</p>
*/
    public void initUI()
    {
        super.initUI();
        customerInitUI();
        // Assigns the bar's "close" command to closing the window, after the base and custom
        // initialization have run.
        panelBar1.setCloseWindow("close");
    }
/**<p>自定义初始化,加载视图.</p>*/
    public void customerInitUI()
    {
        super.customerInitUI();
    }

    public void windowCreate()
    {
    }
/**
* <p>在窗口发布或被显示前被触发.<BR>
* 重写此方法以获得在显示前的预加载操作.</p>
*/
    public void beforeShowLoad()
    {
        super.beforeShowLoad();
        centerWindow();
        // The parameter is cast to String, so a caller that stores any other type gets a
        // ClassCastException here.
        String errorstring=(String)this.getWinParams("errormessage");
        memo1.setText(errorstring);
    }

/**
* <p>此窗口作为模态窗口时,在被关闭前触发.<BR>
* 重写此方法以获得此窗口作为模态窗口被关闭前的回调操作.</p>
*/
    public void modalFunction(int modalType,Object para)
    {}

/**
* <p>绑定事件监听代码.<BR>
* 重写此方法以产生窗口的所有或额外的 ActionListener 监听绑定.<BR>
* 在此方法内 ActionListener 的绑定是具有原子性的,不宜进行过多的其他逻辑代码的书写</p>
*/
    protected void initEvent()
    {
 	  // Only the base bindings are needed, because closing is handled through the bar's close
 	  // command set in initUI.
 	  super.initEvent();
    }
}
