/*
 * Wraps one data manager, held in the dao field inherited from Mapper, and turns reads and writes
 * of ten named columns into calls on it. The constructors decide where that dao comes from: an
 * instance the caller passes in, a lookup by the fixed name alone, or a lookup for a form. The
 * constructors that take args also pass parameters and reload before they return. The static
 * getMapper overloads only forward to those constructors. Every column has a setter and a String
 * getter that leave the row choice to the dao, plus index-taking forms that name the row.
 */
package com.eltaLia.design.mapper;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;

/**
 * The name constant is the only data the class holds itself; every column value is read from and
 * written to the wrapped dao rather than kept in fields here.
 */
public class DbgridHeadActionDaoMapper extends Mapper {
    /* dao名 */
    private static final String daoName = "dbgridHeadActionDao";

    /**
     * 通过dao对象创建映射
     *
     * @param dao
     */
    public DbgridHeadActionDaoMapper(DxDataManager dao) {
        // The instance is stored as given, with no lookup, parameter change or reload, so the
        // caller decides what data it already holds. A null is accepted here and shows up only
        // later, as a NullPointerException in the first accessor call.
        this.dao = dao;
    }

    /**
     * 创建普通DAO的映射
     *
     * @param args
     */
    public DbgridHeadActionDaoMapper(Object[] args) {
        // Looked up by the fixed name alone, without a form, unlike the two form-taking
        // constructors below.
        this.dao = DaoCreator.getNormalDao(daoName);
        // Parameters are handed over first and reload follows, so the mapper this constructor
        // returns has already been reloaded with args. args is passed through unchanged, whether
        // it is null or empty.
        this.dao.setNormalParameters(args);
        this.dao.reload();
    }

    /**
     * 创建有状态的DAO的映射并按参数重新加载
     *
     * @param form
     * @param args
     */
    public DbgridHeadActionDaoMapper(WatForm form, Object[] args) {
        // Same lookup by name as the args-only constructor, but the form is passed too, so the dao
        // obtained can depend on which form is given.
        this.dao = DaoCreator.getNormalDao(form, daoName);
        // Unlike the guarded constructor in SelectCellDaoMapper, this one sets parameters and
        // reloads unconditionally each time it is built, even if the form's dao was loaded before.
        this.dao.setNormalParameters(args);
        this.dao.reload();
    }

    /**
     * 创建有状态的DAO的映射(不再重新load刷新)
     *
     * @param form WatForm
     */
    public DbgridHeadActionDaoMapper(WatForm form) {
        // Only the lookup happens here: no parameters are set and no reload runs, so the mapper
        // sees whatever state that form's dao already has.
        this.dao = DaoCreator.getNormalDao(form, daoName);
    }

    /* 获取普通dao映射 */
    public static DbgridHeadActionDaoMapper getMapper(WatForm form, Object[] args) {
        // Forwards to the form-and-args constructor, so each call reloads the dao.
        return new DbgridHeadActionDaoMapper(form, args);
    }

    /* 获取有状态的dao映射 */
    public static DbgridHeadActionDaoMapper getMapper(WatForm form) {
        // Forwards to the form-only constructor, so no reload happens.
        return new DbgridHeadActionDaoMapper(form);
    }

    /* 获取普通dao映射 */
    public static DbgridHeadActionDaoMapper getMapper(Object[] args) {
        // Forwards to the args-only constructor, which reloads before returning.
        return new DbgridHeadActionDaoMapper(args);
    }

    /* 获取有状态的dao映射 */
    public static DbgridHeadActionDaoMapper getMapper(DxDataManager dao) {
        // Wraps the given dao unchanged, for viewing an already loaded dao through these column
        // accessors.
        return new DbgridHeadActionDaoMapper(dao);
    }

