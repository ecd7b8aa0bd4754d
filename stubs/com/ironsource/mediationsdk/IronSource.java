// A stand-in for the IronSource (LevelPlay) SDK class of this name: only the members the app calls.
// No ad network is behind it: every interstitial load fails at once with "no fill" through the
// registered LevelPlayInterstitialListener.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class IronSource {
    /** The SDK's code for "no ads to show". */
    private static final int NO_FILL = 509;

    private static LevelPlayInterstitialListener interstitialListener;

    private IronSource() {
    }

    public enum AD_UNIT {
        INTERSTITIAL,
        BANNER
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /**
     * Fails at once inside the call, where the SDK reports a load later; init above does nothing.
     */
    public static void loadInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onAdLoadFailed(new IronSourceError(NO_FILL, "No fill"));
        }
    }

    public static void showInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onAdShowFailed(new IronSourceError(NO_FILL, "No ads to show"), null);
        }
    }
}
