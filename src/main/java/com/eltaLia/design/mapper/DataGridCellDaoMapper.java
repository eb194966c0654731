/*
 * Maps the dao named "dataGridCellDao" onto typed accessors, each reading or writing one column by
 * name through the inherited dao. Plain columns are read back as strings. The flag columns SORT,
 * CALC, BUTTON, BYXWK and COLUMNEVENT also get a boolean setter that stores "1" or "0", a raw int
 * getter, and an is-method that is true only when the value is exactly 1. Constructors that take
 * args set them as parameters and reload the dao before returning, so the mapper can be read at
 * once.
 */
package com.eltaLia.design.mapper;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;

public class DataGridCellDaoMapper extends Mapper{
	
    /**
     * Name handed to DaoCreator; changing it points every constructor except the DxDataManager one
     * at a different dao.
     */
    private static final String daoName = "dataGridCellDao";

	public DataGridCellDaoMapper(DxDataManager dao) { this.dao = dao;}
	
	/**
	 * Builds a standalone dao, applies args, then reloads; the reload must come last or the args
	 * would not affect the loaded data.
	 */
	public DataGridCellDaoMapper(Object[] args) {
		dao = DaoCreator.getNormalDao(daoName);
		dao.setNormalParameters(args);
		dao.reload();
	}
	
	/**
	 * Unlike the matching DaoCellDaoMapper constructor, this one sets args and reloads even when
	 * the form's dao is already loaded, so its data is refreshed on every construction.
	 */
	public DataGridCellDaoMapper(WatForm form,Object[] args) {

		dao = DaoCreator.getNormalDao(form,daoName);
		dao.setNormalParameters(args);
		dao.reload();
	}
	/**
	 * Takes the form's dao as it is, with no parameters and no reload.
	 */
	public DataGridCellDaoMapper(WatForm form) {

		dao = DaoCreator.getNormalDao(form,daoName);
	}
	/**
	 * Each factory forwards to the matching constructor and builds a new mapper on every call.
	 */
	public static DataGridCellDaoMapper getMapper(WatForm form,Object[] args){return new DataGridCellDaoMapper(form,args);}
	public static DataGridCellDaoMapper getMapper(WatForm form){return new DataGridCellDaoMapper(form);}
	public static DataGridCellDaoMapper getMapper(Object[] args){return new DataGridCellDaoMapper(args);}
	public static DataGridCellDaoMapper getMapper(DxDataManager dao){return new DataGridCellDaoMapper(dao);}
	
	/**
	 * Function:設置主鍵Column,PKEY,
	 */
	public void setPKEY(Object value){
		// The value goes to the dao unchanged; nothing in this class checks it for null or type.
		dao.setColumnValue("PKEY",value);
	}	

		/**
	 * 獲取主鍵
	 */
	public String getPKEY(){
		return dao.getColumnValueAsString("PKEY");
	}
	
	/**
	 * Function:設置Column,WINDOWPKEY,ColumnName = "WINDOWPKEY",
	 */
	public void setWINDOWPKEY(Object value){
		dao.setColumnValue("WINDOWPKEY",value);
	}	

	public String getWINDOWPKEY(){
		return dao.getColumnValueAsString("WINDOWPKEY");
	}
	
	/**
	 * Function:設置Column,FUNCTIONPKEY,ColumnName = "FUNCTIONPKEY",
	 */
	public void setFUNCTIONPKEY(Object value){
		dao.setColumnValue("FUNCTIONPKEY",value);
	}	

	public String getFUNCTIONPKEY(){
		return dao.getColumnValueAsString("FUNCTIONPKEY");
	}
	
	/**
	 * Function:設置Column,XH,ColumnName = "XH",
	 */
	public void setXH(Object value){
		dao.setColumnValue("XH",value);
	}	

	public String getXH(){
		return dao.getColumnValueAsString("XH");
	}
	
	/**
	 * Function:設置Column,DAOCOLUMN,ColumnName = "DAOCOLUMN",
	 */
	public void setDAOCOLUMN(Object value){
		dao.setColumnValue("DAOCOLUMN",value);
	}	

	public String getDAOCOLUMN(){
		return dao.getColumnValueAsString("DAOCOLUMN");
	}
	
	/**
	 * Function:設置Column,TITLE,ColumnName = "TITLE",
	 */
	public void setTITLE(Object value){
		dao.setColumnValue("TITLE",value);
	}	

	public String getTITLE(){
		return dao.getColumnValueAsString("TITLE");
	}
	
	/**
	 * Function:設置Column,TYPE,ColumnName = "TYPE",
	 */
	public void setTYPE(Object value){
		dao.setColumnValue("TYPE",value);
	}	

	public String getTYPE(){
		return dao.getColumnValueAsString("TYPE");
	}
	
