/*
 * Maps the dao named "dbgridEventDao" onto typed accessors, each reading or writing one column by
 * name through the inherited dao. PKEY, WINDOWPKEY and FUNCTIONPKEY are read back as strings.
 * Every other column is a flag with four accessors: an Object setter, a boolean setter that writes
 * "1" or "0", an is-method that is true only when the int value is exactly 1, and a raw int
 * getter. Construction follows the same paths as the other mappers. When args are given, the
 * parameters are set and the dao is reloaded every time, including when the dao is bound to a
 * form.
 */
package com.eltaLia.design.mapper;

import com.eltaLia.design.daoMapper.Mapper;
import com.wat.core.component.WatForm;
import com.wat.core.config.DaoCreator;
import com.wat.core.dal.DxDataManager;

public class DbgridEventDaoMapper extends Mapper{
	
    /**
     * Name handed to DaoCreator; changing it points every constructor except the DxDataManager one
     * at a different dao.
     */
    private static final String daoName = "dbgridEventDao";

	public DbgridEventDaoMapper(DxDataManager dao) { this.dao = dao;}
	
	/**
	 * Builds a standalone dao, applies args as parameters, then reloads; the reload comes last so
	 * the load uses these args.
	 */
	public DbgridEventDaoMapper(Object[] args) {
		dao = DaoCreator.getNormalDao(daoName);
		dao.setNormalParameters(args);
		dao.reload();
	}
	
	/**
	 * Parameters are set and the dao reloaded on each construction, even if the form's dao already
	 * held data.
	 */
	public DbgridEventDaoMapper(WatForm form,Object[] args) {

		dao = DaoCreator.getNormalDao(form,daoName);
		dao.setNormalParameters(args);
		dao.reload();
	}
	/**
	 * Takes the form's dao as it is, with no parameters and no reload, for working on rows it
	 * already holds.
	 */
	public DbgridEventDaoMapper(WatForm form) {

		dao = DaoCreator.getNormalDao(form,daoName);
	}
	public static DbgridEventDaoMapper getMapper(WatForm form,Object[] args){return new DbgridEventDaoMapper(form,args);}
	public static DbgridEventDaoMapper getMapper(WatForm form){return new DbgridEventDaoMapper(form);}
	public static DbgridEventDaoMapper getMapper(Object[] args){return new DbgridEventDaoMapper(args);}
	/**
	 * Each factory only forwards to the matching constructor and returns a new mapper on every
	 * call.
	 */
	public static DbgridEventDaoMapper getMapper(DxDataManager dao){return new DbgridEventDaoMapper(dao);}
	
