/*
 * Hosts an embedded web page for a report designer inside a form. Before the window shows,
 * beforeShowLoad reloads the jimuReportServerAddrDao data source, reads its DESIGNADDR column and
 * points the jimureport page at that address. The form and component render ids go along as query
 * parameters. When the window closes, closeAction calls the modal callback with null only if the
 * window parameter saveflag holds the string true.
 */
package com.eltaLia.design;

import com.wat.component.DxURLPage;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.WindowAdapter;
import com.wat.core.component.event.WindowEvent;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.delphi.util.Delphi;

public class JimuReportDesignWindow extends WatWebForm {

    private DxURLPage jimureport;

    public static JimuReportDesignWindow newWindow(){
        return (JimuReportDesignWindow)WatForm.newWindow(JimuReportDesignWindow.class.getName());
    }

    public void initUI(){
        super.initUI();
        customerInitUI();
    }

    public void customerInitUI(){
        super.customerInitUI();
    }

    public void beforeShowLoad(){
        super.beforeShowLoad();
        DxNormalDataManager jimuReportServerAddrDao = DaoCreator.getNormalDao(this,"jimuReportServerAddrDao");
        // The reload runs on every show, so a changed address takes effect the next time the
        // window opens.
        jimuReportServerAddrDao.reload();
        String addr = jimuReportServerAddrDao.getColumnValueAsString("DESIGNADDR");
        // With no address the page URL is never set, and the label shows a prompt instead.
        if(Delphi.isNullString(addr)){
            setLabelShow("提示:请设置积木报表服务器地址");
            return;
        }
        // Example: address A, window id w1 and component id c1 give A?strwinid=w1&strctrid=c1.
        jimureport.setHttpURL(addr+"?strwinid="+jimureport.getRenderFormId()+"&strctrid="+jimureport.getRenderComponentId());
    }

    public void modalFunction(int flag,Object obj){

    }

    private void closeAction(){
        if("true".equals(this.getWinParams("saveflag"))){
            doModalCallbackAction(null);
        }
    }

    protected void initEvent(){
        super.initEvent();
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent windowevent) {
                JimuReportDesignWindow.this.closeAction();
            }
        });

    }

}
