/*
 * Handles a checked station button by making that station current for both the dialog host and the
 * RadioPlayerFragment, saving it and preparing its stream. The kind and both holders are fixed at
 * construction, and onValueChanged maps the checked id to a station through the host.
 */
package segments;

import app.ads.PairKey;
import app.clock.SegmentCheckedListener;
import app.handlers.DialogHostHolder;
import maa.standby_ios.widgets.lock_screen.ui.fragments.NetworkCheckCallbacks;
import maa.standby_ios.widgets.lock_screen.ui.fragments.RadioPlayerFragment;

/**
 * The station buttons of the radio sheet (kind 1): the checked station becomes the page's
 * station, is saved, and its stream is prepared in place of the old one. Playback goes on or stays
 * stopped as it was.
 */
public final class SegmentListener implements SegmentCheckedListener {
    public final int kind;
    public final DialogHostHolder host;
    public final NetworkCheckCallbacks callbacks;

    public SegmentListener(int kind, DialogHostHolder host, NetworkCheckCallbacks callbacks) {
        this.kind = kind;
        this.host = host;
        this.callbacks = callbacks;
    }

    @Override
    public final void onValueChanged(int checkedId) {
        PairKey station = host.stationFor(checkedId);
        // An id that maps to no station changes nothing, so the saved station and the stream stay
        // as they were.
        if (station == null) {
            return;
        }
        RadioPlayerFragment fragment = callbacks.owner;
        host.station = station;
        fragment.currentStation = station;
        // The station is saved before the stream is prepared.
        RadioPlayerFragment.saveCurrentStation(fragment);
        fragment.startPlayback();
    }
}
