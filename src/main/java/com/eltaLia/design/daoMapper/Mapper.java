/*
 * Passes every call straight through to the protected dao field and returns its result unchanged.
 * Subclass or same-package code must assign dao before any call, since a null dao makes every
 * method throw NullPointerException.
 */
package com.eltaLia.design.daoMapper;

import com.wat.core.component.DxSelectControler;
import com.wat.core.dal.DxDataManager;
import com.wat.core.dal.DxRow;

public class Mapper {
	protected DxDataManager dao;
	
	/**
	 * Inserts at index getRowCount(), which appends after the last row. It then makes the new row
	 * current and returns it, so values can be set on it right away.
	 */
	public DxRow absoluteInSert(){
		return dao.absolute(dao.insert(dao.getRowCount()));
	}
	
	public int insert(int row){
		return dao.insert(row);
	}
	 
	/**
	 * Delegates the row search to dao.local and returns its boolean result.
	 */
	public boolean local(String columnName,Object columnValue){
		return dao.local(columnName,columnValue);
	}
	
	public DxRow absolute(int row){
		return dao.absolute(row);
	}
	
	public int getRowCount(){
		return dao.getRowCount();
	}
	
	public DxDataManager getDataManager(){
		return dao;
	}
	
	public boolean commit(){
		return dao.commit();
	}
	
	public int delete(int row){
		return dao.delete(row);
	}
	
	public int delete(){
		return dao.delete();
	}
	
	public void deleteAll(){
		dao.deleteAll();
	}
	
	public void reload(){
		dao.reload();
	}
	
	public void reloadBySelect(DxSelectControler selectControler){
		dao.reloadBySelect(selectControler);
	}
	
	public void reloadNoAbsolute(){
		dao.reloadNoAbsolute();
	}
	
	public void reloadByDictionaryNoAbsolute(String[] dictionaryName,String dictionaryType){
		dao.reloadByDictionaryNoAbsolute(dictionaryName,dictionaryType);
	}
	
	public void reloadByDictionary(String[] dictionaryName,String dictionaryType){
		dao.reloadByDictionary(dictionaryName,dictionaryType);
	}
	
	public void reloadByDictionaryNoAbsolute(String dictionaryName,String dictionaryType){
		dao.reloadByDictionaryNoAbsolute(dictionaryName,dictionaryType);
	}
	
	public void reloadByDictionary(String dictionaryName,String dictionaryType){
		dao.reloadByDictionary(dictionaryName,dictionaryType);
	}
	
	public void reload(Object[] inParameters){
		dao.reload(inParameters);
	}
}
