/*
 * Runs a self-rescheduling tick on the main Looper that builds a TimeText through now() and hands
 * it to the listener. start and schedule set the period and listener and restart the loop, while
 * pause and stop remove the pending tick. The static mode is shared by every instance and is set
 * again from the saved preference on each now() call.
 */
package app.database;

import android.os.Handler;
import android.os.Looper;

import app.clock.TimeText;
import app.listeners.LabelUpdateListener;
import app.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time feed of the pages: delivers the time at once and then every period, on the main
 * thread, on the period's boundaries of the wall clock (a 30 s ticker ticks at :00 and :30).
 * The hour is "HH" in 24-hour mode and "hh" in 12-hour mode, as set by "currentHoursFormat".
 */
public final class TimeTicker {
    /** 1 while the clock shows 24 hours, 2 while it shows 12. */
    public static int mode = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long periodMs;
    private LabelUpdateListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            deliver();
            // The delay is what remains of the current period, so ticks line up with multiples of
            // periodMs since the epoch. For example, a 60000 ms period at 12:00:45.300 waits 14700
            // ms. A periodMs of 0 makes the modulo throw ArithmeticException.
            handler.postDelayed(this, periodMs - System.currentTimeMillis() % periodMs);
        }
    };

    public TimeTicker(int kind) {
    }

    public void start(long periodMs, LabelUpdateListener listener) {
        this.periodMs = periodMs;
        this.listener = listener;
        resume();
    }

    public void schedule(long periodMs, LabelUpdateListener listener) {
        start(periodMs, listener);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
    }

    /** Ticks at once and goes on ticking. */
    public void resume() {
        if (listener != null) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    /** 1 for 24 hours, 2 for 12; saved as "currentHoursFormat" (24 or 12). */
    public void setMode(int newMode) {
        mode = newMode;
        // Saves 12 for mode 2 and 24 for any other value, so now() reads back mode 2 only after a
        // 12 was saved.
        PreferenceStore.getInstance("").putInt(newMode == 2 ? 12 : 24, "currentHoursFormat");
    }

    /** "AM" or "PM" now. */
    public static String getAmPm() {
        return new SimpleDateFormat("a", Locale.ENGLISH).format(new Date());
    }

    /** The time now, in the hours format that is set. */
    public static TimeText now() {
        // The preference is reread on every call. A setMode from any instance, or a missing key
        // read as 24, therefore decides the hour pattern.
        mode = PreferenceStore.getInstance("").prefs.getInt("currentHoursFormat", 24) == 12 ? 2 : 1;
        Date date = new Date();
        String hour = new SimpleDateFormat(mode == 1 ? "HH" : "hh", Locale.ENGLISH).format(date);
        SimpleDateFormat minute = new SimpleDateFormat("mm", Locale.ENGLISH);
        SimpleDateFormat second = new SimpleDateFormat("ss", Locale.ENGLISH);
        return new TimeText(hour, minute.format(date), second.format(date));
    }

    private void deliver() {
        listener.onLabelUpdated(now());
    }
}
