// Stand-in for the WAT host: a combo box bound to a column of the current row; the column holds the item's value.
package com.wat.component;

public class DxDataComboBox extends DxComboBox {
    @Override
    public int getSelectedIndex() {
        if (dataField == null) {
            return selectedIndex;
        }
        return boundDao().getCurrentRow() < 0 ? -1 : indexOf(boundDao().getColumnValueAsString(dataField));
    }

    @Override
    public void setSelectedIndex(int index) {
        if (dataField == null) {
            selectedIndex = index;
        } else {
            boundDao().setColumnValue(dataField, index < 0 ? null : items.get(index).getValue());
        }
    }
}
