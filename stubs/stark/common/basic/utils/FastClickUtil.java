// Stand-in for the app framework's guard: a tap within 500 ms after the last accepted is a fast click.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long INTERVAL = 500;
    private static long sLastClickTime = -INTERVAL;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - sLastClickTime;
        if (since >= 0 && since < INTERVAL) return true;
        sLastClickTime = now;
        return false;
    }
}
