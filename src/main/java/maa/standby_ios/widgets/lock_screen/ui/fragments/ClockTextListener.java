package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.widget.TextView;

import app.clock.TimeText;
import app.listeners.LabelUpdateListener;
import app.listeners.TextUpdateListener;

/**
 * ClockTextListener updates the title and date TextViews
 * of a NeonTextFragment in response to ticker events.
 */
public final class ClockTextListener implements LabelUpdateListener, TextUpdateListener {
    public final NeonTextFragment owner;

    /**
     * @param owner the fragment whose two TextViews to update
     */
    public ClockTextListener(NeonTextFragment owner) {
        this.owner = owner;
    }

    /**
     * @param label new text for the date TextView
     */
    @Override
    public void onTextUpdated(String label) {
        // Receives date text from the DateTicker started in NeonTextFragment.
        TextView dateView = owner.dateText;
        dateView.setText(label);
    }

    /**
     * Called when the fragment needs to update its title TextView.
     *
     * @param time the hour and the minute, joined with a colon
     */
    @Override
    public void onLabelUpdated(TimeText time) {
        // The hour comes before the colon and the minute after it, so "09" and "41" give
        // "09:41". Both parts must be Strings, or the cast throws.
        owner.titleText.setText((String) time.hour + ":" + (String) time.minute);
    }
}
