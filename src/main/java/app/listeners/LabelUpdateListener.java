/*
 * A callback interface with one method that takes the current time text.
 */
package app.listeners;

import app.clock.TimeText;

/** Receives the time from a {@link app.database.TimeTicker}. */
public interface LabelUpdateListener {
    void onLabelUpdated(TimeText time);
}
