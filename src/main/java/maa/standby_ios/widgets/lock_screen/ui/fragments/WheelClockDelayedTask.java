package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Dialog;
import android.view.View;

import app.handlers.DialogContext;

/**
 * Runnable posted by WheelClockFragment. Action 0 starts the one-second ticker, and every other
 * value hides the clock controls.
 */
public final class WheelClockDelayedTask implements Runnable {
    public final int action;
    public final WheelClockFragment fragment;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Start the per-second ticker once the fragment is attached
                WheelClockFragment wheelClockFragment = this.fragment;
                // The run is delayed, so the fragment may be detached by now. In that case the
                // ticker is not started.
                if (wheelClockFragment.getActivity() != null && wheelClockFragment.isAdded()) {
                    wheelClockFragment.timeTicker.start(1000L, new ViewValueBinder(wheelClockFragment, 2));
                    // Paused before this ran: the ticker waits for onResume.
                    if (!wheelClockFragment.isFragmentVisible) wheelClockFragment.timeTicker.pause();
                }
                break;
            default:
                // Hide the clock controls unless the color dialog is open
                DialogContext dialogContext = this.fragment.clockColorHelper;
                // With no helper (the view was created while detached), the controls are never
                // hidden.
                if (dialogContext != null) {
                    Dialog dialog = dialogContext.picker;
                    // A dialog that was never built counts as closed. View.INVISIBLE keeps the
                    // layout space.
                    if (dialog != null ? !dialog.isShowing() : true) {
                        this.fragment.clockLayout.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    public WheelClockDelayedTask(WheelClockFragment wheelClockFragment, int action) {
        this.action = action;
        this.fragment = wheelClockFragment;
    }
}
