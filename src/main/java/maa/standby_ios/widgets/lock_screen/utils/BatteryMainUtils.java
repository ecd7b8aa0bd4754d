/*
 * Receives battery-changed broadcasts through one shared receiver and shows the battery level and
 * charging state on the main screen. The receiver's listener is treated as the MainActivity whose
 * indicator, progress bar and percent text it updates on each broadcast. When the battery is
 * discharging, the close-when-unplugged preference is on and PowerStatusService is running, it
 * also opens the home screen. isActiveListener checks whether a given listener is the one the
 * shared receiver holds.
 */
package maa.standby_ios.widgets.lock_screen.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;

import app.strings.StringHelper;
import app.ui.handlers.ApiCompat;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

import app.util.AppUtils;
import app.util.PreferenceStore;

import com.blankj.utilcode.util.ServiceUtils;

public final class BatteryMainUtils {
    /**
     * Holds the raw level and status read from the broadcast extras; both fields are public and
     * mutable.
     */
    public static final class BatteryState {
        public int level;
        public int status;

        public BatteryState(int level, int status) {
            this.level = level;
            this.status = status;
        }

        @Override
        public final String toString() {
            String str;
            int status = this.status;
            // Only the four BatteryManager status constants get their own label; any other value,
            // including the unknown default, becomes "unknown".
            if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                str = "discharging";
            } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                str = "charging";
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                str = "not_charging";
            } else {
                str = status == BatteryManager.BATTERY_STATUS_FULL ? "full" : "unknown";
            }
            StringBuilder builder = new StringBuilder();
            return StringHelper.appendAndBuild(builder.append(str).append(": "), this.level, "%");
        }
    }

    public static final class BatteryChangedReceiver extends BroadcastReceiver {
        public BatteryMainUtils.BatteryListener listener;

        /**
         * The holder class creates the single shared receiver the first time instance is read.
         */
        public static final class SingletonHolder {
            public static final BatteryMainUtils.BatteryChangedReceiver instance = new BatteryChangedReceiver();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A missing level extra yields -1, which reaches the progress bar and the text
                // unchanged, showing "-1%".
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                BatteryState state = new BatteryState(level, status);
                // The listener must be a MainActivity that is set before a broadcast arrives,
                // since its views are used directly.
                MainActivity activity = (MainActivity) this.listener;

                // Show the charging indicator only while charging
                if (state.status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    if (activity.chargingIndicator.getVisibility() != View.VISIBLE) {
                        activity.chargingIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.chargingIndicator.setVisibility(View.GONE);
                }

                // When unplugged, optionally leave to the home screen
                if (state.status == BatteryManager.BATTERY_STATUS_DISCHARGING && PreferenceStore.getInstance("").prefs.getBoolean("closeWhenUnplugOnOff", false)
                        && ServiceUtils.isServiceRunning(PowerStatusService.class)) {
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context startContext = AppUtils.getTopContext();
                    if (!(startContext instanceof Activity)) {
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startContext.startActivity(homeIntent);
                }

                int percent = state.level;
                // Animated progress is used from API 24 (N) on; older versions set the value
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ApiCompat.setProgressAnimated(activity.batteryProgressBar, percent);
                } else {
                    activity.batteryProgressBar.setProgress(percent);
                }
                activity.batteryPercentText.setText(percent + "%");
            }
        }
    }

    public interface BatteryListener {
    }

    /**
     * Returns true only when the listener is non-null and is the very same object the shared
     * receiver holds, compared by reference rather than equals.
     */
    public static boolean isActiveListener(BatteryListener listener) {
        BatteryMainUtils.BatteryChangedReceiver instance = BatteryMainUtils.BatteryChangedReceiver.SingletonHolder.instance;
        boolean isActive = false;
        if (listener != null && instance.listener == listener) {
            isActive = true;
        }
        return isActive;
    }
}
