/*
 * Starts a WorkManager SystemForegroundService in the foreground with a given id, notification and
 * service type. startForeground does it directly and lets any exception propagate, while
 * startForegroundSafely catches refusals.
 */
package app.foreground;

import G1.z_2;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceHelper {

    public static void startForeground(SystemForegroundService service,
                                       int id,
                                       Notification notification,
                                       int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }

    // Logs a warning instead of crashing when the system refuses the foreground start.
    public static void startForegroundSafely(SystemForegroundService service,
                                             int id,
                                             Notification notification,
                                             int foregroundServiceType) {
        // Only ForegroundServiceStartNotAllowedException and SecurityException are caught; any
        // other exception still reaches the caller.
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            z_2 logger = z_2.e();
            // The tag comes from SystemForegroundService.e, so these warnings share that service's
            // log tag.
            String tag = SystemForegroundService.e;
            // The warning is written only when the a field of z_2.e() is 5 or lower.
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        } catch (SecurityException e) {
            z_2 logger = z_2.e();
            String tag = SystemForegroundService.e;
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
