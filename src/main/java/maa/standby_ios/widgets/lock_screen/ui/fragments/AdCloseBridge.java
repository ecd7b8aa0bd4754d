/*
 * Reopens the owning ColorPickerFragment's color sheet through showColorDialog both when the
 * interstitial fails and when it closes, so the sheet returns either way.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;

public final class AdCloseBridge implements InterstitialCallback {
    public final ColorPickerFragment owner;

    public AdCloseBridge(ColorPickerFragment colorPickerFragment) {
        this.owner = colorPickerFragment;
    }

    @Override
    public final void onInterstitialError() {
        ColorPickerFragment.showColorDialog(this.owner);
    }

    @Override
    public final void onAdClosed() {
        ColorPickerFragment.showColorDialog(this.owner);
    }
}
