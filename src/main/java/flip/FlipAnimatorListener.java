/*
 * Hooks a TimerFlipperView's flip animation. A kind 0 instance swaps the digits and raises the
 * flipping flag when an animation starts; a kind 1 instance lowers the flag and redraws when one
 * ends. Each instance ignores the other event.
 */
package flip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import maa.standby_ios.widgets.lock_screen.ui.views.fliplayout.util.TimerFlipperView;

/**
 * The listeners of a card's flip: kind 0 starts the flip and turns the card to the digit that
 * setDigit aimed at, kind 1 ends it and redraws the card at rest.
 */
public final class FlipAnimatorListener extends AnimatorListenerAdapter {
    private final TimerFlipperView view;
    private final int kind;

    public FlipAnimatorListener(TimerFlipperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0) {
            // The old digit goes into previousDigit before currentDigit moves on, so both are at
            // hand while flipping.
            view.previousDigit = view.currentDigit;
            view.currentDigit = view.getLastTarget();
            view.flipping = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            view.flipping = false;
            view.invalidate();
        }
    }
}