    /* ---------------------------------------------------以下是各列的setter/getter方法 */
    /**
     * 这是是PKEY列的setter方法
     */
    public void setPKEY(Object obj) {
        // Writes the PKEY column without naming a row, so the dao decides which row receives the
        // value; the Object is passed on without any conversion here.
        this.dao.setColumnValue("PKEY", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setPKEY(int index, Object obj) {
        // The row index goes straight to the dao, so its valid range and the effect of an
        // out-of-range index are decided there, not here.
        this.dao.setColumnValue(index, "PKEY", obj);
    }

    /**
     * 这是PKEY列的getter方法
     */
    public String getPKEY() {
        // Reads through getColumnValueAsString, so the caller always gets a String whatever the
        // column holds; any conversion happens inside the dao.
        return this.dao.getColumnValueAsString("PKEY");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getPKEY(int index) {
        // Same String conversion as the getter without an index, applied to the given row.
        return this.dao.getColumnValueAsString(index, "PKEY");
    }
    /**
     * 这是是WINDOWPKEY列的setter方法
     */
    public void setWINDOWPKEY(Object obj) {
        // Same pattern as PKEY. Only the column name literal differs, and it must match the name
        // the dao uses for the column.
        this.dao.setColumnValue("WINDOWPKEY", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setWINDOWPKEY(int index, Object obj) {
        // The row index is passed through unchecked, as in every index setter here.
        this.dao.setColumnValue(index, "WINDOWPKEY", obj);
    }

    /**
     * 这是WINDOWPKEY列的getter方法
     */
    public String getWINDOWPKEY() {
        return this.dao.getColumnValueAsString("WINDOWPKEY");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getWINDOWPKEY(int index) {
        return this.dao.getColumnValueAsString(index, "WINDOWPKEY");
    }
    /**
     * 这是是FUNCTIONPKEY列的setter方法
     */
    public void setFUNCTIONPKEY(Object obj) {
        this.dao.setColumnValue("FUNCTIONPKEY", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setFUNCTIONPKEY(int index, Object obj) {
        this.dao.setColumnValue(index, "FUNCTIONPKEY", obj);
    }

    /**
     * 这是FUNCTIONPKEY列的getter方法
     */
    public String getFUNCTIONPKEY() {
        return this.dao.getColumnValueAsString("FUNCTIONPKEY");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getFUNCTIONPKEY(int index) {
        return this.dao.getColumnValueAsString(index, "FUNCTIONPKEY");
    }
    /**
     * 这是是XH列的setter方法
     */
    public void setXH(Object obj) {
        // XH goes through the same calls as the other columns, and its getter returns a String.
        this.dao.setColumnValue("XH", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setXH(int index, Object obj) {
        this.dao.setColumnValue(index, "XH", obj);
    }

    /**
     * 这是XH列的getter方法
     */
    public String getXH() {
        return this.dao.getColumnValueAsString("XH");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getXH(int index) {
        // Reads the given row of XH as a String.
        return this.dao.getColumnValueAsString(index, "XH");
    }
    /**
     * 这是是FUNCTIONNAME列的setter方法
     */
    public void setFUNCTIONNAME(Object obj) {
        // FUNCTIONNAME takes any Object; nothing here checks its type or length.
        this.dao.setColumnValue("FUNCTIONNAME", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setFUNCTIONNAME(int index, Object obj) {
        this.dao.setColumnValue(index, "FUNCTIONNAME", obj);
    }

    /**
     * 这是FUNCTIONNAME列的getter方法
     */
    public String getFUNCTIONNAME() {
        return this.dao.getColumnValueAsString("FUNCTIONNAME");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getFUNCTIONNAME(int index) {
        return this.dao.getColumnValueAsString(index, "FUNCTIONNAME");
    }
    /**
     * 这是是FUNCTIONBM列的setter方法
     */
    public void setFUNCTIONBM(Object obj) {
        this.dao.setColumnValue("FUNCTIONBM", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setFUNCTIONBM(int index, Object obj) {
        this.dao.setColumnValue(index, "FUNCTIONBM", obj);
    }

    /**
     * 这是FUNCTIONBM列的getter方法
     */
    public String getFUNCTIONBM() {
        return this.dao.getColumnValueAsString("FUNCTIONBM");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getFUNCTIONBM(int index) {
        return this.dao.getColumnValueAsString(index, "FUNCTIONBM");
    }
    /**
     * 这是是FUNCTIONIMG列的setter方法
     */
    public void setFUNCTIONIMG(Object obj) {
        // FUNCTIONIMG is stored and read like the other columns, as an Object in and a String out.
        this.dao.setColumnValue("FUNCTIONIMG", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setFUNCTIONIMG(int index, Object obj) {
        this.dao.setColumnValue(index, "FUNCTIONIMG", obj);
    }

    /**
     * 这是FUNCTIONIMG列的getter方法
     */
    public String getFUNCTIONIMG() {
        return this.dao.getColumnValueAsString("FUNCTIONIMG");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getFUNCTIONIMG(int index) {
        return this.dao.getColumnValueAsString(index, "FUNCTIONIMG");
    }
    /**
     * 这是是ALIGN列的setter方法
     */
    public void setALIGN(Object obj) {
        // ALIGN is passed to the dao as given, with no check on its value.
        this.dao.setColumnValue("ALIGN", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setALIGN(int index, Object obj) {
        this.dao.setColumnValue(index, "ALIGN", obj);
    }

    /**
     * 这是ALIGN列的getter方法
     */
    public String getALIGN() {
        return this.dao.getColumnValueAsString("ALIGN");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getALIGN(int index) {
        return this.dao.getColumnValueAsString(index, "ALIGN");
    }
    /**
     * 这是是BKCOLOR列的setter方法
     */
    public void setBKCOLOR(Object obj) {
        // BKCOLOR and COLOR are both set as raw Objects; any format check is left to the dao.
        this.dao.setColumnValue("BKCOLOR", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setBKCOLOR(int index, Object obj) {
        this.dao.setColumnValue(index, "BKCOLOR", obj);
    }

    /**
     * 这是BKCOLOR列的getter方法
     */
    public String getBKCOLOR() {
        return this.dao.getColumnValueAsString("BKCOLOR");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getBKCOLOR(int index) {
        return this.dao.getColumnValueAsString(index, "BKCOLOR");
    }
    /**
     * 这是是COLOR列的setter方法
     */
    public void setCOLOR(Object obj) {
        this.dao.setColumnValue("COLOR", obj);
    }

    /**
     * 用来设置指定行的数据，该方法只适用于返回结果集为多行的情况
     */
    public void setCOLOR(int index, Object obj) {
        this.dao.setColumnValue(index, "COLOR", obj);
    }

    /**
     * 这是COLOR列的getter方法
     */
    public String getCOLOR() {
        return this.dao.getColumnValueAsString("COLOR");
    }

    /**
     * 用来读取指定行的数据，的方法只适用于返回结果集为多行的情况
     */
    public String getCOLOR(int index) {
        // Last index getter; like the others, it returns a String and passes the index through
        // unchecked.
        return this.dao.getColumnValueAsString(index, "COLOR");
    }
}
