package utils;

import java.io.File;

public class FileTimeUtil {

    public static String getName(String path) {
        return new File(path).getName();
    }

    // The text after the name's last dot, or ""
    public static String getSuffix(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static long getSize(String path) {
        return new File(path).length();
    }

    public static long getTime(String path) {
        return new File(path).lastModified();
    }
}
