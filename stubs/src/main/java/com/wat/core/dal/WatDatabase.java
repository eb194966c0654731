// Stand-in for the WAT host: the one database connection, opened from the settings; schema.sql runs at the start.
package com.wat.core.dal;

import com.wat.core.config.DxConfigCache;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class WatDatabase {
    private static Connection connection;

    public static synchronized Connection getConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                String password = DxConfigCache.getConfigString("db.password");
                connection = DriverManager.getConnection(DxConfigCache.getConfigString("db.url"),
                        DxConfigCache.getConfigString("db.user"), password == null ? "" : password);
                runSchema(connection);
            }
            return connection;
        } catch (Exception e) {
            throw new IllegalStateException("the database cannot be opened: " + e.getMessage(), e);
        }
    }

    /** Closes the connection, so that the next use opens the database of the settings again. */
    public static synchronized void reset() throws SQLException {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    private static void runSchema(Connection con) throws Exception {
        try (InputStream in = WatDatabase.class.getResourceAsStream("/schema.sql")) {
            if (in == null) {
                return;
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            try (Statement st = con.createStatement()) {
                for (String sql : text.split(";\\s*(\\r?\\n|$)")) {
                    if (!sql.replaceAll("(?m)^\\s*--.*$", "").trim().isEmpty()) {
                        st.execute(sql);
                    }
                }
            }
        }
    }

    /** Runs work in one transaction: all or nothing. */
    public static synchronized void inTransaction(SqlWork work) throws SQLException {
        Connection con = getConnection();
        con.setAutoCommit(false);
        try {
            work.run(con);
            con.commit();
        } catch (SQLException | RuntimeException e) {
            con.rollback();
            throw e;
        } finally {
            con.setAutoCommit(true);
        }
    }

    public interface SqlWork {
        void run(Connection con) throws SQLException;
    }
}
