/*
 * A cancel listener for a main-activity sheet that always ends by finishing the activity, which
 * finishSafely does only while the activity is still alive.
 */
package app.handlers;

import android.content.DialogInterface;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import app.util.AppUtils;
import app.util.PreferenceStore;

public final class QuickLaunchCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final MainDialogContext holder;

    public QuickLaunchCancelListener(MainDialogContext dialogContext, int kind) {
        this.kind = kind;
        this.holder = dialogContext;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Kind 0 finishes the main activity only if alive; any other kind also sets
        // "quickLaunchDialogEnableButton" and finishes without that check.
        if (kind == 0) {
            MainActivity mainActivity = this.holder.activity;
            if (AppUtils.isAlive(mainActivity)) {
                AppUtils.finishSafely(mainActivity);
            }
        } else {
            // The flag is written before finishing, so it is stored even when the activity is
            // already gone.
            PreferenceStore.getInstance("").putBoolean("quickLaunchDialogEnableButton", true);
            AppUtils.finishSafely(this.holder.activity);
        }
    }
}
