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
        String hour = (String) p.c;
        String minute = (String) p.b;
        // Same format as the slideshow time text: field c, a colon, then field b, with no padding
        // added.
        owner.clockText.setText(hour + ":" + minute);
    }
}
