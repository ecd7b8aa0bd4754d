/*
 * Carries color, font and ad callbacks back to a DigitalClockFragment2. Each setter stores the new
 * value on the fragment and applies it to its views at once. reset writes the four current values
 * to PreferenceStore and then calls scheduleDelayedUpdate. Both ad outcomes open the fragment's
 * color sheet.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.res.ColorStateList;

import androidx.core.widget.ImageViewCompat;

import app.ads.InterstitialCallback;
import app.fonts.FontCache;
import app.handlers.IntEventSink;
import app.util.PreferenceStore;

public final class DigitalClockListener implements InterstitialCallback, IntEventSink {

    public final DigitalClockFragment2 owner;

    public DigitalClockListener(DigitalClockFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void setDarkColor(int value) {
        this.owner.timeColor = value;
        this.owner.timeText.setTextColor(value);
    }

    @Override
    public void setBackgroundColor(int value) {
        this.owner.backgroundColor = value;
        this.owner.touchLayout.setBackgroundColor(value);
    }

    @Override
    public void setTitle(String value) {
        // The path is stored even when the fragment is detached, but the typeface is applied only
        // when it is attached, because FontCache needs the fragment's context.
        this.owner.fontPath = value;
        if (this.owner.getActivity() != null && this.owner.isAdded()) {
            this.owner.timeText.setTypeface(FontCache.get(this.owner.context, value));
        }
    }

    @Override
    public void reset() {
        // putInt takes the value first and the key second.
        PreferenceStore.getInstance("").putInt(this.owner.backgroundColor, "currentBackgroundColor");
        PreferenceStore.getInstance("").putString("currentDigitalTimeFont", this.owner.fontPath);
        PreferenceStore.getInstance("").putInt(this.owner.timeColor, "currentTimeColor");
        PreferenceStore.getInstance("").putInt(this.owner.dateColor, "currentDateColor");
        this.owner.scheduleDelayedUpdate();
    }

    @Override
    public void setLightColor(int value) {
        this.owner.dateColor = value;
        this.owner.dateText.setTextColor(value);
        // The decor image tint follows the date color rather than the time color.
        ImageViewCompat.setImageTintList(this.owner.decorImage, ColorStateList.valueOf(this.owner.dateColor));
    }

    @Override
    public void onInterstitialError() {
        // Either ad outcome opens the colour sheet, so the user is never left waiting on a failed ad.
        DigitalClockFragment2.showColorDialog(this.owner);
    }

    @Override
    public void onAdClosed() {
        DigitalClockFragment2.showColorDialog(this.owner);
    }
}
