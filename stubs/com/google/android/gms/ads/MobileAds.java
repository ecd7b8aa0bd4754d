// A stand-in for the Google Mobile Ads SDK (AdMob) class of this name: initialisation completes at
// once, with no ad network behind it.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once here; the SDK calls it back later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
