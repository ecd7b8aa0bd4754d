package app.util;

import com.blankj.utilcode.util.LogUtils;

/** A log line at the given priority (3 debug, 6 error). */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(int priority, String tag, Object... contents) {
        LogUtils.log(priority, tag, contents);
    }
}
