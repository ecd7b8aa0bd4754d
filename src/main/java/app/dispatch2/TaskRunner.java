/*
 * Carries out one of several UI actions, chosen by kind, on a single target object. Each case
 * casts target to the type it expects and reads or writes that object's fields directly, so the
 * runner keeps no state of its own. Several cases hide a clock or overlay only when a related
 * picker dialog is not showing. Kind 27 re-centres a moving view and restarts its frame task.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.slideshow.SliderView;
import maa.standby_ios.widgets.lock_screen.utils.BaseApplication;

/**
 * One Runnable that chooses an action by kind and applies it to target. The runtime type of target
 * must match the case, or the cast throws ClassCastException. Any kind not listed takes the
 * default branch, which casts to DoodleClockFragment.
 */
public final class TaskRunner
implements Runnable {
    /**
     * Selects the branch in run. Only 2, 3, 5, 6 and 24 through 28 have their own cases.
     */
    public final int kind;
    /**
     * The object the chosen case acts on. Its runtime type depends on kind.
     */
    public final Object target;

    /**
     * Arguments come in the order target, kind, which differs from the field order.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                {
                    // For kind 2, target is a callback whose owner field holds the cropper
                    // activity.
                    ImageCropperActivity cropper = (ImageCropperActivity) ((app.ui.handlers.StandbyTaskCallback) target).owner;
                    // The dialog is dismissed before finish so it is not left attached to a
                    // finishing activity's window.
                    cropper.loadingDialog.dismiss();
                    String path = cropper.filePath;
                    Intent intent = new Intent();
                    intent.putExtra("croppedBackgroundPath", path);
                    // The cropped file path travels under the "croppedBackgroundPath" extra.
                    cropper.setResult(Activity.RESULT_OK, intent);
                    // finish hands RESULT_OK and the intent back to whoever started this activity
                    // for a result.
                    cropper.finish();
                    return;
                }
            case 3:
                {
                    SliderView slider = (SliderView) target;
                    ViewPager viewPager = slider.viewPager;
                    int index = slider.currentIndex;
                    // Jumps the pager to the slider's stored index. Passing false turns off the
                    // smooth-scroll animation.
                    viewPager.setCurrentItem(index, false);
                    return;
                }
            case 5:
                // Delegates to a static method of the application class and passes the application
                // in as its argument.
                BaseApplication.runDeferredSetup((BaseApplication) target);
                return;
            // Asks the view for a new measure and layout pass.
            case 6:
                ((View) target).requestLayout();
                return;
            case 24:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment) target;
                    // The same picker-dialog check recurs in kind 26 and in the default branch.
                    app.handlers.DialogContext dialogHelper = fragment.colorPicker;
                    if (dialogHelper != null) {
                        Dialog dialog = dialogHelper.picker;
                        // With a dialog, the overlay hides only when the dialog is not showing.
                        // With no dialog it always hides, and a null helper changes nothing.
                        // INVISIBLE keeps the overlay's layout space.
                        if (dialog == null || !dialog.isShowing()) {
                            fragment.colorButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    return;
                }
            case 25:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment) target;
                    // Both layouts are hidden unconditionally and keep their layout space.
                    fragment.clockLayout.setVisibility(View.INVISIBLE);
                    fragment.emptyStateLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            case 26:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment) target;
                    // Same check as kind 24, but here fragment.container is hidden.
                    app.handlers.DialogContext dialogHelper = fragment.dialogHelper;
                    if (dialogHelper != null) {
                        Dialog dialog = dialogHelper.picker;
                        if (dialog == null || !dialog.isShowing()) {
                            fragment.container.setVisibility(View.INVISIBLE);
                        }
                    }
                    return;
                }
            case 27:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment) target;
                    // Screen size is read again on every run rather than cached.
                    fragment.screenHeight = app.util.AppUtils.getScreenHeight();
                    fragment.screenWidth = app.util.AppUtils.getScreenWidth();
                    // center the clock view, clamped to the screen's top-left corner
                    fragment.startY = fragment.screenHeight / 2 - fragment.container.getHeight() / 2;
                    // Example: a 1080x2400 screen and a 400x300 container give startX 540-200=340
                    // and startY 1200-150=1050. A 1200-wide container gives 540-600=-60, which is
                    // clamped to 0.
                    if ((fragment.startX = fragment.screenWidth / 2 - fragment.container.getWidth() / 2) < 0) {
                        fragment.startX = 0;
                    }
                    if (fragment.startY < 0) {
                        fragment.startY = 0;
                    }
                    // The moving position restarts from the centred start point.
                    fragment.posX = fragment.startX;
                    fragment.posY = fragment.startY;
                    // Both step values are reset to 3 on every run, overwriting any values left by
                    // earlier frames.
                    fragment.stepX = 3;
                    fragment.stepY = 3;
                    Handler handler = fragment.refreshHandler;
                    // The frame task is posted only when both the handler and the task exist.
                    // Otherwise the positions are still reset but nothing is posted.
                    if (handler != null) {
                        app.tasks.ColorCycleFrameTask frameRunnable = fragment.refreshTask;
                        if (frameRunnable != null) {
                            handler.post(frameRunnable);
                        }
                    }
                    return;
                }
            case 28:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment2 fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment2) target;
                    app.database.ClockDialogHelper state = fragment.clockHelper;
                    // The overlay hides only while a sheet helper exists and its sheet is not
                    // showing. A null helper leaves it unchanged.
                    if (state != null && !state.isShowing()) {
                        fragment.clockLayout.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
            default:
                {
                    // The default branch covers every kind not listed above, so target must be a
                    // DoodleClockFragment.
                    maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment) target;
                    // Same picker check as kind 24, but here the clock layout is hidden.
                    app.handlers.DialogContext dialogHelper = fragment.colorDialogHelper;
                    if (dialogHelper != null) {
                        Dialog dialog = dialogHelper.picker;
                        if (dialog == null || !dialog.isShowing()) {
                            fragment.clockLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                    return;
                }
        }
    }
}
