/*
 * Reacts to an interstitial ad by opening the color dialog of a DigitalClockFragment, both when
 * the ad closes and when it fails. When that dialog closes, onDialogClosed saves the fragment's
 * two chosen colors to preferences and applies them.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.res.ColorStateList;

import androidx.core.widget.ImageViewCompat;

import app.ads.InterstitialCallback;
import app.util.PreferenceStore;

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
        // An ad error takes the same path as a normal close, so the color dialog opens even when
        // no ad was shown.
        DigitalClockFragment.showColorDialog(fragment);
    }

    public void onDialogClosed() {
        // Both colors are saved before the refresh below, so the stored values match what is
        // shown; the time/date color also tints the background image.
        PreferenceStore.getInstance("").putInt(fragment.backgroundColor, "currentCasioBackgroundColor");
        PreferenceStore.getInstance("").putInt(fragment.timeDateColor, "currentCasioTimeDateColor");

        fragment.scheduleRefresh();
        ImageViewCompat.setImageTintList(fragment.backgroundImage, ColorStateList.valueOf(fragment.timeDateColor));
    }
}
