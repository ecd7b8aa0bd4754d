package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.listeners.LabelUpdateListener;

public final class GradientTextListener implements LabelUpdateListener {
    public final GradientFragment fragment;

    public GradientTextListener(final GradientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLabelUpdated(app.clock.TimeText params) {
        // Joins the hour then the minute with a colon. For example, "10" and "45" give "10:45".
        String updatedText = (String) params.hour + ":" + (String) params.minute;
        fragment.gradientText.setText(updatedText);
    }
}
