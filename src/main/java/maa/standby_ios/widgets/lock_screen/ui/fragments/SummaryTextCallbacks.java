package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.listeners.LabelUpdateListener;

/**
 * Shows the current hour and minute as "hour:minute" in the owner's clock text.
 */
public final class SummaryTextCallbacks implements LabelUpdateListener {
    public final RadioPlayerFragment owner;

    public SummaryTextCallbacks(RadioPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLabelUpdated(app.clock.TimeText p) {
        String hour = (String) p.hour;
        String minute = (String) p.minute;
        // Same format as the slideshow time text: the hour, a colon, then the minute, with no
        // padding added.
        owner.clockText.setText(hour + ":" + minute);
    }
}
