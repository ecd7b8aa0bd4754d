/*
 * Reapplies the host activity's window settings when a dialog is cancelled. The kind value picks
 * how owner is cast to reach its activity: kinds 0, 1 and 3 read a DialogHolder, kind 2 a
 * LoadingDialog, and every other value an ActivityHolder. AppUtils.applyWindowSettings runs only
 * when AppUtils.needsWindowSettings returns true for that activity.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.ActivityHolder;
import app.util.AppUtils;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object owner;

    /**
     * Nothing is checked here. The owner must already be of the class that kind's branch casts to,
     * or onCancel throws ClassCastException; a null owner fails there with NullPointerException.
     */
    public ActivityCancelListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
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
                FragmentActivity activity = ((DialogHolder) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            default: {
                // Kinds 4 and above and all negative values end here. The holder's activity field
                // is cast to Activity, so it must hold one.
                Activity activity = (Activity) ((ActivityHolder) owner).activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
        }
    }
}
