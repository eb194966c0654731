// Stand-in for the WAT host: a data source entry: its DAO name, a name and a value.
package com.wat.extend.design.property;

public class DsDto {
    private final String dsName;
    private final String name;
    private final String value;

    public DsDto(String dsName, String name, String value) {
        this.dsName = dsName;
        this.name = name;
        this.value = value;
    }

    public String getDsName() {
        return dsName;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
