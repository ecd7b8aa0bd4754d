/*
 * Tunes RecyclerView's linear smooth scroll. Mode 0 stops with the target view centred in the
 * visible box and moves faster. Every other mode keeps LinearSmoothScroller's own snapping and 100
 * ms per inch.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {

    /**
     * Fixed at construction. Only 0 has behaviour of its own; any other value falls to the default
     * branches.
     */
    public final int mode;

    public CenterSmoothScroller(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

        return switch (mode) {
            // Mode 0 centres the view in the box (box centre minus view centre); e.g. box 0..100
            // and view 10..30 give 50 - 20 = 30.
            case 0 -> boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
            default -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        };
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return switch (mode) {
            // Speed is milliseconds per pixel, so mode 0 moves at 60 ms per inch instead of 100.
            case 0 -> 60F / displayMetrics.densityDpi;
            default -> 100F / displayMetrics.densityDpi;
        };
    }

}
