/*
 * Writes ticker updates into DoodleClockFragment's views: a time update is split into hour and
 * minute texts, and a string update goes to the repeating date view. Each of the fragment's two
 * tickers is given its own instance.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.view.View;

import app.clock.TimeText;
import app.listeners.TextUpdateListener;
import app.listeners.LabelUpdateListener;
import coroutines.TaskRunnable;

public final class DoodleClockTextCallback implements TextUpdateListener, LabelUpdateListener {
    public final DoodleClockFragment fragment;

    public DoodleClockTextCallback(DoodleClockFragment doodleClockFragment) {
        this.fragment = doodleClockFragment;
    }

    @Override
    public void onLabelUpdated(TimeText time) {
        DoodleClockFragment doodleClockFragment = this.fragment;
        // The hour fills the time view and the minute fills the minute view.
        doodleClockFragment.tvTime.setBothText((String) time.hour);
        doodleClockFragment.tvMinute.setBothText((String) time.minute);
        View timeView = doodleClockFragment.tvTime;
        ViewValueBinder timeAction = new ViewValueBinder(timeView, 3);
        // The same follow-up is queued on each of the three stroked views, including the colon
        // whose text did not change. It runs from that view's queue after this update returns.
        timeView.post(new TaskRunnable(13, timeAction, timeView, false));
        View minuteView = doodleClockFragment.tvMinute;
        ViewValueBinder minuteAction = new ViewValueBinder(minuteView, 3);
        minuteView.post(new TaskRunnable(13, minuteAction, minuteView, false));
        View colonView = doodleClockFragment.tvColon;
        ViewValueBinder colonAction = new ViewValueBinder(colonView, 3);
        colonView.post(new TaskRunnable(13, colonAction, colonView, false));
    }

    @Override
    public void onTextUpdated(String str) {
        this.fragment.tv_doodle_layout.setTextContent(str + " ");
    }
}
