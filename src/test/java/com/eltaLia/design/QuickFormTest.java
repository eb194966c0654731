/*
 * Tests the quick form list T003 over T_KSSC_WINDOW: inserting a record through the DAO picker,
 * renaming and filtering, refusing an empty name, and deleting a record together with its child
 * rows. It also checks which generator window design opens for each DESIGNTYPE and DAOTYPE. record
 * inserts rows directly so tests control PKEY and BUILDDATE, and query reads the stored state
 * back.
 */
package com.eltaLia.design;

import com.wat.extend.design.createform.WatCreateFormSelectWindow;
import com.wat.extend.design.createform.WatNormalFormCreateWindow;
import com.wat.extend.design.createform.WatSelectFormCreateWindow;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuickFormTest extends HostTestSupport {
    /**
     * Child tables whose WINDOWPKEY rows must go when their record is deleted.
     */
    private static final String[] CHILDREN = {"T_KSSC_NORMAL_GRID", "T_KSSC_MENU", "T_KSSC_SELECT", "T_KSSC_GLB",
            "T_KSSC_EDIT_GRID", "T_KSSC_EDIT_GLB"};

    private void record(long pkey, String name, String dao, String daotype, String designtype, String otherwindow) throws Exception {
        // otherwindow is pasted unquoted, so callers pass null or a quoted literal. The day of
        // BUILDDATE is pkey's single digit, so pkey must stay between 1 and 9, and higher keys get
        // later dates.
        execute("insert into T_KSSC_WINDOW (PKEY, NAME, DAO, DAOTYPE, DESIGNTYPE, OTHERWINDOW, BUILDDATE) values (" + pkey
                + ", '" + name + "', '" + dao + "', '" + daotype + "', '" + designtype + "', " + otherwindow + ", timestamp '2024-01-0" + pkey + " 00:00:00')");
    }

    @Test
    void insertStoresThePickedDaoAndTypes() throws Exception {
        run("click buttonPanel1 T003", "click panelBar1 insert");
        assertInstanceOf(WatCreateFormSelectWindow.class, active());
        run("set edit1 dicDao", "set combobox2 addedit", "click panelBar1 ok");
        assertInstanceOf(DaoKsscWindowMainForm.class, active());
        // PKEY > 0 and a set BUILDDATE select the inserted row, which must hold dicDao, sys and
        // addedit.
        assertEquals(List.of("dicDao sys addedit"), query("select DAO || ' ' || DAOTYPE || ' ' || DESIGNTYPE from T_KSSC_WINDOW"
                + " where PKEY > 0 and BUILDDATE is not null"));
    }

    @Test
    void editRenamesAndSelectFilters() throws Exception {
        record(1, "病人列表", "dicDao", "sys", "normal", "null");
        record(2, "医生列表", "buttonInfoDao", "sys", "select", "null");
        // Row 1 is the second record. Its new name is saved, then another change is typed and the
        // window is closed without saving.
        run("click buttonPanel1 T003", "row dbgrid1 1", "click panelBar1 edit", "set dbedit1 医生查询",
                "click panelBar save", "set dbedit1 未保存", "close");
        // Only the saved name reaches the list and the table, and saving sets MODIFYSDATE.
        assertEquals("医生查询", grid("dbgrid1").getColumnValueAsString(1, "NAME"));
        assertEquals(List.of("医生查询"), query("select NAME from T_KSSC_WINDOW where PKEY = 2 and MODIFYSDATE is not null"));
        // Filtering on select leaves only record 2; reset clears the filter and both rows come
        // back.
        run("set combobox2 select", "click panelBar2 select");
        assertEquals(1, grid("dbgrid1").getRowCount());
        run("click panelBar2 reset", "click panelBar2 select");
        assertEquals(2, grid("dbgrid1").getRowCount());
    }

    @Test
    void emptyNameIsRefused() throws Exception {
        record(1, "病人列表", "dicDao", "sys", "normal", "null");
        // set dbedit1 with no value clears the name before save.
        String out = run("click buttonPanel1 T003", "click panelBar1 edit", "set dbedit1", "click panelBar save");
        assertTrue(out.contains("提示:功能单元名称不允许为空!"));
        run("close");
        // After closing, the stored name is unchanged.
        assertEquals(List.of("病人列表"), query("select NAME from T_KSSC_WINDOW"));
    }

    @Test
    void deleteRemovesTheRecordAndItsRows() throws Exception {
        record(1, "病人列表", "dicDao", "sys", "normal", "null");
        record(2, "医生列表", "dicDao", "sys", "normal", "null");
        for (String table : CHILDREN) {
            // Every child table gets one row for window 1 and one for window 2. The values are
            // positional, and afterwards WINDOWPKEY must hold only 2.
            execute("insert into " + table + " values ('a', '1'), ('b', '2')");
        }
        // delete acts on the current row, record 1, and asks for confirmation first.
        String out = run("click buttonPanel1 T003", "click panelBar1 delete");
        assertTrue(out.contains("(answer yes or no)"));
        assertTrue(run("yes").contains("删除成功"));
        assertEquals(List.of("2"), query("select PKEY from T_KSSC_WINDOW"));
        for (String table : CHILDREN) {
            assertEquals(List.of("2"), query("select WINDOWPKEY from " + table));
        }
    }

    @Test
    void designOpensTheGeneratorOfTheDesignType() throws Exception {
        Path layout = web.resolve("WEB-INF/src/com/x/DemoWindow.xml");
        Files.createDirectories(layout.getParent());
        Files.writeString(layout, "<window title=\"演示\"><dao name=\"demoDao\" table=\"T_DEMO\" key=\"ID\">"
                + "<sql>select ID, NAME from T_DEMO</sql><field name=\"ID\"/><field name=\"NAME\"/></dao></window>");
        record(1, "字典", "dicDao", "sys", "normal", "null");
        record(2, "演示", "demoDao", "other", "select", "'com.x.DemoWindow.xml'");
        // show prints the generator's fields. For the normal sys record the table is DESIGN_DIC,
        // dsource is 2 and windowpkey is 1.
        String out = run("click buttonPanel1 T003", "click panelBar1 design", "show");
        assertEquals(WatNormalFormCreateWindow.class, active().getClass());
        assertTrue(out.contains("tables (DxCoolTextField): DESIGN_DIC") && out.contains("dsource (DxCoolTextField): 2")
                && out.contains("type (DxCoolTextField): normal") && out.contains("windowpkey (DxCoolTextField): 1 "));
        // Record 2 has DAOTYPE other and points at the window file, so the select generator takes
        // the DAO and its fields ID,NAME from that file, with dsource 3.
        out = run("close", "row dbgrid1 1", "click panelBar1 design", "show");
        assertInstanceOf(WatSelectFormCreateWindow.class, active());
        assertTrue(out.contains("dao (DxCoolTextField): demoDao") && out.contains("fields (DxCoolTextField): ID,NAME")
                && out.contains("dsource (DxCoolTextField): 3"));
    }

    @Test
    void designOfAWindowRecordOpensTheGeneratorWithoutADescription() throws Exception {
        record(1, "本窗体", "dicDao", "window", "normal", "null");
        String out = run("click buttonPanel1 T003", "click panelBar1 design", "show");
        assertEquals(WatNormalFormCreateWindow.class, active().getClass());
        // A record of DAOTYPE window opens the normal generator with dsource 1 and an empty dao
        // field.
        assertTrue(out.contains("dsource (DxCoolTextField): 1") && out.contains("dao (DxCoolTextField):  "));
    }
}
