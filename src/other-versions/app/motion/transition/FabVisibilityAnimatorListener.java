/*
 * An animator listener with two uses, fixed by the constructor. Mode 0 swaps the visibility of two
 * views: at the start when visible is true, at the end when it is false. Mode 1 updates fields of
 * a w_2 around the animation and, at the end, notifies an optional u_2 listener.
 */
package app.motion.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.floatingactionbutton.l_2;
import com.google.android.material.floatingactionbutton.u_2;
import com.google.android.material.floatingactionbutton.w_2;

public final class FabVisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final Object target; // w_2 or View
    public final boolean visible;
    public final int mode;
    public final Object extra;

    /**
     * In mode 0, hideView goes into extra and showView into target. With visible true, the start
     * makes hideView visible and showView invisible at alpha 0.
     */
    public FabVisibilityAnimatorListener(boolean visible, View hideView, View showView) {
        this.mode = 0;
        this.visible = visible;
        this.extra = hideView;
        this.target = showView;
    }

    /**
     * In mode 1 the listener may be null; a non-null one must also be an l_2, or the end cast
     * throws ClassCastException.
     */
    public FabVisibilityAnimatorListener(w_2 fab, boolean isShown, u_2 listener) {
        this.mode = 1;
        this.target = fab;
        this.visible = isShown;
        this.extra = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                View show = (View) target;
                if (visible) {
                    ((View) extra).setVisibility(View.VISIBLE);
                    show.setAlpha(0f);
                    show.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                w_2 fab1 = (w_2) target;
                fab1.v.internalSetVisibility(View.VISIBLE, visible);
                // The r field is 2 and l holds this animator from the start. The end sets them
                // back to 0 and null. Animator calls onAnimationEnd after a cancel too, so they
                // are reset either way.
                fab1.r = 2;
                fab1.l = animation;
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                View show = (View) target;
                if (!visible) {
                    ((View) extra).setVisibility(View.INVISIBLE);
                    show.setAlpha(1f);
                    show.setVisibility(View.VISIBLE);
                }
                break;
            default:
                w_2 fab = (w_2) target;
                fab.r = 0;
                fab.l = null;
                u_2 listener = (u_2) extra;
                if (listener != null) {
                    l_2 listener1 = (l_2) listener;
                    listener1.a.onShown(listener1.b);
                }
                break;
        }
    }
}
