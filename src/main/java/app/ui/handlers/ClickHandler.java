/*
 * Dispatches clicks for many screens through one View.OnClickListener: each instance holds a
 * target object and an integer kind, and onClick switches on the kind and casts the target to the
 * type that branch expects. Kind 0 is wired by ServiceToggler.onBothGranted. It reads the ROM
 * version property and opens a matching permission or app details screen. Kind 1 closes a dialog
 * held in a MainDialogContext and records a preference flag, kind 7 expands a search view, and
 * kind 19 starts a refresh spin and a location lookup on a WeatherFragment. Kinds 8 to 18 and
 * every unlisted kind ask a fragment's ad helper to show or load an ad and pass it a callback
 * built from that fragment.
 */
package app.ui.handlers;

import app.handlers.MainDialogContext;

import app.text.TypedCallback;

import app.util.AppUtils;
import app.util.Logger;
import app.util.MiuiUtils;
import app.util.PreferenceStore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AdCloseBridge;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AdCloseListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockGalleryFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorPickerCallbacks;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorPickerFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorSaveCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment2;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockAdCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FlipClockColorListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FlipClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FloatingClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.GradientFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.MiClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WeatherFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockAdCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockDialogListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockFragment;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 2 to 6 and any value above 19 fall to the default
     * branch, which treats the target as a WordClockFragment.
     */
    public final int kind;
    /**
     * The chosen branch casts this object to its own type, so a target that does not match its
     * kind makes onClick throw ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, as in new ClickHandler(this, 0) in
     * ServiceToggler.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Only the activity of the ServiceToggler is used here, and its application
                // context launches every screen below.
                ServiceToggler serviceToggler = (ServiceToggler) this.target;
                Context applicationContext = serviceToggler.activity.getApplicationContext();
                // Reads the MIUI ROM version name from the system properties
                String versionName = null;
                BufferedReader reader = null;
                try {
                    // Runs getprop as a child process and keeps only the first line of its output.
                    // No output gives a null line, and an IOException is logged and also leaves
                    // the name null.
                    Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                    versionName = reader.readLine();
                    reader.close();
                } catch (IOException e) {
                    Log.e("MiuiUtils", "Unable to read sysprop ro.miui.ui.version.name", e);
                    versionName = null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.e("MiuiUtils", "Exception while closing InputStream", e);
                        }
                    }
                }
                int miuiVersionCode;
                if (versionName != null) {
                    try {
                        // Drops the first character and parses the rest, so a value such as V10
                        // yields 10. Text that still is not a whole number throws, is logged with
                        // its stack trace and yields -1.
                        miuiVersionCode = Integer.parseInt(versionName.substring(1));
                    } catch (Exception e) {
                        Log.e("MiuiUtils", "get miui version code error, version : ".concat(versionName));
                        Log.e("MiuiUtils", Log.getStackTraceString(e));
                        miuiVersionCode = -1;
                    }
                } else {
                    miuiVersionCode = -1;
                }
                // Only codes 5, 6 and 7 build an intent here. Code 8 and every other code,
                // including the -1 from a failed read, go to MiuiUtils.openPermissionEditor.
                if (miuiVersionCode == 5) {
                    // Targets the standard app details settings page, with a package URI naming
                    // this app.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", applicationContext.getPackageName(), null));
                    // The new task flag is needed because the activity is started from the
                    // application context, not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starts the activity only when canResolve returns true. Otherwise Logger.show
                    // is given the can_not_show_detail_page string resource and no launch is
                    // attempted.
                    if (MiuiUtils.canResolve(applicationContext, intent)) {
                        applicationContext.startActivity(intent);
                    } else {
                        Logger.show(R.string.can_not_show_detail_page);
                    }
                } else if (miuiVersionCode == 6) {
                    // Codes 6 and 7 send the same explicit intent to the named permission editor
                    // component, passing this app's package name in extra_pkgname.
                    Intent intent2 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent2.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent2.putExtra("extra_pkgname", applicationContext.getPackageName());
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (MiuiUtils.canResolve(applicationContext, intent2)) {
                        applicationContext.startActivity(intent2);
                    } else {
                        Logger.show(R.string.can_not_show_detail_page);
                    }
                } else if (miuiVersionCode == 7) {
                    Intent intent3 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent3.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent3.putExtra("extra_pkgname", applicationContext.getPackageName());
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (MiuiUtils.canResolve(applicationContext, intent3)) {
                        applicationContext.startActivity(intent3);
                    } else {
                        Logger.show(R.string.can_not_show_detail_page);
                    }
                } else if (miuiVersionCode == 8) {
                    MiuiUtils.openPermissionEditor(applicationContext);
                } else {
                    // Codes outside 5 to 8 are only logged before they take the same path as code
                    // 8.
                    Log.e("MiuiUtils", "this is a special MIUI rom version, its version code " + miuiVersionCode);
                    MiuiUtils.openPermissionEditor(applicationContext);
                }
                return;
            }
            case 1:
                MainDialogContext sheet = (MainDialogContext) this.target;
                // Restores full screen on the sheet's activity before the dialog is closed.
                AppUtils.restoreFullScreen(sheet.activity);
                // Writes the quickLaunchDialogEnableButton flag as true on every click, whether or
                // not a dialog is showing.
                PreferenceStore.getInstance("").putBoolean("quickLaunchDialogEnableButton", true);
                Dialog dialog = sheet.dialog;
                // The null check comes first because the sheet may hold no dialog, and dismiss is
                // only called on a dialog that is showing.
                if (dialog != null && dialog.isShowing()) {
                    sheet.dialog.dismiss();
                }
                return;
            // Clearing the iconified state expands the gallery's search view.
            case 7:
                ((ClockGalleryFragment) this.target).searchView.setIconified(false);
                return;
            // Kinds 8 to 18 share one pattern: the fragment's ad helper shows or loads an ad and
            // receives a callback built from the same fragment. What happens after the ad depends
            // on that callback.
            case 8:
                AuraColorFragment auraColorFragment = (AuraColorFragment) this.target;
                auraColorFragment.adHelper.showOrLoadAd(new ColorSaveCallback(auraColorFragment));
                return;
            case 9:
                DigitalClockFragment digitalClockFragment = (DigitalClockFragment) this.target;
                digitalClockFragment.adHelper.showOrLoadAd(new AdCloseListener(digitalClockFragment));
                return;
            case 10:
                DigitalClockFragment2 digitalClockFragment2 = (DigitalClockFragment2) this.target;
                digitalClockFragment2.interstitialAd.showOrLoadAd(new DigitalClockListener(digitalClockFragment2));
                return;
            case 11:
                WheelClockFragment wheelClockFragment = (WheelClockFragment) this.target;
                wheelClockFragment.interstitialAd.showOrLoadAd(new WheelClockAdCallback(wheelClockFragment));
                return;
            case 12:
                DoodleClockFragment doodleClockFragment = (DoodleClockFragment) this.target;
                doodleClockFragment.interstitialAd.showOrLoadAd(new DoodleClockAdCallback(doodleClockFragment));
                return;
            case 13:
                FloatingClockFragment floatingClockFragment = (FloatingClockFragment) this.target;
                // The second TypedCallback argument is passed as it stands and differs per
                // fragment: 9 here, 10 and 14 below.
                floatingClockFragment.adHelper.showOrLoadAd(new TypedCallback(floatingClockFragment, 9));
                return;
            case 14:
                GradientFragment gradientFragment = (GradientFragment) this.target;
                gradientFragment.adHelper.showOrLoadAd(new TypedCallback(gradientFragment, 10));
                return;
            case 15:
                ClockFragment clockFragment = (ClockFragment) this.target;
                clockFragment.adHelper.showOrLoadAd(new ColorPickerCallbacks(clockFragment));
                return;
            case 16:
                FlipClockFragment flipClockFragment = (FlipClockFragment) this.target;
                flipClockFragment.adHelper.showOrLoadAd(new FlipClockColorListener(flipClockFragment));
                return;
            case 17:
                MiClockFragment miClockFragment = (MiClockFragment) this.target;
                miClockFragment.adHelper.showOrLoadAd(new TypedCallback(miClockFragment, 14));
                return;
            case 18:
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) this.target;
                // This fragment names its ad helper adSession, and it is used the same way as
                // adHelper above.
                colorPickerFragment.adSession.showOrLoadAd(new AdCloseBridge(colorPickerFragment));
                return;
            case 19:
                WeatherFragment weatherFragment = (WeatherFragment) this.target;
                // YoYo.INFINITE rotates without end. The handle is kept in the fragment's animation
                // field while the location lookup runs.
                weatherFragment.animation = YoYo.with(Techniques.RotateIn).repeat(YoYo.INFINITE).playOn(weatherFragment.refreshButton);
                weatherFragment.fetchLocationInfo();
                return;
            // Catches every unlisted value, including 2 to 6 and anything above 19.
            default:
                WordClockFragment wordClockFragment = (WordClockFragment) this.target;
                wordClockFragment.adHelper.showOrLoadAd(new WordClockDialogListener(wordClockFragment));
                return;
        }
    }
}