	/**
	 * Function:設置Column,FOOTEXP,ColumnName = "FOOTEXP",
	 */
	public void setFOOTEXP(Object value){
		dao.setColumnValue("FOOTEXP",value);
	}	

	public String getFOOTEXP(){
		return dao.getColumnValueAsString("FOOTEXP");
	}
	
	/**
	 * Function:設置Column,ALIGN,ColumnName = "ALIGN",
	 */
	public void setALIGN(Object value){
		dao.setColumnValue("ALIGN",value);
	}	

	public String getALIGN(){
		return dao.getColumnValueAsString("ALIGN");
	}
	
	/**
	 * Function:設置Column,SORT,ColumnName = "SORT",
	 */
	public void setSORT(Object value){
		dao.setColumnValue("SORT",value);
	}	
	/**
	 * Function:設置Column,value,SORT,
	 */
	public void setSORT(boolean value){
		if(value){
			dao.setColumnValue("SORT","1");
		}else{
			dao.setColumnValue("SORT","0");
		}
	}
	public boolean isSORT(){
		// Compares the int value with 1 exactly, so a stored 0 or 2 both give false.
		return dao.getColumnValueAsInt("SORT")==1;
	}
	/**
	 * Raw int of the column, which still shows values other than 0 or 1 that setSORT(Object)
	 * allowed.
	 */
	public int getSORT(){
		return dao.getColumnValueAsInt("SORT");
	}
	
	/**
	 * Function:設置Column,CALC,ColumnName = "CALC",
	 */
	public void setCALC(Object value){
		dao.setColumnValue("CALC",value);
	}	
	/**
	 * Function:設置Column,value,CALC,
	 */
	public void setCALC(boolean value){
		if(value){
			dao.setColumnValue("CALC","1");
		}else{
			dao.setColumnValue("CALC","0");
		}
	}
	public boolean isCALC(){
		// If CALC holds 2, getCALC returns 2 while this returns false.
		return dao.getColumnValueAsInt("CALC")==1;
	}
	public int getCALC(){
		return dao.getColumnValueAsInt("CALC");
	}
	
	/**
	 * Function:設置Column,LDS,ColumnName = "LDS",
	 */
	public void setLDS(Object value){
		dao.setColumnValue("LDS",value);
	}	

	public String getLDS(){
		return dao.getColumnValueAsString("LDS");
	}
	
	/**
	 * Function:設置Column,DIC,ColumnName = "DIC",
	 */
	public void setDIC(Object value){
		dao.setColumnValue("DIC",value);
	}	

	public String getDIC(){
		return dao.getColumnValueAsString("DIC");
	}
	
	/**
	 * Function:設置Column,BUTTON,ColumnName = "BUTTON",
	 */
	public void setBUTTON(Object value){
		dao.setColumnValue("BUTTON",value);
	}	
	/**
	 * Function:設置Column,value,BUTTON,
	 */
	public void setBUTTON(boolean value){
		if(value){
			dao.setColumnValue("BUTTON","1");
		}else{
			dao.setColumnValue("BUTTON","0");
		}
	}
	public boolean isBUTTON(){
		return dao.getColumnValueAsInt("BUTTON")==1;
	}
	public int getBUTTON(){
		return dao.getColumnValueAsInt("BUTTON");
	}
	
	/**
	 * Function:設置Column,BYXWK,ColumnName = "BYXWK",
	 */
	public void setBYXWK(Object value){
		dao.setColumnValue("BYXWK",value);
	}	
	/**
	 * Function:設置Column,value,BYXWK,
	 */
	public void setBYXWK(boolean value){
		if(value){
			dao.setColumnValue("BYXWK","1");
		}else{
			dao.setColumnValue("BYXWK","0");
		}
	}
	public boolean isBYXWK(){
		return dao.getColumnValueAsInt("BYXWK")==1;
	}
	public int getBYXWK(){
		return dao.getColumnValueAsInt("BYXWK");
	}
	
	/**
	 * Function:設置Column,COLUMNEVENT,ColumnName = "COLUMNEVENT",
	 */
	public void setCOLUMNEVENT(Object value){
		dao.setColumnValue("COLUMNEVENT",value);
	}	
	/**
	 * Function:設置Column,value,COLUMNEVENT,
	 */
	public void setCOLUMNEVENT(boolean value){
		if(value){
			dao.setColumnValue("COLUMNEVENT","1");
		}else{
			dao.setColumnValue("COLUMNEVENT","0");
		}
	}
	public boolean isCOLUMNEVENT(){
		return dao.getColumnValueAsInt("COLUMNEVENT")==1;
	}
	/**
	 * Returns the int that isCOLUMNEVENT compares with 1.
	 */
	public int getCOLUMNEVENT(){
		return dao.getColumnValueAsInt("COLUMNEVENT");
	}
	
		

}
