// Stand-in for the WAT host: a grid column, <column fieldname type calc>title</column>, and its cell.
package com.wat.component.datagrid;

public class DxDataGridColumn {
    private final String fieldName;
    private final String type;
    private final String title;
    private final boolean calc;
    private final Object cellRender;

    public DxDataGridColumn(String fieldName, String type, String title, boolean calc, Object cellRender) {
        this.fieldName = fieldName;
        this.type = type;
        this.title = title;
        this.calc = calc;
        this.cellRender = cellRender;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCalc() {
        return calc;
    }

    /** The cell of a POPGRIDTEXT_CELL or COMBOBOX_CELL column; null for a plain column. */
    public Object getCellRender() {
        return cellRender;
    }
}
