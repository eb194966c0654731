/*
 * Drives the cell designer end to end through the text command runner of HostTestSupport, against
 * a database. Before each test, two demo tables with column comments and a DAO file describing
 * them are created, dao_path is set to both DAO files, and one dictionary row and one ButtonInfo
 * row are inserted. After each test, dao_path is cleared. openCellDesigner builds a design with a
 * single function cell of the given type, attaches both DAOs as data sources and opens that cell's
 * designer. Each test then edits rows and checks the saved tables in XH order.
 */
package com.eltaLia.design;

import com.wat.component.datagrid.DxDataGrid;
import com.wat.component.datagrid.DxDataGridPopGridTextCell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CellDesignerTest extends HostTestSupport {
    @BeforeEach
    void twoDataSources() throws Exception {
        // These column comments reappear as field titles, as the checks on 科室编码, 科室名称 and 姓名 show.
        execute("create table DEMO_DEPT(PKEY varchar(32) primary key, DEPTCODE varchar(20), DEPTNAME varchar(50))");
        execute("comment on column DEMO_DEPT.DEPTCODE is '科室编码'");
        execute("comment on column DEMO_DEPT.DEPTNAME is '科室名称'");
        execute("create table DEMO_EMP(PKEY varchar(32) primary key, EMPNAME varchar(50))");
        execute("comment on column DEMO_EMP.EMPNAME is '姓名'");
        Path daos = web.resolve("dao/demo.xml");
        Files.createDirectories(daos.getParent());
        Files.writeString(daos, "<daos><dao name=\"deptDao\" table=\"DEMO_DEPT\" key=\"PKEY\">"
                + "<sql>select PKEY, DEPTCODE, DEPTNAME from DEMO_DEPT</sql><field name=\"PKEY\" type=\"12\" autocreate=\"true\"/>"
                + "<field name=\"DEPTCODE\" type=\"12\"/><field name=\"DEPTNAME\" type=\"12\"/></dao>"
                + "<dao name=\"empDao\" table=\"DEMO_EMP\" key=\"PKEY\"><sql>select PKEY, EMPNAME from DEMO_EMP</sql>"
                + "<field name=\"PKEY\" type=\"12\" autocreate=\"true\"/><field type=\"12\" autocreate=\"true\"/>"
                + "<field name=\"empname\" type=\"12\"/></dao></daos>");
        // The demo DAOs can only be found through this added second entry.
        System.setProperty("dao_path", "/dao/design.xml,/dao/demo.xml");
        // The dictionary row is what the LDS picker offers, and the ButtonInfo row is what the
        // button picker finds for ins.
        execute("insert into DESIGN_DIC (PKEY, NAME, DAO, DAOKEY, DAOVALUE) values (1, '科室', 'deptDao', 'DEPTCODE', 'DEPTNAME')");
        execute("insert into DESIGN_BUTTON_INFO (PKEY, FUNCTIONBM, FUNCTIONNAME, FUNCTIONIMG) values (1, 'insert', '新增', 'add.png')");
    }

    @AfterEach
    void dropDaoPath() {
        // Cleared so that later tests see the default path.
        System.clearProperty("dao_path");
    }

    /** A new design with both data sources and one function cell of the type; opens the cell's designer. */
    private void openCellDesigner(String type) {
        // Each no answers the ask-to-continue prompt after an insert save: the first returns to
        // the design list, the second to the designer.
        run("click buttonPanel1 T004", "click panelBar1 insert", "set dbedit1 设计", "set dbedit2 com.x.DemoWindow",
                "click panelBar save", "no", "click panelBar1 design", "head dbgrid1 add", "set dbedit1 单元",
                "set dbcombobox1 " + type, "click panelBar save", "no");
        // Each source is picked in the add1 picker by finding the row whose NAME is the DAO name,
        // so deptDao is attached before empDao.
        for (String dao : new String[]{"deptDao", "empDao"}) {
            run("head dbgrid2 add1");
            run("row dbgrid1 " + grid("dbgrid1").find("NAME", dao), "click panelBar1 ok");
        }
        // Opens the designer for the function cell of the type chosen above.
        run("link dbgrid1 function");
    }

    /** The first column of the cell rows of a table, in XH order, joined. */
    private String rows(String column, String table) throws Exception {
        // Nulls come back as '-', so a saved row with that column empty still shows. For example,
        // EMPNAME,DEPTNAME,- is three rows with the last one empty.
        return String.join(",", query("select coalesce(" + column + ", '-') from " + table + " order by XH"));
    }

    @Test
    void panelBarFieldsAreLoadedOrderedAndSaved() throws Exception {
        openCellDesigner("DxPanelBar");
        run("head dbgrid1 input", "set edit1 dept", "click panelBar2 select", "click panelBar1 confirm");
        DxDataGrid fields = grid("dbgrid1");
        assertEquals("科室编码", fields.getColumnValueAsString(0, "TITLE"));
        // The saved XH order follows the grid order after the up, delete, insert and down steps,
        // and the blank inserted row is stored with null columns.
        run("head dbgrid1 add", "cell dbgrid1 DAONAME empDao", "cell dbgrid1 DAOCOLUMN EMPNAME", "head dbgrid1 up",
                "row dbgrid1 0", "head dbgrid1 delete", "head dbgrid1 insert", "head dbgrid1 down", "click panelBar1 save");
        assertEquals("EMPNAME,DEPTNAME,-", rows("DAOCOLUMN", "T_PANELBAR_CELL"));
        assertEquals("姓名,科室名称,-", rows("TITLE", "T_PANELBAR_CELL"));
        // A field added by hand from empDao is saved with DAOTYPE sysds.
        assertEquals(List.of("sysds"), query("select DAOTYPE from T_PANELBAR_CELL where DAOCOLUMN = 'EMPNAME'"));
        // Reopening and refreshing reads from the tables, so this shows the order was stored and
        // not only held in memory.
        run("close", "link dbgrid1 function", "head dbgrid1 refresh");
        assertEquals("DEPTNAME", grid("dbgrid1").getColumnValueAsString(1, "DAOCOLUMN"));
    }

    @Test
    void gridColumnsEventFlagsAndHeadButtonsAreSaved() throws Exception {
        openCellDesigner("DxDataGrid");
        // Head buttons are added two ways: insert is picked through the FUNCTIONBM button, and
        // close is typed and then moved up, so the saved order is close,insert.
        run("head dbgrid1 input", "row dbgrid1 0", "dbl dbgrid1", "cell dbgrid1 TITLE 编码", "cell dbgrid2 DBLCLICK 1",
                "head dbgrid3 add", "button dbgrid3 FUNCTIONBM", "dbl dbgrid1", "head dbgrid3 add",
                "cell dbgrid3 FUNCTIONBM close", "head dbgrid3 up", "click panelBar1 save");
        assertEquals("编码,科室名称", rows("TITLE", "T_DATAGRID_CELL"));
        assertEquals(List.of("deptDao"), query("select DAONAME from T_FUNCTION_CELL"));
        assertEquals("close,insert", rows("FUNCTIONBM", "T_DBGRID_HEADACTION"));
        // The picked button brings its image from ButtonInfo, here add.png from the setup row.
        assertEquals(List.of("add.png"), query("select FUNCTIONIMG from T_DBGRID_HEADACTION where FUNCTIONNAME = '新增'"));
        run("close", "link dbgrid1 function");
        // After reopening, the event flag and both head buttons are read back from the database.
        assertEquals(1, grid("dbgrid2").getRowCount());
        assertEquals("1", grid("dbgrid2").getColumnValueAsString(0, "DBLCLICK"));
        assertEquals(2, grid("dbgrid3").getRowCount());
    }

    @Test
    void selectConditionsAreSaved() throws Exception {
        openCellDesigner("select");
        run("head dbgrid1 input", "row dbgrid1 1", "click panelBar1 confirm", "head dbgrid1 add", "cell dbgrid1 DAOCOLUMN");
        assertEquals(1, ((DxDataGridPopGridTextCell) grid("dbgrid1").getColumn("DAOCOLUMN").getCellRender()).getListSource().getRowCount());
        run("cell dbgrid1 DAOCOLUMN EMPNAME", "cell dbgrid1 BJGX like", "cell dbgrid1 KD 200", "click panelBar1 save");
        assertEquals(List.of("empDao"), query("select DAONAME from T_FUNCTION_CELL"));
        // TITLE and TYPE are never set here: TITLE comes from the column comment 姓名, and TYPE is
        // saved as DxCoolTextField.
        assertEquals(List.of("EMPNAME 姓名 like DxCoolTextField 200"),
                query("select DAOCOLUMN || ' ' || TITLE || ' ' || BJGX || ' ' || TYPE || ' ' || KD from T_SELECT_CELL"));
        run("close", "link dbgrid1 function");
        assertEquals(1, grid("dbgrid1").getRowCount());
    }

    @Test
    void buttonsArePickedOrderedAndSaved() throws Exception {
        openCellDesigner("functionButton");
        // One button is picked with the ins filter, close is typed and moved up, and save is
        // inserted. The extra added row is deleted before saving, so exactly three rows remain.
        run("head dbgrid1 add", "button dbgrid1 FUNCTIONBM", "set edit1 ins", "click panelBar1 select",
                "click panelBar2 save", "head dbgrid1 add", "cell dbgrid1 FUNCTIONBM close", "head dbgrid1 up",
                "head dbgrid1 insert", "cell dbgrid1 FUNCTIONBM save", "head dbgrid1 add", "head dbgrid1 delete",
                "click panelBar1 save");
        assertEquals("close,save,insert", rows("FUNCTIONBM", "T_DBGRID_HEADACTION"));
        run("close", "link dbgrid1 function", "head dbgrid1 refresh");
        // FUNCTIONNAME of the picked button comes from ButtonInfo, so after reload the third row
        // reads 新增.
        assertEquals("新增", grid("dbgrid1").getColumnValueAsString(2, "FUNCTIONNAME"));
    }

    @Test
    void dictionaryPickerFillsTheOpenersColumn() {
        openCellDesigner("DxPanelBar");
        // LDS opens SelectDICDaoWindow. Its save hands back DAOVALUE:DAOKEY@DAO of the dictionary
        // row, here DEPTNAME:DEPTCODE@deptDao from the setup row.
        run("head dbgrid1 input", "dbl dbgrid1", "row dbgrid1 1", "button dbgrid1 LDS");
        assertInstanceOf(SelectDICDaoWindow.class, active());
        run("click panelBar2 save");
        assertInstanceOf(FunctionCellDesignPanelBar.class, active());
        assertEquals("DEPTNAME:DEPTCODE@deptDao", grid("dbgrid1").getColumnValueAsString(1, "LDS"));
    }

    @Test
    void changeRulesAreAddedSavedAndDeleted() throws Exception {
        openCellDesigner("DxPanelBar");
        // A rule filled in all five columns is saved with TYPE panelBar and with deptDao, the DAO
        // of the field row opened here.
        run("head dbgrid1 input", "dbl dbgrid1", "head dbgrid1 changeedit", "head dbgrid1 add", "cell dbgrid1 GLB DEMO_EMP",
                "cell dbgrid1 GLBLM DEPTCODE", "cell dbgrid1 LM DEPTCODE", "cell dbgrid1 GLBXSM EMPNAME",
                "cell dbgrid1 GLXGL EMPNAME", "click panelBar1 save");
        assertEquals(List.of("panelBar deptDao DEMO_EMP"), query("select TYPE || ' ' || DAONAME || ' ' || GLB from T_DESIGN_EDIT_GLB"));
        // Deleting the rule and then saving through the head buttons removes it from the table as
        // well.
        run("head dbgrid1 delete", "head dbgrid1 save");
        assertEquals(List.of(), query("select PKEY from T_DESIGN_EDIT_GLB"));
    }

    @Test
    void emptyDisplayNameAndColumnListAreRefusedEachWithItsMessage() throws Exception {
        openCellDesigner("DxPanelBar");
        // GLBXSM and GLXGL are left empty. The first save stops at the display name; the second,
        // after GLBXSM is set, stops at the column list.
        run("head dbgrid1 input", "dbl dbgrid1", "head dbgrid1 changeedit", "head dbgrid1 add", "cell dbgrid1 GLB DEMO_EMP",
                "cell dbgrid1 GLBLM DEPTCODE", "cell dbgrid1 LM DEPTCODE");
        assertTrue(run("head dbgrid1 save").contains("提示:第1行关联表显示名为空,不允许保存"));
        assertTrue(run("cell dbgrid1 GLBXSM EMPNAME", "head dbgrid1 save").contains("提示:第1行多个涉及修改关联的列，用，分隔为空,不允许保存"));
        // Neither refused save wrote a row.
        assertEquals(List.of(), query("select PKEY from T_DESIGN_EDIT_GLB"));
    }
}
