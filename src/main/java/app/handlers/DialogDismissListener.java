/*
 * Runs a screen's closing step when its clock settings dialog is dismissed. It then restores the
 * activity's window settings if AppUtils.needsWindowSettings asks for it. Kind values map to the
 * same casts and callbacks as in DialogCancelListener, so one kind number describes a dialog for
 * both listeners. Android dismisses a dialog after cancelling it, so a dialog that carries both
 * listeners runs the branch's callback twice on a cancel, once from each listener.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import app.database.ClockDialogHelper;
import app.util.AppUtils;

import maa.standby_ios.widgets.lock_screen.ui.fragments.AdCloseListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorSaveCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockAdCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FlipClockColorListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.MiColorListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.NetworkCheckCallbacks;
import maa.standby_ios.widgets.lock_screen.ui.fragments.RadioPlayerFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockAdCallback;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockDialogListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Picks the branch in onDismiss. Kinds 0 to 7 have their own branches, and every other value
     * goes to the word clock default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first and second fields are stored untyped, and only onDismiss casts them. For example,
     * kind 6 must be built with a ClockDialogHelper and an IntEventSink, or the dismiss throws
     * ClassCastException.
     */
    public DialogDismissListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            // Kinds 0, 1, 2, 3, 5 and 7 share one shape. A DialogContext supplies the activity,
            // and second receives a single call with no arguments before the window check.
            case 0: {
                DialogContext context = (DialogContext) first;
                ((ColorSaveCallback) second).saveColors();
                Activity activity = context.activity;
                // Nothing more happens unless the bars came back for this activity.
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 1: {
                DialogContext context = (DialogContext) first;
                ((AdCloseListener) second).onDialogClosed();
                Activity activity = context.activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 2: {
                DialogContext context = (DialogContext) first;
                ((DoodleClockAdCallback) second).applyDoodleColors();
                Activity activity = context.activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 3: {
                DialogContext context = (DialogContext) first;
                ((FlipClockColorListener) second).saveColorsAndRefresh();
                Activity activity = context.activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 4: {
                // Kind 4 reads the activity from the holder.
                DialogHostHolder holder = (DialogHostHolder) first;
                // The radio fragment is taken from the callback's owner field and handled
                // directly, with saveCurrentStation called as a static method on it.
                RadioPlayerFragment fragment = ((NetworkCheckCallbacks) second).owner;
                // The station is saved before the hide is re-armed, as in the default branch.
                RadioPlayerFragment.saveCurrentStation(fragment);
                fragment.scheduleHideControls();
                Activity activity = holder.activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 5: {
                DialogContext context = (DialogContext) first;
                ((MiColorListener) second).onDialogClosed();
                Activity activity = context.activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 6: {
                // Kind 6 differs from the others in both arguments. The first is a
                // ClockDialogHelper, and the second is an IntEventSink that is reset before the
                // window check.
                ClockDialogHelper helper = (ClockDialogHelper) first;
                ((IntEventSink) second).reset();
                // The cast requires the helper's host to be an Activity; any other host throws
                // ClassCastException here.
                Activity activity = (Activity) helper.host;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            case 7: {
                DialogContext context = (DialogContext) first;
                ((WheelClockAdCallback) second).onDialogClosed();
                Activity activity = context.activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
            // Any kind not listed above, such as 8 or -3, lands on the word clock branch. Its
            // fragment is found through the listener's owner field.
            default: {
                DialogContext context = (DialogContext) first;
                WordClockFragment fragment = ((WordClockDialogListener) second).owner;
                WordClockFragment.saveColorPrefs(fragment);
                fragment.scheduleRefresh();
                Activity activity = context.activity;
                if (AppUtils.needsWindowSettings(activity)) {
                    AppUtils.applyWindowSettings(activity);
                }
                break;
            }
        }
    }
}
