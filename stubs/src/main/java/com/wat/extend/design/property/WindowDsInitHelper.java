// Stand-in for the WAT host: reads the DAOs of another window's layout into the application attribute "otherds".
package com.wat.extend.design.property;

import java.util.Map;

public class WindowDsInitHelper {
    public static Map init(String filePath, boolean flag, String xmlPath) {
        throw new UnsupportedOperationException("other-window DAOs come with the mapper generator");
    }
}
