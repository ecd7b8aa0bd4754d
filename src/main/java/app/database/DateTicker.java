package app.database;

import android.os.Handler;
import android.os.Looper;

import app.listeners.TextUpdateListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date feed of the pages: delivers the date in the given pattern at once, and again each
 * time the text changes (checked every second, so a new day shows at midnight).
 */
public final class DateTicker {
    private static final long CHECK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleDateFormat format;
    private TextUpdateListener listener;
    private String last;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            String text = format.format(new Date());
            if (!text.equals(last)) {
                last = text;
                listener.onTextUpdated(text);
            }
            handler.postDelayed(this, CHECK_MS);
        }
    };

    public DateTicker(int kind) {
    }

    public void start(String pattern, TextUpdateListener listener) {
        this.format = new SimpleDateFormat(pattern, Locale.getDefault());
        this.listener = listener;
        resume();
    }

    public void schedule(String pattern, TextUpdateListener listener) {
        start(pattern, listener);
    }

    public void pause() {
        handler.removeCallbacks(check);
    }

    public void stop() {
        pause();
    }

    /** Delivers the date at once and goes on checking. */
    public void resume() {
        if (listener != null) {
            handler.removeCallbacks(check);
            last = null;
            check.run();
        }
    }
}
