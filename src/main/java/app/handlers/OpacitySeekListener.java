/*
 * Lets the user set the floating clock's text opacity with a slider inside a dialog: while
 * dragging, a label shows the percentage; on release, the value is saved, applied to the
 * fragment's clock text, a refresh is scheduled and the dialog closes.
 */
package app.handlers;

import android.widget.SeekBar;
import android.widget.TextView;

import app.checks.AdsChecker;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FloatingClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.TimeTextCallback;
import maa.standby_ios.widgets.lock_screen.ui.views.MinMaxSeekBar;

/**
 * Opacity slider listener. Maps 0–100 → 0.0–1.0 and applies to all text tickers.
 */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public final DialogHolder dialogHolder;
    public final TextView valueLabel;
    public final MinMaxSeekBar seekBar;
    public final TimeTextCallback fragmentHolder;

    public OpacitySeekListener(DialogHolder dialogHolder, TextView valueLabel,
                               MinMaxSeekBar seekBar, TimeTextCallback fragmentHolder) {
        this.dialogHolder = dialogHolder;
        this.valueLabel = valueLabel;
        this.seekBar = seekBar;
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
        // The label reads the wrapped MinMaxSeekBar's value rather than p, so it follows that
        // bar's own range; formatting is left to AdsChecker.formatPercent.
        String text = AdsChecker.formatPercent(this.seekBar.getValue()) + "%";
        valueLabel.setText(text);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Example: a value of 65 gives 0.65; dividing by 100.0 keeps the fraction, where an
        // integer division would give 0.
        float f = (float) (this.seekBar.getValue() / 100.0);
        FloatingClockFragment fragment = fragmentHolder.fragment;
        fragment.alphaValue = f;
        // Saved with apply, so the write happens in the background and a failure is not reported
        // here.
        PreferenceStore.getInstance("").prefs.edit().putFloat("floatingAlpha", fragment.alphaValue).apply();
        
        float alpha = fragment.alphaValue;
        fragment.hourTensTicker.setAlpha(alpha);
        fragment.hourOnesTicker.setAlpha(alpha);
        
        fragment.blinkText.setAlpha(alpha);
        
        fragment.minuteTensTicker.setAlpha(alpha);
        fragment.minuteOnesTicker.setAlpha(alpha);
        
        fragment.scheduleRefresh();
        dialogHolder.dismiss();
    }
}
