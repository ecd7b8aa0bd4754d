package app.clock;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.FadeThroughDrawable;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.textfield.i_2;
import com.google.android.material.textfield.o_2;

import maa.standby_ios.widgets.lock_screen.ui.views.MiClockView;

// One listener class for several animators; kind selects which one.
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.target;
        // Any kind outside 0 to 6 falls to the default branch, which treats target as an
        // AlphaTarget.
        switch (i) {
            case 0:
                MiClockView miClockView = (MiClockView) obj;
                int marker = MiClockView.CLASS_MARKER;
                // This throws NullPointerException early when target is null.
                miClockView.getClass();
                // These names must match the animator's PropertyValuesHolder names. An unknown
                // name yields null.
                miClockView.cameraRotateX = (Float) valueAnimator.getAnimatedValue("cameraRotateX");
                miClockView.cameraRotateY = (Float) valueAnimator.getAnimatedValue("cameraRotateY");
                miClockView.canvasTranslateX = (Float) valueAnimator.getAnimatedValue("canvasTranslateX");
                miClockView.canvasTranslateY = (Float) valueAnimator.getAnimatedValue("canvasTranslateY");
                return;
            case 1:
                app.widget.SelectorView selectorView = (app.widget.SelectorView) obj;
                selectorView.getClass();
                // The animator must produce Integer values, or the cast fails. invalidate redraws
                // the view every frame.
                selectorView.selectedColor = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                selectorView.invalidate();
                return;
            case 2:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) obj, valueAnimator);
                return;
            case 3:
                ((View) obj).setAlpha(0.0f);
                return;
            case 4:
                app.drawable.ProgressDrawable progressDrawable = (app.drawable.ProgressDrawable) obj;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Invalidation is skipped when progress has not changed, which avoids a redundant
                // redraw.
                if (progressDrawable.progress != floatValue) {
                    progressDrawable.progress = floatValue;
                    progressDrawable.invalidateSelf();
                    return;
                }
                return;
            case 5:
                ((FadeThroughDrawable) obj).setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 6:
                o_2 clockUpdateCallback = (i_2) obj;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                clockUpdateCallback.d.setAlpha(floatValue2);
                return;
            default:
                app.graphics.AlphaTarget target = (app.graphics.AlphaTarget) obj;
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Example: 0.5f becomes alpha 127, because the int cast truncates 127.5.
                // alphaValue keeps the unscaled float.
                target.drawable.setAlpha((int) (floatValue3 * 255.0f));
                target.alphaValue = floatValue3;
                return;
        }
    }
}
