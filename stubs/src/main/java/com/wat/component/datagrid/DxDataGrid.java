// Stand-in for the WAT host: a data grid over a data manager (ds="daoName" or set by code), with its columns and listeners.
package com.wat.component.datagrid;

import com.wat.component.DxComponent;
import com.wat.component.datagrid.event.DataGridCalcFieldListener;
import com.wat.component.datagrid.event.DxDataGridColumnChangeListener;
import com.wat.component.datagrid.event.DxDblCellFocusListener;
import com.wat.component.datagrid.event.DxHeadPageButtonActionListener;
import com.wat.component.datagrid.event.DxHtmlCallListener;
import com.wat.component.datagrid.event.DxTextButtonActionListener;
import com.wat.core.component.DxSelectControler;
import com.wat.core.component.WatForm;
import com.wat.core.component.event.ActionEvent;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxRow;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DxDataGrid extends DxComponent {
    private String ds;
    private DxDataManager manager;
    private final List<DxDataGridColumn> columns = new ArrayList<>();
    private final Map<DxRow, Map<String, Object>> calcValues = new WeakHashMap<>();
    private final List<DxHeadPageButtonActionListener> headListeners = new ArrayList<>();
    private final List<DxTextButtonActionListener> textButtonListeners = new ArrayList<>();
    private final List<DxHtmlCallListener> htmlListeners = new ArrayList<>();
    private final List<DxDataGridColumnChangeListener> columnChangeListeners = new ArrayList<>();
    private final List<DxDblCellFocusListener> dblListeners = new ArrayList<>();
    private final List<DataGridCalcFieldListener> calcListeners = new ArrayList<>();
    private String[] headPageActions = new String[0];
    /** The columns marked columnchange="true": a change of one fires the column-change listeners. */
    private final List<String> changeColumns = new ArrayList<>();

    @Override
    public void hostInit(WatForm form, Element element) {
        super.hostInit(form, element);
        ds = element.getAttribute("ds");
        NodeList list = element.getElementsByTagName("column");
        for (int i = 0; i < list.getLength(); i++) {
            Element c = (Element) list.item(i);
            String type = c.getAttribute("type");
            Object cell = type.startsWith("POPGRIDTEXT") ? new DxDataGridPopGridTextCell()
                    : type.startsWith("COMBOBOX") ? new DxDataGridComboBoxCell() : null;
            if (cell instanceof DxDataGridComboBoxCell) {
                NodeList options = c.getElementsByTagName("option");
                for (int j = 0; j < options.getLength(); j++) {
                    Element o = (Element) options.item(j);
                    ((DxDataGridComboBoxCell) cell).addItem(o.getAttribute("value"), o.getTextContent());
                }
            }
            if (cell instanceof DxDataGridPopGridTextCell) {
                // ds="daoName": the list's DAO; values="FIELD,...": the list's fields, the first one picked.
                DxDataGridPopGridTextCell pop = (DxDataGridPopGridTextCell) cell;
                if (c.hasAttribute("ds")) {
                    pop.setListSource(DaoCreator.getNormalDao(c.getAttribute("ds")));
                }
                if (c.hasAttribute("values")) {
                    pop.setListField(c.getAttribute("values").split(",")[0]);
                    pop.setListValueField(c.getAttribute("values").split(",")[0]);
                }
            }
            if ("true".equals(c.getAttribute("columnchange"))) {
                changeColumns.add(c.getAttribute("fieldname"));
            }
            columns.add(new DxDataGridColumn(c.getAttribute("fieldname"), type, c.getTextContent().trim(),
                    "true".equals(c.getAttribute("calc")), cell));
        }
    }

    public DxDataManager getDataObjectManager() {
        if (manager == null && !ds.isEmpty()) {
            manager = form.hostDao(ds);
        }
        return manager;
    }

    public void setDataObjectManager(DxDataManager dataManager) {
        this.manager = dataManager;
    }

    private DxDataManager m() {
        DxDataManager result = getDataObjectManager();
        if (result == null) {
            throw new IllegalStateException(id + " has no data manager");
        }
        return result;
    }

    // ---- data, handed on to the manager ----

    public DxRow absolute(int row) {
        return m().absolute(row);
    }

    public void absoluteInSert() {
        m().absoluteInSert();
    }

    public int insertRow(int row) {
        return m().insert(row);
    }

    public boolean commit() {
        return m().commit();
    }

    public void rollback() {
        m().rollback();
    }

    public void copyRow(DxRow row) {
        m().copyRow(row);
    }

    public int delete() {
        return m().delete();
    }

    public void deleteAll() {
        m().deleteAll();
    }

    public void reload() {
        m().reload();
    }

    public void reloadBySelect(DxSelectControler select) {
        m().reloadBySelect(select);
    }

    public void setParameters(Object[] args) {
        m().setNormalParameters(args);
    }

    public int getRowCount() {
        return m().getRowCount();
    }

    public int getSelectedRow() {
        return m().getCurrentRow();
    }

    public void setSelectedRow(int row) {
        m().absolute(row);
    }

    public void next() {
        m().next();
    }

    public void prior() {
        m().prior();
    }

    public String getColumnValueAsString(String column) {
        return m().getColumnValueAsString(column);
    }

    public String getColumnValueAsString(int row, String column) {
        return m().getColumnValueAsString(row, column);
    }

    public void setColumnValue(String column, Object value) {
        m().setColumnValue(column, value);
    }

    public void setColumnValue(int row, String column, Object value) {
        m().setColumnValue(row, column, value);
    }

    public boolean local(String column, Object value) {
        return m().local(column, value);
    }

    public int find(String column, String value) {
        return m().find(column, value);
    }

    public void setFilter(String filter) {
        m().setFilter(filter);
    }

    public void filterAbsolute() {
        m().filterAbsolute();
    }

    public void setSort(String sort) {
        m().setSort(sort);
    }

    public void sort() {
        m().sort();
    }

    public void sortAbsolute() {
        m().sortAbsolute();
    }

    // ---- columns and calculated values ----

    public DxDataGridColumn getColumn(String fieldName) {
        for (DxDataGridColumn c : columns) {
            if (c.getFieldName().equalsIgnoreCase(fieldName)) {
                return c;
            }
        }
        throw new IllegalArgumentException(id + " has no column " + fieldName);
    }

    public DxDataGridColumn getColumn(int index) {
        return columns.get(index);
    }

    public void setCalcFieldValue(String column, Object value) {
        setCalcFieldValue(getSelectedRow(), column, value);
    }

    public void setCalcFieldValue(int row, String column, Object value) {
        calcValues.computeIfAbsent(m().getRow(row), r -> new HashMap<>()).put(column.toUpperCase(), value);
    }

    /** The calculated value; the calc-field listeners compute it first where there are any. */
    public Object getCalcFieldValue(int row, String column) {
        for (DataGridCalcFieldListener l : calcListeners) {
            l.calcField(row);
        }
        Map<String, Object> values = calcValues.get(m().getRow(row));
        return values == null ? null : values.get(column.toUpperCase());
    }

    public String getRenderFormId() {
        return form.getWindowRandomId();
    }

    public String getRenderComponentId() {
        return id;
    }

    public void setHeadPageActions(String[] actions) {
        this.headPageActions = actions.clone();
    }

    /** The rows as text, a line each, under the title and the column titles. */
    public String exportPrintTemplate(String title) {
        StringBuilder s = new StringBuilder(title).append('\n');
        List<String> names = new ArrayList<>();
        for (DxDataGridColumn c : columns) {
            if (!c.isCalc()) {
                names.add(c.getFieldName());
                s.append(c.getTitle()).append('\t');
            }
        }
        for (int i = 0; i < getRowCount(); i++) {
            s.append('\n');
            for (String name : names) {
                s.append(getColumnValueAsString(i, name)).append('\t');
            }
        }
        return s.toString();
    }

    // ---- listeners ----

    public void addHeadPageButtonActionListener(DxHeadPageButtonActionListener l) {
        headListeners.add(l);
    }

    public void addTextButtonActionListener(DxTextButtonActionListener l) {
        textButtonListeners.add(l);
    }

    public void addHtmlCallListener(DxHtmlCallListener l) {
        htmlListeners.add(l);
    }

    public void addColumnChangeListener(DxDataGridColumnChangeListener l) {
        columnChangeListeners.add(l);
    }

    public void addDblCellFocusListener(DxDblCellFocusListener l) {
        dblListeners.add(l);
    }

    public void addDataGridCalcFieldListener(DataGridCalcFieldListener l) {
        calcListeners.add(l);
    }

    /** A head button, one of the head page actions "command:title:icon". */
    public void hostHead(String command) {
        if (Arrays.stream(headPageActions).noneMatch(a -> a.split(":")[0].equals(command))) {
            throw new IllegalArgumentException(id + " has no head button " + command);
        }
        for (DxHeadPageButtonActionListener l : new ArrayList<>(headListeners)) {
            l.actionPerformed(new ActionEvent(this, command));
        }
    }

    /** A link of the current row's calculated html. */
    public void hostLink(String command) {
        for (DxHtmlCallListener l : new ArrayList<>(htmlListeners)) {
            l.actionPerformed(new ActionEvent(this, command));
        }
    }

    /** The text button of a column in the current row; the command is the column's number from 1. */
    public void hostTextButton(String column) {
        String number = String.valueOf(columns.indexOf(getColumn(column)) + 1);
        for (DxTextButtonActionListener l : new ArrayList<>(textButtonListeners)) {
            l.actionPerformed(new ActionEvent(this, number));
        }
    }

    public void hostDoubleClick() {
        for (DxDblCellFocusListener l : new ArrayList<>(dblListeners)) {
            l.actionPerformed(new ActionEvent(this, id));
        }
    }

    /** Typing into a cell of the current row; a calculated column keeps the value beside the row. In a
     *  pop-grid column the list row of that value is picked; a columnchange column tells the listeners. */
    public void hostCell(String column, String text) {
        DxDataGridColumn c = getColumn(column);
        if (c.isCalc()) {
            setCalcFieldValue(column, text);
            return;
        }
        Object value = text.isEmpty() ? null : text;
        if (c.getCellRender() instanceof DxDataGridPopGridTextCell) {
            DxDataGridPopGridTextCell pop = (DxDataGridPopGridTextCell) c.getCellRender();
            pop.hostType(text);
            value = text.isEmpty() ? null : pop.hostPick(text);
        }
        setColumnValue(c.getFieldName(), value);
        if (changeColumns.contains(c.getFieldName())) {
            for (DxDataGridColumnChangeListener l : new ArrayList<>(columnChangeListeners)) {
                l.actionPerformed(new ActionEvent(this, c.getFieldName()));
            }
        }
    }

    @Override
    public String hostShow() {
        DxDataManager d = getDataObjectManager();
        if (d == null) {
            return "no rows";
        }
        StringBuilder s = new StringBuilder(d.getRowCount() + " rows");
        if (headPageActions.length > 0) {
            s.append(", head buttons ").append(Arrays.toString(headPageActions));
        }
        List<String> names = new ArrayList<>();
        for (DxDataGridColumn c : columns) {
            names.add(c.getFieldName());
        }
        if (names.isEmpty()) {
            names.addAll(d.getColumnNames());
        }
        s.append("\n      ").append(String.join(" | ", names));
        for (int i = 0; i < d.getRowCount(); i++) {
            s.append("\n    ").append(i == d.getCurrentRow() ? "* " : "  ").append(i).append(' ');
            List<String> cells = new ArrayList<>();
            for (String name : names) {
                boolean calc = !columns.isEmpty() && getColumn(name).isCalc();
                Object value = calc ? getCalcFieldValue(i, name) : d.getColumnIndex(name) < 0 ? "" : d.getColumnValueAsString(i, name);
                cells.add(value == null ? "" : value.toString().replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim());
            }
            s.append(String.join(" | ", cells));
        }
        return s.toString();
    }
}
