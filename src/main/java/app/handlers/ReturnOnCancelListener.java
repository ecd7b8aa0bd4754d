/*
 * Finishes the main activity when its dialog is cancelled. Kind 0 finishes only after
 * AppUtils.isAlive confirms the activity; kind 1 and every other kind finish it straight away
 * through AppUtils.finishSafely.
 */
package app.handlers;

import android.content.DialogInterface;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import app.util.AppUtils;

public final class ReturnOnCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final MainDialogContext holder;

    public ReturnOnCancelListener(MainDialogContext dialogContext, int kind) {
        this.kind = kind;
        this.holder = dialogContext;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (kind == 0) {
            MainActivity mainActivity = this.holder.activity;
            if (AppUtils.isAlive(mainActivity)) {
                AppUtils.finishSafely(mainActivity);
            }
        } else if (kind != 1) {
            AppUtils.finishSafely(this.holder.activity);
        } else {
            AppUtils.finishSafely(this.holder.activity);
        }
    }
}
