/*
 * Wraps one data manager, held in the inherited dao field, and maps 23 columns to accessors that
 * leave the row choice to the dao. Construction works as in the other mappers: the constructors
 * that take args reload, and the others do not. Nine columns are treated as flags and get three
 * extra forms. A boolean setter writes the string 1 or 0, an is-getter returns true only when the
 * integer reading equals 1, and an int getter returns that reading. All other columns read back as
 * Strings.
 */
package com.eltaLia.design.mapper;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;

/**
 * All column state lives in the wrapped dao; this class adds only the name constant.
 */
public class PanelBarCellDaoMapper extends Mapper {
    /* dao名 */
    private static final String daoName = "panelBarCellDao";

    /**
     * 通过dao对象创建映射
     *
     * @param dao
     */
    public PanelBarCellDaoMapper(DxDataManager dao) {
        // Stored as given, with no reload; a null dao fails only at the first accessor call.
        this.dao = dao;
    }

    /**
     * 创建普通DAO的映射
     *
     * @param args
     */
    public PanelBarCellDaoMapper(Object[] args) {
        // Looked up by name without a form, then given args and reloaded.
        this.dao = DaoCreator.getNormalDao(daoName);
        this.dao.setNormalParameters(args);
        this.dao.reload();
    }

    /**
     * 创建有状态的DAO的映射并按参数重新加载
     *
     * @param form
     * @param args
     */
    public PanelBarCellDaoMapper(WatForm form, Object[] args) {
        // Reloads unconditionally, even if the form's dao was loaded before, unlike
        // SelectCellDaoMapper's guarded version.
        this.dao = DaoCreator.getNormalDao(form, daoName);
        this.dao.setNormalParameters(args);
        this.dao.reload();
    }

    /**
     * 创建有状态的DAO的映射(不再重新load刷新)
     *
     * @param form WatForm
     */
    public PanelBarCellDaoMapper(WatForm form) {
        // Lookup only, with no parameters set and no reload.
        this.dao = DaoCreator.getNormalDao(form, daoName);
    }

    /* 获取普通dao映射 */
    public static PanelBarCellDaoMapper getMapper(WatForm form, Object[] args) {
        // Forwards to the constructor that reloads.
        return new PanelBarCellDaoMapper(form, args);
    }

    /* 获取有状态的dao映射 */
    public static PanelBarCellDaoMapper getMapper(WatForm form) {
        return new PanelBarCellDaoMapper(form);
    }

    /* 获取普通dao映射 */
    public static PanelBarCellDaoMapper getMapper(Object[] args) {
        return new PanelBarCellDaoMapper(args);
    }

    /* 获取有状态的dao映射 */
    public static PanelBarCellDaoMapper getMapper(DxDataManager dao) {
        // Wraps an existing dao without touching its data.
        return new PanelBarCellDaoMapper(dao);
    }

    /* ---------------------------------------------------以下是各列的setter/getter方法 */
    /**
     * 这是是PKEY列的setter方法
     */
    public void setPKEY(Object obj) {
        // Any Object is stored without conversion.
        this.dao.setColumnValue("PKEY", obj);
    }
    /**
     * 这是PKEY列的getter方法
     */
    public String getPKEY() {
        return this.dao.getColumnValueAsString("PKEY");
    }
    /**
     * 这是是WINDOWPKEY列的setter方法
     */
    public void setWINDOWPKEY(Object obj) {
        this.dao.setColumnValue("WINDOWPKEY", obj);
    }
    /**
     * 这是WINDOWPKEY列的getter方法
     */
    public String getWINDOWPKEY() {
        return this.dao.getColumnValueAsString("WINDOWPKEY");
    }
    /**
     * 这是是FUNCTIONPKEY列的setter方法
     */
    public void setFUNCTIONPKEY(Object obj) {
        this.dao.setColumnValue("FUNCTIONPKEY", obj);
    }
    /**
     * 这是FUNCTIONPKEY列的getter方法
     */
    public String getFUNCTIONPKEY() {
        return this.dao.getColumnValueAsString("FUNCTIONPKEY");
    }
    /**
     * 这是是AUTORETURN列的setter方法
     */
    public void setAUTORETURN(Object obj) {
        // Overload choice matters for the flag columns. A primitive boolean selects the boolean
        // setter below. A java.lang.Boolean object selects this Object setter, because Java
        // prefers a match that needs no unboxing. In that case the Boolean itself reaches the dao
        // instead of the string 1 or 0.
        this.dao.setColumnValue("AUTORETURN", obj);
    }

