package app.util;

import com.blankj.utilcode.util.ToastUtils;

/** Short messages to the user, by string resource, and log lines. */
public final class Logger {
    public static final Logger instance = new Logger();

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

    public static void log(int resId) {
        show(resId);
    }

    public static void log(int priority, String tag, String message) {
        Logger2.log(priority, tag, message);
    }
}
