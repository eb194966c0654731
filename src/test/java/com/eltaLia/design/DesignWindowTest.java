/*
 * Checks the DesignWindow start page, the control list T011 and the cell type list T012, and
 * compares rows directly with Sort_47858183_1294441365. Each list test adds rows in the grid,
 * saves, and then reads the table to see what reached the database.
 */
package com.eltaLia.design;

import compiler.object.Sort_47858183_1294441365;
import com.wat.core.dal.DxStaticDataManager;
import org.junit.jupiter.api.Test;

import java.sql.Types;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DesignWindowTest extends HostTestSupport {
    @Test
    void startShowsTheElevenTools() {
        String shown = run("show");
        assertInstanceOf(DesignWindow.class, active());
        // Counts occurrences of the code prefix: split with limit -1 keeps trailing empty pieces,
        // so the number of pieces minus one equals the number of matches, here 11.
        assertEquals(11, shown.split("C000-F099-S001-T0", -1).length - 1);
        assertTrue(shown.contains("T012 datagrid列类型设置"));
    }

    @Test
    void controlListSavesDeletesAndRefreshes() throws Exception {
        run("click buttonPanel1 T011", "click panelBar1 add", "cell dbgrid1 CONTROL DxLabel",
                "click panelBar1 add", "cell dbgrid1 CONTROL DxCoolTextField", "click panelBar1 save");
        assertEquals(List.of("DxCoolTextField", "DxLabel"), query("select CONTROL from DESIGN_CONTROL_LIST order by 1"));
        // Row 0 is DxLabel, the first row added, so deleting it leaves DxCoolTextField.
        run("row dbgrid1 0", "click panelBar1 delete", "click panelBar1 save");
        assertEquals(List.of("DxCoolTextField"), query("select CONTROL from DESIGN_CONTROL_LIST"));
        // Inserted outside the grid, so refresh must reread the table to show two rows.
        execute("insert into DESIGN_CONTROL_LIST (CONTROL) values ('DxPanelBar')");
        run("click panelBar1 refresh");
        assertEquals(2, grid("dbgrid1").getRowCount());
    }

    @Test
    void emptyControlIsRefused() throws Exception {
        // The second added row has no CONTROL, so the whole save is refused and neither row is
        // stored, not even the valid first one.
        String out = run("click buttonPanel1 T011", "click panelBar1 add", "cell dbgrid1 CONTROL DxLabel",
                "click panelBar1 add", "click panelBar1 save");
        assertTrue(out.contains("提示:第2行控件为空,不允许保存"));
        assertEquals(List.of(), query("select CONTROL from DESIGN_CONTROL_LIST"));
    }

    @Test
    void cellTypesAreSaved() throws Exception {
        String out = run("click buttonPanel1 T012", "click panelBar1 add", "cell dbgrid1 CELLTYPE TEXTEDIT_CELL",
                "click panelBar1 save");
        assertTrue(out.contains("提示:保存成功"));
        assertEquals(List.of("TEXTEDIT_CELL"), query("select CELLTYPE from DESIGN_CELL_TYPE"));
    }

    @Test
    void sortComparesColumnZeroAsText() {
        // A static data manager with one VARCHAR column builds rows without a database.
        DxStaticDataManager rows = new DxStaticDataManager();
        rows.load(new String[]{"v"}, new int[]{Types.VARCHAR});
        rows.absoluteInSert();
        rows.setColumnValue("v", "10");
        rows.absoluteInSert();
        rows.setColumnValue("v", "9");
        Sort_47858183_1294441365 sort = new Sort_47858183_1294441365();
        // Text comparison puts "10" before "9" because '1' sorts before '9'; a numeric comparison
        // would give the opposite signs.
        assertEquals(-1, sort.callSort(rows.getRow(0), rows.getRow(1)));
        assertEquals(1, sort.callSort(rows.getRow(1), rows.getRow(0)));
        assertEquals(0, sort.callSort(rows.getRow(0), rows.getRow(0)));
    }
}
