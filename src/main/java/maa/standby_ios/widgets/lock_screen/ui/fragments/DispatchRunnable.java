/*
 * Dispatches one of several small UI actions to a fragment, chosen by kind, and is meant to be
 * posted as a Runnable. The target is cast to the fragment class that matches kind, so a
 * mismatched pair throws ClassCastException, and a kind outside 0 to 10 does nothing. Kind 0
 * starts the LockScreenFragment timer with a LockScreenCallback. Every other kind hides an overlay
 * of its fragment (controls, menu or click area) by making it INVISIBLE. Kinds 4, 5, 6, 7 and 10
 * first check the fragment's dialog holder, so controls stay on screen while their dialog is open.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Dialog;
import android.view.View;

import app.database.ClockDialogHelper;
import app.handlers.DialogContext;
import app.handlers.DialogHostHolder;
import app.clock.SheetDialog;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; it must agree with the runtime class of target.
     */
    public final int kind;
    /**
     * The fragment the action applies to, cast inside run according to kind.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LockScreenFragment fragment = (LockScreenFragment) target;
                // Skips starting the timer once the fragment is detached or has no activity, so no
                // ticks reach a fragment that is gone.
                if (fragment.getActivity() == null || !fragment.isAdded()) return;
                // The timer is only created in LockScreenFragment.onCreateView, so this kind must
                // run after that or timer is null.
                fragment.timer.start(30_000L, new LockScreenCallback(fragment));
                break;

            case 1:
                FloatingClockFragment cf = (FloatingClockFragment) target;
                cf.clickArea.setVisibility(View.INVISIBLE);
                break;

            case 2:
                GradientFragment gf = (GradientFragment) target;
                gf.clickArea.setVisibility(View.INVISIBLE);
                break;

            case 3:
                SlideshowFragment ssf = (SlideshowFragment) target;
                ssf.clickableLayout.setVisibility(View.INVISIBLE);
                ssf.emptyHintLayout.setVisibility(View.INVISIBLE);
                break;

            case 4:
                ClockFragment clf = (ClockFragment) target;
                ClockDialogHelper cdh = clf.dialogHelper;
                // A null helper also leaves the menu visible; it is hidden only when the helper
                // exists and its dialog is not showing.
                if (cdh == null || cdh.isShowing()) break;
                clf.menuLayout.setVisibility(View.INVISIBLE);
                break;

            case 5:
                RadioPlayerFragment rpf = (RadioPlayerFragment) target;
                DialogHostHolder dhh = rpf.dialogHelper;
                // With no holder nothing is hidden; with a holder, a null or closed dialog lets
                // the controls be hidden.
                if (dhh != null) {
                    SheetDialog dialog = (SheetDialog) dhh.dialog;
                    if (!(dialog != null && dialog.isShowing())) {
                        rpf.controlsLayout.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                break;

            case 6: {
                FlipClockFragment flcf = (FlipClockFragment) target;
                DialogContext ctx = flcf.dialogHelper;
                if (ctx != null) {
                    Dialog d = ctx.picker;
                    // A null picker counts as closed, so the button is hidden when there is no
                    // picker or it is not showing.
                    if (!(d != null && d.isShowing())) {
                        flcf.colorPickerButton.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                break;
            }

            case 7: {
                MiClockFragment mcf = (MiClockFragment) target;
                DialogContext mh = mcf.dialogHolder;
                if (mh != null) {
                    Dialog d = mh.picker;
                    if (!(d != null && d.isShowing())) {
                        mcf.container.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                break;
            }

            case 8:
                PhotoSlideshowFragment psf = (PhotoSlideshowFragment) target;
                psf.contentLayout.setVisibility(View.INVISIBLE);
                psf.emptyLayout.setVisibility(View.INVISIBLE);
                break;

            case 9:
                ColorPickerFragment cpf = (ColorPickerFragment) target;
                cpf.slicesContainer.setVisibility(View.INVISIBLE);
                break;

            case 10: {
                WordClockFragment wcf = (WordClockFragment) target;
                DialogContext wh = wcf.dialogHelper;
                if (wh != null) {
                    Dialog d = wh.picker;
                    if (!(d != null && d.isShowing())) {
                        wcf.container.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                break;
            }

        }
    }
}
