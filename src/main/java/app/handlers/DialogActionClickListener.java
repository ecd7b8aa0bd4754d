/*
 * Handles a click in the quick-launch dialog: it finishes the main activity if it is still alive,
 * records that the enable button was used, opens SettingsActivity flagged as coming from that
 * dialog, then closes the dialog if it is showing. The two untyped constructor values must be a
 * MainDialogContext and an AnimationVisibilityCallback, in that order.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;
import app.ui.handlers.AnimationVisibilityCallback;
import app.util.AppUtils;
import app.util.PreferenceStore;

public final class DialogActionClickListener implements View.OnClickListener
{
    public final int kind;

    public final Object first;
    public final Object second;

    public DialogActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Both casts throw ClassCastException if the constructor was given other types.
        final MainDialogContext dialogContext = (MainDialogContext) this.first;
        final AnimationVisibilityCallback callback = (AnimationVisibilityCallback)this.second;
        final MainActivity mainActivity = dialogContext.activity;
        if (AppUtils.isAlive(mainActivity)) {
            AppUtils.finishSafely(mainActivity);
        }
        PreferenceStore.getInstance("").putBoolean("quickLaunchDialogEnableButton", true);
        final Context context;
        // Settings is started from the callback's activity rather than from the main activity
        // finished just above.
        context = callback.activity;
        final Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("fromQuickLaunchDialog", true);
        context.startActivity(intent);
        final Dialog dialog;
        if ((dialog = dialogContext.dialog) != null && dialog.isShowing()) {
            dialogContext.dialog.dismiss();
        }
    }
}
