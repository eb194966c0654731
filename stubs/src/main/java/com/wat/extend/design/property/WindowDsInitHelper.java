// Stand-in for the WAT host: reads the DAOs of another window's layout into the application attribute "otherds".
package com.wat.extend.design.property;

import com.wat.core.component.AppInstance;
import com.wat.core.config.DaoCreator;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class WindowDsInitHelper {
    /**
     * Reads the <dao> elements of the layout file filePath and keeps them in "otherds"
     * under the file's name; xmlPath (e.g. com.x.DemoWindow.xml) becomes each DAO's xmlpath. flag is not used.
     */
    public static Map init(String filePath, boolean flag, String xmlPath) {
        String path = new java.io.File(filePath).getPath();
        AppInstance app = AppInstance.getInstance();
        Map otherds = (Map) app.getAttribute("otherds");
        if (otherds == null) {
            otherds = new LinkedHashMap();
        }
        Map daos;
        try (InputStream in = new FileInputStream(path)) {
            daos = DaoCreator.parse(in, xmlPath);
        } catch (Exception e) {
            throw new IllegalArgumentException("window layout " + filePath + " cannot be read: " + e.getMessage(), e);
        }
        otherds.put(new java.io.File(path).getName(), daos);
        app.setAttribute("otherds", otherds);
        return daos;
    }
}
