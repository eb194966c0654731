// Stand-in for the WAT host: one field of a DAO definition.
package com.wat.core.config;

public class DaoXmlField {
    private final String fieldName;
    private final int type;
    private final boolean autoCreate;
    private final String[] tables;

    public DaoXmlField(String fieldName, int type, boolean autoCreate, String[] tables) {
        this.fieldName = fieldName;
        this.type = type;
        this.autoCreate = autoCreate;
        this.tables = tables;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getType() {
        return type;
    }

    public boolean isAutoCreate() {
        return autoCreate;
    }

    public String[] getTables() {
        return tables;
    }
}
