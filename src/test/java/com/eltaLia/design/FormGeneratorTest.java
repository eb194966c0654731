/*
 * Drives the designer, opened from the T004 list, over one window design seeded into the design
 * tables, and checks what the generator makes of it. The checks cover the preview texts, the XML
 * and Java files written under WEB-INF/src, the overwrite prompts, and the refusal of a class name
 * without a package. They also check whether the generated Java compiles and runs. Every test
 * starts with openDesigner, which seeds DESIGN and opens the designer on window W1. compile hands
 * one generated file to the JDK compiler with the test class path, so a generated class compiles
 * only if everything it refers to is on that path.
 */
package com.eltaLia.design;

import com.wat.core.component.WatForm;
import com.wat.extend.design.createform.ShowCreateResourceWindow;
import com.wat.extend.design.data.ConnectionInfoWindow;
import org.junit.jupiter.api.Test;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** T004 designer, generating the form: a design with a button bar, a select, an edit panel and a grid. */
class FormGeneratorTest extends HostTestSupport {
    /**
     * Seeds window W1 (class com.demo.DemoWindow) and its four function cells F1 to F4, ordered by
     * BUILDDATE. F1 is a button bar with three actions, F2 a select with two criteria, F3 an edit
     * panel of six controls, and F4 a grid with three header actions and four columns. The two
     * T_DESIGN_EDIT_GLB rows differ only in PKEY, so the generator sees the same related-table
     * rule for DESIGN_DIC twice. A later test counts how often the Java asks for that table.
     */
    private static final String[] DESIGN = {
            "insert into T_WINDOW_CELL_DESIGN (PKEY, NAME, CLASSNAME, WINDOWTYPE, DESIGNTYPE, BUILDDATE) values ('W1', '演示窗体', 'com.demo.DemoWindow', 'window', 'normal', current_timestamp)",
            "insert into T_DAO_CELL (PKEY, WINDOWPKEY, DAOTYPE, DAONAME) values ('D1', 'W1', 'sysds', 'dicDao')",
            "insert into T_FUNCTION_CELL (PKEY, WINDOWPKEY, NAME, TYPE, RQTYPE, ROWCOLUMNS, DAONAME, BUILDDATE) values"
                    + " ('F1', 'W1', '工具栏', 'functionButton', 'DxPanel', '2', null, timestamp '2024-01-01 00:00:01'),"
                    + " ('F2', 'W1', '查询', 'select', 'DxPanel', '2', 'dicDao', timestamp '2024-01-01 00:00:02'),"
                    + " ('F3', 'W1', '编辑', 'DxPanelBar', 'DxPanel', '2', 'dicDao', timestamp '2024-01-01 00:00:03'),"
                    + " ('F4', 'W1', '列表', 'DxDataGrid', 'DxTitlePanel', '2', 'dicDao', timestamp '2024-01-01 00:00:04')",
            "insert into T_DBGRID_HEADACTION (PKEY, WINDOWPKEY, FUNCTIONPKEY, XH, FUNCTIONNAME, FUNCTIONBM) values"
                    + " ('B1', 'W1', 'F1', 1, '关闭', 'close'), ('B2', 'W1', 'F1', 2, '刷新', 'refresh'), ('B3', 'W1', 'F1', 3, '提交', 'commit'),"
                    + " ('H1', 'W1', 'F4', 1, '新增', 'add'), ('H2', 'W1', 'F4', 2, '删除', 'delete'), ('H3', 'W1', 'F4', 3, '保存', 'save')",
            "insert into T_SELECT_CELL (PKEY, WINDOWPKEY, FUNCTIONPKEY, XH, DAOCOLUMN, TITLE, BJGX, TYPE, KD, ISVALUE) values"
                    + " ('S1', 'W1', 'F2', 1, 'NAME', '名称', 'like', 'DxCoolTextField', '130', '1'),"
                    + " ('S2', 'W1', 'F2', 2, 'DAO', '数据源', '=', 'DxCoolTextField', '130', '1')",
            "insert into T_PANELBAR_CELL (PKEY, WINDOWPKEY, FUNCTIONPKEY, XH, TITLE, DAONAME, DAOCOLUMN, CTRTYPE, CTRWIDTH, DIC, XL, JZXG, BXSR, DH) values"
                    + " ('P1', 'W1', 'F3', 1, '主键', 'dicDao', 'PKEY', 'DxCoolDataTextField', '140', null, '1', '1', '0', '0'),"
                    + " ('P2', 'W1', 'F3', 2, '名称', 'dicDao', 'NAME', 'DxCoolDataTextField', '140', null, '0', '0', '1', '0'),"
                    + " ('P3', 'W1', 'F3', 3, '数据源', 'dicDao', 'DAO', 'DxDataComboBox', '140', 'MEMO:CONTROL@controlListDao', '0', '0', '0', '0'),"
                    + " ('P4', 'W1', 'F3', 4, '创建时间', 'dicDao', 'BUILDDATE', 'DxDataDateTimePick', '140', null, '0', '0', '0', '0'),"
                    + " ('P5', 'W1', 'F3', 5, '序号', 'dicDao', 'XH', 'DxCoolDataTextField', '140', null, '0', '0', '0', '1'),"
                    + " ('P6', 'W1', 'F3', 6, '复制', null, null, 'DxPanelBarButton', '140', null, '0', '0', '0', '0')",
            "insert into T_DATAGRID_CELL (PKEY, WINDOWPKEY, FUNCTIONPKEY, XH, DAOCOLUMN, TITLE, TYPE, BYXWK, BUTTON, COLUMNEVENT) values"
                    + " ('G1', 'W1', 'F4', 1, 'NAME', '名称', 'TEXTEDIT_CELL', '1', '0', '0'),"
                    + " ('G2', 'W1', 'F4', 2, 'DAO', '数据源', 'TEXTEDIT_CELL', '0', '1', '0'),"
                    + " ('G3', 'W1', 'F4', 3, 'DAOKEY', 'Key', 'TEXTEDIT_CELL', '0', '0', '1'),"
                    + " ('G4', 'W1', 'F4', 4, 'BUILDDATE', '创建时间', 'DATETIMESHOW_CELL', '0', '0', '0')",
            "insert into T_DBGRID_EVENT (PKEY, WINDOWPKEY, FUNCTIONPKEY, DBLCLICK, COLUMNCHANGE) values ('E1', 'W1', 'F4', '1', '1')",
            "insert into T_DESIGN_EDIT_GLB (PKEY, WINDOWPKEY, FUNCTIONPKEY, TYPE, DAONAME, GLB, GLBLM, LM, GLBXSM, GLXGL) values"
                    + " ('L1', 'W1', 'F4', 'grid', 'dicDao', 'DESIGN_DIC', 'DAO', 'DAO', '字典', 'DAOKEY,DAOVALUE'),"
                    + " ('L2', 'W1', 'F4', 'grid', 'dicDao', 'DESIGN_DIC', 'DAO', 'DAO', '字典', 'DAOKEY,DAOVALUE')"};