    /**
     * 这是AUTORETURN列的设置BOOLEAN值的方法
     */
    public void setAUTORETURN(boolean value) {
        // Flags are written as the strings 1 and 0, not as booleans, so the int-based getters
        // below are the matching way to read them back.
        if (value) {
            this.dao.setColumnValue("AUTORETURN", "1");
        } else {
            this.dao.setColumnValue("AUTORETURN", "0");
        }
    }

    /**
     * 这是AUTORETURN列的getter方法
     */
    public boolean isAUTORETURN() {
        // True only when the integer reading is exactly 1. A reading of 0, 2 or -1 all give false,
        // so any value other than 1 counts as off.
        return this.dao.getColumnValueAsInt("AUTORETURN") == 1;
    }
    public int getAUTORETURN() {
        // Returns the raw integer, so callers can tell 0 apart from other values that isAUTORETURN
        // folds into false.
        return this.dao.getColumnValueAsInt("AUTORETURN");
    }
    /**
     * 这是是TITLE列的setter方法
     */
    public void setTITLE(Object obj) {
        this.dao.setColumnValue("TITLE", obj);
    }
    /**
     * 这是TITLE列的getter方法
     */
    public String getTITLE() {
        return this.dao.getColumnValueAsString("TITLE");
    }
    /**
     * 这是是AUTOEXTEND列的setter方法
     */
    public void setAUTOEXTEND(Object obj) {
        // Same three-way flag handling as AUTORETURN: an Object setter, a boolean setter and two
        // int-based getters.
        this.dao.setColumnValue("AUTOEXTEND", obj);
    }

    /**
     * 这是AUTOEXTEND列的设置BOOLEAN值的方法
     */
    public void setAUTOEXTEND(boolean value) {
        // For example, setAUTOEXTEND(true) writes the string 1, and isAUTOEXTEND then compares the
        // integer reading with 1.
        if (value) {
            this.dao.setColumnValue("AUTOEXTEND", "1");
        } else {
            this.dao.setColumnValue("AUTOEXTEND", "0");
        }
    }

    /**
     * 这是AUTOEXTEND列的getter方法
     */
    public boolean isAUTOEXTEND() {
        // Only a reading of 1 gives true here.
        return this.dao.getColumnValueAsInt("AUTOEXTEND") == 1;
    }
    public int getAUTOEXTEND() {
        // The raw reading, with no mapping to a boolean.
        return this.dao.getColumnValueAsInt("AUTOEXTEND");
    }
    /**
     * 这是是DAONAME列的setter方法
     */
    public void setDAONAME(Object obj) {
        this.dao.setColumnValue("DAONAME", obj);
    }
    /**
     * 这是DAONAME列的getter方法
     */
    public String getDAONAME() {
        return this.dao.getColumnValueAsString("DAONAME");
    }
    /**
     * 这是是DAOCOLUMN列的setter方法
     */
    public void setDAOCOLUMN(Object obj) {
        this.dao.setColumnValue("DAOCOLUMN", obj);
    }
    /**
     * 这是DAOCOLUMN列的getter方法
     */
    public String getDAOCOLUMN() {
        return this.dao.getColumnValueAsString("DAOCOLUMN");
    }
    /**
     * 这是是CTRTYPE列的setter方法
     */
    public void setCTRTYPE(Object obj) {
        // CTRTYPE is not a flag column, so it has no boolean forms and reads back as a String.
        this.dao.setColumnValue("CTRTYPE", obj);
    }
    /**
     * 这是CTRTYPE列的getter方法
     */
    public String getCTRTYPE() {
        return this.dao.getColumnValueAsString("CTRTYPE");
    }
    /**
     * 这是是BUTTON列的setter方法
     */
    public void setBUTTON(Object obj) {
        this.dao.setColumnValue("BUTTON", obj);
    }

