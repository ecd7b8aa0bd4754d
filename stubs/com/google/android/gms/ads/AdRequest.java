// A stand-in for the Google Mobile Ads SDK (AdMob) class of this name: only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
