/*
 * Bridges LevelPlay's interstitial events to the app's InterstitialCallback for one request. Each
 * of the three ending events dismisses loadingDialog before notifying the callback, so the sheet
 * is gone when the caller continues. Open, show-success and click events are received but do
 * nothing.
 */
package app.database;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import app.ads.InterstitialCallback;
import app.ads.InterstitialManager;

/**
 * The IronSource (LevelPlay) interstitial outcome for one showOrLoadAd: a ready ad is shown; a
 * failed load or show and a closed ad hide the manager's loading sheet and end in the callback.
 */
public final class LevelPlayListener implements LevelPlayInterstitialListener {

    public final InterstitialManager manager;

    public final InterstitialCallback callback;

    public LevelPlayListener(InterstitialManager manager, InterstitialCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
        // Showing from onAdReady puts the ad on screen as soon as loading completes, with no
        // separate check that one is available.
        IronSource.showInterstitial();
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        this.manager.loadingDialog.dismiss();
        this.callback.onInterstitialError();
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {
    }

    @Override
    public final void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        this.manager.loadingDialog.dismiss();
        this.callback.onInterstitialError();
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {
    }

    @Override
    public final void onAdClosed(AdInfo adInfo) {
        // A closed ad reports onAdClosed rather than an error, so a callback can tell a shown ad
        // from a failed one, though PageTapCallback treats both the same.
        this.manager.loadingDialog.dismiss();
        this.callback.onAdClosed();
    }
}
