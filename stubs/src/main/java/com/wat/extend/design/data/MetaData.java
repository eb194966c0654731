// Stand-in for the WAT host: a result column of an SQL statement.
package com.wat.extend.design.data;

public class MetaData {
    private final String columnName;
    private final int columnType;

    public MetaData(String columnName, int columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnType() {
        return columnType;
    }
}