    /**
     * 这是BUTTON列的设置BOOLEAN值的方法
     */
    public void setBUTTON(boolean value) {
        // BUTTON is a flag here, unlike in SelectCellDaoMapper, where the same column name is a
        // plain String.
        if (value) {
            this.dao.setColumnValue("BUTTON", "1");
        } else {
            this.dao.setColumnValue("BUTTON", "0");
        }
    }

    /**
     * 这是BUTTON列的getter方法
     */
    public boolean isBUTTON() {
        // Any reading other than 1 gives false.
        return this.dao.getColumnValueAsInt("BUTTON") == 1;
    }
    public int getBUTTON() {
        return this.dao.getColumnValueAsInt("BUTTON");
    }
    /**
     * 这是是XL列的setter方法
     */
    public void setXL(Object obj) {
        this.dao.setColumnValue("XL", obj);
    }

    /**
     * 这是XL列的设置BOOLEAN值的方法
     */
    public void setXL(boolean value) {
        // XL uses the same 1/0 string encoding as the other flags.
        if (value) {
            this.dao.setColumnValue("XL", "1");
        } else {
            this.dao.setColumnValue("XL", "0");
        }
    }

    /**
     * 这是XL列的getter方法
     */
    public boolean isXL() {
        // Only a reading of 1 gives true here.
        return this.dao.getColumnValueAsInt("XL") == 1;
    }
    public int getXL() {
        return this.dao.getColumnValueAsInt("XL");
    }
    /**
     * 这是是DH列的setter方法
     */
    public void setDH(Object obj) {
        this.dao.setColumnValue("DH", obj);
    }

    /**
     * 这是DH列的设置BOOLEAN值的方法
     */
    public void setDH(boolean value) {
        // DH uses the same 1/0 string encoding as the other flags.
        if (value) {
            this.dao.setColumnValue("DH", "1");
        } else {
            this.dao.setColumnValue("DH", "0");
        }
    }

    /**
     * 这是DH列的getter方法
     */
    public boolean isDH() {
        // Only a reading of 1 gives true here.
        return this.dao.getColumnValueAsInt("DH") == 1;
    }
    public int getDH() {
        return this.dao.getColumnValueAsInt("DH");
    }
    /**
     * 这是是BXSR列的setter方法
     */
    public void setBXSR(Object obj) {
        this.dao.setColumnValue("BXSR", obj);
    }

    /**
     * 这是BXSR列的设置BOOLEAN值的方法
     */
    public void setBXSR(boolean value) {
        // BXSR uses the same 1/0 string encoding as the other flags.
        if (value) {
            this.dao.setColumnValue("BXSR", "1");
        } else {
            this.dao.setColumnValue("BXSR", "0");
        }
    }

    /**
     * 这是BXSR列的getter方法
     */
    public boolean isBXSR() {
        // Only a reading of 1 gives true here.
        return this.dao.getColumnValueAsInt("BXSR") == 1;
    }
    public int getBXSR() {
        return this.dao.getColumnValueAsInt("BXSR");
    }
    /**
     * 这是是JZXG列的setter方法
     */
    public void setJZXG(Object obj) {
        this.dao.setColumnValue("JZXG", obj);
    }

    /**
     * 这是JZXG列的设置BOOLEAN值的方法
     */
    public void setJZXG(boolean value) {
        // JZXG uses the same 1/0 string encoding as the other flags.
        if (value) {
            this.dao.setColumnValue("JZXG", "1");
        } else {
            this.dao.setColumnValue("JZXG", "0");
        }
    }

