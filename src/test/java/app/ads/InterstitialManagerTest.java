/*
 * Drives the interstitial gate on a real AppCompat activity under Robolectric and counts the
 * outcomes its callback reports. If neither network fills an ad, or if there is no network, each
 * request reports one error and leaves the loading dialog closed. An ad that fails to show reports
 * a close instead and clears the stored showing flag. The static last-shown date is reset before
 * each test, since whether AdMob is asked on a request depends on it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.utils.BaseApplication;

/** The ad gate before a page's customise action: with no ad to show it always runs the action. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    /**
     * Counts calls rather than recording their order. Tests compare the two counts after each
     * request.
     */
    private static final class Outcome implements InterstitialCallback {
        int errors;
        int closed;

        @Override
        public void onInterstitialError() {
            errors++;
        }

        @Override
        public void onAdClosed() {
            closed++;
        }
    }

    private InterstitialManager manager;
    private final Outcome outcome = new Outcome();

    @Before
    public void setUp() {
        BaseApplication.lastInterstitialShown = null;
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity's views.
        controller.get().setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        manager = new InterstitialManager(controller.setup().get());
    }

    @Test
    public void noFillFromAdMobAndThenIronSourceRunsThePendingAction() {
        // The whole request finishes before the next line: by then the sheet has been dismissed
        // and the error reported.
        manager.showOrLoadAd(outcome);

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertFalse(sheet.isShowing());
        assertFalse(manager.loadingDialog.isShowing());
        assertEquals(1, outcome.errors);
        // The date set on this first request marks the AdMob attempt.
        Date admobAttempt = BaseApplication.lastInterstitialShown;
        assertNotNull(admobAttempt);

        // Within 30 s AdMob is not asked again: IronSource alone, with the same end.
        manager.showOrLoadAd(outcome);
        assertEquals(2, outcome.errors);
        assertEquals(0, outcome.closed);
        // assertSame checks that it is the very same Date object, so the second request did not
        // replace it.
        assertSame(admobAttempt, BaseApplication.lastInterstitialShown);
        assertFalse(manager.loadingDialog.isShowing());
    }

    @Test
    public void anInterstitialThatCannotShowRunsThePendingActionAndFreesAppOpenAds() {
        // Sets the flag that the failure path is expected to clear, and opens the dialog it is
        // expected to close.
        PreferenceStore.getPreferences("").putBoolean("isInterstitialAdShowing", true);
        manager.loadingDialog.show(R.string.loading_ad);

        // The failure callback is called directly, with no real ad involved.
        new FullScreenAdCallback(new InterstitialLoadCallback(manager, outcome), 0)
                .onAdFailedToShowFullScreenContent(new AdError(0, "not ready"));

        assertEquals(1, outcome.closed);
        assertFalse(manager.loadingDialog.isShowing());
        assertFalse(PreferenceStore.getPreferences("").preferences.getBoolean("isInterstitialAdShowing", true));
    }

    @Test
    public void offlineSkipsAdMobButStillRunsThePendingAction() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        manager.showOrLoadAd(outcome);

        assertEquals(1, outcome.errors);
        // No AdMob attempt was made, so the date stays null.
        assertNull(BaseApplication.lastInterstitialShown);
        assertFalse(manager.loadingDialog.isShowing());
    }
}
