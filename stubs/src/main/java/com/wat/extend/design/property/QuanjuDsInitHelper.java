// Stand-in for the WAT host: reads a DAO definition file into the application attribute "sysds".
package com.wat.extend.design.property;

import com.wat.core.component.AppInstance;
import com.wat.core.config.DaoCreator;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class QuanjuDsInitHelper {
    /** Adds the file's DAOs (name -> DaoXmlDescrition) to "sysds"; the stream is read to its end and closed. */
    public static void init(InputStream in) {
        AppInstance app = AppInstance.getInstance();
        Map sysds = (Map) app.getAttribute("sysds");
        if (sysds == null) {
            sysds = new LinkedHashMap();
            app.setAttribute("sysds", sysds);
        }
        try (InputStream stream = in) {
            sysds.putAll(DaoCreator.parse(stream, null));
        } catch (Exception e) {
            throw new IllegalStateException("DAO file cannot be read: " + e.getMessage(), e);
        }
    }
}
