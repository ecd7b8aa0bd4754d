/*
 * Waits two seconds, then opens the app on behalf of PowerStatusService. Before launching, it sets
 * the appIsOpenAutomatically flag that AppOpenManager.onStart reads to skip its ad, and it
 * rewrites the service's notification with auto-launch text. If the launch throws, the flag is
 * removed again so a later manual open still gets an ad.
 */
package app.ads;

import android.app.Notification;
import android.os.CountDownTimer;
import android.util.Log;

import maa.standby_ios.widgets.lock_screen.utils.PowerStatusService;
import maa.standby_ios.widgets.lock_screen.R;

import app.util.AppUtils;
import app.util.PreferenceStore;

public final class AutoLaunchTimer extends CountDownTimer {

    public final PowerStatusService service;

    public AutoLaunchTimer(PowerStatusService powerStatusService) {
        // 2000 ms in total with 1000 ms ticks; onTick does nothing, so only the finish matters.
        super(2000L, 1000L);
        this.service = powerStatusService;
    }

    @Override
    public final void onFinish() {
        PreferenceStore.getPreferences("").putBoolean("appIsOpenAutomatically", true);

        PowerStatusService service = this.service;
        Notification.Builder builder = service.notificationBuilder;

        // The notification is updated only when the service has both a builder and a manager, but
        // the launch happens either way.
        if (builder != null && service.notificationManager != null) {
            builder.setContentText(AppUtils.getString(R.string.auto_launch_text))
                    .setStyle(new Notification.BigTextStyle()
                            .bigText(AppUtils.getString(R.string.auto_launch_big_text)));

            Notification updatedNotification = service.notificationBuilder.build();
            service.notificationManager.notify(PowerStatusService.NOTIFICATION_ID, updatedNotification);
            Log.d("NotificationDebug", "Content Text: " + AppUtils.getString(R.string.auto_launch_text));
            Log.d("NotificationDebug", "Big Content Text: " + AppUtils.getString(R.string.auto_launch_big_text));
        }

        try {
            AppUtils.launchApp();
        } catch (Exception e) {
            PreferenceStore.getPreferences("").preferences.edit()
                    .remove("appIsOpenAutomatically")
                    .apply();

            Log.e("PowerStatusService", "Failed to auto-launch app", e);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
