// Stand-in for the WAT host: the id prefix of each control type of a generated form.
package com.wat.extend.design.createform;

public class WatCreateControlObj {
    public static String getControlName(String kjtype) {
        throw new UnsupportedOperationException("control names come with the form generator");
    }

    public static boolean hasControlName(String controlName) {
        throw new UnsupportedOperationException("control names come with the form generator");
    }
}
