package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.view.View;

import app.clock.TimeText;
import app.listeners.TextUpdateListener;
import app.listeners.LabelUpdateListener;
import coroutines.TaskRunnable;

/**
 * Ticker listener for DoodleClockFragment. It takes both the time pair updates and the string
 * label updates.
 */
public final class DoodleClockTextCallback implements TextUpdateListener, LabelUpdateListener {
    public final DoodleClockFragment fragment;

    public DoodleClockTextCallback(DoodleClockFragment doodleClockFragment) {
        this.fragment = doodleClockFragment;
    }

    @Override
    public void onLabelUpdated(TimeText time) {
        DoodleClockFragment doodleClockFragment = this.fragment;
        // The hour fills the time view and the minute fills the AM/PM view.
        doodleClockFragment.tvTime.setBothText((String) time.hour);
        doodleClockFragment.tvAmPm.setBothText((String) time.minute);
        View timeView = doodleClockFragment.tvTime;
        ViewValueBinder timeAction = new ViewValueBinder(timeView, 3);
        // Each view gets its own post, so its action runs on the UI thread after the new text set
        // above.
        timeView.post(new TaskRunnable(13, timeAction, timeView, false));
        View amPmView = doodleClockFragment.tvAmPm;
        ViewValueBinder amPmAction = new ViewValueBinder(amPmView, 3);
        amPmView.post(new TaskRunnable(13, amPmAction, amPmView, false));
        View dateView = doodleClockFragment.tvDate;
        ViewValueBinder dateAction = new ViewValueBinder(dateView, 3);
        dateView.post(new TaskRunnable(13, dateAction, dateView, false));
    }

    @Override
    public void onTextUpdated(String str) {
        // One trailing space is added to every label before it reaches the repeating view.
        this.fragment.tv_doodle_layout.setTextContent(str + " ");
    }
}
