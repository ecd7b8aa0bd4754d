/*
 * Reapplies the host activity's window settings whenever a dialog closes, whether it was dismissed
 * or cancelled first. Each branch only takes the activity from owner with the cast its kind needs.
 * It then calls AppUtils.applyWindowSettings if AppUtils.needsWindowSettings returns true. No
 * branch uses the dialog passed in.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.ActivityHolder;
import app.util.AppUtils;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * The kind mapping differs from ActivityCancelListener. Here 0, 1 and 5 use DialogHolder, 2 uses
 * LoadingDialog, 3 and 4 use MainDialogContext, and any other value uses ActivityHolder. A kind
 * value cannot be copied from one listener to the other; kind 3 is one example.
 */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    /**
     * The casts happen in onDismiss, not here. An owner that does not match its kind therefore
     * fails with ClassCastException only when the dialog closes.
     */
    public ActivityDismissListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                FragmentActivity activity = ((DialogHolder) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 1: {
                FragmentActivity activity = ((DialogHolder) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 2: {
                Activity activity = ((LoadingDialog) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 3: {
                // Kinds 3 and 4 run the same code. Both need a MainDialogContext, whose activity
                // field is typed as MainActivity.
                MainActivity activity = ((MainDialogContext) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 4: {
                MainActivity activity = ((MainDialogContext) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 5: {
                FragmentActivity activity = ((DialogHolder) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            default: {
                // Kinds 6 and above and all negative values take this path. The holder's activity
                // must itself be an Activity for the cast to pass.
                Activity activity = (Activity) ((ActivityHolder) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
        }
    }
}
