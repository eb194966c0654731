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
}
