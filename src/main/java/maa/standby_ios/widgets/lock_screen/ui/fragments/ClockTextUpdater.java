/*
 * Listener for a DigitalClockFragment. Each time tick is written into the hour, minute and second
 * views, date text goes into dateText, and the AM/PM markers' opacity follows TimeTicker.mode.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.listeners.LabelUpdateListener;
import app.listeners.TextUpdateListener;
import app.database.TimeTicker;

public final class ClockTextUpdater implements LabelUpdateListener, TextUpdateListener {
    public final DigitalClockFragment fragment;

    public ClockTextUpdater(DigitalClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLabelUpdated(app.clock.TimeText data) {
        fragment.hourText.setText((String) data.hour);
        fragment.minuteText.setText((String) data.minute);
        fragment.secondText.setText((String) data.second);

        // The digits are set even when the fragment is detached; only the marker work below needs
        // it attached.
        if (fragment.getActivity() == null || !fragment.isAdded())
            return;

        // In 24-hour mode all four AM/PM marks are dimmed; back in 12-hour mode the current one is lit
        if (TimeTicker.mode == 1) {
            fragment.amMarker.setAlpha(0.06f);
            fragment.pmMarker.setAlpha(0.06f);
            fragment.amArrow.setAlpha(0.06f);
            fragment.pmArrow.setAlpha(0.06f);
        } else if (fragment.amMarker.getAlpha() == 0.06f && fragment.pmMarker.getAlpha() == 0.06f) {
            fragment.applyAmPmAlpha();
        }
    }

    @Override
    public void onTextUpdated(String text) {
        fragment.dateText.setText(text);
    }
}
