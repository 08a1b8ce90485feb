package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One SimpleDateFormat per pattern and thread, as it is not thread-safe.
 */
public class DateFormatCache {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMAT_CACHE = ThreadLocal.withInitial(HashMap::new);

    public static String format(long millis, String pattern) {
        SimpleDateFormat format = FORMAT_CACHE.get().get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            FORMAT_CACHE.get().put(pattern, format);
        }
        return format.format(new Date(millis));
    }
}
