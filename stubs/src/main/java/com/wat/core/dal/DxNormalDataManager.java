// Stand-in for the WAT host: the data manager of a named DAO.
package com.wat.core.dal;

import com.wat.core.config.DaoXmlDescrition;

public class DxNormalDataManager extends DxDataManager {
    public DxNormalDataManager(DaoXmlDescrition description) {
        this.description = description;
    }
}