    /**
     * Generated sources land in the web root under WEB-INF/src plus the path of package com.demo,
     * so name is a bare file name such as DemoWindow.java.
     */
    private Path file(String name) {
        return web.resolve("WEB-INF/src/com/demo/" + name);
    }

    private void openDesigner() throws Exception {
        // The design rows must exist before the designer opens, because row 0 of the T004 grid is
        // selected and its design button pressed.
        for (String sql : DESIGN) {
            execute(sql);
        }
        run("click buttonPanel1 T004", "row dbgrid1 0", "click panelBar1 design");
        // Stops the test at once if the click did not bring up windowCellDesignWindow.
        assertInstanceOf(windowCellDesignWindow.class, active());
    }

    /** Compiles a generated class against the test class path into dir; returns the error diagnostics. */
    private List<Diagnostic<? extends JavaFileObject>> compile(String className, Path dir) throws Exception {
        // getSystemJavaCompiler gives null on a runtime without the compiler, so these tests need
        // a JDK.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        try (StandardJavaFileManager files = javac.getStandardFileManager(diagnostics, null, StandardCharsets.UTF_8)) {
            // The test JVM's own java.class.path lets the generated class resolve the framework
            // classes. Output goes to dir, which a later class loader reads.
            javac.getTask(null, files, diagnostics, List.of("-classpath", System.getProperty("java.class.path"), "-d", dir.toString()),
                    null, files.getJavaFileObjects(file(className + ".java"))).call();
        }
        // Warnings are dropped, so an empty list means the class compiled.
        return diagnostics.getDiagnostics().stream().filter(d -> d.getKind() == Diagnostic.Kind.ERROR).toList();
    }

    @Test
    void previewShowsBothTextsAndWritesNothing() throws Exception {
        openDesigner();
        // createtoshow only previews: the XML and Java texts reach ShowCreateResourceWindow as
        // window parameters rather than files.
        run("click panelBar1 createtoshow");
        assertInstanceOf(ShowCreateResourceWindow.class, active());
        String xml = (String) active().getWinParams("xml");
        String java = (String) active().getWinParams("java");
        assertTrue(xml.contains("<DxDataGrid ds=\"dicDao\" id=\"dbgrid1\""));
        assertTrue(java.contains("public class DemoWindow extends WatSDIWindow"));
        // P3's dictionary value contains @, so this requires the generator not to copy it into the
        // Java verbatim. The XML must also hold no command attribute set to null.
        assertFalse(xml.contains("command=\"null\"") || java.contains("@"));
        // WEB-INF does not exist at all afterwards, which shows the preview wrote nothing to disk.
        assertFalse(Files.exists(web.resolve("WEB-INF")));
    }

    @Test
    void createWritesTheFilesAndAsksBeforeOverwriting() throws Exception {
        openDesigner();
        assertTrue(run("click panelBar1 createall").contains("status: 成功生成文件，请进入Eclipse刷新项目工程"));
        assertTrue(Files.readString(file("DemoWindow.xml")).contains("<window title=\"演示窗体\">"));
        // Replacing the Java with old gives a marker that shows whether the next generation
        // overwrote it.
        Files.writeString(file("DemoWindow.java"), "old");
        assertTrue(run("click panelBar1 createjava").contains("message: 已经存在java类文件，确定进行覆盖"));
        // Answering no to the overwrite prompt must leave the existing file untouched.
        run("no");
        assertEquals("old", Files.readString(file("DemoWindow.java")));
        assertTrue(run("click panelBar1 createxml").contains("message: 已经存在xml文件，确定进行覆盖"));
        // The first yes answers the pending XML prompt. createjava then asks again because the
        // Java file still exists, and the second yes replaces old with a file beginning with the
        // package line.
        run("yes", "click panelBar1 createjava", "yes");
        assertTrue(Files.readString(file("DemoWindow.java")).startsWith("package com.demo;"));
    }

    @Test
    void classNameWithoutPackageIsRefused() throws Exception {
        openDesigner();
        // A class name with no dot in dbedit2 makes createall stop with a message and write no
        // files.
        assertTrue(run("set dbedit2 DemoWindow", "click panelBar1 createall").contains("message: 请输入生成界面全类名"));
        assertFalse(Files.exists(web.resolve("WEB-INF")));
    }

    @Test
    void generatedFormCompilesOpensAndSelects() throws Exception {
        openDesigner();
        run("click panelBar1 createall");
        // The classes directory sits inside the temporary web root, so it goes away with it.
        Path classes = Files.createDirectories(web.resolve("classes"));
        assertEquals(List.of(), compile("DemoWindow", classes));
        // Two dictionary rows give the generated grid data to load; they are inserted after
        // compiling and before the window opens.
        execute("insert into DESIGN_DIC (PKEY, NAME, DAO) values (1, '甲字典', 'a'), (2, '乙字典', 'b')");
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        // The child loader sees the compiled classes and WEB-INF/src, the second so resources next
        // to the source, such as DemoWindow.xml, can be found. Its parent is the previous context
        // loader.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes.toUri().toURL(), web.resolve("WEB-INF/src").toUri().toURL()}, old)) {
            // The generated class is opened by name while this loader is the thread's context
            // loader.
            Thread.currentThread().setContextClassLoader(loader);
            WatForm.newWindow("com.demo.DemoWindow").show();
            // On show the grid holds both dictionary rows.
            assertEquals(2, grid("dbgrid1").getRowCount());
            // The NAME criterion compares with like, so typing 乙 and pressing select narrows the
            // grid to the one row whose NAME contains it, the row with DAO b.
            run("set edit1 乙", "click panelBar2 select");
            assertEquals("b", grid("dbgrid1").getColumnValueAsString(0, "DAO"));
            assertEquals(1, grid("dbgrid1").getRowCount());
        } finally {
            // Restoring the previous loader keeps the generated classes from leaking into later
            // tests on the same thread.
            Thread.currentThread().setContextClassLoader(old);
        }
    }

    @Test
    void upDownTextButtonsAutoReturnAndEveryRelatedRuleCompile() throws Exception {
        openDesigner();
        // Adds up and down actions to the grid's header actions, beside add, delete and save.
        execute("insert into T_DBGRID_HEADACTION (PKEY, WINDOWPKEY, FUNCTIONPKEY, XH, FUNCTIONNAME, FUNCTIONBM) values"
                + " ('H4', 'W1', 'F4', 4, '上移', 'up'), ('H5', 'W1', 'F4', 5, '下移', 'down')");
        // G5 is a fifth grid column, MEMO, with its BUTTON flag set.
        execute("insert into T_DATAGRID_CELL (PKEY, WINDOWPKEY, FUNCTIONPKEY, XH, DAOCOLUMN, TITLE, TYPE, BUTTON) values"
                + " ('G5', 'W1', 'F4', 5, 'MEMO', '备注', 'TEXTEDIT_CELL', '1')");
        // TEXTBUTTON is switched on for the grid event row E1, and AUTORETURN for the key field
        // P1.
        execute("update T_DBGRID_EVENT set TEXTBUTTON = '1'");
        execute("update T_PANELBAR_CELL set AUTORETURN = '1' where PKEY = 'P1'");
        // Dropping P6, the panel-bar button, leaves only data controls in the edit panel.
        execute("delete from T_PANELBAR_CELL where PKEY = 'P6'");
        assertTrue(run("click panelBar1 createall").contains("status: 成功生成文件，请进入Eclipse刷新项目工程"));
        assertEquals(List.of(), compile("DemoWindow", Files.createDirectories(web.resolve("classes"))));
        // split with limit -1 keeps trailing empty pieces, so pieces minus one is the exact number
        // of occurrences. Two matches the two duplicate rules L1 and L2.
        assertEquals(2, Files.readString(file("DemoWindow.java")).split("getNormalDao\\(\"design_dic\"\\)", -1).length - 1);
    }

    @Test
    void editDesignLacksOnlyOpenMainLog() throws Exception {
        openDesigner();
        // Switches both combo boxes to page and edit and renames the class to
        // com.demo.DemoWindowEdit before generating.
        run("set dbcombobox1 page", "set dbcombobox2 edit", "set dbedit2 com.demo.DemoWindowEdit", "click panelBar1 createall");
        // Parsing throws if the generated XML is not well formed, which fails the test.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file("DemoWindowEdit.xml").toFile());
        List<Diagnostic<? extends JavaFileObject>> errors = compile("DemoWindowEdit", Files.createDirectories(web.resolve("classes")));
        // This variant is expected not to compile. It passes only if every error mentions
        // OpenMainLog, so any other compile error fails it.
        assertFalse(errors.isEmpty());
        assertTrue(errors.stream().allMatch(d -> d.getMessage(Locale.ROOT).contains("OpenMainLog")));
    }

    @Test
    void sqlDaoOpensTheConnectionAndResetallKeepsAFailure() throws Exception {
        openDesigner();
        // With the default dao_path, resetall reports success.
        assertTrue(run("click panelBar1 resetall").contains("status: 提示:重置成功"));
        // The second entry names a DAO file that does not exist, and the status must name that
        // file as failed.
        System.setProperty("dao_path", "/dao/design.xml,/dao/missing.xml");
        try {
            assertTrue(run("click panelBar1 resetall").contains("status: 提示:/dao/missing.xml重置失败"));
        } finally {
            // Cleared in finally so the property does not reach later tests in the same JVM.
            System.clearProperty("dao_path");
        }
        // sqlDao must open ConnectionInfoWindow as the active window.
        run("click panelBar1 sqlDao");
        assertInstanceOf(ConnectionInfoWindow.class, active());
    }
}
