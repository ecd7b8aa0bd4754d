/*
 * Handles taps and the colour dialog's close for MiClockFragment. A single tap shows a hidden
 * container, calls scheduleHide, then calls showBottomLayout on the activity; a double tap toggles
 * the activity's top button. onDialogClosed stores the three Mi colours and calls scheduleHide.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.view.View;

import app.callbacks.ClickCallback;
import app.util.PreferenceStore;

public final class MiColorListener implements ClickCallback {
    public final MiClockFragment fragment;

    public MiColorListener(MiClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick() {
        // scheduleHide runs only when the container was hidden, not on taps while it is already
        // visible.
        if (fragment.container.getVisibility() != View.VISIBLE) {
            fragment.container.setVisibility(View.VISIBLE);
            fragment.scheduleHide();
        }
        if (fragment.activity != null) {
            fragment.activity.showBottomLayout();
        }
    }

    @Override
    public void onDoubleClick() {
        if (fragment.activity != null) {
            fragment.activity.toggleTopButton();
        }
    }

    public void onDialogClosed() {
        PreferenceStore.get("").putInt(fragment.backgroundColor, "currentMiBackgroundColor");
        PreferenceStore.get("").putInt(fragment.darkColor, "currentMiDarkColor");
        PreferenceStore.get("").putInt(fragment.lightColor, "currentMiLightColor");
        fragment.scheduleHide();
    }
}
