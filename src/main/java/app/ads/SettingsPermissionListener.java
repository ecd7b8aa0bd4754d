/*
 * Handles the result of a single Dexter permission request made from the settings screen. A grant
 * hands control to the ServiceToggler's onBothGranted. A denial shows the
 * notification-permission-denied message, logs it, passes the toggler's SettingsActivity to
 * AppUtils.handlePermissionDenied and turns the lock screen switch off. When a rationale is due,
 * the request continues without showing one.
 */
package app.ads;

import android.util.Log;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.ui.handlers.ServiceToggler;

import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;
import maa.standby_ios.widgets.lock_screen.R;

import app.util.AppUtils;
import app.util.Logger;

public final class SettingsPermissionListener implements PermissionListener {
    public final ServiceToggler serviceToggler;

    public SettingsPermissionListener(ServiceToggler serviceToggler) {
        this.serviceToggler = serviceToggler;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        serviceToggler.onBothGranted();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        Logger.showMessage(R.string.notification_permission_denied);
        Logger.log(Log.DEBUG, "MEREEFF", "==> :onBothDenied");

        // The activity comes from the toggler, so the toggler must still hold it when the denial
        // arrives.
        SettingsActivity settingsActivity = serviceToggler.activity;
        AppUtils.handlePermissionDenied(settingsActivity);
        // Turning the switch off keeps it from showing the feature as enabled while the permission
        // is missing.
        settingsActivity.lockScreenSwitch.setChecked(false);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                   PermissionToken token) {
        // Dexter expects the token to be either continued or cancelled. Continuing shows the
        // system prompt again with no rationale UI.
        token.continuePermissionRequest();
    }
}
