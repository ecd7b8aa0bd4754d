/*
 * Thin wrappers over the blankj utilities: the three show methods all display a short toast of a
 * string resource, and log passes its contents to LogUtils under the given tag.
 */
package app.util;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

/** Short messages to the user, by string resource, and log lines. */
public final class Logger {
    private Logger() {
    }

    public static void show(int resId) {
        ToastUtils.showShort(resId);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    /** A log line at the given priority (3 debug, 6 error). */
    public static void log(int priority, String tag, Object... contents) {
        LogUtils.log(priority, tag, contents);
    }
}
