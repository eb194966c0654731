// Stand-in for the WAT host: a data manager whose rows live in memory only.
package com.wat.core.dal;

public class DxStaticDataManager extends DxDataManager {
    public void load(String[] fieldNames, int[] sqlTypes) {
        columns.clear();
        columnTypes.clear();
        for (int i = 0; i < fieldNames.length; i++) {
            columns.add(fieldNames[i]);
            columnTypes.add(sqlTypes[i]);
        }
        rows.clear();
        deleted.clear();
        rebuildView();
        current = -1;
    }

    /** There is nothing to read again: a reload leaves the manager empty, with its fields. */
    @Override
    protected void load() {
        rows.clear();
        deleted.clear();
        rebuildView();
    }
}
