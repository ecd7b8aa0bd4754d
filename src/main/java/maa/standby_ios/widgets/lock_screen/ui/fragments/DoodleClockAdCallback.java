/*
 * Links the interstitial ad flow to DoodleClockFragment's color sheet: the sheet opens whether the
 * ad closes or fails. applyDoodleColors saves the fragment's three current color fields under the
 * doodle keys.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;
import app.util.PreferenceStore;

public final class DoodleClockAdCallback implements InterstitialCallback {
    public final DoodleClockFragment fragment;

    public DoodleClockAdCallback(DoodleClockFragment doodleClockFragment) {
        this.fragment = doodleClockFragment;
    }

    // Stores the chosen colors and schedules hiding the clock controls
    public void applyDoodleColors() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance("");
        DoodleClockFragment doodleClockFragment = this.fragment;
        // putInt takes the value first and the key second. These keys are the ones
        // DoodleClockFragment.updateColorsFromPreferences reads.
        preferenceStore.putInt(doodleClockFragment.backgroundColor, "currentDoodleClockBackgroundColor");
        PreferenceStore.getInstance("").putInt(doodleClockFragment.timeColor, "currentDoodleClockTimeColor");
        PreferenceStore.getInstance("").putInt(doodleClockFragment.strokeColor, "currentDoodleClockStrokeColor");
        doodleClockFragment.scheduleDelayedUpdate();
    }

    @Override
    public void onAdClosed() {
        DoodleClockFragment.showColorDialog(this.fragment);
    }

    @Override
    public void onInterstitialError() {
        DoodleClockFragment.showColorDialog(this.fragment);
    }
}
