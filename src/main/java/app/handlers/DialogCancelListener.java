/*
 * When a clock settings dialog is cancelled, runs the closing step of the screen that opened it
 * and then restores the activity's window settings. The kind value selects one of nine branches: 0
 * to 7, plus a default for every other value. Each branch casts first to the object that supplies
 * the activity and second to the screen callback it must call. The callback always runs before
 * AppUtils.needsWindowSettings is checked, so its work happens even when the window needs no
 * change. Kinds 4 and 6 take their activity from a DialogHostHolder and a ClockDialogHelper; the
 * rest use a DialogContext.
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

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Selects the branch in onCancel. It is never checked against first and second, so a wrong
     * pairing shows up only as a ClassCastException when the dialog is cancelled.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * For example, kind 3 needs a DialogContext as first and a FlipClockColorListener as second. A
     * null first or second fails with NullPointerException when its member is used.
     */
    public DialogCancelListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                DialogContext context = (DialogContext) first;
                ((ColorSaveCallback) second).saveColors();
                Activity activity = context.activity;
                // Full screen is restored only when the bars came back for this activity. Otherwise
                // the cancel has no further effect.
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
                // Here first only supplies the activity.
                DialogHostHolder holder = (DialogHostHolder) first;
                // The fragment comes from the callback's owner field, so this branch calls into
                // RadioPlayerFragment directly instead of through a callback method.
                RadioPlayerFragment fragment = ((NetworkCheckCallbacks) second).owner;
                // The station is saved before the hide is re-armed, the same order as the default
                // branch.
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
                // Here first is a ClockDialogHelper, and second must be an IntEventSink whose
                // reset() runs before the window check.
                ClockDialogHelper helper = (ClockDialogHelper) first;
                ((IntEventSink) second).reset();
                // The helper's host is cast to Activity, so this kind works only when the helper
                // was given an Activity as its host.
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
            // Kinds 8 and above and every negative value take the word clock path. It reaches the
            // fragment through the callback's owner field, as kind 4 does.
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
