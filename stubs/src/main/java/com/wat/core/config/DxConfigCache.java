// Stand-in for the WAT host: the settings of wat.properties; a system property of the same name wins.
package com.wat.core.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DxConfigCache {
    private static Properties properties;

    public static synchronized String getConfigString(String key) {
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = DxConfigCache.class.getResourceAsStream("/wat.properties")) {
                if (in != null) {
                    properties.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new IllegalStateException("wat.properties cannot be read", e);
            }
        }
        return System.getProperty(key, properties.getProperty(key));
    }

    /** dao_path is a comma-separated list and comes back as a List; every other key as its text. */
    public static Object getConfigObject(String key) {
        String value = getConfigString(key);
        if (!"dao_path".equals(key) || value == null) {
            return value;
        }
        List<String> list = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }
}
