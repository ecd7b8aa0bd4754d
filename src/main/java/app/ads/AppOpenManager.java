/*
 * Shows an app open ad when the app as a whole comes to the foreground, after several skip checks.
 * The constructor registers this object for per-activity callbacks, which keep currentActivity up
 * to date, and for process lifecycle events, whose onStart decides whether to show. loadAd fills
 * appOpenAd and loadTime through AppOpenLoadCallback. FullScreenAdCallback with type 1 records the
 * show, and on dismissal it clears the ad and loads the next one.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import maa.standby_ios.widgets.lock_screen.utils.BaseApplication;
import maa.standby_ios.widgets.lock_screen.R;

import app.checks.AdsChecker;
import app.util.AppUtils;
import app.util.PreferenceStore;

public final class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final BaseApplication application;
    public AppOpenLoadCallback loadCallback;

    public AppOpenAd appOpenAd = null;

    /**
     * Set by onActivityStarted and onActivityResumed and cleared when any activity is destroyed,
     * so it can be null even while another activity is still alive.
     */
    public Activity currentActivity;

    public long loadTime = 0;
    /**
     * Zero until the first ad is shown, so the ten-second cooldown in onStart never blocks the
     * first show.
     */
    public long lastShownTime = 0;
    /**
     * Static, so every instance shares it; FullScreenAdCallback sets it on show and clears it on
     * dismissal.
     */
    public static boolean isShowing = false;

    public AppOpenManager(BaseApplication baseApplication) {
        this.application = baseApplication;
        baseApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    public final void loadAd() {
        // Skips the request while a loaded ad is under four hours (14,400,000 ms) old; a null ad
        // or an older one triggers a fresh load.
        if (this.appOpenAd != null && System.currentTimeMillis() - this.loadTime < 14400000) {
            return;
        }
        this.loadCallback = new AppOpenLoadCallback(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = AppUtils.getString(R.string.admob_app_open_unit);

        AppOpenAd.load(this.application, adUnitId, adRequest, this.loadCallback);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        Log.d("AppOpenManager", "onStart");

        // AutoLaunchTimer sets this flag just before it launches the app, so that foreground entry
        // shows no ad and consumes the flag.
        boolean openedAutomatically = PreferenceStore.getPreferences("").preferences.getBoolean("appIsOpenAutomatically", false);
        if (openedAutomatically) {
            PreferenceStore.getPreferences("").preferences.edit()
                    .remove("appIsOpenAutomatically")
                    .apply();
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: an ad shown at t=100,000 ms blocks another until t=110,000 ms.
        if (currentTime - this.lastShownTime < 10000) {
            Log.d("AppOpenManager", "Ad cooldown active, skipping ad.");
            PreferenceStore.getPreferences("").preferences.edit()
                    .remove("appIsOpenAutomatically")
                    .apply();
            return;
        }

        // No app open ad is shown over an interstitial, or when AdsChecker forbids ads.
        if (!AdsChecker.isAdsAllowed(this.application) ||
                PreferenceStore.getPreferences("").preferences.getBoolean("isInterstitialAdShowing", false)) {
            PreferenceStore.getPreferences("").preferences.edit()
                    .remove("appIsOpenAutomatically")
                    .apply();
            return;
        }

        // All three must hold: no app open ad is on screen, one is loaded, and it is under four
        // hours old. Otherwise a new load is requested for the next foreground entry.
        if (!isShowing && this.appOpenAd != null && System.currentTimeMillis() - this.loadTime < 14400000) {
            Log.d("AppOpenManager", "Will show ad.");
            // Attached before show, so the show and dismiss events update isShowing and
            // lastShownTime and start the reload.
            this.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));

            Activity activity = this.currentActivity;
            if (activity != null) {
                AppOpenAd appOpenAd = this.appOpenAd;
                appOpenAd.show(activity);
            } else {
                Log.w("AppOpenManager", "Cannot show AppOpenAd: currentActivity is null");
            }
        } else {
            Log.d("AppOpenManager", "Cannot show ad.");
            loadAd();
        }

        // Every path through onStart removes the flag, so it affects only the first foreground
        // entry after it was set.
        PreferenceStore.getPreferences("").preferences.edit()
                .remove("appIsOpenAutomatically")
                .apply();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
