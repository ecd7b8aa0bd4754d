package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;
import app.handlers.IntEventSink;
import app.util.PreferenceStore;

/**
 * Callback for the in-app interstitial ad flow.
 * <p>
 * After the ad closes, reloads the clock's color theme
 * from SharedPreferences and opens the color dialog.  Also receives
 * the colors chosen in that dialog.
 */
public final class ColorPickerCallbacks implements InterstitialCallback, IntEventSink {

    public final ClockFragment clockFragment;

    public ColorPickerCallbacks(ClockFragment clockFragment) {
        this.clockFragment = clockFragment;
    }

    /**
     * hourText and minuteText share one color. dateColor drives labelText and the background image
     * instead.
     */
    @Override
    public void setDarkColor(int color) {
        ClockFragment fragment = this.clockFragment;
        fragment.timeColor = color;
        fragment.hourText.setTextColor(color);
        fragment.minuteText.setTextColor(fragment.timeColor);
    }

    @Override
    public void setBackgroundColor(int color) {
        ClockFragment fragment = this.clockFragment;
        fragment.backgroundColor = color;
        fragment.backgroundLayout.setBackgroundColor(color);
    }

    @Override
    public void reset() {
        // The colors now in use are saved, not defaults. putInt takes the value first and the key
        // second.
        PreferenceStore.get("").putInt(clockFragment.backgroundColor, "currentHyperBackgroundColor");
        PreferenceStore.get("").putInt(clockFragment.timeColor, "currentHyperTimeColor");
        PreferenceStore.get("").putInt(clockFragment.dateColor, "currentHyperDateColor");
        clockFragment.scheduleColorRefresh();
    }

    @Override
    public void setLightColor(int color) {
        ClockFragment fragment = this.clockFragment;
        fragment.dateColor = color;
        fragment.labelText.setTextColor(color);
        androidx.core.widget.ImageViewCompat.setImageTintList(fragment.backgroundImage, android.content.res.ColorStateList.valueOf(fragment.dateColor));
    }

    /**
     * An ad error is handled like a closed ad, so the color dialog opens whether or not the ad was
     * shown.
     */
    @Override
    public void onInterstitialError() {
        ClockFragment.refreshTheme(clockFragment);
    }

    @Override
    public void onAdClosed() {
        ClockFragment.refreshTheme(clockFragment);
    }

    /**
     * The dialog's title is not used here.
     */
    @Override
    public void setTitle(String title) {
    }
}
