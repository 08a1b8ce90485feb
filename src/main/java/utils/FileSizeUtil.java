package utils;

import java.util.Locale;

public class FileSizeUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * In the largest unit it fills, with that many decimals: 3500 bytes and 0 give "3KB".
     */
    public static String formatSize(long size, int precision) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + precision + "f%s", value, UNITS[unit]);
    }
}
