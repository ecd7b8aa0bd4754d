/*
 * Pairs a Context with the Activity that the dialog listeners restore window settings for. The
 * picker field holds a SheetDialog and is the only mutable field.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.clock.SheetDialog;

public final class DialogContext {
    public final Activity activity;
    public SheetDialog picker;

    public final Context context;

    public DialogContext(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }
}
