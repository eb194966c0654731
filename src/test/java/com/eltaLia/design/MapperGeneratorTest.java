/*
 * Tests the mapper generator reached through T001. Before each test it creates MAPPER_DEMO, writes
 * a DAO file describing it, and sets dao_path to include that file, so demoDao can be picked as a
 * global DAO. A window XML carrying the same DAO as demoWindowDao serves the window path. The
 * tests check the field list, the preview, the written DemoDaoMapper.java and its compilation, the
 * overwrite prompt and the refusals.
 */
package com.eltaLia.design;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.component.DxComponent;
import com.wat.component.datagrid.DxDataGrid;
import com.wat.extend.design.createform.ShowCreateResourceWindow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javax.tools.ToolProvider;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MapperGeneratorTest extends HostTestSupport {
    /** A DAO over MAPPER_DEMO with a field of each of the nine mapper types. */
    private static final String DAO = """
            <dao name="demoDao" table="MAPPER_DEMO" key="PKEY"><sql>select * from MAPPER_DEMO</sql>
            <field name="PKEY" type="12"/><field name="NAME" type="12"/><field name="AGE" type="4"/>
            <field name="TOTAL" type="-5"/><field name="NUM" type="5"/><field name="CODE" type="-6"/>
            <field name="RATE" type="7"/><field name="PRICE" type="8"/><field name="FLAG" type="16"/>
            <field name="BUILDDATE" type="93"/></dao>""";

    @BeforeEach
    void demoTable() throws Exception {
        // The column comments on PKEY, NAME and BUILDDATE are what the field grid shows in memo.
        execute("create table MAPPER_DEMO(PKEY varchar(32) primary key comment '主键', NAME varchar(50) comment '名称',"
                + " AGE int, TOTAL bigint, NUM smallint, CODE tinyint, RATE real, PRICE double, FLAG boolean,"
                + " BUILDDATE timestamp comment '创建时间')");
        write("dao/demo.xml", "<daos>" + DAO + "</daos>");
        // The same DAO, renamed demoWindowDao, inside a window file found as com.x.DemoWindow.xml.
        write("WEB-INF/src/com/x/DemoWindow.xml", "<window title=\"Demo\">" + DAO.replace("demoDao", "demoWindowDao") + "</window>");
        // Keeps design.xml and adds demo.xml. dropDaoPath clears the property after each test.
        System.setProperty("dao_path", "/dao/design.xml,/dao/demo.xml");
    }

    @AfterEach
    void dropDaoPath() {
        System.clearProperty("dao_path");
    }

    private void write(String path, String text) throws Exception {
        Files.createDirectories(web.resolve(path).getParent());
        Files.writeString(web.resolve(path), text);
    }

    private String text(String id) {
        return ((DxComponent) active().getXmlControl(id)).getText();
    }

    /** T001, then the global DAO demoDao. */
    private void pickGlobal() {
        run("click buttonPanel1 T001", "click panelBar1 global");
        DxDataGrid picker = grid("dbgrid1");
        int row = 0;
        // Finds demoDao's row by NAME instead of assuming its place among the global DAOs.
        while (!"demoDao".equals(picker.getColumnValueAsString(row, "NAME"))) {
            row++;
        }
        run("row dbgrid1 " + row, "click panelBar1 ok");
    }

    private Path mapperFile() {
        return web.resolve("WEB-INF/src/com/x/DemoDaoMapper.java");
    }

    @Test
    void globalDaoListsItsFieldsWithComments() {
        pickGlobal();
        DxDataGrid fields = grid("dbgrid1");
        // One row per field: row 1 is NAME, and row 9, BUILDDATE, maps to Date.
        assertEquals(10, fields.getRowCount());
        assertEquals("NAME|Types.VARCHAR|String|名称", String.join("|", fields.getColumnValueAsString(1, "columnname"),
                fields.getColumnValueAsString(1, "columntype"), fields.getColumnValueAsString(1, "mappertype"),
                fields.getColumnValueAsString(1, "memo")));
        assertEquals("Date", fields.getColumnValueAsString(9, "mappertype"));
        // The class name is derived from the DAO name: demoDao becomes DemoDaoMapper.
        assertEquals("DemoDaoMapper", text("edit2"));
    }

    @Test
    void windowAsksForAnotherWindowAndPicksItsDao() {
        String out = run("click buttonPanel1 T001", "click panelBar1 window");
        // With no other window's DAO loaded, window first asks whether to add one.
        assertTrue(out.contains("没有增加其他窗体数据源，是否增加"));
        // After yes, the window file is named by its class path plus .xml; the first ok loads it
        // and the second confirms its DAO.
        run("yes", "set edit1 com.x.DemoWindow.xml", "click panelBar1 ok", "click panelBar1 ok");
        assertEquals(10, grid("dbgrid1").getRowCount());
        assertTrue(text("label3").contains("已经装载其他窗体数据对象，名字[demoWindowDao]"));
        assertEquals("DemoWindowDaoMapper", text("edit2"));
    }

    @Test
    void showLeavesOutAnUntickedColumn() {
        pickGlobal();
        // Clearing select on row 1 (NAME) removes NAME from the preview, while PKEY still gets its
        // getter.
        run("set edit1 com.x", "row dbgrid1 1", "cell dbgrid1 select 0", "click panelBar1 show");
        assertTrue(active() instanceof ShowCreateResourceWindow);
        String java = text("memo1");
        assertTrue(java.contains("public class DemoDaoMapper extends Mapper") && java.contains("public String getPKEY()"));
        assertFalse(java.contains("NAME"));
    }

    @Test
    void mapperWritesAClassThatCompiles() throws Exception {
        pickGlobal();
        assertTrue(run("set edit1 com.x", "click panelBar1 mapper").contains("生成Mapper类成功"));
        // javac gets only the location Mapper was loaded from as class path, so the generated
        // class must compile against that alone.
        String classes = Path.of(Mapper.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // The compiler's run returns 0 when compilation succeeds.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", web.resolve("out").toString(), "-cp", classes, mapperFile().toString()));
    }

    @Test
    void secondMapperAsksAndOverwrites() throws Exception {
        pickGlobal();
        run("set edit1 com.x", "click panelBar1 mapper");
        // Replacing the first mapper with old gives a marker for the overwrite check.
        Files.writeString(mapperFile(), "old");
        assertTrue(run("click panelBar1 mapper").contains("已经存在Mapper类文件，确定进行覆盖"));
        // The second click only asks, so old stays until the answer is yes.
        assertEquals("old", Files.readString(mapperFile()));
        run("yes");
        assertTrue(Files.readString(mapperFile()).startsWith("package com.x;"));
    }

    @Test
    void emptyPackageOrClassIsRefused() {
        pickGlobal();
        // Package is checked before class name, and neither refusal writes the mapper file.
        assertTrue(run("click panelBar1 mapper").contains("请输入生成包名"));
        assertTrue(run("set edit1 com.x", "set edit2 ", "click panelBar1 mapper").contains("请输入生成类名"));
        assertFalse(Files.exists(mapperFile()));
    }
}
