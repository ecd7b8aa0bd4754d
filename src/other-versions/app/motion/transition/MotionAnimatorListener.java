/*
 * An animator listener whose mode is fixed by the constructor: 0 for a View, 1 for an n_2 and 2
 * for a t_2. Mode 0 shows the view at start when flag is true and hides it at end when false. Mode
 * 2 passes t_2.a 0 then 1 when flag is true, 1 then 0 when false, and calls
 * resetClipBoundsAndCornerRadius() on c at the end.
 */
package app.motion.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.n_2;

import com.google.android.material.search.t_2;

public final class MotionAnimatorListener extends AnimatorListenerAdapter {
    public final Object target; // t_2 / n_2 / View
    public final int mode;
    /**
     * Not final because mode 1 uses it as a cancelled marker. onAnimationCancel sets it and
     * onAnimationEnd clears it.
     */
    public boolean flag;

    public MotionAnimatorListener(t_2 view, boolean z) {
        this.mode = 2;
        this.target = view;
        this.flag = z;
    }

    public MotionAnimatorListener(n_2 host) {
        this.mode = 1;
        this.target = host;
        this.flag = false;
    }

    public MotionAnimatorListener(View view, boolean z) {
        this.mode = 0;
        this.flag = z;
        this.target = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 1:
                this.flag = true;
                return;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                if (flag) {
                    ((View) target).setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                t_2.a((t_2) target, flag ? 0.0f : 1.0f);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                if (!flag) {
                    ((View) target).setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                t_2 view = (t_2) target;
                t_2.a(view, flag ? 1.0f : 0.0f);
                view.c.resetClipBoundsAndCornerRadius();
                break;
            default:
                n_2 host = (n_2) target;
                // Animator calls onAnimationEnd after a cancel too. The flag makes mode 1 skip
                // that one end and leaves it ready for the next run. Otherwise the Float from
                // host.z decides: exactly 0.0f sets A to 0 and calls d(0), while any other value,
                // such as 0.5f, sets A to 2 and invalidates s.
                if (flag) {
                    flag = false;
                    break;
                } else if (((Float) host.z.getAnimatedValue()).floatValue() == 0.0f) {
                    host.A = 0;
                    host.d(0);
                    break;
                } else {
                    host.A = 2;
                    host.s.invalidate();
                    break;
                }
        }
    }
}
