/*
 * Maps between stations and the sheet's segmented-button ids by position: the station at index i
 * in the list belongs to the i-th id of a fixed table of five ids.
 */
package app.handlers;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.ads.PairKey;
import maa.standby_ios.widgets.lock_screen.R;

/**
 * Holds what the radio page's station sheet needs: the context and activity it is built on, the
 * sheet while it exists, the stations it offers and the station playing. Each station has one
 * button in the sheet's segmented group, in the order of the station list.
 */
public final class DialogHostHolder {
    private static final int[] STATION_BUTTONS = {
            R.id.station_button_1, R.id.station_button_2, R.id.station_button_3,
            R.id.station_button_4, R.id.station_button_5};

    public final Context context;
    public final FragmentActivity activity;
    public Object dialog;
    /**
     * Must be set before getSelectedId or stationFor is called; only its first five entries can
     * have a button.
     */
    public List stations;
    public Object station;

    public DialogHostHolder(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** The id of the button that stands for station, or -1 (no button) when it is not offered. */
    public int getSelectedId() {
        // indexOf compares by equals; for example, index 2 gives station_button_3, while index 5
        // or more, or a station not in the list, gives -1.
        int index = stations.indexOf(station);
        return index < 0 || index >= STATION_BUTTONS.length ? -1 : STATION_BUTTONS[index];
    }

    /** The station whose button has the given id, or null. */
    public PairKey stationFor(int buttonId) {
        // Stops at whichever is shorter, the id table or the list, so with three stations the ids
        // of buttons 4 and 5 give null.
        for (int i = 0; i < STATION_BUTTONS.length && i < stations.size(); i++) {
            if (STATION_BUTTONS[i] == buttonId) {
                return (PairKey) stations.get(i);
            }
        }
        return null;
    }
}
