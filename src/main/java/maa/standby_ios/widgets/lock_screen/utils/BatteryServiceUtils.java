/*
 * Holds the receiver that turns a charger connection into a delayed launch of the app through
 * AutoLaunchTimer. PowerStatusService fills in service when it registers the receiver and clears
 * it on destroy.
 */
package maa.standby_ios.widgets.lock_screen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.AutoLaunchTimer;

/** The stand-by service's charger receiver (one per process, held by app.ads.BatteryReceivers). */
public final class BatteryServiceUtils {
    private BatteryServiceUtils() {
    }

    public static final class BatteryChangedReceiver extends BroadcastReceiver {
        /** The service that registered this receiver, while it is registered. */
        public PowerStatusService service;

        /** Plugging the phone in opens the app 2 s later (AutoLaunchTimer). */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action, or a broadcast that arrives with no service attached, does
            // nothing.
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()) && service != null) {
                new AutoLaunchTimer(service).start();
            }
        }
    }
}
