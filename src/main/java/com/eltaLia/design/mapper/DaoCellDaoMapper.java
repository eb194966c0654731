/*
 * Wraps the dao named by daoName and gives typed getters and setters for its columns, each reading
 * or writing one column by name through the inherited dao field. A mapper gets its dao in one of
 * four ways: a given DxDataManager, a standalone dao from DaoCreator, or a dao bound to a WatForm,
 * with or without query arguments. Every accessor works on whatever data that dao currently holds,
 * so the dao must be loaded before values are read.
 */
package com.eltaLia.design.mapper;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;

import java.sql.Date;
import java.sql.Timestamp;

public class DaoCellDaoMapper extends Mapper{
	
    /**
     * Name passed to DaoCreator by every constructor except the DxDataManager one.
     */
    private static final String daoName = "daoCellDao";

	public DaoCellDaoMapper(DxDataManager dao) { this.dao = dao;}
	
	/**
	 * Parameters are set before reload so that the load uses these args.
	 */
	public DaoCellDaoMapper(Object[] args) {
		dao = DaoCreator.getNormalDao(daoName);
		dao.setNormalParameters(args);
		dao.reload();
	}
	
	public DaoCellDaoMapper(WatForm form,Object[] args) {

		dao = DaoCreator.getNormalDao(form,daoName);
		// Args are applied and the dao reloaded only when it is not yet loaded; an already loaded
		// dao keeps its data and the args are ignored.
		if(!dao.isAlreadyLoad()){
			dao.setNormalParameters(args);
			dao.reload();
		}
	}
	public DaoCellDaoMapper(WatForm form) {

		// No parameters and no reload: the mapper sees the form's dao in whatever state it already
		// has.
		dao = DaoCreator.getNormalDao(form,daoName);
	}
	public static DaoCellDaoMapper getMapper(WatForm form,Object[] args){return new DaoCellDaoMapper(form,args);}
	public static DaoCellDaoMapper getMapper(WatForm form){return new DaoCellDaoMapper(form);}
	public static DaoCellDaoMapper getMapper(Object[] args){return new DaoCellDaoMapper(args);}
	public static DaoCellDaoMapper getMapper(DxDataManager dao){return new DaoCellDaoMapper(dao);}
	
	/**
	 * Function:設置主鍵Column,PKEY,
	 */
	public void setPKEY(Object value){
		dao.setColumnValue("PKEY",value);
	}	

		/**
	 * 獲取主鍵
	 */
	public String getPKEY(){
		return dao.getColumnValueAsString("PKEY");
	}
	
	/**
	 * Function:設置Column,WINDOWPKEY,
	 */
	public void setWINDOWPKEY(Object value){
		dao.setColumnValue("WINDOWPKEY",value);
	}	

	public String getWINDOWPKEY(){
		return dao.getColumnValueAsString("WINDOWPKEY");
	}
	
	/**
	 * Function:設置Column,DAOTYPE,
	 */
	public void setDAOTYPE(Object value){
		dao.setColumnValue("DAOTYPE",value);
	}	

	public String getDAOTYPE(){
		return dao.getColumnValueAsString("DAOTYPE");
	}
	
	/**
	 * Function:設置Column,DAONAME,DAONAME,
	 */
	public void setDAONAME(Object value){
		dao.setColumnValue("DAONAME",value);
	}	

	public String getDAONAME(){
		return dao.getColumnValueAsString("DAONAME");
	}
	
	/**
	 * Function:設置Column,XMLPATH,
	 */
	public void setXMLPATH(Object value){
		dao.setColumnValue("XMLPATH",value);
	}	

	public String getXMLPATH(){
		return dao.getColumnValueAsString("XMLPATH");
	}
	
	/**
	 * Function:設置Column,BUILDDATE,BUILDDATE,
	 */
	public void setBUILDDATE(Object value){
		dao.setColumnValue("BUILDDATE",value);
	}	

	/**
	 * Function:設置Column,BUILDDATE,BUILDDATE,
	 */
	public void setBUILDDATE(Timestamp value){
		dao.setColumnValue("BUILDDATE",value);
	}	

	/**
	 * Function:設置Column,BUILDDATE,BUILDDATE,
	 */
	public void setBUILDDATE(Date value){
		dao.setColumnValue("BUILDDATE",value);
	}	

	/**
	 * Returned as a long, whichever of the three BUILDDATE setters wrote the value.
	 */
	public long getBUILDDATE(){
		return dao.getColumnValueAsLong("BUILDDATE");
	}
	
		

}
