/*
 * Receives the result of an app open ad load for AppOpenManager: a loaded ad is stored on the
 * manager, and a failure is only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager owner;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.owner = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("AppOpenManager", "failed to load");
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        AppOpenManager appOpenManager = this.owner;
        appOpenManager.appOpenAd = appOpenAd;
        // This timestamp drives the manager's four-hour freshness test, both before showing and
        // before reloading.
        appOpenManager.loadTime = System.currentTimeMillis();
    }
}
