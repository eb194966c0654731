// Stand-in for the WAT host: reads code templates and writes generated files under <webroot>/WEB-INF/src/.
package com.wat.extend.design;

import com.wat.core.component.AppInstance;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class WatCreateFormTemplateReader {
    /** The host's own template com/wat/extend/design/<name>.txt. */
    public static String xmlTemplateReader(String templateName) {
        return xmlTemplateReader("com.wat.extend.design", templateName);
    }

    /** The classpath template <package as path>/<name>.txt. */
    public static String xmlTemplateReader(String packageName, String templateName) {
        String path = packageName.replace('.', '/') + "/" + templateName + ".txt";
        try (InputStream in = WatCreateFormTemplateReader.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("no template " + path);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("template " + path + " cannot be read", e);
        }
    }

    public static String getSeparate(int spaces) {
        return " ".repeat(spaces);
    }

    private static Path file(String packageName, String className, String ext) {
        return Path.of(AppInstance.getInstance().getRealPath("/WEB-INF/src/"), packageName.replace('.', '/'), className + "." + ext);
    }

    public static boolean isFileExists(String packageName, String className, String ext) {
        return Files.isRegularFile(file(packageName, className, ext));
    }

    public static boolean createFile(String packageName, String className, String ext, String content) {
        try {
            Path path = file(packageName, className, ext);
            Files.createDirectories(path.getParent());
            Files.writeString(path, content, StandardCharsets.UTF_8);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** fullClassName is the package and the class, e.g. com.x.DemoWindow. */
    public static boolean createFile(String fullClassName, String ext, String content) {
        int dot = fullClassName.lastIndexOf('.');
        return createFile(dot < 0 ? "" : fullClassName.substring(0, dot), fullClassName.substring(dot + 1), ext, content);
    }
}
