// A stand-in for the Google Mobile Ads SDK (AdMob) interface of this name (no members are called).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
