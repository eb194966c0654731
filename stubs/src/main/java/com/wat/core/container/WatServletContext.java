// Stand-in for the WAT host: the servlet context; a path is read from the web root, else from the classpath.
package com.wat.core.container;

import com.wat.core.component.AppInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WatServletContext {
    public InputStream getResourceAsStream(String path) {
        File file = new File(AppInstance.getInstance().getRealPath(path.startsWith("/") ? path : "/" + path));
        try {
            if (file.isFile()) {
                return new FileInputStream(file);
            }
        } catch (IOException e) {
            return null;
        }
        return WatServletContext.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
    }
}
