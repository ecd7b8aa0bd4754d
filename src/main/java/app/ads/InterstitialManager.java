/*
 * Coordinates interstitial ads for one activity across three networks. showOrLoadAd is the main
 * entry: it shows a loading dialog, then asks AdMob. It asks IronSource instead when ads are not
 * allowed or an AdMob attempt began within the last 30 seconds. The load callbacks show the ad and
 * report to the InterstitialCallback. The static loadAd uses an Audience Network interstitial kept
 * in interstitialAd, which destroyAd releases. pauseBidding and resumeBidding forward the
 * activity's pause and resume to IronSource.
 */
package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;

import java.util.Date;

import maa.standby_ios.widgets.lock_screen.utils.BaseApplication;
import maa.standby_ios.widgets.lock_screen.R;

import app.database.LevelPlayListener;
import app.handlers.LoadingDialog;

import app.checks.AdsChecker;
import app.util.Logger;
import app.util.AppUtils;

public final class InterstitialManager {

    public final Activity activity;
    public final LoadingDialog loadingDialog;
    public InterstitialAd interstitialAd;

    public InterstitialManager(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        // Created once per manager and shared with every load callback, each of which dismisses
        // it.
        this.loadingDialog = new LoadingDialog(fragmentActivity.getApplicationContext(), fragmentActivity);
    }

    public static void loadAd(InterstitialManager interstitialManager, InterstitialCallback interstitialCallback) {
        InterstitialAd interstitialAd = new InterstitialAd(interstitialManager.activity, AppUtils.getString(R.string.fan_interstitial_placement));
        interstitialManager.interstitialAd = interstitialAd;
        FacebookInterstitialListener facebookInterstitialListener = new FacebookInterstitialListener(interstitialManager, interstitialCallback);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(facebookInterstitialListener).build());
    }

    public final void destroyAd() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public final void pauseBidding() {
        IronSource.onPause(this.activity);
    }

    public final void resumeBidding() {
        IronSource.onResume(this.activity);
    }

    public final void showOrLoadAd(InterstitialCallback callback) {
        boolean isAdsAllowed = AdsChecker.isAdsAllowed(this.activity);

        if (isAdsAllowed) {
            // A shared static timestamp, so the 30-second window spans every InterstitialManager
            // in the process.
            Date lastShownTime = BaseApplication.lastInterstitialShown;
            if (lastShownTime != null) {
                long now = System.currentTimeMillis();
                long lastShown = lastShownTime.getTime();
                // Example: after an AdMob request at t=0, a call at t=20,000 ms goes to
                // IronSource, while a call at t=31,000 ms goes to AdMob again.
                if (now - lastShown <= 30000L) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show(R.string.loading_ad);
                    }

                    IronSource.setLevelPlayInterstitialListener(new LevelPlayListener(this, callback));

                    IronSource.loadInterstitial();
                    return;
                }
            }

            loadingDialog.show(R.string.loading_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The time is stamped when the AdMob request starts, not when an ad appears, so a
            // failed AdMob load still opens the window.
            BaseApplication.lastInterstitialShown = new Date();
            String adUnitId = AppUtils.getString(R.string.admob_interstitial_unit);
            InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, callback);

            com.google.android.gms.ads.interstitial.InterstitialAd.load(this.activity, adUnitId, adRequest, loadCallback);
            return;
        }

        Logger.log(3, "MERYEM", "AdMob interstitial failed because AdsChecker return FALSE, load IronSource Bidding");
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show(R.string.loading_ad);
        }

        IronSource.setLevelPlayInterstitialListener(new LevelPlayListener(this, callback));

        IronSource.loadInterstitial();
    }
}
