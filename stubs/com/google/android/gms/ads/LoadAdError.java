// A stand-in for the Google Mobile Ads SDK (AdMob) class of this name.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
