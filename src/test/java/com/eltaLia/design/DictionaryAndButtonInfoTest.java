/*
 * Drives the dictionary DAO list and the ButtonInfo list through the same pattern: filter, insert
 * with required-field checks and an ask-to-continue prompt, edit with row navigation, read-only
 * look, and delete after confirmation. Helpers insert two rows into each table, and control reads
 * a component of whichever window is active by its XML id.
 */
package com.eltaLia.design;

import com.wat.component.DxComponent;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** T008 dictionary DAO list and T006 ButtonInfo, each opened from DesignWindow's button panel. */
class DictionaryAndButtonInfoTest extends HostTestSupport {
    private static final String DIC = "click buttonPanel1 C000-F099-S001-T008";
    private static final String BUTTONS = "click buttonPanel1 C000-F099-S001-T006";

    private void twoDictionaries() throws Exception {
        execute("insert into DESIGN_DIC (PKEY, NAME, DAO, DAOKEY, DAOVALUE, BUILDDATE) values "
                + "(1, '部门', 'deptDao', 'CODE', 'NAME', TIMESTAMP '2024-01-01 00:00:00'), "
                + "(2, '人员', 'userDao', 'ID', 'NAME', TIMESTAMP '2024-01-02 00:00:00')");
    }

    private void twoButtons() throws Exception {
        execute("insert into DESIGN_BUTTON_INFO values (1, 'add', '新增', 'img/add.png'), (2, 'del', '删除', 'img/del.png')");
    }

    /**
     * Looks up the id on the active window, so while the edit form is open it reads that form's
     * fields.
     */
    private DxComponent control(String id) {
        return (DxComponent) active().getXmlControl(id);
    }

    @Test
    void dictionaryListFiltersAndResets() throws Exception {
        twoDictionaries();
        run(DIC);
        assertEquals(2, grid("dbgrid1").getRowCount());
        // Only userDao contains user, so one row remains: 人员.
        run("set edit2 user", "click panelBar2 select");
        assertEquals(1, grid("dbgrid1").getRowCount());
        assertEquals("人员", grid("dbgrid1").getColumnValueAsString("NAME"));
        run("click panelBar2 reset");
        assertEquals("", control("edit2").getText());
    }

    @Test
    void dictionaryInsertRefusesEmptyFieldsAndAsksToContinue() throws Exception {
        // dbedit4 is left empty, so save stops at the Value check.
        String out = run(DIC, "click panelBar1 insert", "set dbedit1 部门", "set dbedit2 deptDao", "set dbedit3 CODE",
                "click panelBar save");
        assertTrue(out.contains("提示:Value不允许为空!"));
        // yes keeps the form open for a second record, and no closes it after the second save. Two
        // rows are stored, each with BUILDDATE filled by the save.
        out = run("set dbedit4 NAME", "click panelBar save", "yes", "set dbedit1 人员", "set dbedit2 userDao",
                "set dbedit3 ID", "set dbedit4 NAME", "click panelBar save", "no");
        assertTrue(out.contains("提示:新增保存成功!是否继续增加?"));
        assertInstanceOf(DICManagerForm.class, active());
        assertEquals(List.of("2"), query("select count(distinct PKEY) from DESIGN_DIC where BUILDDATE is not null"));
        // A new record closed without saving leaves both counts at two.
        run("click panelBar1 insert", "set dbedit1 临时", "close");
        assertEquals(2, grid("dbgrid1").getRowCount());
        assertEquals(List.of("2"), query("select count(*) from DESIGN_DIC"));
    }

