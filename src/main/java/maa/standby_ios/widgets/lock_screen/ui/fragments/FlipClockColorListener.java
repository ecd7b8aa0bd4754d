/*
 * Serves as the flip clock's interstitial callback: an ad closing or failing both open the
 * fragment's colour picker through showColorDialog. saveColorsAndRefresh stores the fragment's
 * three colours in preferences and then schedules the fragment's delayed refresh.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;
import app.util.PreferenceStore;

public final class FlipClockColorListener implements InterstitialCallback {
    public final FlipClockFragment fragment;

    public FlipClockColorListener(FlipClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialError() {
        FlipClockFragment.showColorDialog(fragment);
    }

    @Override
    public void onAdClosed() {
        FlipClockFragment.showColorDialog(fragment);
    }

    public void saveColorsAndRefresh() {
        // putInt takes the value first and the key second.
        PreferenceStore.get("").putInt(fragment.backgroundColor, "currentFlipClockBackgroundColor");
        PreferenceStore.get("").putInt(fragment.timeColor, "currentFlipClockTimeColor");
        PreferenceStore.get("").putInt(fragment.numberColor, "currentFlipClockNumberColor");
        fragment.scheduleRefresh();
    }
}
