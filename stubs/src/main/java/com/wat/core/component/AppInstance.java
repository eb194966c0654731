// Stand-in for the WAT host: the running application, its attributes and its web root.
package com.wat.core.component;

import com.wat.core.config.DxConfigCache;

import java.util.HashMap;
import java.util.Map;

public class AppInstance {
    private static AppInstance instance;
    private final Map<String, Object> attributes = new HashMap<>();
    private final AppInstancePeer peer = new AppInstancePeer();

    public static synchronized AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance();
        }
        return instance;
    }

    /** Drops the running application, so that a new start begins empty. */
    public static synchronized void reset() {
        instance = null;
    }

    public static boolean isDesign() {
        return "true".equals(DxConfigCache.getConfigString("design"));
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public AppInstancePeer getInstancePeer() {
        return peer;
    }

    /** The web root of the settings followed by path. */
    public String getRealPath(String path) {
        String root = DxConfigCache.getConfigString("webroot");
        return new java.io.File(root == null ? "web" : root).getAbsolutePath() + path;
    }
}
