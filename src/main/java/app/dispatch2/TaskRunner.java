package app.dispatch2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.slideshow.SliderView;
import maa.standby_ios.widgets.lock_screen.utils.BaseApplication;

/**
 * One Runnable that chooses an action by n and applies it to target. The runtime type of target
 * must match the case, or the cast throws ClassCastException. Any n not listed takes the
 * default branch, which casts to DoodleClockFragment.
 */
public final class TaskRunner
implements Runnable {
    public final int n;
    public final Object target;

    public TaskRunner(Object target, int n) {
        this.n = n;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = n;
        // Never assigned, so it stays false. In the dialog checks below, a missing dialog
        // therefore counts as not showing.
        boolean showing = false;
        switch (kind) {
            case 2:
                {
                    // The target is a StandbyTaskCallback, and its owner must be an
                    // ImageCropperActivity.
                    ImageCropperActivity cropper = (ImageCropperActivity) ((app.ui.handlers.StandbyTaskCallback) target).owner;
                    // The crop helper is released before the result is set and the activity
                    // finishes.
                    cropper.cropHelper.dismiss();
                    String path = cropper.filePath;
                    Intent intent = new Intent();
                    intent.putExtra("croppedBackgroundPath", path);
                    // -1 is Activity.RESULT_OK. The cropped file path travels under the
                    // "croppedBackgroundPath" extra.
                    cropper.setResult(-1, intent);
                    cropper.finish();
                    return;
                }
            case 3:
                {
                    SliderView slider = (SliderView) target;
                    ViewPager viewPager = slider.viewPager;
                    int index = slider.currentIndex;
                    viewPager.setCurrentItem(index, false);
                    return;
                }
            case 5:
                BaseApplication.runDeferredSetup((BaseApplication) target);
                return;
            case 6:
                ((android.view.View) target).requestLayout();
                return;
            case 24:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment) target;
                    app.handlers.DialogContext dialogHelper = fragment.colorPicker;
                    if (dialogHelper != null) {
                        Dialog dialog = dialogHelper.picker;
                        // With a dialog, the overlay hides only when the dialog is not showing.
                        // With no dialog it always hides, and a null helper changes nothing. 4 is
                        // View.INVISIBLE, so the overlay keeps its layout space.
                        if (dialog != null ? !dialog.isShowing() : !showing) {
                            fragment.colorButton.setVisibility(4);
                        }
                    }
                    return;
                }
            case 25:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment) target;
                    fragment.clockLayout.setVisibility(4);
                    fragment.emptyStateLayout.setVisibility(4);
                    return;
                }
            case 26:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment) target;
                    app.handlers.DialogContext dialogHelper = fragment.dialogHelper;
                    if (dialogHelper != null) {
                        Dialog dialog = dialogHelper.picker;
                        if (dialog != null ? !dialog.isShowing() : !showing) {
                            fragment.container.setVisibility(4);
                        }
                    }
                    return;
                }
            case 27:
                {
                    maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment) target;
                    int[] pattern = maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment.colorPalette;
                    fragment.screenHeight = app.util.AppUtils.getScreenHeight();
                    fragment.screenWidth = app.util.AppUtils.getScreenWidth();
                    // center the clock view, clamped to the screen's top-left corner
                    fragment.startY = fragment.screenHeight / 2 - fragment.container.getHeight() / 2;
                    if ((fragment.startX = fragment.screenWidth / 2 - fragment.container.getWidth() / 2) < 0) {
                        fragment.startX = 0;
                    }
                    if (fragment.startY < 0) {
                        fragment.startY = 0;
                    }
                    // The moving position starts from the clamped start point.
                    fragment.posX = fragment.startX;
                    fragment.posY = fragment.startY;
                    // Each axis starts with a step of 3.
                    fragment.stepX = 3;
                    fragment.stepY = 3;
                    Handler handler = fragment.refreshHandler;
                    // The frame runnable is posted only when both the handler and the runnable
                    // exist.
                    if (handler != null) {
                        app.tasks.IndexedTask frameRunnable = fragment.refreshTask;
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
                        fragment.clockLayout.setVisibility(4);
                    }
                    return;
                }
            default:
                {
                    // The default branch covers every n not listed above, so target must be a
                    // DoodleClockFragment.
                    maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment fragment = (maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment) target;
                    app.handlers.DialogContext dialogHelper = fragment.colorDialogHelper;
                    if (dialogHelper != null) {
                        Dialog dialog = dialogHelper.picker;
                        // Same rule as the other dialog cases: a missing dialog counts as not
                        // showing.
                        if (dialog != null ? !dialog.isShowing() : !showing) {
                            fragment.clockLayout.setVisibility(4);
                        }
                    }
                    return;
                }
        }
    }
}
