/*
 * Copies values from a running ValueAnimator into fields of a target object on every frame,
 * choosing the behaviour by an integer kind fixed at construction. Only kind 0 does anything; any
 * other kind turns each update into a no-op.
 */
package app.clock;

import android.animation.ValueAnimator;

import maa.standby_ios.widgets.lock_screen.ui.views.MiClockView;

// The Mi clock's spring-back animator: kind 0 copies the animated camera values to the view.
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                // The target must be a MiClockView, or this cast throws ClassCastException. The
                // four property names read below must match the names the animator was built with.
                MiClockView miClockView = (MiClockView) target;
                miClockView.cameraRotateX = (Float) valueAnimator.getAnimatedValue("cameraRotateX");
                miClockView.cameraRotateY = (Float) valueAnimator.getAnimatedValue("cameraRotateY");
                miClockView.canvasTranslateX = (Float) valueAnimator.getAnimatedValue("canvasTranslateX");
                miClockView.canvasTranslateY = (Float) valueAnimator.getAnimatedValue("canvasTranslateY");
                return;
        }
    }
}
