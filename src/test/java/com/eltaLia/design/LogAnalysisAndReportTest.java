/*
 * Tests the log analysis window T009 and the report window T010. openLogAnalysis writes a log of
 * two blocks with one line per marker and loads it. Each button is then expected to list in
 * dbgrid1 the two lines of its own marker, with the time in f_name and the value in f_code. The
 * report tests set the stored address in DESIGN_JIMUREPORT_SERVER and check the URL the page is
 * shown with.
 */
package com.eltaLia.design;

import com.wat.component.DxComponent;
import com.wat.component.DxURLPage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LogAnalysisAndReportTest extends HostTestSupport {
    /** Button N's marker line, %d being the value. */
    private static final String[] MARKERS = {"time waist =============  %dms", "sql execute time=%d ms",
            "corewaitingtime = %d ms", "process end time=%dms", "control render time=%dms", "process time=%d ms",
            "prerender time=%d,1 ms", "eventProxy time=%d ms", "action  time2=%d,1ms", "inmessage time2 = %dms",
            "inmessage time3 = %dms", "inmessage time4 = %dms"};

    @TempDir
    Path dir;

    /** Two lines a marker: value N at N*10 ms past 10:00, then value 100+N 1.5 s later. */
    private String openLogAnalysis() throws Exception {
        List<String> lines = new ArrayList<>();
        for (int block = 0; block < 2; block++) {
            for (int n = 1; n <= 12; n++) {
                // Each line is INFO|main|time|x followed by the marker. For n=3 this gives value 3
                // at 10:00:00.030 and value 103 at 10:00:01.530.
                lines.add(String.format("INFO|main|%s|x " + MARKERS[n - 1], time(block, n), block * 100 + n));
            }
        }
        // The log goes to this class's own temporary directory, not the web root.
        Path log = Files.write(dir.resolve("server.log"), lines);
        // The file path is typed into edit1 once T009 is open.
        run("click buttonPanel1 T009", "set edit1 " + log);
        return log.toString();
    }

    private static String time(int block, int n) {
        // Block 1 is 1500 ms after block 0. Block 1 with n 12 gives 1620 ms, written as 01.620
        // seconds.
        int ms = block * 1500 + n * 10;
        return String.format("2026-12-17 10:00:%02d.%03d", ms / 1000, ms % 1000);
    }

    @Test
    void eachButtonListsItsMarkersLines() throws Exception {
        openLogAnalysis();
        for (int n = 1; n <= 12; n++) {
            run("click button" + n);
            List<String> expected = new ArrayList<>(List.of(time(0, n) + " " + n, time(1, n) + " " + (100 + n)));
            // For buttons 7 and 9 the grid lists the later line first, and the ,1 that follows the
            // number in those markers shows up in f_mem.
            if (n == 7 || n == 9) {
                Collections.reverse(expected);
                assertEquals(",1", grid("dbgrid1").getColumnValueAsString(0, "f_mem"));
            }
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < grid("dbgrid1").getRowCount(); i++) {
                rows.add(grid("dbgrid1").getColumnValueAsString(i, "f_name") + " " + grid("dbgrid1").getColumnValueAsString(i, "f_code"));
            }
            assertEquals(expected, rows, "button" + n);
        }
    }

    @Test
    void spanAndRateComeFromFirstAndLastLines() throws Exception {
        openLogAnalysis();
        for (int n : new int[]{1, 3, 6, 7, 8}) {
            run("click button" + n);
            assertEquals("采样时间：1秒,每秒并发:2", label("label11"), "button" + n);
        }
    }

    @Test
    void missingFileEmptiesTheGridAndALineOfThreePartsAddsNoRow() throws Exception {
        String log = openLogAnalysis();
        // Pointing edit1 at a missing file and pressing button6 again must clear both the grid and
        // the label.
        run("click button6", "set edit1 " + dir.resolve("none.log"), "click button6");
        assertEquals(0, grid("dbgrid1").getRowCount());
        assertEquals("", label("label11"));
        // The prepended line carries the process marker, yet the label stays as for the two-line
        // log, so that line adds no row.
        Path odd = Files.writeString(dir.resolve("odd.log"), "INFO|main|x|x process time=5 ms a=b\n" + Files.readString(Path.of(log)));
        run("set edit1 " + odd, "click button6");
        assertEquals("采样时间：1秒,每秒并发:2", label("label11"));
    }

    @Test
    void noAddressShowsThePrompt() {
        // Without a stored address the window shows a prompt and the page URL stays empty.
        String out = run("click buttonPanel1 T010");
        assertTrue(out.contains("提示:请设置积木报表服务器地址"));
        assertEquals("", ((DxURLPage) active().getXmlControl("jimureport")).getHttpURL());
    }

    @Test
    void storedAddressIsUsedAndAChangeOnTheNextShow() throws Exception {
        execute("update DESIGN_JIMUREPORT_SERVER set DESIGNADDR = 'http://r:8085/jmreport/list'");
        String out = run("click buttonPanel1 T010", "show");
        // The shown URL is the stored address plus strwinid, the window's random id, and strctrid,
        // the page control's id.
        assertTrue(out.contains("url http://r:8085/jmreport/list?strwinid=" + active().getWindowRandomId() + "&strctrid=jimureport"));
        execute("update DESIGN_JIMUREPORT_SERVER set DESIGNADDR = 'http://s:9090/jmreport/list'");
        // After window 0, reopening T010 must show the changed address, so it is not kept from the
        // first show.
        out = run("window 0", "click buttonPanel1 T010", "show");
        assertTrue(out.contains("url http://s:9090/jmreport/list?strwinid="));
    }

    private String label(String id) {
        return ((DxComponent) active().getXmlControl(id)).getText();
    }
}
