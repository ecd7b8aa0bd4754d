/*
 * Holds a context, the main activity and an optional sheet for the handlers that act on them; the
 * context and activity are fixed, while the sheet field can be replaced at any time.
 */
package app.handlers;

import android.content.Context;

import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * A sheet of the main activity (the quick launch dialog, the top button's colour sheet) and its
 * handlers; dialog is assigned after construction and may be null.
 */
public final class MainDialogContext
{
    public final Context context;
    public final MainActivity activity;
    public SheetDialog dialog;

    public MainDialogContext(final Context context, final MainActivity activity) {
        this.context = context;
        this.activity = activity;
    }
}
