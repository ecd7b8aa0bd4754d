/*
 * Polls the clock on the main Looper. check formats the current date, calls the listener only when
 * the text differs from the last one sent, and reposts itself a second later. start and schedule
 * both set the pattern and listener and restart the loop, while pause and stop both remove the
 * pending check. The permission constructor serves the SimpleCallback methods instead, which never
 * touch that loop.
 */
package app.database;

import android.os.Handler;
import android.os.Looper;

import app.listeners.TextUpdateListener;
import app.ui.handlers.ServiceToggler;
import app.util.Logger;

import com.blankj.utilcode.util.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

/**
 * The date feed of the pages: delivers the date in the given pattern at once, and again each
 * time the text changes (checked every second, so a new day shows at midnight). Kind 4 is the
 * settings screen's answer from the draw-over-apps permission screen instead: granted goes on to
 * the notification permission (and then the service), denied says so and turns the switch off.
 */
public final class DateTicker implements PermissionUtils.SimpleCallback {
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

    private SettingsActivity activity;
    private ServiceToggler serviceToggler;

    public DateTicker(int kind) {
    }

    public DateTicker(int kind, SettingsActivity activity, ServiceToggler serviceToggler) {
        this.activity = activity;
        this.serviceToggler = serviceToggler;
    }

    @Override
    public void onGranted() {
        app.ads.AppUtils.requestNotificationPermission(activity, serviceToggler);
    }

    @Override
    public void onDenied() {
        Logger.show(R.string.permission_not_granted);
        activity.lockScreenSwitch.setChecked(false);
    }

    public void start(String pattern, TextUpdateListener listener) {
        // Locale.getDefault() makes day and month names follow the device language; for example,
        // the pattern "EEEE" gives the weekday in that language.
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
        // Without a listener, resume does nothing, so calling it before start never begins the
        // loop.
        if (listener != null) {
            // Removing first keeps a repeated resume from running two loops at once. Clearing last
            // makes the next check deliver even when the text has not changed.
            handler.removeCallbacks(check);
            last = null;
            check.run();
        }
    }
}
