// Stand-in for the WAT host: rows of a DAO (or of memory), a current row, a filter and a sort, written back by commit.
package com.wat.core.dal;

import com.wat.core.component.DxSelectControler;
import com.wat.core.config.DaoXmlDescrition;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DxDataManager {
    protected DaoXmlDescrition description;
    protected final List<String> columns = new ArrayList<>();
    protected final List<Integer> columnTypes = new ArrayList<>();
    /** Every live row; view is the part that the filter lets through, in sort order. */
    protected final List<DxRow> rows = new ArrayList<>();
    protected List<DxRow> view = new ArrayList<>();
    protected final List<DxRow> deleted = new ArrayList<>();
    protected int current = -1;
    private Object[] parameters = new Object[0];
    private String filter = "";
    private String sort = "";
    private String selectWhere = "";
    private final List<Object> selectValues = new ArrayList<>();
    private boolean loaded;

    public List<String> getColumnNames() {
        return columns;
    }

    public int getColumnIndex(String column) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).equalsIgnoreCase(column)) {
                return i;
            }
        }
        return -1;
    }

    protected int column(String column) {
        int index = getColumnIndex(column);
        if (index < 0) {
            throw new IllegalArgumentException("no column " + column + " in "
                    + (description == null ? "the data manager" : "DAO " + description.getName()));
        }
        return index;
    }

    // ---- loading ----

    public void setNormalParameters(Object[] args) {
        parameters = args == null ? new Object[0] : args.clone();
    }

    public void reload(Object[] inParameters) {
        setNormalParameters(inParameters);
        reload();
    }

    /** Loads the DAO's rows; the conditions of a select control apply to reloadBySelect alone. */
    public void reload() {
        selectWhere = "";
        selectValues.clear();
        load();
        current = view.isEmpty() ? -1 : 0;
    }

    public void reloadNoAbsolute() {
        int keep = current;
        load();
        current = Math.min(keep, view.size() - 1);
    }

    public void reloadBySelect(DxSelectControler select) {
        selectValues.clear();
        selectWhere = select.buildWhere(selectValues);
        load();
        current = view.isEmpty() ? -1 : 0;
    }

    // The stand-in's reading: the DAO's statement takes the dictionary name and the dictionary type as its two
    // parameters; the array form keeps the rows of each name in turn in one result, in the order of the names.
    public void reloadByDictionary(String[] dictionaryName, String dictionaryType) {
        selectWhere = "";
        selectValues.clear();
        loadByDictionary(dictionaryName, dictionaryType);
        current = view.isEmpty() ? -1 : 0;
    }

    public void reloadByDictionary(String dictionaryName, String dictionaryType) {
        reload(new Object[]{dictionaryName, dictionaryType});
    }

    public void reloadByDictionaryNoAbsolute(String[] dictionaryName, String dictionaryType) {
        int keep = current;
        loadByDictionary(dictionaryName, dictionaryType);
        current = Math.min(keep, view.size() - 1);
    }

    public void reloadByDictionaryNoAbsolute(String dictionaryName, String dictionaryType) {
        setNormalParameters(new Object[]{dictionaryName, dictionaryType});
        reloadNoAbsolute();
    }

    private void loadByDictionary(String[] dictionaryName, String dictionaryType) {
        List<DxRow> all = new ArrayList<>();
        for (String name : dictionaryName) {
            setNormalParameters(new Object[]{name, dictionaryType});
            load();
            all.addAll(rows);
        }
        rows.clear();
        rows.addAll(all);
        rebuildView();
    }

    public boolean isAlreadyLoad() {
        return loaded;
    }

    protected void load() {
        if (description == null) {
            loaded = true;
            return;
        }
        String sql = description.getParsedSql();
        if (!selectWhere.isEmpty()) {
            sql = "select * from (" + sql + ") dx_select where " + selectWhere;
        }
        Connection con = WatDatabase.getConnection();
        synchronized (WatDatabase.class) {
            try (PreparedStatement ps = con.prepareStatement(sql)) {
                int n = description.getParams().size();
                for (int i = 0; i < n; i++) {
                    ps.setObject(i + 1, i < parameters.length ? parameters[i] : null);
                }
                for (int i = 0; i < selectValues.size(); i++) {
                    ps.setObject(n + i + 1, selectValues.get(i));
                }
                try (ResultSet rs = ps.executeQuery()) {
                    ResultSetMetaData md = rs.getMetaData();
                    columns.clear();
                    columnTypes.clear();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        columns.add(md.getColumnLabel(i));
                        columnTypes.add(md.getColumnType(i));
                    }
                    rows.clear();
                    deleted.clear();
                    while (rs.next()) {
                        List<Object> values = new ArrayList<>();
                        for (int i = 1; i <= columns.size(); i++) {
                            values.add(rs.getObject(i));
                        }
                        rows.add(new DxRow(values, true, columns));
                    }
                }
            } catch (SQLException e) {
                throw new IllegalStateException("DAO " + description.getName() + " cannot be loaded: " + e.getMessage(), e);
            }
        }
        loaded = true;
        rebuildView();
    }

    // ---- rows and the current row ----

    public int getRowCount() {
        return view.size();
    }

    public int getCurrentRow() {
        return current;
    }

    public DxRow absolute(int row) {
        if (row < 0 || row >= view.size()) {
            throw new IndexOutOfBoundsException("row " + row + " of " + view.size());
        }
        current = row;
        return view.get(row);
    }

    public DxRow getRow(int row) {
        return view.get(row);
    }

    public int insert(int row) {
        int at = Math.max(0, Math.min(row, view.size()));
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            values.add(null);
        }
        DxRow newRow = new DxRow(values, false, columns);
        rows.add(newRow);
        view.add(at, newRow);
        if (current >= at) {
            current++;
        }
        return at;
    }

    public void absoluteInSert() {
        absolute(insert(view.size()));
    }

    /** Copies the row's values onto the current row, under this manager's columns of the same names. */
    public void copyRow(DxRow source) {
        DxRow target = currentRow();
        for (int i = 0; i < columns.size(); i++) {
            target.values.set(i, null);
        }
        List<String> names = source.columnNames;
        for (int i = 0; i < names.size(); i++) {
            int index = getColumnIndex(names.get(i));
            if (index >= 0) {
                target.values.set(index, source.get(i));
            }
        }
    }

    public int delete(int row) {
        DxRow removed = view.remove(row);
        rows.remove(removed);
        if (removed.original != null) {
            deleted.add(removed);
        }
        if (current >= view.size()) {
            current = view.size() - 1;
        }
        return row;
    }

    public int delete() {
        if (current < 0) {
            return -1;
        }
        return delete(current);
    }

    public void deleteAll() {
        while (!view.isEmpty()) {
            delete(0);
        }
    }

    public void next() {
        if (current < view.size() - 1) {
            current++;
        }
    }

    public void prior() {
        if (current > 0) {
            current--;
        }
    }

    // ---- values ----

    private DxRow currentRow() {
        if (current < 0 || current >= view.size()) {
            throw new IllegalStateException("no current row");
        }
        return view.get(current);
    }

    public Object getColumnValue(String column) {
        return currentRow().get(column(column));
    }

    public Object getColumnValue(int row, String column) {
        return view.get(row).get(column(column));
    }

    public String getColumnValueAsString(String column) {
        return DxRow.asString(getColumnValue(column));
    }

    public String getColumnValueAsString(int row, String column) {
        return DxRow.asString(getColumnValue(row, column));
    }

    public int getColumnValueAsInt(String column) {
        return (int) asLong(getColumnValue(column));
    }

    public long getColumnValueAsLong(String column) {
        return asLong(getColumnValue(column));
    }

    private static long asLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        }
        String text = DxRow.asString(value).trim();
        return text.isEmpty() ? 0 : new java.math.BigDecimal(text).longValue();
    }

    public void setColumnValue(String column, Object value) {
        currentRow().values.set(column(column), value);
    }

    public void setColumnValue(int row, String column, Object value) {
        view.get(row).values.set(column(column), value);
    }

    /** Makes the first row whose column equals value current; false when there is none. */
    public boolean local(String column, Object value) {
        int row = find(column, value);
        if (row >= 0) {
            current = row;
        }
        return row >= 0;
    }

    public int find(String column, Object value) {
        int index = column(column);
        for (int i = 0; i < view.size(); i++) {
            if (DxRow.asString(view.get(i).get(index)).equals(DxRow.asString(value))) {
                return i;
            }
        }
        return -1;
    }

    // ---- filter and sort ----

    public void setFilter(String filter) {
        this.filter = filter == null ? "" : filter.trim();
    }

    public void filterAbsolute() {
        rebuildView();
        current = view.isEmpty() ? -1 : 0;
    }

    public void setSort(String sort) {
        this.sort = sort == null ? "" : sort.trim();
    }

    public void sort() {
        DxRow keep = current >= 0 && current < view.size() ? view.get(current) : null;
        view.sort(comparator());
        current = keep == null ? -1 : view.indexOf(keep);
    }

    public void sortAbsolute() {
        view.sort(comparator());
        current = view.isEmpty() ? -1 : 0;
    }

    protected void rebuildView() {
        List<DxRow> result = new ArrayList<>();
        for (DxRow row : rows) {
            if (filter.isEmpty() || matches(row)) {
                result.add(row);
            }
        }
        result.sort(comparator());
        view = result;
    }

    /** The filter is an SQL condition over the columns; the database evaluates it for the row. */
    private boolean matches(DxRow row) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            names.append(i == 0 ? "" : ",").append('"').append(columns.get(i).toUpperCase(Locale.ROOT)).append('"');
            marks.append(i == 0 ? "?" : ",?");
        }
        String sql = "select 1 from (values(" + marks + ")) dx_filter(" + names + ") where " + filter;
        synchronized (WatDatabase.class) {
            try (PreparedStatement ps = WatDatabase.getConnection().prepareStatement(sql)) {
                for (int i = 0; i < columns.size(); i++) {
                    Object value = row.get(i);
                    ps.setObject(i + 1, value == null ? null : DxRow.asString(value));
                }
                try (ResultSet rs = ps.executeQuery()) {
                    return rs.next();
                }
            } catch (SQLException e) {
                throw new IllegalArgumentException("filter " + filter + ": " + e.getMessage(), e);
            }
        }
    }

    private Comparator<DxRow> comparator() {
        Comparator<DxRow> result = (a, b) -> 0;
        if (sort.isEmpty()) {
            return result;
        }
        for (String part : sort.split(",")) {
            String[] words = part.trim().split("\\s+");
            int index = column(words[0]);
            boolean desc = words.length > 1 && "desc".equalsIgnoreCase(words[1]);
            Comparator<DxRow> one = (a, b) -> compareValues(a.get(index), b.get(index));
            result = result.thenComparing(desc ? one.reversed() : one);
        }
        return result;
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String x = DxRow.asString(a);
        String y = DxRow.asString(b);
        try {
            return new java.math.BigDecimal(x.trim()).compareTo(new java.math.BigDecimal(y.trim()));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    // ---- writing ----

    public boolean commit() {
        try {
            WatDatabase.inTransaction(this::writeChanges);
            acceptChanges();
            return true;
        } catch (SQLException | RuntimeException e) {
            System.err.println("commit failed: " + e.getMessage());
            return false;
        }
    }

    /** Restores the rows as they were loaded or last committed. */
    public void rollback() {
        List<DxRow> restored = new ArrayList<>();
        for (DxRow row : rows) {
            if (row.original != null) {
                row.values.clear();
                java.util.Collections.addAll(row.values, row.original);
                restored.add(row);
            }
        }
        for (DxRow row : deleted) {
            row.values.clear();
            java.util.Collections.addAll(row.values, row.original);
            restored.add(row);
        }
        deleted.clear();
        rows.clear();
        rows.addAll(restored);
        rebuildView();
        current = Math.min(current, view.size() - 1);
    }

    public void acceptChanges() {
        for (DxRow row : rows) {
            row.original = row.values.toArray();
        }
        deleted.clear();
    }

    /** Writes the deleted, inserted and changed rows to the DAO's table by its key. */
    public void writeChanges(Connection con) throws SQLException {
        if (description == null || description.getTables().length == 0) {
            return;
        }
        String table = description.getTables()[0];
        int key = column(description.getKey());
        Set<String> tableColumns = tableColumns(con, table);
        for (DxRow row : deleted) {
            execute(con, "delete from " + table + " where " + description.getKey() + " = ?", List.of(row.original[key]));
        }
        for (DxRow row : rows) {
            if (!row.isChanged()) {
                continue;
            }
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                boolean changed = row.original == null || !java.util.Objects.equals(row.original[i], row.get(i));
                if (changed && tableColumns.contains(columns.get(i).toUpperCase(Locale.ROOT))) {
                    names.add(columns.get(i));
                    values.add(row.get(i));
                }
            }
            if (row.original == null) {
                execute(con, "insert into " + table + " (" + String.join(",", names) + ") values ("
                        + "?,".repeat(names.size()).replaceAll(",$", "") + ")", values);
            } else if (!names.isEmpty()) {
                values.add(row.original[key]);
                execute(con, "update " + table + " set " + String.join(" = ?,", names) + " = ? where "
                        + description.getKey() + " = ?", values);
            }
        }
    }

    private static Set<String> tableColumns(Connection con, String table) throws SQLException {
        Set<String> names = new HashSet<>();
        DatabaseMetaData md = con.getMetaData();
        try (ResultSet rs = md.getColumns(null, null, table.toUpperCase(Locale.ROOT), null)) {
            while (rs.next()) {
                names.add(rs.getString("COLUMN_NAME").toUpperCase(Locale.ROOT));
            }
        }
        if (names.isEmpty()) {
            throw new SQLException("table " + table + " not found");
        }
        return names;
    }

    private static void execute(Connection con, String sql, List<Object> values) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                ps.setObject(i + 1, values.get(i));
            }
            ps.executeUpdate();
        }
    }
}