    /**
     * 这是JZXG列的getter方法
     */
    public boolean isJZXG() {
        // Only a reading of 1 gives true here.
        return this.dao.getColumnValueAsInt("JZXG") == 1;
    }
    public int getJZXG() {
        return this.dao.getColumnValueAsInt("JZXG");
    }
    /**
     * 这是是CTRWIDTH列的setter方法
     */
    public void setCTRWIDTH(Object obj) {
        this.dao.setColumnValue("CTRWIDTH", obj);
    }
    /**
     * 这是CTRWIDTH列的getter方法
     */
    public String getCTRWIDTH() {
        // Returned as a String; no numeric conversion is done here.
        return this.dao.getColumnValueAsString("CTRWIDTH");
    }
    /**
     * 这是是CTRTVALUETYPE列的setter方法
     */
    public void setCTRTVALUETYPE(Object obj) {
        this.dao.setColumnValue("CTRTVALUETYPE", obj);
    }
    /**
     * 这是CTRTVALUETYPE列的getter方法
     */
    public String getCTRTVALUETYPE() {
        // CTRTVALUETYPE is passed through as a String with no interpretation.
        return this.dao.getColumnValueAsString("CTRTVALUETYPE");
    }
    /**
     * 这是是XH列的setter方法
     */
    public void setXH(Object obj) {
        this.dao.setColumnValue("XH", obj);
    }
    /**
     * 这是XH列的getter方法
     */
    public String getXH() {
        return this.dao.getColumnValueAsString("XH");
    }
    /**
     * 这是是DAOTYPE列的setter方法
     */
    public void setDAOTYPE(Object obj) {
        this.dao.setColumnValue("DAOTYPE", obj);
    }
    /**
     * 这是DAOTYPE列的getter方法
     */
    public String getDAOTYPE() {
        return this.dao.getColumnValueAsString("DAOTYPE");
    }
    /**
     * 这是是ACTION列的setter方法
     */
    public void setACTION(Object obj) {
        this.dao.setColumnValue("ACTION", obj);
    }

    /**
     * 这是ACTION列的设置BOOLEAN值的方法
     */
    public void setACTION(boolean value) {
        // ACTION is flagged the same way, as the string 1 or 0.
        if (value) {
            this.dao.setColumnValue("ACTION", "1");
        } else {
            this.dao.setColumnValue("ACTION", "0");
        }
    }

    /**
     * 这是ACTION列的getter方法
     */
    public boolean isACTION() {
        // Only a reading of 1 gives true here.
        return this.dao.getColumnValueAsInt("ACTION") == 1;
    }
    public int getACTION() {
        return this.dao.getColumnValueAsInt("ACTION");
    }
    /**
     * 这是是LDS列的setter方法
     */
    public void setLDS(Object obj) {
        this.dao.setColumnValue("LDS", obj);
    }
    /**
     * 这是LDS列的getter方法
     */
    public String getLDS() {
        // LDS has only accessors without an index in this class, unlike in SelectCellDaoMapper.
        return this.dao.getColumnValueAsString("LDS");
    }
    /**
     * 这是是DIC列的setter方法
     */
    public void setDIC(Object obj) {
        this.dao.setColumnValue("DIC", obj);
    }
    /**
     * 这是DIC列的getter方法
     */
    public String getDIC() {
        return this.dao.getColumnValueAsString("DIC");
    }
    /**
     * 这是是CTRID列的setter方法
     */
    public void setCTRID(Object obj) {
        this.dao.setColumnValue("CTRID", obj);
    }
    /**
     * 这是CTRID列的getter方法
     */
    public String getCTRID() {
        // CTRID is a plain String column, read the same way as in FunctionCellDaoMapper.
        return this.dao.getColumnValueAsString("CTRID");
    }
    /**
     * 这是是SAVE列的setter方法
     */
    public void setSAVE(Object obj) {
        this.dao.setColumnValue("SAVE", obj);
    }

    /**
     * 这是SAVE列的设置BOOLEAN值的方法
     */
    public void setSAVE(boolean value) {
        // SAVE is the last flag column and uses the same 1/0 encoding.
        if (value) {
            this.dao.setColumnValue("SAVE", "1");
        } else {
            this.dao.setColumnValue("SAVE", "0");
        }
    }

    /**
     * 这是SAVE列的getter方法
     */
    public boolean isSAVE() {
        // Only a reading of 1 gives true here.
        return this.dao.getColumnValueAsInt("SAVE") == 1;
    }
    public int getSAVE() {
        // The raw integer reading for SAVE, for callers that need more than true or false.
        return this.dao.getColumnValueAsInt("SAVE");
    }
}
