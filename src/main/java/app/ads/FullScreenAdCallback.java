/*
 * One full-screen callback class serves two ad kinds, chosen by type. Type 0 is an AdMob
 * interstitial, whose owner is an InterstitialLoadCallback; any other type, such as the 1 passed
 * by AppOpenManager, is an app open ad whose owner is an AppOpenManager. Each handler casts the
 * owner by type, so a mismatched pair throws ClassCastException.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util.PreferenceStore;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final int type;

    public final Object owner;

    public FullScreenAdCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    private final void handleAdError(AdError adError) {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0:
                // Clears the flag set when the interstitial loaded, which AppOpenManager.onStart
                // checks before showing its own ad.
                PreferenceStore.getPreferences("").putBoolean("isInterstitialAdShowing", false);
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) this.owner;
                InterstitialManager interstitialManager = loadCallback.manager;
                if (interstitialManager.loadingDialog.isShowing()) {
                    interstitialManager.loadingDialog.dismiss();
                }
                loadCallback.callback.onAdClosed();
                break;
            default:
                AppOpenManager appOpenManager = (AppOpenManager) this.owner;
                // Dropping the shown ad makes loadAd start a fresh load instead of returning early
                // on a still-fresh ad.
                appOpenManager.appOpenAd = null;
                AppOpenManager.isShowing = false;
                appOpenManager.loadAd();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type) {
            // An interstitial that cannot show ends as if it were closed.
            case 0:
                onAdDismissedFullScreenContent();
                break;
            case 1:
                break;
            default:
                // Any type other than 0 or 1 falls back to the library's default handling.
                super.onAdFailedToShowFullScreenContent(adError);
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.type) {
            case 0:
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) this.owner;
                if (loadCallback.manager.loadingDialog.isShowing()) {
                    loadCallback.manager.loadingDialog.dismiss();
                }
                break;
            default:
                // lastShownTime starts the ten-second cooldown in AppOpenManager.onStart.
                AppOpenManager.isShowing = true;
                ((AppOpenManager) this.owner).lastShownTime = System.currentTimeMillis();
                break;
        }
    }
}
