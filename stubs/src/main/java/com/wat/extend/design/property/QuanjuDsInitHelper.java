// Stand-in for the WAT host: reads a DAO definition file into the application attribute "sysds".
package com.wat.extend.design.property;

import java.io.InputStream;

public class QuanjuDsInitHelper {
    public static void init(InputStream in) {
        throw new UnsupportedOperationException("global DAO pickers come with the mapper generator");
    }
}
