/*
 * Gives each test a fresh host. Before every test it points the system properties at a new
 * in-memory H2 database and the JUnit temporary web root, calls the reset methods of WatDatabase,
 * DaoCreator, AppInstance and WatForm, and starts WatCenterServer. Tests then type console lines
 * through run, reach windows and grids through active and grid, and read or change the database
 * directly through query and execute.
 */
package com.eltaLia.design;

import com.wat.component.datagrid.DxDataGrid;
import com.wat.core.component.AppInstance;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.container.WatCenterServer;
import com.wat.core.container.WatConsole;
import com.wat.core.dal.WatDatabase;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Starts the host on a new in-memory database and a temporary web root, and drives it as the console does. */
public abstract class HostTestSupport {
    @TempDir
    protected Path web;
    protected final WatConsole console = new WatConsole();

    @BeforeEach
    void startHost() throws Exception {
        // System.nanoTime makes the database name unique per test. DB_CLOSE_DELAY=-1 keeps an H2
        // in-memory database alive after its last connection closes.
        System.setProperty("db.url", "jdbc:h2:mem:test" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
        System.setProperty("webroot", web.toString());
        // The resets and the start come after both properties are set, so anything the start reads
        // sees this test's database and web root.
        WatDatabase.reset();
        DaoCreator.reset();
        AppInstance.reset();
        WatForm.hostReset();
        WatCenterServer.start();
    }

    /** Runs console lines; returns their output, and fails on an error line. */
    protected String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            String answer = console.execute(line);
            // Any answer containing error: aborts the test with the offending line, so a script
            // never runs past a failed command.
            if (answer.contains("error: ")) {
                throw new AssertionError(line + " -> " + answer);
            }
            // Answers are joined with newlines so tests can search the whole output with contains.
            out.append(answer).append('\n');
        }
        return out.toString();
    }

    protected WatForm active() {
        return WatForm.hostActive();
    }

    protected DxDataGrid grid(String id) {
        return (DxDataGrid) active().getXmlControl(id);
    }

    /** The first column of each row of a query. */
    protected List<String> query(String sql) throws Exception {
        List<String> values = new ArrayList<>();
        try (Statement st = WatDatabase.getConnection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    protected void execute(String sql) throws Exception {
        try (Statement st = WatDatabase.getConnection().createStatement()) {
            st.execute(sql);
        }
    }
}
