/*
 * Tasks posted on handler run on the main thread; task stays null until something assigns it.
 */
package timers;

import android.os.Handler;
import android.os.Looper;

/** Holds a repeating task and the main-thread handler it is posted on. */
public final class TimerHelper {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RepeatingTask task;
}
