/*
 * Checks the T005 data resource list and the T002 SQL-to-DAO tool against a second DAO file
 * written next to design.xml. checks.xml holds goodDao, whose fields match its SQL, and badDao,
 * which declares MEMO with type 93 where the column reports 12 and whose SQL returns an undeclared
 * BUILDDATE. DaoCreator.reset runs both after setting and after clearing dao_path, so DAO
 * definitions are read again and do not carry between tests.
 */
package com.eltaLia.design;

import com.wat.core.config.DaoCreator;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** T005 global data resources and T002 SQL to DAO description, with a second DAO file in the web root. */
class DataResourcesTest extends HostTestSupport {
    /**
     * The message has the form file:dao:text. BUILDDATE is returned by badDao's SQL but not
     * declared as a field.
     */
    private static final String UNMATCHED = "/dao/checks.xml:badDao:SQL语句存在未匹配列【BUILDDATE】！";
    private Path checks;

    @BeforeEach
    void secondDaoFile() throws Exception {
        checks = Files.createDirectories(web.resolve("dao")).resolve("checks.xml");
        Files.writeString(checks, "<daos>"
                + "<dao name=\"goodDao\"><sql>select CONTROL, MEMO from DESIGN_CONTROL_LIST where CONTROL = '#control#'</sql>"
                + "<field name=\"CONTROL\" type=\"12\"/><field name=\"MEMO\" type=\"12\"/></dao>"
                + "<dao name=\"badDao\"><sql>select CELLTYPE, MEMO, CURRENT_DATE as BUILDDATE from DESIGN_CELL_TYPE</sql>"
                + "<field name=\"CELLTYPE\" type=\"12\"/><field name=\"MEMO\" type=\"93\"/></dao></daos>");
        System.setProperty("dao_path", "/dao/design.xml,/dao/checks.xml");
        DaoCreator.reset();
    }

    @AfterEach
    void defaultDaoPath() {
        System.clearProperty("dao_path");
        DaoCreator.reset();
    }

    @Test
    void listIsSortedAndFiltered() {
        run("click buttonPanel1 T005");
        // Files are sorted by name, so checks.xml comes before design.xml.
        assertEquals("/dao/checks.xml", grid("dbgrid1").getColumnValueAsString(0, "FILENAME"));
        assertEquals("/dao/design.xml", grid("dbgrid1").getColumnValueAsString(1, "FILENAME"));
        run("set edit1 design", "click panelBar1 select");
        assertEquals(1, grid("dbgrid1").getRowCount());
        // After reset, edit1 is shown with an empty value.
        assertTrue(run("click panelBar1 reset", "show").contains("edit1 (DxCoolTextField): \n"));
    }

    @Test
    void rebuildOneAndAllKeepsTheFailure() throws Exception {
        // Row 1 is design.xml, which rebuilds. checks.xml is then overwritten with unclosed XML,
        // so rebuilding row 0 fails.
        assertTrue(run("click buttonPanel1 T005", "row dbgrid1 1", "link dbgrid1 function").contains("status: 提示:重置成功"));
        Files.writeString(checks, "<daos><dao name=\"x\">");
        assertTrue(run("row dbgrid1 0", "link dbgrid1 function").contains("status: 提示:重置失败"));
        // resetall names the file that failed.
        assertTrue(run("click panelBar1 resetall").contains("status: 提示:/dao/checks.xml重置失败"));
    }

    @Test
    void checkAllShowsEveryProblem() {
        run("click buttonPanel1 T005", "click panelBar1 jyzyzqx");
        assertInstanceOf(com.wat.extend.design.data.ConnectionInfoWindow.class, active());
        String out = run("click panelBar1 confirm");
        // Both badDao problems are reported, the MEMO type mismatch as now:12!=93, and goodDao
        // produces no message.
        assertTrue(out.contains("/dao/checks.xml:badDao:列【MEMO】now:12!=93！"));
        assertTrue(out.contains(UNMATCHED));
        assertFalse(out.contains("goodDao"));
        // After confirm, control returns to the list window.
        assertInstanceOf(DSResourcesManage.class, active());
    }

    @Test
    void checkOneFileOpensTheErrorWindow() {
        // jzaction checks only the selected file, checks.xml, and shows the result in a separate
        // error window whose close returns to the list.
        run("click buttonPanel1 T005", "row dbgrid1 0", "link dbgrid1 jzaction", "click panelBar1 confirm");
        assertInstanceOf(DSResourcesErrorMessageWindow.class, active());
        assertTrue(run("show").contains(UNMATCHED));
        run("click panelBar1 close");
        assertInstanceOf(DSResourcesManage.class, active());
    }

    @Test
    void sqlGivesItsDaoDefinition() {
        run("click buttonPanel1 T002", "set daoName controlTypeDao",
                "set sql select c.CONTROL, t.CELLTYPE, char_length(t.MEMO) as MEMOLEN from DESIGN_CONTROL_LIST c, "
                        + "DESIGN_CELL_TYPE t where c.MEMO = t.MEMO and c.CONTROL = '#control#'",
                "click panelBar1 confirm");
        String shown = run("show");
        assertTrue(shown.contains("<dao name=\"controlTypeDao\">"));
        // Field types follow the result columns: the two text columns get 12 and the char_length
        // result gets -5.
        assertTrue(shown.contains("<field name=\"CONTROL\" type=\"12\"/>\n  <field name=\"CELLTYPE\" type=\"12\"/>\n"
                + "  <field name=\"MEMOLEN\" type=\"-5\"/>\n</dao>"));
        // Malformed SQL shows the database's syntax error instead of a definition.
        assertTrue(run("set sql selec CONTROL", "click panelBar1 confirm").contains("message: Syntax error"));
    }
}
