/*
 * Links the interstitial ad flow to WheelClockFragment's color sheet: a closed ad and a failed ad
 * both open the sheet. onDialogClosed saves the fragment's background and time colors under the
 * wheel keys and queues the 5000 ms task that hides clockLayout unless a sheet is showing.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;
import app.util.PreferenceStore;

public final class WheelClockAdCallback implements InterstitialCallback {
    public final WheelClockFragment fragment;

    public WheelClockAdCallback(WheelClockFragment wheelClockFragment) {
        this.fragment = wheelClockFragment;
    }

    // Stores the chosen colors and schedules hiding the clock controls
    public void onDialogClosed() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance("");
        WheelClockFragment wheelClockFragment = this.fragment;
        // putInt takes the value, then the key. These keys are the ones
        // WheelClockFragment.updateColorsFromPreferences reads.
        preferenceStore.putInt(wheelClockFragment.backgroundColor, "currentWheelClockBackgroundColor");
        PreferenceStore.getInstance("").putInt(wheelClockFragment.timeColor, "currentWheelClockTimeColor");
        wheelClockFragment.scheduleDelayedUpdate();
    }

    @Override
    public void onAdClosed() {
        WheelClockFragment.showColorDialog(this.fragment);
    }

    @Override
    public void onInterstitialError() {
        WheelClockFragment.showColorDialog(this.fragment);
    }
}
