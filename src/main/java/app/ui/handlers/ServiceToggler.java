/*
 * Toggles PowerStatusService from the settings screen and keeps the activity's switch in step. A
 * running service is stopped and the switch cleared; otherwise the service is started and the
 * switch set. Afterwards, when the ROM check and API level match, it reveals an extra row and
 * hooks the footer text to the permission screen launcher in ClickHandler. It then restores full
 * screen.
 */
package app.ui.handlers;

import app.dispatch2.NotificationPermissionHelper;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PreferenceStore;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;
import maa.standby_ios.widgets.lock_screen.utils.PowerStatusService;

public final class ServiceToggler {
    public final SettingsActivity activity;

    public ServiceToggler(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    /**
     * Picks the branch from one isServiceRunning call and checks again inside each branch before
     * stopping or starting.
     */
    public final void onBothGranted() {
        Logger.log(3, "MEREEFF", "==> :onBothGranted");
        boolean serviceRunning = AppUtils.isServiceRunning();
        SettingsActivity settingsActivity = this.activity;
        if (serviceRunning) {
            Intent intent = new Intent(settingsActivity, PowerStatusService.class);
            if (AppUtils.isServiceRunning()) {
                Application application = AppUtils.getApplication();
                // Cancels every notification the app has posted, through the helper's
                // NotificationManager, before stopping the service.
                new NotificationPermissionHelper(application).notificationManager.cancelAll();
                settingsActivity.stopService(intent);
            }
            settingsActivity.lockScreenSwitch.setChecked(false);
        } else {
            Intent intent2 = new Intent(settingsActivity, PowerStatusService.class);
            if (!AppUtils.isServiceRunning()) {
                // From API 26 on, a service started with startForegroundService must call
                // startForeground shortly afterwards, which the platform enforces.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(settingsActivity, intent2);
                } else {
                    settingsActivity.startService(intent2);
                }
                // The flag is written only when a start is actually requested.
                PreferenceStore.getInstance("").putBoolean("isStandByServiceWorking", true);
            }
            settingsActivity.lockScreenSwitch.setChecked(true);
        }
        // Shows the permission layout only on Xiaomi ROMs on API 28 and later.
        // Its button is wired to ClickHandler kind 0.
        if (RomUtils.isXiaomi() && Build.VERSION.SDK_INT >= 28) {
            settingsActivity.extraRow.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.Shake).repeat(2).playOn(settingsActivity.footerText);
            settingsActivity.footerText.setOnClickListener(new ClickHandler(this, 0));
        }
        // Runs after either branch, whether or not the extra row was shown.
        AppUtils.restoreFullScreen(settingsActivity);
    }
}
