// Stand-in for the WAT host: one condition of a generated select control.
package com.wat.extend.design.createform;

public class WatSelectObject {
    private String title;
    private String column;
    private String gx;
    private String isbutton;
    private String kjkd;
    private String kjtype;
    private String per;
    private String isvalue;
    private String columntype;
    private String lds;
    private String dic;
    private String ctrid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String v) {
        title = v;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String v) {
        column = v;
    }

    public String getGx() {
        return gx;
    }

    public void setGx(String v) {
        gx = v;
    }

    public String getIsbutton() {
        return isbutton;
    }

    public void setIsbutton(String v) {
        isbutton = v;
    }

    public String getKjkd() {
        return kjkd;
    }

    public void setKjkd(String v) {
        kjkd = v;
    }

    public String getKjtype() {
        return kjtype;
    }

    public void setKjtype(String v) {
        kjtype = v;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String v) {
        per = v;
    }

    public String getIsvalue() {
        return isvalue;
    }

    public void setIsvalue(String v) {
        isvalue = v;
    }

    public String getColumntype() {
        return columntype;
    }

    public void setColumntype(String v) {
        columntype = v;
    }

    public String getLds() {
        return lds;
    }

    public void setLds(String v) {
        lds = v;
    }

    public String getDic() {
        return dic;
    }

    public void setDic(String v) {
        dic = v;
    }

    public String getCtrid() {
        return ctrid;
    }

    public void setCtrid(String v) {
        ctrid = v;
    }
}
