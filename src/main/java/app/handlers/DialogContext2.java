package app.handlers;

import android.content.Context;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * Shared by the quick launch dialog handlers; dialog is assigned after construction and may be
 * null.
 */
public final class DialogContext2
{
    public final Context context;
    public final MainActivity activity;
    public SheetDialog dialog;

    public DialogContext2(final Context context, final MainActivity activity) {
        this.context = context;
        this.activity = activity;
    }
}
