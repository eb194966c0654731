// Stand-in for the WAT host: the result columns of an SQL statement, from the database's own metadata.
package com.wat.extend.design.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

public class SqlDataParserEntry {
    private final String url;
    private final String user;
    private final String password;
    private String sql;

    /** A parser on the database of that connection. */
    public SqlDataParserEntry(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    /** Prepares the statement (without running it) and reads a MetaData per result column. */
    public ArrayList creatMetaInfo_() throws SQLException {
        try (Connection con = DriverManager.getConnection(url, user, password);
             PreparedStatement ps = con.prepareStatement(sql)) {
            ResultSetMetaData md = ps.getMetaData();
            if (md == null) {
                throw new SQLException("not a query: " + sql);
            }
            ArrayList<MetaData> list = new ArrayList<>();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                list.add(new MetaData(md.getColumnLabel(i), md.getColumnType(i)));
            }
            return list;
        }
    }
}
