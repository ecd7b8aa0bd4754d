/*
 * Listener for DateFragment that writes hour and minute into dateText and any text update into
 * weekdayText. It holds no state beyond the fragment it writes to.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.listeners.LabelUpdateListener;
import app.listeners.TextUpdateListener;

public final class DateTimeTextUpdater implements LabelUpdateListener, TextUpdateListener {
    public final DateFragment fragment;

    public DateTimeTextUpdater(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLabelUpdated(app.clock.TimeText data) {
        // Joined with a colon, hour first, so "09" and "41" give "09:41".
        fragment.dateText.setText((String) data.hour + ":" + (String) data.minute);
    }

    @Override
    public void onTextUpdated(String text) {
        fragment.weekdayText.setText(text);
    }
}
