/*
 * Manages the list of window designs. beforeShowLoad and refresh reload dbgrid1, panelBar2 filters
 * or clears it through s1, and panelBar1 dispatches the remaining commands. Insert, edit, save-as
 * and look all go through openEditWindow, which passes this grid as dbgridmaster so the modal edit
 * form works on the same rows. Delete first asks for confirmation; the reply comes back in
 * modalFunction, and only then are the rows removed. Open designers are kept in a map stored in
 * the window parameters, so a second design command for the same pkey reuses the open window.
 */
package com.eltaLia.design;

import com.wat.component.DxLabel;
import com.wat.component.DxPanelBar;
import com.wat.component.coolcomponent.DxCoolTextField;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.WatForm;
import com.wat.core.component.WatWebForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxNormalDataManager;
import com.wat.delphi.util.Delphi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list of window designs (T004). Insert, edit, save-as and look open WindowCellManageEdit on
 * this grid; design opens the designer of the selected design, one per design.
 */
public class WindowCellManage extends WatWebForm
{
    private DxDataGrid dbgrid1;
    private DxPanelBar panelBar1;
    private DxPanelBar panelBar2;
    private DxCoolTextField edit1;
    private DxCoolTextField edit2;
    private DxLabel label1;
    private DxLabel label2;

    public static WindowCellManage newWindow()
    {
        return (WindowCellManage)WatForm.newWindow(WindowCellManage.class.getName());
    }

    public void initUI()
    {
        super.initUI();
        customerInitUI();
    }

    public void customerInitUI()
    {
        super.customerInitUI();
    }

    public void beforeShowLoad()
    {
        super.beforeShowLoad();
        panelBar1refreshAction();
    }

    public void modalFunction(int modalType,Object para)
    {
        // 110 is the reply to the delete confirmation.
        if (modalType == 110)
        {
            dopanelBar1deleteAction();
        }
    }

    /**
     * The open designers, keyed by the design's pkey; windowCellDesignWindow removes itself on close.
     */
    public Map getDesignCellWindowMap(){
        // The map is created on the first call and stored under designcellwindow. Every later call
        // returns that same instance.
        Map map = (Map) getWinParams("designcellwindow");
        if(map==null){
            map = new HashMap();
            setWinParams("designcellwindow", map);
        }
        return map;
    }

    private void panelBar1Action(String command)
    {
        if ("insert".equals(command))
        {
            openEditWindow("addflag");
        }
        else if ("edit".equals(command) || "saveas".equals(command) || "look".equals(command))
        {
            // Edit, save-as and look need a current row; insert does not, because it starts a new
            // record.
            if(dbgrid1.getSelectedRow()<0)
            {
                setLabelShow("请选择界面设计");
                return;
            }
            // Turns the command into the formstate the edit form receives: edit gives editflag,
            // saveas gives saveasflag, and the remaining case, look, gives lookflag.
            openEditWindow("edit".equals(command) ? "editflag" : "saveas".equals(command) ? "saveasflag" : "lookflag");
        }
        else if ("delete".equals(command))
        {
            // Nothing is deleted here; the deletion runs only when the dialog's reply reaches
            // modalFunction.
            dlg.messageDlg("确定需要删除选中的界面设计",2,110,0);
        }
        else if ("refresh".equals(command))
        {
            panelBar1refreshAction();
        }
        else if ("design".equals(command))
        {
            panelBar1designAction();
        }
    }

    private void openEditWindow(String formstate)
    {
        // Every mode gets the same parameters and differs only in formstate. formid and formtitle
        // are copied from this window's own parameters, and the flag is set before showAsModal.
        WindowCellManageEdit frm = WindowCellManageEdit.newWindow();
        frm.setWindow(this);
        frm.setWinParams("formstate",formstate);
        frm.setWinParams("dbgridmaster", dbgrid1);
        frm.setWinParams("formid",getWinParams("formid"));
        frm.setWinParams("formtitle",getWinParams("formtitle"));
        frm.setFlag(100);
        frm.showAsModal();
    }

    private void panelBar1designAction()
    {
        if(dbgrid1.getSelectedRow()<0)
        {
            setLabelShow("请选择界面设计");
            return;
        }
        // The pkey is the key of the map of open designers.
        String pkey = dbgrid1.getColumnValueAsString("pkey");
        // A design already open is brought forward instead of opened twice.
        if(getDesignCellWindowMap().containsKey(pkey))
        {
            ((WatForm)getDesignCellWindowMap().get(pkey)).show();
            return;
        }
        windowCellDesignWindow frm = windowCellDesignWindow.newWindow();
        frm.setWindow(this);
        frm.setWinParams("dbgridmaster", dbgrid1);
        frm.setWinParams("formid",getWinParams("formid"));
        // The designer's title is the design's name from the grid row, not this window's
        // formtitle.
        frm.setWinParams("formtitle",dbgrid1.getColumnValueAsString("name"));
        frm.show();
        // Registered only after show, and only when a new designer was created.
        getDesignCellWindowMap().put(pkey, frm);
    }

    /**
     * Deletes the selected design with its function cells, data sources and every cell row, in one
     * transaction.
     */
    private void dopanelBar1deleteAction()
    {
        if(dbgrid1.getSelectedRow()<0)
        {
            setLabelShow("请选择需要删除的行");
            return;
        }
        // Each child DAO is reloaded with this pkey as its only parameter before deleteAll. With
        // eight DAO names, the list ends with nine managers, the grid's own last, and transCommit
        // receives them all together.
        String pkey = dbgrid1.getColumnValueAsString("pkey");
        List<DxDataManager> dataList = new ArrayList<DxDataManager>();
        String[] daoNames = new String[]{"functionCellDao","daoCellDao","allselectCellDao","allpanelBarCellDao",
                "alldbgridHeadActionDao","alldbgridEventDao","alldataGridCellDao","allDesignEditGlbDao"};
        for (int i = 0; i < daoNames.length; i++)
        {
            DxNormalDataManager dao = DaoCreator.getNormalDao(daoNames[i]);
            dao.reload(new Object[]{pkey});
            dao.deleteAll();
            dataList.add(dao);
        }
        dbgrid1.delete();
        dataList.add(dbgrid1.getDataObjectManager());
        // Any result other than ok rolls back the grid so the deleted row reappears. The child
        // DAOs are local and are simply dropped.
        Object result = Delphi.transCommit(dataList, this, "删除界面设计失败!");
        if ("ok".equals(result))
        {
            setLabelShow("删除成功");
        }
        else
        {
            dbgrid1.rollback();
            setLabelShow("删除失败");
        }
    }

    private void panelBar1refreshAction()
    {
        dbgrid1.reload();
    }

    private void panelBar2Action(String command)
    {
        if ("select".equals(command))
        {
            dbgrid1.reloadBySelect(getXmlSelectControl("s1"));
        }
        else if ("reset".equals(command))
        {
            this.edit1.setText("");
            this.edit2.setText("");
        }
    }

    /**
     * Both panels route their action commands to the dispatchers above; a command that no branch
     * names does nothing.
     */
    protected void initEvent()
    {
        super.initEvent();
        panelBar1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                panelBar1Action(e.getActionCommand());
            }
        });
        panelBar2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                panelBar2Action(e.getActionCommand());
            }
        });
    }
}
