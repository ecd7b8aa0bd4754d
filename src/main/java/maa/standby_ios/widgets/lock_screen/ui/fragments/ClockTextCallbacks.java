package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.listeners.TextUpdateListener;
import app.listeners.LabelUpdateListener;

/**
 * Callback for the clock fragment's tickers.
 * <p>
 * Updates the hour, minute and date texts in the clock view.
 */
public final class ClockTextCallbacks implements LabelUpdateListener, TextUpdateListener {
    public final ClockFragment clockFragment;

    public ClockTextCallbacks(ClockFragment clockFragment) {
        this.clockFragment = clockFragment;
    }

    /**
     * The time ticker supplies two fields: the hour goes to hourText and the minute goes to
     * minuteText.
     */
    @Override
    public void onLabelUpdated(app.clock.TimeText time) {
        clockFragment.hourText.setText(String.valueOf((String) time.hour));
        clockFragment.minuteText.setText(String.valueOf((String) time.minute));
    }

    @Override
    public void onTextUpdated(String value) {
        // The formatted date goes to labelText, below the hour and the minute.
        clockFragment.labelText.setText(value);
    }
}
