/*
 * Ends an interstitial attempt started from the radio screen, so a failed ad and a closed ad lead
 * to the same outcome. The two callbacks hold identical code and must be changed together.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads.InterstitialCallback;
import maa.standby_ios.widgets.lock_screen.R;
import app.util.AppUtils;
import app.util.Logger;

/**
 * Network connectivity check run when the ad flow ends.
 * <p>
 * If the device is online, calls {@link RadioPlayerFragment#showStationDialog};
 * if offline, shows a "no internet" message.
 */
public final class NetworkCheckCallbacks implements InterstitialCallback {
    public final RadioPlayerFragment owner;

    public NetworkCheckCallbacks(RadioPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialError() {
        // "connectivity" is the system service name for ConnectivityManager. A null manager, no
        // active network, or a network that is not connected all count as offline.
        ConnectivityManager cm =
                (ConnectivityManager) AppUtils.getContext()
                        .getSystemService("connectivity");
        NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            RadioPlayerFragment.showStationDialog(owner);
        } else {
            Logger.showMessage(R.string.no_internet_connection);
        }
    }

    /**
     * This is the same check as onInterstitialError, so the user reaches the station dialog
     * whether or not the ad was shown.
     */
    @Override
    public void onAdClosed() {
        ConnectivityManager cm =
                (ConnectivityManager) AppUtils.getContext()
                        .getSystemService("connectivity");
        NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            RadioPlayerFragment.showStationDialog(owner);
        } else {
            Logger.showMessage(R.string.no_internet_connection);
        }
    }
}
