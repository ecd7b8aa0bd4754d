/*
 * Drives SettingsActivity through Robolectric: its switches, radio groups and sliders are expected
 * to write settings and show them again on a fresh start. The stand-by switch goes through the
 * overlay and notification checks, starting PowerStatusService, which runs in the foreground and
 * opens the stand-by screen when power connects. Permission prompts run in their libraries' own
 * activities, so the tests build those activities from the started intents and feed them results.
 * Static state changed for the vendor-ROM test is reset at its end.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.database.TimeTicker;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.utils.PowerStatusService;

/** The settings screen (jobs S1-S6) and the stand-by service it starts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static SharedPreferences prefs() {
        return PreferenceStore.of("").prefs;
    }

    /**
     * No intent is needed; setup() brings the screen to resumed with its views bound.
     */
    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchesSaveTheirSettingsAndShowThemAgain() {
        // One click on each switch flips it from its default; the fallbacks in the asserts are the
        // opposite of the expected value, so a key that was never written fails.
        SettingsActivity s = start();
        s.keepScreenOnSwitch.performClick();
        s.vibrationSwitch.performClick();
        s.launchWhenScreenOffSwitch.performClick();
        s.closeWhenUnplugSwitch.performClick();
        s.saveLastVisitedSwitch.performClick();
        s.burnInProtectionSwitch.performClick();
        s.batteryLevelSwitch.performClick();

        assertFalse(prefs().getBoolean("keepScreenOn", true));
        assertFalse(prefs().getBoolean("vibrationOnOff", true));
        assertFalse(prefs().getBoolean("launchWhenScreenOff", true));
        assertTrue(prefs().getBoolean("closeWhenUnplugOnOff", false));
        assertFalse(prefs().getBoolean("saveLastVisitedStandby", true));
        assertTrue(prefs().getBoolean("burnInProtection", false));
        assertFalse(prefs().getBoolean("shouldShowBatteryLevel", true));
        // With the battery ring off its transparency row is dimmed and disabled.
        assertEquals(0.2f, s.transparencyRow.getAlpha(), 0.001f);
        assertFalse(s.transparencySeekBar.isEnabled());

        // A second activity reads the stored values, so the switches show what was saved.
        SettingsActivity again = start();
        assertFalse(again.keepScreenOnSwitch.isChecked());
        assertTrue(again.closeWhenUnplugSwitch.isChecked());
        assertTrue(again.burnInProtectionSwitch.isChecked());
        assertFalse(again.batteryLevelSwitch.isChecked());
    }

    @Test
    public void orientationAndHoursGroupsSaveTheirChoice() {
        SettingsActivity s = start();
        // With nothing stored, the groups start on horizontal and the 24-hour view.
        assertEquals(R.id.horizontalButton, s.orientationGroup.getCheckedRadioButtonId());
        assertEquals(R.id.twentyFourHoursCompactView, s.hoursFormatGroup.getCheckedRadioButtonId());

        ((RadioButton) s.findViewById(R.id.verticalButton)).performClick();
        ((RadioButton) s.findViewById(R.id.twelvehoursCompactView)).performClick();
        // Vertical saves 1 and the 12-hour view saves 12 and sets TimeTicker.mode to 2; choosing
        // 24 hours afterwards sets it to 1.
        assertEquals(1, prefs().getInt("viewPagerOrientation", 0));
        assertEquals(12, prefs().getInt("currentHoursFormat", 24));
        assertEquals(2, TimeTicker.mode);

        SettingsActivity again = start();
        assertEquals(R.id.verticalButton, again.orientationGroup.getCheckedRadioButtonId());
        assertEquals(R.id.twelvehoursCompactView, again.hoursFormatGroup.getCheckedRadioButtonId());
        ((RadioButton) again.findViewById(R.id.twentyFourHoursCompactView)).performClick();
        assertEquals(24, prefs().getInt("currentHoursFormat", 0));
        assertEquals(1, TimeTicker.mode);
    }

    /** A drag as the user makes it: the listener hears the start, the moves and the end. */
    private static void drag(SeekBar bar, int progress) {
        // setProgress clamps to the bar's range and already reports with fromUser false; the
        // explicit call adds the user-made change with the requested value, between the start and
        // stop that a real touch sends.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void slidersShowAndSaveTransparencySlideshowDurationAndBrightness() {
        SettingsActivity s = start();
        assertEquals("100%", s.transparencyText.getText().toString());
        assertEquals("5s", s.slideShowText.getText().toString());
        assertEquals("30%", s.brightnessText.getText().toString());

        // 40 is saved as is, applied to the preview as alpha 0.4 and shown as 40%.
        drag(s.transparencySeekBar, 40);
        assertEquals(40, prefs().getInt("transparencyValue", 100));
        assertEquals(0.4f, s.previewImage.getAlpha(), 0.001f);
        assertEquals("40%", s.transparencyText.getText().toString());

        // A progress of 1000, far past the end, leaves a saved duration of 60 seconds, shown as
        // 1m.
        drag(s.slideShowSeekBar, 1000);
        assertEquals(60, prefs().getInt("slideShowDuration", 5));
        assertEquals("1m", s.slideShowText.getText().toString());

        // The same overshoot saves 255, shown as 100%, and is applied live to this window as 255 /
        // 255 = 1.0.
        drag(s.brightnessSeekBar, 1000);
        assertEquals(255, prefs().getInt("brightnessLevel", 76));
        assertEquals("100%", s.brightnessText.getText().toString());
        assertEquals(1f, s.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void standBySwitchStartsTheServiceInTheForegroundAndStopsIt() {
        // Overlay and notification permissions are both granted up front, so the click starts the
        // service at once instead of prompting.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingsActivity s = start();
        s.lockScreenSwitch.performClick();

        Intent started = shadowOf(app).getNextStartedService();
        // Building the service from the started intent checks that it goes to the foreground with
        // notification id 1250.
        PowerStatusService service = Robolectric.buildService(PowerStatusService.class, started).create().get();
        assertEquals(1250, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(s.lockScreenSwitch.isChecked());
        assertTrue(prefs().getBoolean("isStandByServiceWorking", false));

        // Reporting the service as running makes the second click stop it instead of starting
        // another; its notification is then removed.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        s.lockScreenSwitch.performClick();

        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        assertFalse(s.lockScreenSwitch.isChecked());
        assertEquals(0, shadowOf(service.notificationManager).size());
    }

    @Test
    public void standBySwitchOffWhenNotificationsAreDenied() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingsActivity s = start();
        // Only the overlay is allowed, so the click goes to Dexter for the notification
        // permission.
        s.lockScreenSwitch.performClick();
        // Dexter asks from its own screen.
        Intent dexter = shadowOf(app).getNextStartedActivity();
        ActivityController<DexterActivity> asker = Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(asker.get()).getLastRequestedPermission();
        // The denial goes through Dexter's own result handling, and the idle delivers its callback
        // to the settings screen, which unchecks the switch and starts nothing.
        asker.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(s.lockScreenSwitch.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void standBySwitchOffWhenTheOverlayPermissionIsDenied() {
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity s = start();
        s.lockScreenSwitch.performClick();
        // The switch stays checked while the overlay request is pending; only the result unchecks
        // it.
        assertTrue(s.lockScreenSwitch.isChecked());
        // blankj asks from its own transparent screen, which opens the system page for a result
        // and reports when it closes.
        Intent trans = shadowOf(app).getNextStartedActivity();
        ActivityController<UtilsTransActivity> asker = Robolectric.buildActivity(UtilsTransActivity.class, trans).setup();
        ShadowActivity.IntentForResult request = shadowOf(asker.get()).getNextStartedActivityForResult();
        // Cancelling the system page and closing the transparent screen is what makes the request
        // report its denial, leading to the toast and the unchecked switch.
        shadowOf(asker.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        asker.pause().stop().destroy();

        assertFalse(s.lockScreenSwitch.isChecked());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.permission_not_granted), toast.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void onXiaomiTheMiuiRowOpensThePermissionEditor() {
        // The brand fields are faked and RomUtils' cached bean is cleared so the ROM check runs
        // again with them.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        // Registering a resolver for the permission-editor action lets the footer's intent resolve
        // on this fake device.
        Intent editor = new Intent("miui.intent.action.APP_PERM_EDITOR");
        editor.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.miui.securitycenter";
        info.activityInfo.name = "com.miui.permcenter.permissions.PermissionsEditorActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(editor, info);

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SettingsActivity s = start();
        s.lockScreenSwitch.performClick();
        // After the switch turns on, the extra row is shown and its footer opens the editor with
        // this package in extra_pkgname.
        assertEquals(View.VISIBLE, s.extraRow.getVisibility());
        s.footerText.performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", opened.getAction());
        assertEquals(app.getPackageName(), opened.getStringExtra("extra_pkgname"));
        // Clearing the cache again keeps the faked ROM from leaking into later tests.
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
    }

    @Test
    public void serviceRunsInTheForegroundAndOpensTheAppWhenCharging() {
        ServiceController<PowerStatusService> controller = Robolectric.buildService(PowerStatusService.class).create();
        PowerStatusService service = controller.get();
        assertEquals(1250, shadowOf(service).getLastForegroundNotificationId());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // 2100 ms covers the delay between power connecting and the launch of MainActivity, which
        // also sets appIsOpenAutomatically and swaps the notification text to auto_launch_text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(prefs().getBoolean("appIsOpenAutomatically", false));
        Notification shown = shadowOf(service.notificationManager).getNotification(1250);
        assertEquals(app.getString(R.string.auto_launch_text),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Once the service is destroyed, its receiver no longer answers the same broadcast, so
        // nothing is launched.
        controller.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
