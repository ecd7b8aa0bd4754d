/*
 * Forwards the Mobile Ads SDK initialization result, unchanged, to
 * BaseApplication.onAdmobInitialized.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import maa.standby_ios.widgets.lock_screen.utils.BaseApplication;

public final class InitializationListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // No work happens here; any reaction to the status lives in BaseApplication.
        BaseApplication.onAdmobInitialized(initializationStatus);
    }
}
