package app.ui.handlers;

import com.blankj.utilcode.util.PermissionUtils;

import app.util.Logger;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

/**
 * The draw-over-apps answer for the stand-by switch: granted goes on to the notification
 * permission (and then the service); denied tells so and turns the switch off.
 */
public final class OverlayPermissionCallback implements PermissionUtils.SimpleCallback {
    public final SettingsActivity activity;
    public final ServiceToggler serviceToggler;

    public OverlayPermissionCallback(SettingsActivity activity, ServiceToggler serviceToggler) {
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
}
