package maa.standby_ios.widgets.lock_screen.ui.fragments;

import maa.standby_ios.widgets.lock_screen.R;
import utils.LoadCallback;
import utils.Logger;

/**
 * A failed load clears locationReady, so the next successful load fetches the location again
 * instead of showing the weather.
 */
public final class LoadStateListener implements LoadCallback {
    public final WeatherFragment screen;

    public LoadStateListener(WeatherFragment weatherFragment) {
        this.screen = weatherFragment;
    }

    @Override
    public final void onLoaded() {
        WeatherFragment weatherFragment = this.screen;
        if (!weatherFragment.locationReady) {
            weatherFragment.locationView.setVisibility(0);
            weatherFragment.fetchLocationInfo();
        } else {
            weatherFragment.weatherView.setVisibility(0);
        }
    }

    @Override
    public final void onLoadFailed() {
        this.screen.locationReady = false;
        Logger.show(R.string.location_fetching_failed);
    }
}