    @Test
    void dictionaryEditMovesThroughRowsAndLookIsReadOnly() throws Exception {
        twoDictionaries();
        // down moves to row 1 before the change, so MEMO of PKEY 2 is saved. The value set after
        // the save is dropped on close.
        run(DIC, "row dbgrid1 0", "click panelBar1 edit", "click panelBar down", "set dbedit5 人员字典", "click panelBar save",
                "set dbedit5 未保存", "close");
        assertEquals("人员字典", grid("dbgrid1").getColumnValueAsString(1, "MEMO"));
        assertEquals(List.of("人员字典"), query("select MEMO from DESIGN_DIC where PKEY = 2"));
        run("row dbgrid1 0", "click panelBar1 look", "click panelBar down");
        assertEquals("人员", control("dbedit1").getText());
        assertFalse(control("dbedit6").isEnabled());
        // In look mode the fields are disabled and save is refused with a message.
        assertTrue(run("click panelBar save").contains("提示:非新增或编辑状态不允许保存!"));
    }

    @Test
    void dictionaryDeleteAsksFirst() throws Exception {
        // With no rows, a confirmed delete still reports that a row must be chosen.
        String out = run(DIC, "click panelBar1 delete", "yes");
        assertTrue(out.contains("请选择需要删除的行"));
        twoDictionaries();
        // refresh loads the two inserted rows first; deleting row 0 removes 部门 and leaves 人员.
        out = run("click panelBar1 refresh", "row dbgrid1 0", "click panelBar1 delete", "yes");
        assertTrue(out.contains("确定需要删除选中的数据行") && out.contains("删除成功"));
        assertEquals(List.of("人员"), query("select NAME from DESIGN_DIC"));
    }

    @Test
    void buttonInfoListFilters() throws Exception {
        twoButtons();
        // Of the two names, only 删除 contains 删, so only del remains.
        run(BUTTONS, "set edit2 删", "click panelBar2 select");
        assertEquals(1, grid("dbgrid1").getRowCount());
        assertEquals("del", grid("dbgrid1").getColumnValueAsString("FUNCTIONBM"));
        // reset clears the filter, and the next select brings both rows back.
        run("click panelBar2 reset", "click panelBar2 select");
        assertEquals(2, grid("dbgrid1").getRowCount());
    }

    @Test
    void buttonInfoInsertRefusesEmptyFieldsAndAsksToContinue() throws Exception {
        // dbedit3 is left empty, so save stops at the image path check.
        String out = run(BUTTONS, "click panelBar1 insert", "set dbedit1 add", "set dbedit2 新增", "click panelBar save");
        assertTrue(out.contains("提示:图标路径不允许为空!"));
        // yes opens a fresh record, which is then closed unsaved, so only add is stored.
        run("set dbedit3 img/add.png", "click panelBar save", "yes", "set dbedit1 x", "close");
        assertInstanceOf(PanelBarButtonInfoForm.class, active());
        assertEquals(List.of("add"), query("select FUNCTIONBM from DESIGN_BUTTON_INFO"));
        assertEquals(1, grid("dbgrid1").getRowCount());
    }

    @Test
    void buttonInfoEditSavesAndLookIsReadOnly() throws Exception {
        twoButtons();
        // img/delete.png is saved; x.png is set after the save and dropped on close.
        run(BUTTONS, "row dbgrid1 1", "click panelBar1 edit", "set dbedit3 img/delete.png", "click panelBar save",
                "set dbedit3 x.png", "close");
        assertEquals("img/delete.png", grid("dbgrid1").getColumnValueAsString(1, "FUNCTIONIMG"));
        assertEquals(List.of("img/delete.png"), query("select FUNCTIONIMG from DESIGN_BUTTON_INFO where PKEY = 2"));
        run("click panelBar1 look");
        assertFalse(control("dbedit3").isEnabled());
    }

    @Test
    void buttonInfoDeleteAsksFirst() throws Exception {
        String out = run(BUTTONS, "click panelBar1 delete", "yes");
        assertTrue(out.contains("请选择需要删除的行"));
        twoButtons();
        // Row 1 is del, so add remains.
        out = run("click panelBar1 refresh", "row dbgrid1 1", "click panelBar1 delete", "yes");
        assertTrue(out.contains("删除成功"));
        assertEquals(List.of("add"), query("select FUNCTIONBM from DESIGN_BUTTON_INFO"));
    }
}
