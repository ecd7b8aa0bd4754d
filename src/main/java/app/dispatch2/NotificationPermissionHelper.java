/*
 * Reports whether the app may post notifications, using NotificationManager on API 24 and later
 * and a reflective app-ops lookup on older releases. Construct it once with a Context, then call
 * areNotificationsEnabled as often as needed.
 */
package app.dispatch2;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Helper to check whether notifications are enabled for this app. */
public final class NotificationPermissionHelper {
  public final Context context;
  public final NotificationManager notificationManager;

  public NotificationPermissionHelper(Context context) {
    this.context = context;
    this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * check app notification permissions.
   *
   * @return true if app has the permissions enabled else returns false.
   */
  public final boolean areNotificationsEnabled() {
    // API 24 (N) added areNotificationsEnabled, so newer releases need no reflection.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return notificationManager.areNotificationsEnabled();
    }

    AppOpsManager appops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;
    try {
      // Looking these up by reflection means a release without the method or field ends in the
      // catch below instead of failing to link.
      Class<?> appOpsManager = Class.forName(AppOpsManager.class.getName());
      Method checkOpNoThrowMethod =
          appOpsManager.getMethod(
              "checkOpNoThrow", new Class[] {int.class, int.class, String.class});
      // The field is static, so the argument passed to get is ignored.
      int value = (Integer) appOpsManager.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
      return ((Integer) checkOpNoThrowMethod.invoke(appops, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
    } catch (ClassNotFoundException
        | NoSuchMethodException
        | NoSuchFieldException
        | InvocationTargetException
        | IllegalAccessException
        | RuntimeException ex) {
      // fail gracefully
    }
    // This line is reached only when reflection fails. The state is then unknown and is reported
    // as enabled.
    return true;
  }
}
