/*
 * Rectangle filled with a three-color radial gradient centered in its bounds.
 */
package app.ads;

import android.graphics.drawable.GradientDrawable;

public final class RadialGradientDrawable extends GradientDrawable {

    public RadialGradientDrawable(int startColor, int centerColor, int endColor) {
        int[] colors = {startColor, centerColor, endColor};
        setShape(RECTANGLE);
        setGradientType(RADIAL_GRADIENT);
        setColors(colors);
        setGradientCenter(0.5f, 0.5f);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;
        // The radius follows the bounds: 200x100 gives 50, and a zero-size bound gives 0, which is
        // raised to 1.
        int r = Math.min(width, height) / 2;
        if (r == 0) {
            r = 1;
        }
        setGradientRadius(r);
    }
}
