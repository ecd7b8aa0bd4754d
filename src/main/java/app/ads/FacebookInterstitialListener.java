/*
 * Handles events for the Audience Network interstitial that InterstitialManager.loadAd creates. A
 * successful load dismisses the manager's loading dialog and shows the ad at once. An error or a
 * dismissal also removes the dialog and is passed on to the InterstitialCallback.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {

    public final InterstitialCallback callback;

    public final InterstitialManager manager;

    public FacebookInterstitialListener(InterstitialManager interstitialManager, InterstitialCallback interstitialCallback) {
        this.manager = interstitialManager;
        this.callback = interstitialCallback;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        InterstitialManager manager = this.manager;

        // Each handler checks isShowing first, so dismiss is called only on a dialog still on
        // screen.
        if (manager.loadingDialog.isShowing()) {
            manager.loadingDialog.dismiss();
        }

        InterstitialAd interstitialAd = manager.interstitialAd;

        // Shows the ad held by the manager, which loadAd assigned before starting the load that
        // raised this event.
        interstitialAd.show();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        InterstitialManager manager = this.manager;
        if (manager.loadingDialog.isShowing()) {
            manager.loadingDialog.dismiss();
        }

        // The callback hears only about errors and dismissals. A successful load is shown but
        // not reported.
        this.callback.onInterstitialError();
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        InterstitialManager manager = this.manager;
        if (manager.loadingDialog.isShowing()) {
            manager.loadingDialog.dismiss();
        }

        this.callback.onAdClosed();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
