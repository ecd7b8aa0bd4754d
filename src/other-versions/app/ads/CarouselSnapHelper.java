/*
 * A smooth scroller whose behaviour is chosen by mode. Mode 0 works with a
 * CenterVerticalLayoutManager: k returns 0 and calculateDtToFit centres the target view in the
 * box. Mode 1 works with a material CarouselLayoutManager: the scroll vector and the horizontal
 * and vertical deltas come from the carousel. Other modes fall back to LinearSmoothScroller for
 * every method. layoutManager must be the type that the mode casts it to, or a ClassCastException
 * is thrown.
 */
package app.ads;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.U_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import maa.standby_ios.widgets.lock_screen.utils.CenterVerticalLayoutManager;

public final class CarouselSnapHelper extends LinearSmoothScroller {
    public final U_2 layoutManager;
    public final int mode;

    public CarouselSnapHelper(U_2 layoutManager, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    /**
     * Mode 0 returns 0; other modes keep the superclass result.
     */
    @Override
    public int k() {
        return switch (mode) {
            case 0 -> 0;
            default -> super.k();
        };
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return switch (mode) {
            case 1 -> ((CarouselLayoutManager) layoutManager).computeScrollVectorForPosition(targetPosition);
            default -> super.computeScrollVectorForPosition(targetPosition);
        };
    }


    @Override
    public int f(View view, int snapPreference) {
        return switch (mode) {
            case 1 -> {
                CarouselLayoutManager carousel = (CarouselLayoutManager) layoutManager;
                // A nonzero value is returned only for a horizontal carousel whose keylines are
                // computed. Otherwise the result is 0, and g supplies the vertical delta.
                yield carousel.keylineStateList != null && carousel.isHorizontal()
                        ? carousel.calculateScrollDeltaToMakePositionVisible(carousel.getPosition(view))
                        : 0;
            }
            default -> super.f(view, snapPreference);
        };
    }

    @Override
    public int g(View view, int snapPreference) {

        return switch (mode) {
            case 1 -> {
                CarouselLayoutManager carousel = (CarouselLayoutManager) layoutManager;
                // This mirrors f: a value is returned only for a vertical carousel whose keylines
                // exist, and 0 otherwise.
                yield carousel.keylineStateList != null && !carousel.isHorizontal()
                        ? carousel.calculateScrollDeltaToMakePositionVisible(carousel.getPosition(view))
                        : 0;
            }
            default -> super.g(view, snapPreference);
        };
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return switch (mode) {
            // Example: box 0..1000 and view 100..300 give 500 - 200 = 300, so the view's centre
            // moves to 500. Integer division rounds odd spans down.
            case 0 -> {
                // The superclass result is discarded; only the centring value below is returned.
                super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);

                CenterVerticalLayoutManager clm = (CenterVerticalLayoutManager) layoutManager;
                // getClass throws a NullPointerException when layoutManager is null, and the cast
                // above already checks its type.
                clm.getClass();
                // Centres the view in the box.
                yield (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
            default -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        };
    }
}
