/*
 * Holds a sheet dialog with its host activity and closes the dialog only while it is showing and
 * the activity is not finishing; activity must be set whenever a showing dialog is.
 */
package app.handlers;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.clock.SheetDialog;

public final class DialogHolder {

    public Context context;
    public FragmentActivity activity;
    public SheetDialog dialog;

    public void dismiss() {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing())
            dialog.dismiss();
    }
}
