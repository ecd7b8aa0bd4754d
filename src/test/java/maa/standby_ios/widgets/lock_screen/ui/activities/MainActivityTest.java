/*
 * Drives the stand-by MainActivity through Robolectric, launched by the package's launch intent as
 * a launcher would start it. Each test seeds settings in the shared preference store, starts the
 * screen with start(), then steps the main looper's clock with idle() so that delayed work runs:
 * the battery ring, tap-driven bars, rating and tip dialogs, burn-in noise, page memory and window
 * flags. Tests that call pause or resume reuse the controller field, so start() must run first in
 * them. setUp marks the quick-launch tip as already handled, so its two-second dialog only appears
 * where a test clears that flag.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import app.util.PreferenceStore;
import dialogs.RatingDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment;
import maa.standby_ios.widgets.lock_screen.utils.PowerStatusService;

/** The stand-by screen (jobs M1-M11), started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected fragment simple names, in pager order, with "Fragment" removed; the 28 entries
     * match the adapter's item count, and index 7 is the AuraColor page that the page-memory tests
     * use.
     */
    private static final String[] PAGES = {"QuickLaunch", "FloatingClock", "LockScreen", "FlipClock",
            "NeonText", "WordClock", "RadioPlayer", "AuraColor", "Date", "Weather", "DoodleClock",
            "ColorCycle", "ColorPicker", "ImageSwitch", "Clock", "WheelClock", "Gradient", "ClockTicker",
            "BigAnalogClock", "MiClock", "DigitalClock2", "Text", "DigitalClock", "KidFont", "ClockGallery",
            "Slideshow", "PhotoSlideshow", "Calendar"};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from the last start() so tests can drive pause, resume, stop and destroy on the same
     * activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The quick-launch tip is M7's; the other tests start without it.
        prefs().edit().putBoolean("quickLaunchDialogEnableButton", true).apply();
    }

    /**
     * Tests seed settings here before start() and read back what the screens wrote.
     */
    private static SharedPreferences prefs() {
        return PreferenceStore.of("").prefs;
    }

    /**
     * Advances the main looper's fake clock by ms and runs every task that falls due, which is how
     * the tests reach the two-second tip, the five-second hide and the fifteen-minute burn-in
     * timer without waiting in real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity start() {
        // The package's launch intent makes the activity see the same intent a home-screen tap
        // would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views and fragments exist when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return controller.get();
    }

    private void battery(int level, int status) {
        // Status 2 and 3 are BatteryManager's BATTERY_STATUS_CHARGING and
        // BATTERY_STATUS_DISCHARGING; the idle() after the send lets the registered receiver run
        // before the asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("status", status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheTwentyEightPagesFullScreenInTheSetDirection() {
        // 1 is ViewPager2.ORIENTATION_VERTICAL, which is what the pager is expected to report
        // below.
        prefs().edit().putInt("viewPagerOrientation", 1).apply();
        MainActivity a = start();

        assertEquals(28, a.viewPager.getAdapter().getItemCount());
        for (int i = 0; i < PAGES.length; i++) {
            // replace removes every "Fragment" in the simple name, so AuraColorFragment compares
            // as AuraColor.
            assertEquals(PAGES[i], a.fragmentList.get(i).getClass().getSimpleName().replace("Fragment", ""));
        }
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, a.viewPager.getOrientation());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The first start asks for no rating.
        assertNull(a.ratingPrompt.dialog);
    }

    /**
     * Page 1 is chosen because the ring is hidden on the first page; a transparency of 40 becomes
     * an alpha of 40 / 100 = 0.4.
     */
    @Test
    public void batteryRingShowsLevelChargingAndTransparencyOffTheFirstPage() {
        prefs().edit().putInt("transparencyValue", 40).apply();
        MainActivity a = start();
        a.viewPager.setCurrentItem(1, false);
        battery(57, 2);

        assertEquals(View.VISIBLE, a.batteryLayout.getVisibility());
        assertEquals(0.4f, a.batteryLayout.getAlpha(), 0.001f);
        assertEquals(57, a.batteryProgressBar.getProgress());
        assertEquals("57%", a.batteryPercentText.getText().toString());
        assertEquals(View.VISIBLE, a.chargingIndicator.getVisibility());

        // Switching to discharging hides only the charging mark; the level and ring stay.
        battery(56, 3);
        assertEquals(View.GONE, a.chargingIndicator.getVisibility());

        prefs().edit().putBoolean("shouldShowBatteryLevel", false).apply();
        // The pause/resume round trip makes the activity read the changed shouldShowBatteryLevel
        // setting again.
        controller.pause().resume();
        assertEquals(View.GONE, a.batteryLayout.getVisibility());
    }

    @Test
    public void batteryReceiverIsRegisteredOnceAcrossPauseAndResume() {
        start();
        controller.pause().resume().pause().resume();

        // Counts live receivers for the battery action; a resume that registered again without the
        // pause removing the old one would leave two or three here instead of one.
        int registered = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                registered++;
            }
        }
        assertEquals(1, registered);
    }

    @Test
    public void oneTapShowsTheBottomBarTwoTapsTheTopButtonAndBothHideAfterFiveSeconds() {
        MainActivity a = start();
        // The first 5500 ms lets the bars shown at start time out, so the taps below begin from a
        // hidden state.
        idle(5500);
        assertEquals(View.INVISIBLE, a.bottomLayout.getVisibility());
        assertEquals(View.GONE, a.topButton.getVisibility());

        View page = ((Fragment) a.fragmentList.get(0)).requireView();
        // Each tap is followed by idle() so the work queued by the page's tap handling runs; one
        // tap shows only the bottom bar, which is hidden again once another 5000 ms have passed.
        page.performClick();
        idle(300);
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        idle(5000);
        assertEquals(View.INVISIBLE, a.bottomLayout.getVisibility());

        // Two taps close together count as a double tap and bring up the top button instead; 5500
        // ms later it is gone.
        page.performClick();
        page.performClick();
        idle(600);
        assertEquals(View.VISIBLE, a.topButton.getVisibility());
        idle(5500);
        assertEquals(View.GONE, a.topButton.getVisibility());
    }

    @Test
    public void topButtonGoesToTheHomeScreen() {
        MainActivity a = start();
        a.topButton.performClick();

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void bottomBarOpensThePageGridWhoseCellTurnsThePager() {
        MainActivity a = start();
        // The short idle lets the sheet show and its grid lay out, since
        // findViewHolderForAdapterPosition only finds holders that have been laid out.
        a.bottomLayout.performClick();
        idle(100);

        Dialog sheet = a.secondaryDialogContext.dialog;
        assertTrue(sheet.isShowing());
        RecyclerView grid = sheet.findViewById(R.id.grid_sheet_list);
        assertEquals(28, grid.getAdapter().getItemCount());
        // Picking cell 5 must move the pager to item 5 and dismiss the sheet.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle(100);

        assertEquals(5, a.viewPager.getCurrentItem());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void secondStartAsksForARatingAndRateOpensTheStorePage() {
        // Seeding openCount 1 makes this start the second one: start() raises it to 2, which is
        // when the rating dialog appears, whereas a fresh store shows none.
        prefs().edit().putInt("openCount", 1).apply();
        MainActivity a = start();

        assertEquals(2, prefs().getInt("openCount", 0));
        Dialog rating = a.ratingPrompt.dialog;
        assertTrue(rating instanceof RatingDialog);
        assertTrue(rating.isShowing());

        // Rate both records isRated, so the prompt stops, and opens the store page for this
        // package through a market URI.
        rating.findViewById(R.id.rating_rate).performClick();
        assertTrue(prefs().getBoolean("isRated", false));
        assertFalse(rating.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void ratingPromptNeverAgainClosesTheScreenAndStopsAsking() {
        prefs().edit().putInt("openCount", 1).apply();
        MainActivity a = start();
        Dialog rating = a.ratingPrompt.dialog;

        // Never again also records isRated, and it closes the stand-by screen as well as the
        // dialog.
        rating.findViewById(R.id.rating_never).performClick();
        assertTrue(prefs().getBoolean("isRated", false));
        assertFalse(rating.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void quickLaunchTipAfterTwoSecondsEnableOpensSettings() {
        // Clearing the flag lets the tip appear; at 1900 ms there is still no dialog and by 2100
        // ms it is showing, which brackets the two-second delay.
        prefs().edit().putBoolean("quickLaunchDialogEnableButton", false).apply();
        MainActivity a = start();
        idle(1900);
        assertNull(a.dialogContext.dialog);
        idle(200);
        Dialog tip = a.dialogContext.dialog;
        assertTrue(tip.isShowing());

        // Enable opens SettingsActivity with fromQuickLaunchDialog set and stores the flag, so the
        // tip is not shown again.
        tip.findViewById(R.id.tip_enable_button).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("fromQuickLaunchDialog", false));
        assertTrue(prefs().getBoolean("quickLaunchDialogEnableButton", false));
        assertFalse(tip.isShowing());
    }

    @Test
    public void cancellingTheQuickLaunchTipSetsTheFlag() {
        prefs().edit().putBoolean("quickLaunchDialogEnableButton", false).apply();
        MainActivity a = start();
        idle(2100);
        // Cancelling, not a button, is enough to store the flag.
        a.dialogContext.dialog.cancel();
        idle(100);

        assertTrue(prefs().getBoolean("quickLaunchDialogEnableButton", false));
    }

    @Test
    public void burnInNoiseEveryFifteenMinutesForTenSecondsAndATouchClearsIt() {
        prefs().edit().putBoolean("burnInProtection", true).apply();
        MainActivity a = start();
        // 15 * 60 * 1000 = 900000 ms, the first burn-in interval; after it the noise surface is
        // visible, its renderMode is 1 and the noise shader is in the pipeline.
        idle(15 * 60 * 1000);

        assertEquals(View.VISIBLE, a.surfaceView.getVisibility());
        assertEquals(1, a.surfaceView.renderMode);
        assertTrue(a.renderPipeline.renderNodes.contains(a.noiseShader));
        // After 10000 ms of noise everything is reverted: surface gone, renderMode 0 and shader
        // removed.
        idle(10000);
        assertEquals(View.GONE, a.surfaceView.getVisibility());
        assertEquals(0, a.surfaceView.renderMode);
        assertFalse(a.renderPipeline.renderNodes.contains(a.noiseShader));

        // A second 900000 ms shows the cycle repeats; the ACTION_DOWN at (10, 10) then hides the
        // surface at once, with no idle needed.
        idle(15 * 60 * 1000);
        assertEquals(View.VISIBLE, a.surfaceView.getVisibility());
        long now = SystemClock.uptimeMillis();
        a.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, a.surfaceView.getVisibility());
    }

    @Test
    public void lastVisitedPageIsSavedAndRestored() {
        MainActivity a = start();
        // Turning the page stores the fragment's class name rather than its index; the new
        // activity maps the name back to index 7 and sets both the pager and currentPage.
        a.viewPager.setCurrentItem(7, false);
        assertEquals(AuraColorFragment.class.getName(),
                prefs().getString("lastVisitedStandByWidgetClockFragmentName", null));
        controller.pause().stop().destroy();

        MainActivity b = start();
        assertEquals(7, b.viewPager.getCurrentItem());
        assertEquals(7, b.currentPage);
    }

    @Test
    public void withSavingOffThePagerStartsOnTheFirstPageAndTurningShowsTheBatteryRing() {
        // With saving off, the stored AuraColor name is ignored and the pager opens on page 0,
        // where the ring is hidden.
        prefs().edit().putBoolean("saveLastVisitedStandby", false)
                .putString("lastVisitedStandByWidgetClockFragmentName", AuraColorFragment.class.getName()).apply();
        MainActivity a = start();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals(View.GONE, a.batteryLayout.getVisibility());

        // Turning to page 2 updates currentPage and shows the ring; going back to page 0 hides it
        // again.
        a.viewPager.setCurrentItem(2, false);
        assertEquals(2, a.currentPage);
        assertEquals(View.VISIBLE, a.batteryLayout.getVisibility());
        a.viewPager.setCurrentItem(0, false);
        assertEquals(View.GONE, a.batteryLayout.getVisibility());
    }

    @Test
    public void screenStaysOnShowsOverTheLockScreenAtTheSetBrightness() {
        // Brightness 128 out of 255 becomes a window brightness of 128 / 255 ≈ 0.502.
        prefs().edit().putInt("brightnessLevel", 128).apply();
        MainActivity a = start();

        WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(128 / 255f, attrs.screenBrightness, 0.001f);
        assertTrue(shadowOf(a).getShowWhenLocked());
        assertTrue(shadowOf(a).getTurnScreenOn());

        // With both switches off, a pause/resume round trip drops the keep-screen-on flag and
        // showing over the lock screen.
        prefs().edit().putBoolean("keepScreenOn", false).putBoolean("launchWhenScreenOff", false).apply();
        controller.pause().resume();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0);
        assertFalse(shadowOf(a).getShowWhenLocked());
    }

    @Test
    public void unpluggingWhileTheServiceRunsGoesToTheHomeScreen() {
        prefs().edit().putBoolean("closeWhenUnplugOnOff", true).apply();
        start();
        // Faking PowerStatusService as a running service is what lets the unplug handling act.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PowerStatusService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        // Status 3 (discharging) with closeWhenUnplugOnOff on sends the user to the home screen.
        battery(80, 3);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
