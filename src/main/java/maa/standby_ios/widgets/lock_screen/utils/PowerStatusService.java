/*
 * Runs as a foreground service with an ongoing, low-importance notification and, while it lives,
 * listens for a charger being connected. onCreate builds the notification, creating its channel
 * where channels exist, goes to the foreground, and then claims the process's shared receiver and
 * registers it. onDestroy undoes the registration only if this instance still owns the receiver.
 * The service cannot be bound, and it asks to be restarted after it is killed.
 */
package maa.standby_ios.widgets.lock_screen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.ads.BatteryReceivers;

import compat.TextLayoutApi;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * The stand-by service: runs in the foreground (notification 1250) while the settings' stand-by
 * switch is on, and opens the app when the phone is plugged in (BatteryReceivers' receiver, which
 * starts an AutoLaunchTimer).
 */
public class PowerStatusService extends Service {
    /**
     * startForeground uses this id, so one notification stands for the running service.
     */
    public static final int NOTIFICATION_ID = 1250;
    public static final String CHANNEL_ID = "standby_service";

    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (NotificationManager) TextLayoutApi.getNotificationManager(this)
                : (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from API 26. The channel is created before the builder that
        // names it, and creating it again in a later onCreate only updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.service_channel_name), NotificationManager.IMPORTANCE_LOW));
            notificationBuilder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        // From API 31 a PendingIntent must state whether it is mutable; this one only opens
        // MainActivity, so nothing in it needs to change.
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setSmallIcon(R.drawable.ic_charging)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.service_notification_text))
                .setContentIntent(openApp)
                .setOngoing(true);
        startForeground(NOTIFICATION_ID, notificationBuilder.build());

        BatteryServiceUtils.BatteryChangedReceiver receiver = BatteryReceivers.batteryReceiver;
        // The receiver is a single shared object. Pointing it at this instance gives it the
        // running service and marks this instance as the one that registered it.
        receiver.service = this;
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, possibly with a
        // null intent, which this method ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        BatteryServiceUtils.BatteryChangedReceiver receiver = BatteryReceivers.batteryReceiver;
        // Only the owner unregisters; in any other instance, onDestroy leaves the registration and
        // the service field untouched.
        if (receiver.service == this) {
            unregisterReceiver(receiver);
            receiver.service = null;
        }
        // Passing true removes the notification together with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }
}
