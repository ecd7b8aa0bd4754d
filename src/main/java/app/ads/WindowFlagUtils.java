/*
 * Static helpers that set or clear an activity's show-when-locked and turn-screen-on flags, plus a
 * factory for a DelegateLastClassLoader over a dex path and an empty method.
 */
package app.ads;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

public abstract class WindowFlagUtils {
    /**
     * A DelegateLastClassLoader searches its own dex path before the parent, except for boot
     * classpath classes.
     */
    public static DelegateLastClassLoader createClassLoader(
            String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    /**
     * setShowWhenLocked and setTurnScreenOn need API 27 or higher.
     */
    public static void showOverLockscreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void enableTurnScreenOn(MainActivity activity) {
        activity.setTurnScreenOn(true);
    }

    public static void enableShowWhenLocked(MainActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void disableTurnScreenOn(MainActivity activity) {
        activity.setTurnScreenOn(false);
    }

    public static void disableShowWhenLocked(MainActivity activity) {
        activity.setShowWhenLocked(false);
    }

    public static void noop() {
    }
}
