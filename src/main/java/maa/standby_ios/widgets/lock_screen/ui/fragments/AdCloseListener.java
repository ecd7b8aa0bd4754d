package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;
import core.PreferenceStore;

/**
 * Opens the color dialog whether the ad closed or failed to show, so the user reaches it either
 * way.
 */
public final class AdCloseListener implements InterstitialCallback {
    public final DigitalClockFragment fragment;

    public AdCloseListener(DigitalClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        DigitalClockFragment.showColorDialog(fragment);
    }

    @Override
    public void onInterstitialError() {
        DigitalClockFragment.showColorDialog(fragment);
    }

    /**
     * Argument order is value then key. Both colors are saved before the refresh.
     */
    public void saveColorsAndRefresh() {
        PreferenceStore.getInstance("").put(fragment.backgroundColor, "currentCasioBackgroundColor");
        PreferenceStore.getInstance("").put(fragment.timeDateColor, "currentCasioTimeDateColor");

        fragment.scheduleRefresh();
        com.bumptech.glide.c_2.u(fragment.backgroundImage, fragment.timeDateColor);
    }
}
