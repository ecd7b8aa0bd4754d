/*
 * Feeds DigitalClockFragment2's two text views: the time label gets the hour and the minute joined
 * as "HH:MM", and the date text is shown exactly as received.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.clock.TimeText;
import app.listeners.LabelUpdateListener;
import app.listeners.TextUpdateListener;

public final class DigitalClock2TextListener implements LabelUpdateListener, TextUpdateListener {

    /**
     * Both of its views, timeText and dateText, must be non-null before any update arrives.
     */
    public final DigitalClockFragment2 owner;

    public DigitalClock2TextListener(DigitalClockFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onLabelUpdated(TimeText time) {
        // Joins the hour and the minute with a colon, the hour first: "07" and "45" give
        // "07:45". Both fields must hold Strings, or the casts throw.
        final StringBuilder _builder = new StringBuilder();
        _builder.append((String) time.hour);
        _builder.append(":");
        _builder.append((String) time.minute);
        this.owner.timeText.setText(_builder.toString());
    }

    @Override
    public void onTextUpdated(String date) {
        this.owner.dateText.setText(date);
    }
}
