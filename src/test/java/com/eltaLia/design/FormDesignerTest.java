/*
 * Exercises WindowCellManage and the designer it opens: adding, filtering, editing, viewing and
 * deleting designs, save-as copying, opening a designer only once, and maintaining function cells
 * and data sources. addDesign and openDesignerWithCell build state through the command runner.
 * Several tests insert child rows with SQL to show that deletes and copies reach tables the UI
 * never filled.
 */
package com.eltaLia.design;

import com.wat.core.component.WatForm;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FormDesignerTest extends HostTestSupport {
    /** Adds a window design through WindowCellManage and leaves the list active. */
    private String addDesign(String title) {
        // The final no declines adding another design and returns to the list.
        return run("click panelBar1 insert", "set dbedit1 " + title, "set dbedit2 com.x.DemoWindow",
                "click panelBar save", "no");
    }

    /** Opens the designer of a new design with one function cell. */
    private WindowCellManage openDesignerWithCell() {
        run("click buttonPanel1 T004");
        // Kept before the designer opens, so its map of open designers can be inspected later.
        WindowCellManage list = (WindowCellManage) active();
        addDesign("设计一");
        run("click panelBar1 design", "head dbgrid1 add", "set dbedit1 面板", "set dbcombobox1 DxPanelBar",
                "click panelBar save", "no");
        return list;
    }

    @Test
    void designsAreAddedFilteredAndDeletedWithTheirRows() throws Exception {
        run("click buttonPanel1 T004");
        // A save with nothing filled in is refused on the empty title.
        assertTrue(run("click panelBar1 insert", "click panelBar save").contains("提示:标题名称不允许为空!"));
        run("close");
        addDesign("设计一");
        addDesign("设计二");
        // Only 设计二 contains 二, so the edit below changes that design.
        run("set edit1 二", "click panelBar2 select");
        assertEquals(1, grid("dbgrid1").getRowCount());
        // The value set after save is dropped on close, so the grid shows 设计三.
        run("click panelBar1 edit", "set dbedit1 设计三", "click panelBar save", "set dbedit1 未保存", "close");
        assertEquals("设计三", grid("dbgrid1").getColumnValueAsString("NAME"));
        run("click panelBar1 refresh");
        assertEquals(List.of("设计一", "设计三"), query("select NAME from T_WINDOW_CELL_DESIGN order by NAME"));
        run("click panelBar1 look");
        // console.execute returns the runner's output directly, which reports the field of a look
        // form as read-only.
        assertTrue(console.execute("set dbedit1 x").contains("read-only"));
        run("close", "click panelBar2 reset", "click panelBar2 select", "row dbgrid1 0", "click panelBar1 design",
                "head dbgrid1 add", "set dbedit1 面板", "set dbcombobox1 DxPanelBar", "click panelBar save", "no",
                "click panelBar1 close");
        // Gives the function cell a panel bar cell, so the delete must clear T_PANELBAR_CELL as
        // well.
        execute("insert into T_PANELBAR_CELL (PKEY, WINDOWPKEY, FUNCTIONPKEY) select '1', WINDOWPKEY, PKEY from T_FUNCTION_CELL");
        // Row 0 is 设计一, and confirming deletes it together with its function cells and panel bar
        // cells.
        run("click panelBar1 delete", "yes");
        assertEquals(List.of("设计三"), query("select NAME from T_WINDOW_CELL_DESIGN"));
        assertEquals(List.of("0", "0"), query("select count(*) from T_FUNCTION_CELL union all select count(*) from T_PANELBAR_CELL"));
    }

    @Test
    void saveAsCopiesTheDesignWithItsCellsUnderNewKeys() throws Exception {
        openDesignerWithCell();
        run("click panelBar1 close");
        // A panel bar cell under the function cell, so the copy has child rows to carry over.
        execute("insert into T_PANELBAR_CELL (PKEY, WINDOWPKEY, FUNCTIONPKEY, TITLE) select 'p1', WINDOWPKEY, PKEY, '字段' from T_FUNCTION_CELL");
        run("click panelBar1 saveas", "set dbedit1 副本", "click panelBar save", "close");
        assertEquals(List.of("副本", "设计一"), query("select NAME from T_WINDOW_CELL_DESIGN order by NAME"));
        // Two distinct WINDOWPKEY values show the function cell was copied under the new design's
        // key.
        assertEquals(List.of("2"), query("select count(distinct WINDOWPKEY) from T_FUNCTION_CELL"));
        // No panel bar cell points to a function cell of another window, and the count of two
        // shows the row was copied rather than moved.
        assertEquals(List.of("0"), query("select count(*) from T_PANELBAR_CELL p where not exists (select 1 from T_FUNCTION_CELL f"
                + " where f.PKEY = p.FUNCTIONPKEY and f.WINDOWPKEY = p.WINDOWPKEY)"));
        assertEquals(2, query("select PKEY from T_PANELBAR_CELL").size());
    }

    @Test
    void designerSavesAndIsOpenedOnce() throws Exception {
        WindowCellManage list = openDesignerWithCell();
        WatForm designer = active();
        assertInstanceOf(windowCellDesignWindow.class, designer);
        // panelBar2 save stores the designer's parameters on the design row.
        assertTrue(run("set dbcombobox2 edit", "click panelBar2 save").contains("提示:保存参数成功!"));
        assertEquals(List.of("edit"), query("select DESIGNTYPE from T_WINDOW_CELL_DESIGN"));
        run("window 1", "click panelBar1 design");
        // After switching back to the list, design on the same row shows the existing designer
        // instead of creating a new one.
        assertSame(designer, active());
        run("click panelBar1 close");
        // Closing the designer removes its entry from the list's map.
        assertTrue(list.getDesignCellWindowMap().isEmpty());
    }

    @Test
    void functionCellsAreEditedAndDeletedWithTheirRows() throws Exception {
        openDesignerWithCell();
        // The value set after save is dropped on close, so the grid shows 面板一.
        run("head dbgrid1 edit", "set dbedit1 面板一", "click panelBar save", "set dbedit1 未保存", "close");
        assertEquals("面板一", grid("dbgrid1").getColumnValueAsString("NAME"));
        execute("insert into T_PANELBAR_CELL (PKEY, WINDOWPKEY, FUNCTIONPKEY) select 'p1', WINDOWPKEY, PKEY from T_FUNCTION_CELL");
        run("head dbgrid1 add", "set dbedit1 面板二", "set dbcombobox1 functionButton", "click panelBar save", "no");
        // One change rule per function cell, and a head action only for 面板二, so the first delete
        // must leave 面板二's rule in place.
        execute("insert into T_DESIGN_EDIT_GLB (PKEY, WINDOWPKEY, FUNCTIONPKEY) select 'g' || NAME, WINDOWPKEY, PKEY from T_FUNCTION_CELL");
        execute("insert into T_DBGRID_HEADACTION (PKEY, WINDOWPKEY, FUNCTIONPKEY) select 'h1', WINDOWPKEY, PKEY from T_FUNCTION_CELL where NAME = '面板二'");
        // Row 0 is 面板, and its panel bar cell and rule are deleted with it.
        run("row dbgrid1 0", "head dbgrid1 delete", "yes");
        assertEquals(List.of("面板二"), query("select NAME from T_FUNCTION_CELL"));
        assertEquals(List.of("0", "1"), query("select count(*) from T_PANELBAR_CELL union all select count(*) from T_DESIGN_EDIT_GLB"));
        run("row dbgrid1 0", "head dbgrid1 delete", "yes");
        // Deleting 面板二 removes its rule and its head action.
        assertEquals(List.of("0"), query("select count(*) from (select PKEY from T_DESIGN_EDIT_GLB union all select PKEY from T_DBGRID_HEADACTION)"));
    }

    @Test
    void dataSourcesOfBothKindsAreAddedDescribedAndDeleted() throws Exception {
        Path layout = web.resolve("WEB-INF/src/com/x/DemoWindow.xml");
        Files.createDirectories(layout.getParent());
        // A layout file with its own DAO, so a data source can be read from a window XML path.
        Files.writeString(layout, "<window><dao name=\"demoDao\" table=\"DESIGN_DIC\" key=\"PKEY\">"
                + "<sql>select PKEY, NAME from DESIGN_DIC</sql><field name=\"NAME\" type=\"12\"/></dao></window>");
        openDesignerWithCell();
        // add1 takes dicDao from the picker. add2 asks first and then reads demoDao from
        // com.x.DemoWindow.xml.
        run("head dbgrid2 add1", "row dbgrid1 2", "click panelBar1 ok", "head dbgrid2 add2", "yes",
                "set edit1 com.x.DemoWindow.xml", "click panelBar1 ok", "click panelBar1 ok");
        assertEquals(List.of("dicDao:", "demoDao:com.x.DemoWindow.xml"),
                query("select DAONAME || ':' || coalesce(XMLPATH, '') from T_DAO_CELL order by DAOTYPE desc"));
        run("head dbgrid2 look");
        assertTrue(console.execute("set dbedit1 x").contains("read-only"));
        run("close", "click panelBar1 close", "click panelBar1 design");
        // Reopening the designer builds a description for each source, keyed by DAO name.
        Map described = ((windowCellDesignWindow) active()).getDaoXmlDesMap();
        assertNotNull(described.get("dicDao"));
        assertNotNull(described.get("demoDao"));
        // Row 0 is dicDao, so demoDao remains.
        run("row dbgrid2 0", "head dbgrid2 delete", "yes");
        assertEquals(List.of("demoDao"), query("select DAONAME from T_DAO_CELL"));
    }
}
