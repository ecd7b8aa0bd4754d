/*
 * Handles an AdMob interstitial load started by InterstitialManager.showOrLoadAd. A loaded ad is
 * shown right away on the manager's activity, and isInterstitialAdShowing is set so AppOpenManager
 * skips its own ad. A failed load clears that flag and falls back to an IronSource interstitial
 * through LevelPlayListener, using the same manager and callback.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

import app.database.LevelPlayListener;

import app.util.Logger;
import app.util.PreferenceStore;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialCallback callback;

    public final InterstitialManager manager;

    public InterstitialLoadCallback(InterstitialManager interstitialManager, InterstitialCallback interstitialCallback) {
        this.manager = interstitialManager;
        this.callback = interstitialCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        PreferenceStore.getPreferences("").putBoolean("isInterstitialAdShowing", false);
        Logger.log(3, "MERYEM", "AdMob interstitial failed, load IronSource Bidding");
        InterstitialManager manager = this.manager;
        // The listener is set before loadInterstitial, so the fallback's events reach the same
        // InterstitialCallback.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayListener(manager, this.callback));
        IronSource.loadInterstitial();
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        PreferenceStore.getPreferences("").putBoolean("isInterstitialAdShowing", true);
        InterstitialManager interstitialManager = this.manager;
        if (interstitialManager.loadingDialog.isShowing()) {
            interstitialManager.loadingDialog.dismiss();
        }
        Activity activity = interstitialManager.activity;
        interstitialAd.show(activity);
        // When this ad is dismissed, FullScreenAdCallback type 0 clears the flag and reports the
        // close.
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
    }
}
