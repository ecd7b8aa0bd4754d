package maa.standby_ios.widgets.lock_screen.ui.fragments;

import callbacks.TextUpdateListener;

public final class GradientTextListener implements TextUpdateListener {
    public final GradientFragment fragment;

    public GradientTextListener(final GradientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextUpdated(com.google.common.reflect.N_2 params) {
        // Joins c then b with a colon. For example, "10" and "45" give "10:45".
        String updatedText = (String) params.c + ":" + (String) params.b;
        fragment.gradientText.setText(updatedText);
    }
}
