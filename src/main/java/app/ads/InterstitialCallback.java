/*
 * Reports an interstitial's end to its caller: an error or a close.
 */
package app.ads;

public interface InterstitialCallback {
    void onInterstitialError();

    void onAdClosed();
}
