/*
 * Wraps one data manager in the inherited dao field and maps 14 columns to String accessors. Only
 * LDS and DIC have row-index forms. It differs from the other mappers in one place: the
 * form-and-args constructor sets parameters and reloads only when the dao it gets reports that it
 * has not been loaded yet. So a dao that is already loaded keeps its existing data whatever args
 * are passed. The other constructors and the getMapper overloads behave as in the other mappers.
 */
package com.eltaLia.design.mapper;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;

/**
 * Every column value is read from and written to the wrapped dao; the class holds only the name
 * constant.
 */
public class SelectCellDaoMapper extends Mapper {
    /* dao名 */
    private static final String daoName = "selectCellDao";

    /**
     * 通过dao对象创建映射
     *
     * @param dao
     */
    public SelectCellDaoMapper(DxDataManager dao) {
        // Stored as given, with no lookup or reload; a null dao fails at the first accessor call.
        this.dao = dao;
    }

    /**
     * 创建普通DAO的映射
     *
     * @param args
     */
    public SelectCellDaoMapper(Object[] args) {
        // Looked up by name alone, then given args and reloaded unconditionally.
        this.dao = DaoCreator.getNormalDao(daoName);
        // Parameters are set before reload, so the reload is the final step of construction.
        this.dao.setNormalParameters(args);
        this.dao.reload();
    }

    /**
     * 创建有状态的DAO的映射(不再重新load刷新)
     *
     * @param form
     * @param args
     */
    public SelectCellDaoMapper(WatForm form, Object[] args) {
        // Looked up for the form; whether the load below runs depends on the state of that dao.
        this.dao = DaoCreator.getNormalDao(form, daoName);
        // If isAlreadyLoad is true, args is ignored entirely. For example, building once with args
        // A and again with args B gives a mapper that reads A's data whenever the second lookup
        // returns the dao that is already loaded.
        if (!this.dao.isAlreadyLoad()) {
            // Parameters are applied before reload, as in the unguarded constructors.
            this.dao.setNormalParameters(args);
            this.dao.reload();
        }
    }

    /**
     * 创建有状态的DAO的映射(不再重新load刷新)
     *
     * @param form WatForm
     */
    public SelectCellDaoMapper(WatForm form) {
        // Lookup only, with no parameters and no reload.
        this.dao = DaoCreator.getNormalDao(form, daoName);
    }

    /* 获取普通dao映射 */
    public static SelectCellDaoMapper getMapper(WatForm form, Object[] args) {
        // Goes through the guarded constructor, so unlike the same call on the other mappers it
        // can skip the reload.
        return new SelectCellDaoMapper(form, args);
    }

    /* 获取有状态的dao映射 */
    public static SelectCellDaoMapper getMapper(WatForm form) {
        return new SelectCellDaoMapper(form);
    }

    /* 获取普通dao映射 */
    public static SelectCellDaoMapper getMapper(Object[] args) {
        return new SelectCellDaoMapper(args);
    }

    /* 获取有状态的dao映射 */
    public static SelectCellDaoMapper getMapper(DxDataManager dao) {
        // Wraps an existing dao without touching its data.
        return new SelectCellDaoMapper(dao);
    }

    /* ---------------------------------------------------以下是各列的setter/getter方法 */
    /**
     * 这是是PKEY列的setter方法
     */
    public void setPKEY(Object obj) {
        // Any Object is stored without conversion; the dao decides the row.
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
     * 这是是BJGX列的setter方法
     */
    public void setBJGX(Object obj) {
        this.dao.setColumnValue("BJGX", obj);
    }
    /**
     * 这是BJGX列的getter方法
     */
    public String getBJGX() {
        // BJGX is passed through as a String with no interpretation.
        return this.dao.getColumnValueAsString("BJGX");
    }
    /**
     * 这是是TYPE列的setter方法
     */
    public void setTYPE(Object obj) {
        this.dao.setColumnValue("TYPE", obj);
    }
    /**
     * 这是TYPE列的getter方法
     */
    public String getTYPE() {
        return this.dao.getColumnValueAsString("TYPE");
    }
    /**
     * 这是是KD列的setter方法
     */
    public void setKD(Object obj) {
        this.dao.setColumnValue("KD", obj);
    }
    /**
     * 这是KD列的getter方法
     */
    public String getKD() {
        return this.dao.getColumnValueAsString("KD");
    }
    /**
     * 这是是ISVALUE列的setter方法
     */
    public void setISVALUE(Object obj) {
        this.dao.setColumnValue("ISVALUE", obj);
    }
    /**
     * 这是ISVALUE列的getter方法
     */
    public String getISVALUE() {
        // ISVALUE comes back as a String here, with no boolean form.
        return this.dao.getColumnValueAsString("ISVALUE");
    }
    /**
     * 这是是BFH列的setter方法
     */
    public void setBFH(Object obj) {
        this.dao.setColumnValue("BFH", obj);
    }
    /**
     * 这是BFH列的getter方法
     */
    public String getBFH() {
        return this.dao.getColumnValueAsString("BFH");
    }
    /**
     * 这是是BUTTON列的setter方法
     */
    public void setBUTTON(Object obj) {
        this.dao.setColumnValue("BUTTON", obj);
    }
    /**
     * 这是BUTTON列的getter方法
     */
    public String getBUTTON() {
        // Unlike in PanelBarCellDaoMapper, BUTTON here has no boolean forms, so its value arrives
        // as a String.
        return this.dao.getColumnValueAsString("BUTTON");
    }
    /**
     * 这是是LDS列的setter方法
     */
    public void setLDS(Object obj) {
        // LDS and DIC are the only columns in this class with row-index overloads.
        this.dao.setColumnValue("LDS", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setLDS(int index, Object obj) {
        // The row index is passed to the dao unchecked; its range is decided there.
        this.dao.setColumnValue(index, "LDS", obj);
    }

    /**
     * 这是LDS列的getter方法
     */
    public String getLDS() {
        return this.dao.getColumnValueAsString("LDS");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getLDS(int index) {
        // Reads the given row of LDS as a String.
        return this.dao.getColumnValueAsString(index, "LDS");
    }
    /**
     * 这是是DIC列的setter方法
     */
    public void setDIC(Object obj) {
        this.dao.setColumnValue("DIC", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setDIC(int index, Object obj) {
        // Writes DIC at the given row; the index goes to the dao unchecked.
        this.dao.setColumnValue(index, "DIC", obj);
    }

    /**
     * 这是DIC列的getter方法
     */
    public String getDIC() {
        return this.dao.getColumnValueAsString("DIC");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getDIC(int index) {
        // Reads the given row of DIC as a String, the counterpart of the index setter above.
        return this.dao.getColumnValueAsString(index, "DIC");
    }
}
