// Stand-in for the WAT host: one row of a data manager, with the values it was loaded with.
package com.wat.core.dal;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class DxRow {
    final List<Object> values;
    /** The column names of the manager that holds the row. */
    final List<String> columnNames;
    /** The values as loaded or last committed; null for a row not yet in the database. */
    Object[] original;

    DxRow(List<Object> values, boolean stored, List<String> columnNames) {
        this.values = values;
        this.columnNames = columnNames;
        this.original = stored ? values.toArray() : null;
    }

    boolean isChanged() {
        return original == null || !Arrays.equals(original, values.toArray());
    }

    Object get(int column) {
        return column < values.size() ? values.get(column) : null;
    }

    public String getColumnValueAsString(int column) {
        return asString(get(column));
    }

    static String asString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }
}
