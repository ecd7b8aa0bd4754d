/*
 * Builds a permission-screen intent, falls back to the standard app details settings when the
 * vendor editor cannot be resolved, and starts whichever one some activity can handle.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import maa.standby_ios.widgets.lock_screen.R;

/** The MIUI helpers that the settings' MIUI permission button (ClickHandler kind 0) calls. */
public final class MiuiUtils {
    private MiuiUtils() {
    }

    /** True when some activity answers the intent. */
    public static boolean canResolve(Context context, Intent intent) {
        return AppUtils.canResolve(intent);
    }

    /**
     * Opens MIUI 8's permission editor for this app; where it is missing, the app's details
     * screen; where neither opens, says so.
     */
    public static void openPermissionEditor(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        // NEW_TASK is needed because the passed context may not be an activity, and starting an
        // activity from a non-activity context requires that flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!canResolve(context, intent)) {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This second check covers the fallback as well, so a device lacking both screens shows a
        // toast instead of throwing ActivityNotFoundException.
        if (canResolve(context, intent)) {
            context.startActivity(intent);
        } else {
            Logger.show(R.string.can_not_show_detail_page);
        }
    }
}
