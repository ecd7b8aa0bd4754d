package maa.standby_ios.widgets.lock_screen.ui.fragments;

import listeners.LabelUpdateListener;
import listeners.TextUpdateListener;
import app.database.TimeTicker;

/**
 * Pushes clock labels and date text into DigitalClockFragment.
 */
public final class ClockTextUpdater implements LabelUpdateListener, TextUpdateListener {
    public final DigitalClockFragment fragment;

    public ClockTextUpdater(DigitalClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLabelUpdate(com.google.common.reflect.N_2 data) {
        fragment.hourText.setText((String) data.c);
        fragment.minuteText.setText((String) data.b);
        fragment.suffixText.setText((String) data.d);

        // The labels are set even when detached. Alpha changes happen only while attached.
        if (fragment.getActivity() == null || !fragment.isAdded())
            return;

        // Dim the views while night mode is on
        if (TimeTicker.nightMode == 1) {
            fragment.firstDimView.setAlpha(0.06f);
            fragment.secondDimView.setAlpha(0.06f);
            fragment.thirdDimView.setAlpha(0.06f);
            fragment.fourthDimView.setAlpha(0.06f);
        } else if (fragment.firstDimView.getAlpha() == 0.06f && fragment.secondDimView.getAlpha() == 0.06f) {
            fragment.applyAmPmAlpha();
        }
    }

    @Override
    public void onTextUpdate(String text) {
        fragment.dateText.setText(text);
    }
}
