package app.listeners;

import com.google.common.reflect.N_2;

/** Receives the time from a {@link app.database.TimeTicker}. */
public interface LabelUpdateListener {
    void onLabelUpdated(N_2 time);
}
