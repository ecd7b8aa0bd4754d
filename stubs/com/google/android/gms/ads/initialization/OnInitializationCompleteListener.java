// A stand-in for the Google Mobile Ads SDK (AdMob) interface of this name.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
