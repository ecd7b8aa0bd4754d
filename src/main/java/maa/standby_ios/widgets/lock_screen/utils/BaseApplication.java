/*
 * Sets up the process-wide helpers when the app starts and leaves the ad set-up for a later turn
 * of the main thread. onCreate runs the shared utilities and lifecycle tracking at once and posts
 * the deferred work. runDeferredSetup starts MobileAds and then creates the AppOpenManager, and
 * onAdmobInitialized only logs when it is called.
 */
package maa.standby_ios.widgets.lock_screen.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Date;

import app.ads.AppOpenManager;
import app.ads.InitializationListener;
import app.dispatch2.TaskRunner;

/** The application: sets up the helpers that the screens share, the ad SDK and the app-open ad. */
public class BaseApplication extends Application {
    /** When the last AdMob interstitial was requested; InterstitialManager reads it for its 30 s wait. */
    public static Date lastInterstitialShown;

    /**
     * This field is null until runDeferredSetup has run.
     */
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // ProcessLifecycleOwner reports the app's start to AppOpenManager once the manifest's
        // androidx.startup provider has run; a host that starts no providers (Robolectric) gets it here.
        if (!AppInitializer.getInstance(this).isEagerlyInitialized(ProcessLifecycleInitializer.class)) {
            new InitializationProvider().attachInfo(this, null);
        }
        // The ad SDK and the app-open ad start once the main thread is free (TaskRunner kind 5).
        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, 5));
    }

    public static void runDeferredSetup(BaseApplication application) {
        // MobileAds.initialize returns at once and reports completion to its listener later, so
        // the AppOpenManager may be created before the SDK has finished.
        MobileAds.initialize(application, new InitializationListener());
        application.appOpenManager = new AppOpenManager(application);
    }

    public static void onAdmobInitialized(InitializationStatus initializationStatus) {
        Log.d("BaseApplication", "AdMob initialized");
    }
}
