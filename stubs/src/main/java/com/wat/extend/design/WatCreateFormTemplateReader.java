// Stand-in for the WAT host: reads code templates and writes generated files under <webroot>/WEB-INF/src/.
package com.wat.extend.design;

public class WatCreateFormTemplateReader {
    public static String xmlTemplateReader(String templateName) {
        throw new UnsupportedOperationException("templates come with the generators");
    }

    public static String xmlTemplateReader(String packageName, String templateName) {
        throw new UnsupportedOperationException("templates come with the generators");
    }

    public static String getSeparate(int spaces) {
        return " ".repeat(spaces);
    }

    public static boolean isFileExists(String packageName, String className, String ext) {
        throw new UnsupportedOperationException("files come with the generators");
    }

    public static boolean createFile(String packageName, String className, String ext, String content) {
        throw new UnsupportedOperationException("files come with the generators");
    }

    public static boolean createFile(String fullClassName, String ext, String content) {
        throw new UnsupportedOperationException("files come with the generators");
    }
}
