// The library cases of the merged listener app.clock.AnimatorUpdateDispatcher that no app file
// creates (Material search view back helper, fade-through drawable, text field, progress drawable,
// alpha targets), kept as they stood; case 0, the Mi clock's spring-back, is in src/main/java.

import android.view.View;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.FadeThroughDrawable;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.textfield.i_2;
import com.google.android.material.textfield.o_2;

            /**
             * Each case casts obj to the one type it expects, so an obj of another type fails with
             * ClassCastException before any property changes.
             */
            case 1:
                app.widget.SelectorView selectorView = (app.widget.SelectorView) obj;
                /**
                 * getClass() is called only for its null check: a null obj throws
                 * NullPointerException here, before selectedColor is written.
                 */
                selectorView.getClass();
                // The animator must produce Integer values, or the cast fails. invalidate redraws
                // the view every frame.
                selectorView.selectedColor = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                selectorView.invalidate();
                return;
            case 2:
                /**
                 * Case 2 passes the layout and the animator through unchanged, so the helper reads
                 * the animated value itself.
                 */
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) obj, valueAnimator);
                return;
            /**
             * Case 3 ignores the animated value and writes alpha 0 on every frame, so the view
             * stays fully transparent for the whole animation.
             */
            case 3:
                ((View) obj).setAlpha(0.0f);
                return;
            case 4:
                app.drawable.ProgressDrawable progressDrawable = (app.drawable.ProgressDrawable) obj;
                /**
                 * Here the animator must produce Float values; an Integer animator fails this
                 * cast.
                 */
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Invalidation is skipped when progress has not changed, which avoids a redundant
                // redraw.
                if (progressDrawable.progress != floatValue) {
                    progressDrawable.progress = floatValue;
                    progressDrawable.invalidateSelf();
                    return;
                }
                return;
            /**
             * Case 5 forwards the raw Float value to setProgress with no change test.
             */
            case 5:
                ((FadeThroughDrawable) obj).setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 6:
                o_2 clockUpdateCallback = (i_2) obj;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                /**
                 * The animated Float is applied as alpha on field d as it is, with no scaling to
                 * 0..255.
                 */
                clockUpdateCallback.d.setAlpha(floatValue2);
                return;
            /**
             * Every case value not listed above lands here, so obj is treated as an AlphaTarget.
             */
            default:
                app.graphics.AlphaTarget target = (app.graphics.AlphaTarget) obj;
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Example: 0.5f becomes alpha 127, because the int cast truncates 127.5.
                // alphaValue keeps the unscaled float.
                target.drawable.setAlpha((int) (floatValue3 * 255.0f));
                target.alphaValue = floatValue3;
                return;
