/*
 * Wraps one data manager, held in the inherited dao field, and exposes nine columns through
 * accessors that take no row index. Construction follows the same four routes as the other
 * mappers, and the constructors that take args reload before returning. BUILDDATE is the one
 * column with typed handling. It has three setters that differ only in parameter type, and a
 * getter that returns a long instead of a String.
 */
package com.eltaLia.design.mapper;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;

import java.sql.Date;
import java.sql.Timestamp;

public class FunctionCellDaoMapper extends Mapper {
    /**
     * dao名
     */
    private static final String daoName = "functionCellDao";

    /**
     * 通过dao对象创建映射
     *
     * @param dao
     */
    public FunctionCellDaoMapper(DxDataManager dao) {
        // Stored as given, with no reload; a null dao is noticed only when an accessor
        // dereferences it.
        this.dao = dao;
    }

    /**
     * 创建普通DAO的映射
     *
     * @param args
     */
    public FunctionCellDaoMapper(Object[] args) {
        // Looked up by name alone, then given args and reloaded, in that order.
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
    public FunctionCellDaoMapper(WatForm form, Object[] args) {
        // Looked up for the form and reloaded unconditionally, even if that dao was loaded before.
        this.dao = DaoCreator.getNormalDao(form, daoName);
        this.dao.setNormalParameters(args);
        this.dao.reload();
    }

    /**
     * 创建有状态的DAO的映射(不再重新load刷新)
     *
     * @param form WatForm
     */
    public FunctionCellDaoMapper(WatForm form) {
        // Lookup only, so the form's dao keeps whatever data and parameters it already has.
        this.dao = DaoCreator.getNormalDao(form, daoName);
    }

    /* 获取普通dao映射 */
    public static FunctionCellDaoMapper getMapper(WatForm form, Object[] args) {
        return new FunctionCellDaoMapper(form, args);
    }

    /* 获取有状态的dao映射 */
    public static FunctionCellDaoMapper getMapper(WatForm form) {
        return new FunctionCellDaoMapper(form);
    }

    /* 获取普通dao映射 */
    public static FunctionCellDaoMapper getMapper(Object[] args) {
        return new FunctionCellDaoMapper(args);
    }

    /* 获取有状态的dao映射 */
    public static FunctionCellDaoMapper getMapper(DxDataManager dao) {
        return new FunctionCellDaoMapper(dao);
    }

    /* ---------------------------------------------------以下是各列的setter/getter方法 */

    /**
     * 这是是PKEY列的setter方法
     */
    public void setPKEY(Object obj) {
        // This class has no index overloads, so reads and writes through it reach only the row the
        // dao chooses.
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
     * 这是是NAME列的setter方法
     */
    public void setNAME(Object obj) {
        this.dao.setColumnValue("NAME", obj);
    }

    /**
     * 这是NAME列的getter方法
     */
    public String getNAME() {
        return this.dao.getColumnValueAsString("NAME");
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
        // TYPE comes back as a String, like every other column here except BUILDDATE.
        return this.dao.getColumnValueAsString("TYPE");
    }
    /**
     * 这是是RQTYPE列的setter方法
     */
    public void setRQTYPE(Object obj) {
        this.dao.setColumnValue("RQTYPE", obj);
    }

    /**
     * 这是RQTYPE列的getter方法
     */
    public String getRQTYPE() {
        return this.dao.getColumnValueAsString("RQTYPE");
    }
    /**
     * 这是是BUILDDATE列的setter方法
     */
    public void setBUILDDATE(Object obj) {
        this.dao.setColumnValue("BUILDDATE", obj);
    }

    /**
     * Java picks this overload for a java.sql.Timestamp argument because Timestamp is more
     * specific than Object. java.sql.Timestamp does not extend java.sql.Date, so such an argument
     * never reaches the Date overload.
     */
    public void setBUILDDATE(Timestamp obj) {
        this.dao.setColumnValue("BUILDDATE", obj);
    }

    /**
     * Chosen for a java.sql.Date argument. A plain java.util.Date matches neither typed overload
     * and falls to the Object one. All three bodies make the same call, so which one runs changes
     * nothing at run time.
     */
    public void setBUILDDATE(Date obj) {
        this.dao.setColumnValue("BUILDDATE", obj);
    }

    /**
     * 这是BUILDDATE列的getter方法
     */
    public long getBUILDDATE() {
        // The value comes back as a long through getColumnValueAsLong, unlike the other getters
        // here, which return Strings. How the stored date becomes that long is decided by the dao.
        return this.dao.getColumnValueAsLong("BUILDDATE");
    }
    /**
     * 这是是ROWCOLUMNS列的setter方法
     */
    public void setROWCOLUMNS(Object obj) {
        this.dao.setColumnValue("ROWCOLUMNS", obj);
    }

    /**
     * 这是ROWCOLUMNS列的getter方法
     */
    public String getROWCOLUMNS() {
        // ROWCOLUMNS is read as a String; nothing here splits or counts its content.
        return this.dao.getColumnValueAsString("ROWCOLUMNS");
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
     * 这是是CTRID列的setter方法
     */
    public void setCTRID(Object obj) {
        this.dao.setColumnValue("CTRID", obj);
    }

    /**
     * 这是CTRID列的getter方法
     */
    public String getCTRID() {
        // CTRID is read as a String, like the other non-date columns.
        return this.dao.getColumnValueAsString("CTRID");
    }
}
