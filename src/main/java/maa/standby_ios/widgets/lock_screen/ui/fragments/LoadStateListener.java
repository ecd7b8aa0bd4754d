/*
 * Reacts to network changes for a WeatherFragment. On connect it shows the loading view and starts
 * a location fetch when nothing has been fetched, and otherwise reveals the existing content; on
 * disconnect it shows a location-failure message.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.view.View;

import maa.standby_ios.widgets.lock_screen.R;
import com.blankj.utilcode.util.NetworkUtils;
import app.util.Logger;

/**
 * Losing the network clears fetched, so reconnecting fetches the location again
 * instead of showing the weather.
 */
public final class LoadStateListener implements NetworkUtils.OnNetworkStatusChangedListener {
    public final WeatherFragment screen;

    public LoadStateListener(WeatherFragment weatherFragment) {
        this.screen = weatherFragment;
    }

    @Override
    public final void onConnected(NetworkUtils.NetworkType networkType) {
        WeatherFragment weatherFragment = this.screen;
        if (!weatherFragment.fetched) {
            weatherFragment.loadingView.setVisibility(View.VISIBLE);
            weatherFragment.fetchLocationInfo();
        } else {
            // Only contentView is revealed; the loading view's visibility is left unchanged here.
            weatherFragment.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDisconnected() {
        this.screen.fetched = false;
        Logger.show(R.string.location_fetching_failed);
    }
}
