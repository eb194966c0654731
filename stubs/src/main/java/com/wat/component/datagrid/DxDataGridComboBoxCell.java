// Stand-in for the WAT host: a combo-box cell of a grid column.
package com.wat.component.datagrid;

import com.wat.component.DxComboBoxItem;

import java.util.ArrayList;
import java.util.List;

public class DxDataGridComboBoxCell {
    protected final List<DxComboBoxItem> items = new ArrayList<>();

    public void addItem(String key, String text) {
        items.add(new DxComboBoxItem(key, text));
    }

    public void clear() {
        items.clear();
    }
}