	/**
	 * Function:設置主鍵Column,PKEY,
	 */
	public void setPKEY(Object value){
		// The value goes to the dao unchanged; this class does no type or null checking.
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
	 * Function:設置Column,DBLCLICK,ColumnName = "DBLCLICK",
	 */
	public void setDBLCLICK(Object value){
		dao.setColumnValue("DBLCLICK",value);
	}	
	/**
	 * Function:設置Column,value,DBLCLICK,
	 */
	public void setDBLCLICK(boolean value){
		// true writes "1" and false writes "0", the two values that isDBLCLICK tells apart.
		if(value){
			dao.setColumnValue("DBLCLICK","1");
		}else{
			dao.setColumnValue("DBLCLICK","0");
		}
	}
	public boolean isDBLCLICK(){
		// Compares the int value with 1 exactly, so a stored 0 or 2 both give false.
		return dao.getColumnValueAsInt("DBLCLICK")==1;
	}
	public int getDBLCLICK(){
		// Raw int of the column, which still shows values other than 0 or 1 that
		// setDBLCLICK(Object) allowed.
		return dao.getColumnValueAsInt("DBLCLICK");
	}
	
	/**
	 * Function:設置Column,CLICK,ColumnName = "CLICK",
	 */
	public void setCLICK(Object value){
		dao.setColumnValue("CLICK",value);
	}	
	/**
	 * Function:設置Column,value,CLICK,
	 */
	public void setCLICK(boolean value){
		// Same "1"/"0" encoding as setDBLCLICK; after setCLICK(false), isCLICK() returns false
		// because 0 is not 1.
		if(value){
			dao.setColumnValue("CLICK","1");
		}else{
			dao.setColumnValue("CLICK","0");
		}
	}
	public boolean isCLICK(){
		return dao.getColumnValueAsInt("CLICK")==1;
	}
	public int getCLICK(){
		return dao.getColumnValueAsInt("CLICK");
	}
	
	/**
	 * Function:設置Column,COLOR,ColumnName = "COLOR",
	 */
	public void setCOLOR(Object value){
		dao.setColumnValue("COLOR",value);
	}	
	/**
	 * Function:設置Column,value,COLOR,
	 */
	public void setCOLOR(boolean value){
		if(value){
			dao.setColumnValue("COLOR","1");
		}else{
			dao.setColumnValue("COLOR","0");
		}
	}
	public boolean isCOLOR(){
		// If COLOR holds 2, getCOLOR returns 2 while this returns false.
		return dao.getColumnValueAsInt("COLOR")==1;
	}
	public int getCOLOR(){
		return dao.getColumnValueAsInt("COLOR");
	}
	
	/**
	 * Function:設置Column,BKCOLOR,ColumnName = "BKCOLOR",
	 */
	public void setBKCOLOR(Object value){
		dao.setColumnValue("BKCOLOR",value);
	}	
	/**
	 * Function:設置Column,value,BKCOLOR,
	 */
	public void setBKCOLOR(boolean value){
		// BKCOLOR is a separate column from COLOR, so each flag must be set on its own.
		if(value){
			dao.setColumnValue("BKCOLOR","1");
		}else{
			dao.setColumnValue("BKCOLOR","0");
		}
	}
	public boolean isBKCOLOR(){
		return dao.getColumnValueAsInt("BKCOLOR")==1;
	}
	public int getBKCOLOR(){
		return dao.getColumnValueAsInt("BKCOLOR");
	}
	
	/**
	 * Function:設置Column,HTMLDISPLAY,ColumnName = "HTMLDISPLAY",
	 */
	public void setHTMLDISPLAY(Object value){
		dao.setColumnValue("HTMLDISPLAY",value);
	}	
	/**
	 * Function:設置Column,value,HTMLDISPLAY,
	 */
	public void setHTMLDISPLAY(boolean value){
		// HTMLDISPLAY is stored as "1" or "0" here, but setHTMLDISPLAY(Object) can write any
		// value.
		if(value){
			dao.setColumnValue("HTMLDISPLAY","1");
		}else{
			dao.setColumnValue("HTMLDISPLAY","0");
		}
	}
	public boolean isHTMLDISPLAY(){
		return dao.getColumnValueAsInt("HTMLDISPLAY")==1;
	}
	public int getHTMLDISPLAY(){
		return dao.getColumnValueAsInt("HTMLDISPLAY");
	}
	
	/**
	 * Function:設置Column,BOTTOMLINE,ColumnName = "BOTTOMLINE",
	 */
	public void setBOTTOMLINE(Object value){
		dao.setColumnValue("BOTTOMLINE",value);
	}	
	/**
	 * Function:設置Column,value,BOTTOMLINE,
	 */
	public void setBOTTOMLINE(boolean value){
		// Same encoding for BOTTOMLINE: true stores "1", false stores "0".
		if(value){
			dao.setColumnValue("BOTTOMLINE","1");
		}else{
			dao.setColumnValue("BOTTOMLINE","0");
		}
	}
	public boolean isBOTTOMLINE(){
		return dao.getColumnValueAsInt("BOTTOMLINE")==1;
	}
	public int getBOTTOMLINE(){
		return dao.getColumnValueAsInt("BOTTOMLINE");
	}
	
	/**
	 * Function:設置Column,TEXTBUTTON,ColumnName = "TEXTBUTTON",
	 */
	public void setTEXTBUTTON(Object value){
		dao.setColumnValue("TEXTBUTTON",value);
	}	
	/**
	 * Function:設置Column,value,TEXTBUTTON,
	 */
	public void setTEXTBUTTON(boolean value){
		if(value){
			dao.setColumnValue("TEXTBUTTON","1");
		}else{
			dao.setColumnValue("TEXTBUTTON","0");
		}
	}
	public boolean isTEXTBUTTON(){
		return dao.getColumnValueAsInt("TEXTBUTTON")==1;
	}
	public int getTEXTBUTTON(){
		return dao.getColumnValueAsInt("TEXTBUTTON");
	}
	
	/**
	 * Function:設置Column,FOOTPAGE,ColumnName = "FOOTPAGE",
	 */
	public void setFOOTPAGE(Object value){
		dao.setColumnValue("FOOTPAGE",value);
	}	
	/**
	 * Function:設置Column,value,FOOTPAGE,
	 */
	public void setFOOTPAGE(boolean value){
		// FOOTPAGE and HEADPAGE below are independent flags, each written with its own "1" or "0".
		if(value){
			dao.setColumnValue("FOOTPAGE","1");
		}else{
			dao.setColumnValue("FOOTPAGE","0");
		}
	}
	public boolean isFOOTPAGE(){
		return dao.getColumnValueAsInt("FOOTPAGE")==1;
	}
	public int getFOOTPAGE(){
		return dao.getColumnValueAsInt("FOOTPAGE");
	}
	
	/**
	 * Function:設置Column,HEADPAGE,ColumnName = "HEADPAGE",
	 */
	public void setHEADPAGE(Object value){
		dao.setColumnValue("HEADPAGE",value);
	}	
	/**
	 * Function:設置Column,value,HEADPAGE,
	 */
	public void setHEADPAGE(boolean value){
		if(value){
			dao.setColumnValue("HEADPAGE","1");
		}else{
			dao.setColumnValue("HEADPAGE","0");
		}
	}
	public boolean isHEADPAGE(){
		return dao.getColumnValueAsInt("HEADPAGE")==1;
	}
	public int getHEADPAGE(){
		return dao.getColumnValueAsInt("HEADPAGE");
	}
	
	/**
	 * Function:設置Column,FOOTCHANGE,ColumnName = "FOOTCHANGE",
	 */
	public void setFOOTCHANGE(Object value){
		dao.setColumnValue("FOOTCHANGE",value);
	}	
	/**
	 * Function:設置Column,value,FOOTCHANGE,
	 */
	public void setFOOTCHANGE(boolean value){
		if(value){
			dao.setColumnValue("FOOTCHANGE","1");
		}else{
			dao.setColumnValue("FOOTCHANGE","0");
		}
	}
	public boolean isFOOTCHANGE(){
		return dao.getColumnValueAsInt("FOOTCHANGE")==1;
	}
	public int getFOOTCHANGE(){
		return dao.getColumnValueAsInt("FOOTCHANGE");
	}
	
	/**
	 * Function:設置Column,RELOAD,ColumnName = "RELOAD",
	 */
	public void setRELOAD(Object value){
		dao.setColumnValue("RELOAD",value);
	}	
	/**
	 * Function:設置Column,value,RELOAD,
	 */
	public void setRELOAD(boolean value){
		// Writing "1" here only sets the RELOAD column; it does not call dao.reload().
		if(value){
			dao.setColumnValue("RELOAD","1");
		}else{
			dao.setColumnValue("RELOAD","0");
		}
	}
	public boolean isRELOAD(){
		return dao.getColumnValueAsInt("RELOAD")==1;
	}
	public int getRELOAD(){
		return dao.getColumnValueAsInt("RELOAD");
	}
	
	/**
	 * Function:設置Column,OPERATE,ColumnName = "OPERATE",
	 */
	public void setOPERATE(Object value){
		dao.setColumnValue("OPERATE",value);
	}	
	/**
	 * Function:設置Column,value,OPERATE,
	 */
	public void setOPERATE(boolean value){
		// OPERATE follows the same encoding, and isOPERATE is true only for 1.
		if(value){
			dao.setColumnValue("OPERATE","1");
		}else{
			dao.setColumnValue("OPERATE","0");
		}
	}
	public boolean isOPERATE(){
		return dao.getColumnValueAsInt("OPERATE")==1;
	}
	public int getOPERATE(){
		return dao.getColumnValueAsInt("OPERATE");
	}
	
	/**
	 * Function:設置Column,COLUMNCHANGE,ColumnName = "COLUMNCHANGE",
	 */
	public void setCOLUMNCHANGE(Object value){
		dao.setColumnValue("COLUMNCHANGE",value);
	}	
	/**
	 * Function:設置Column,value,COLUMNCHANGE,
	 */
	public void setCOLUMNCHANGE(boolean value){
		// COLUMNCHANGE is stored as "1" or "0", like the other flags.
		if(value){
			dao.setColumnValue("COLUMNCHANGE","1");
		}else{
			dao.setColumnValue("COLUMNCHANGE","0");
		}
	}
	public boolean isCOLUMNCHANGE(){
		return dao.getColumnValueAsInt("COLUMNCHANGE")==1;
	}
	public int getCOLUMNCHANGE(){
		return dao.getColumnValueAsInt("COLUMNCHANGE");
	}
	
	/**
	 * Function:設置Column,FOOTACTION,ColumnName = "FOOTACTION",
	 */
	public void setFOOTACTION(Object value){
		dao.setColumnValue("FOOTACTION",value);
	}	
	/**
	 * Function:設置Column,value,FOOTACTION,
	 */
	public void setFOOTACTION(boolean value){
		// FOOTACTION uses the same encoding; its is-method compares with 1.
		if(value){
			dao.setColumnValue("FOOTACTION","1");
		}else{
			dao.setColumnValue("FOOTACTION","0");
		}
	}
	public boolean isFOOTACTION(){
		return dao.getColumnValueAsInt("FOOTACTION")==1;
	}
	public int getFOOTACTION(){
		return dao.getColumnValueAsInt("FOOTACTION");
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
		// Same encoding as the CALC accessors in DataGridCellDaoMapper, but written through the
		// dao named by this class's daoName.
		if(value){
			dao.setColumnValue("CALC","1");
		}else{
			dao.setColumnValue("CALC","0");
		}
	}
	public boolean isCALC(){
		return dao.getColumnValueAsInt("CALC")==1;
	}
	public int getCALC(){
		return dao.getColumnValueAsInt("CALC");
	}
	
	/**
	 * Function:設置Column,TOOPTIP,ColumnName = "TOOPTIP",
	 */
	public void setTOOPTIP(Object value){
		// The column name is used as spelled, "TOOPTIP"; the getter and the setters must use the
		// same name to reach the same column.
		dao.setColumnValue("TOOPTIP",value);
	}	
	/**
	 * Function:設置Column,value,TOOPTIP,
	 */
	public void setTOOPTIP(boolean value){
		if(value){
			dao.setColumnValue("TOOPTIP","1");
		}else{
			dao.setColumnValue("TOOPTIP","0");
		}
	}
	public boolean isTOOPTIP(){
		return dao.getColumnValueAsInt("TOOPTIP")==1;
	}
	public int getTOOPTIP(){
		return dao.getColumnValueAsInt("TOOPTIP");
	}
	
	/**
	 * Function:設置Column,ENABLED,ColumnName = "ENABLED",
	 */
	public void setENABLED(Object value){
		dao.setColumnValue("ENABLED",value);
	}	

	/**
	 * Function:設置Column,value,ENABLED,
	 */
	public void setENABLED(boolean value){
		// true stores "1", and only then does isENABLED return true.
		if(value){
			dao.setColumnValue("ENABLED","1");
		}else{
			dao.setColumnValue("ENABLED","0");
		}
	}
	public boolean isENABLED(){
		return dao.getColumnValueAsInt("ENABLED")==1;
	}
	/**
	 * Returns the raw int, so a value that is neither 0 nor 1 can be told apart from a cleared
	 * flag.
	 */
	public int getENABLED(){
		return dao.getColumnValueAsInt("ENABLED");
	}
	
	/**
	 * Function:設置Column,KEYMOUSE,ColumnName = "KEYMOUSE",
	 */
	public void setKEYMOUSE(Object value){
		dao.setColumnValue("KEYMOUSE",value);
	}	
	/**
	 * Function:設置Column,value,KEYMOUSE,
	 */
	public void setKEYMOUSE(boolean value){
		// KEYMOUSE is the last flag and uses the same "1"/"0" encoding.
		if(value){
			dao.setColumnValue("KEYMOUSE","1");
		}else{
			dao.setColumnValue("KEYMOUSE","0");
		}
	}
	public boolean isKEYMOUSE(){
		return dao.getColumnValueAsInt("KEYMOUSE")==1;
	}
	/**
	 * Returns the int that isKEYMOUSE compares with 1.
	 */
	public int getKEYMOUSE(){
		return dao.getColumnValueAsInt("KEYMOUSE");
	}
	
		

}
