// Stand-in for the WAT host: a grid cell with a pop-up list from a data manager; typing and picking tell its listeners.
package com.wat.component.datagrid;

import com.wat.core.component.event.ActionEvent;
import com.wat.core.component.event.ActionListener;
import com.wat.core.dal.DxDataManager;

import java.util.ArrayList;
import java.util.List;

public class DxDataGridPopGridTextCell extends DxDataGridComboBoxCell {
    private final List<ActionListener> listeners = new ArrayList<>();
    private DxDataManager listSource;
    private String listField;
    private String listValueField;
    private String text = "";

    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }

    public void setListSource(DxDataManager source) {
        this.listSource = source;
    }

    public DxDataManager getListSource() {
        return listSource;
    }

    public void setListField(String field) {
        this.listField = field;
    }

    public void setListValueField(String field) {
        this.listValueField = field;
    }

    public String getText() {
        return text;
    }

    /** Reloads the list source and shows it. */
    public void loadListSource() {
        listSource.reload();
    }

    /** Shows the list source as it is. */
    public void loadListSourceNoLoad() {
    }

    /** Loads the list source the first time. */
    public void initData() {
        if (listSource != null && !listSource.isAlreadyLoad()) {
            listSource.reload();
        }
    }

    /** The column's value in the picked row of the list. */
    public Object getSelectColumnValue(String column) {
        return listSource.getColumnValue(column);
    }

    /** Typing into the cell: its listeners get a null command, to load and filter the list. */
    public void hostType(String text) {
        this.text = text;
        fire(null);
    }

    /** Picks the list row whose value field equals text (ignoring case): its listeners get the listed
     *  field's name, and the row's value is returned; text itself when no row matches. */
    public Object hostPick(String text) {
        int index = listSource == null || listValueField == null ? -1 : listSource.getColumnIndex(listValueField);
        for (int row = 0; index >= 0 && row < listSource.getRowCount(); row++) {
            if (text.equalsIgnoreCase(listSource.getColumnValueAsString(row, listValueField))) {
                listSource.absolute(row);
                fire(listField);
                return listSource.getColumnValue(listValueField);
            }
        }
        return text;
    }

    private void fire(String command) {
        for (ActionListener l : new ArrayList<>(listeners)) {
            l.actionPerformed(new ActionEvent(this, command));
        }
    }
}
