/*
 * A colour picker bar whose only state is the thumb position, a fraction from 0 to 1. colorAt
 * turns that position into a colour by linear interpolation between eight evenly spaced stops, and
 * the gradient shader paints the same stops, so the thumb's fill matches the bar under it.
 * setColor goes the other way, projecting a colour onto each RGB segment. Touches map x to a
 * position and report colorAt(position) on down, move and up. The bar is inset by the thumb radius
 * at both ends.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.clock.OnColorChangeListener;

/**
 * A horizontal colour bar: black, the hues from red to magenta, then white, with a draggable
 * thumb. Dragging reports the colour under the thumb to the listener; setColor only moves the
 * thumb (to the nearest colour of the bar) and reports nothing.
 */
public class ColorSeekBar extends View {
    /** The bar's colour stops, evenly spaced from the left end to the right end. */
    static final int[] COLORS = {
            0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    /**
     * Pixels per dp, used for the 32 dp default height and the 3 dp ring.
     */
    private final float density;
    /**
     * Null until set; drags then still move the thumb but report nothing.
     */
    private OnColorChangeListener listener;
    /** Thumb position along the bar, 0 (left end) to 1 (right end). */
    private float position;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbPaint.setStrokeWidth(3 * density);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** Places the thumb at the colour of the bar nearest to the given one. */
    public void setColor(int color) {
        float best = 0;
        double bestDistance = Double.MAX_VALUE;
        // Eight stops make seven segments, and the position found is (segment index + fraction) /
        // 7.
        int segments = COLORS.length - 1;
        for (int i = 0; i < segments; i++) {
            int a = COLORS[i];
            int b = COLORS[i + 1];
            // Nearest point of the straight RGB segment a..b to the colour.
            double dr = Color.red(b) - Color.red(a);
            double dg = Color.green(b) - Color.green(a);
            double db = Color.blue(b) - Color.blue(a);
            // Alpha is ignored; only red, green and blue are compared.
            double pr = Color.red(color) - Color.red(a);
            double pg = Color.green(color) - Color.green(a);
            double pb = Color.blue(color) - Color.blue(a);
            // Consecutive stops always differ, so the divisor is never 0. Orange 0xFFFF8000 on the
            // red–yellow segment gives f = 128/255 ≈ 0.502 at distance 0, so the position is about
            // 1.502 / 7 ≈ 0.215.
            double f = (pr * dr + pg * dg + pb * db) / (dr * dr + dg * dg + db * db);
            // Clamping keeps the point on the segment instead of on its extended line.
            f = Math.max(0, Math.min(1, f));
            double er = pr - f * dr;
            double eg = pg - f * dg;
            double eb = pb - f * db;
            double distance = er * er + eg * eg + eb * eb;
            // Strict less-than keeps the first segment on a tie. Pure yellow ties at the shared
            // stop and gives 2/7 either way.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = (float) ((i + f) / segments);
            }
        }
        position = best;
        invalidate();
    }

    /** The colour of the bar at the given position (0..1). */
    static int colorAt(float t) {
        int segments = COLORS.length - 1;
        float scaled = Math.max(0, Math.min(1, t)) * segments;
        // Capping i at 6 makes t = 1 use the last segment with f = 1 (white) instead of reading
        // past the array. For example, t = 0.5 gives scaled 3.5, i = 3 and f = 0.5: halfway from
        // green to cyan, rgb(0, 255, 128).
        int i = Math.min((int) scaled, segments - 1);
        float f = scaled - i;
        int a = COLORS[i];
        int b = COLORS[i + 1];
        return Color.rgb(
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    private float thumbRadius() {
        // Half the padded content height, and at least 1.
        return Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
    }

    private float barLeft() {
        // The inset keeps the whole thumb inside the view at positions 0 and 1.
        return getPaddingLeft() + thumbRadius();
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    /** The thumb's centre x in view coordinates. */
    float thumbX() {
        // Maps the position linearly between the inset ends of the bar.
        return barLeft() + position * (barRight() - barLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 32 dp plus padding; resolveSize lets the parent's constraints win.
        int height = resolveSize((int) (32 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient uses absolute x coordinates, so it is rebuilt on each size change. Null
        // positions space the stops evenly, as colorAt assumes, and CLAMP paints black left of the
        // bar and white right of it.
        barPaint.setShader(new LinearGradient(barLeft(), 0, barRight(), 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float centerY = getPaddingTop() + radius;
        // At 96 px tall (32 dp at density 3) with no padding, the radius is 48, the bar is 38.4 px
        // tall with rounded ends, and the thumb circle has radius 39.
        float barHalf = radius / 2.5f;
        barRect.set(barLeft(), centerY - barHalf, barRight(), centerY + barHalf);
        canvas.drawRoundRect(barRect, barHalf, barHalf, barPaint);
        float x = thumbX();
        // The ring's stroke straddles the circle, so taking the stroke width off the radius keeps
        // the ring within the thumb radius.
        float inner = radius - thumbPaint.getStrokeWidth();
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(colorAt(position));
        canvas.drawCircle(x, centerY, inner, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, centerY, inner, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch is not consumed here.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a surrounding scroller (the bottom sheet) from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // falls through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float span = barRight() - barLeft();
                // If the span is 0 or less, as in a too-narrow view, the thumb is pinned at 0;
                // otherwise x is clamped to the bar.
                position = span <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - barLeft()) / span));
                invalidate();
                if (listener != null) {
                    // Reports on down, on every move and on up, so the listener sees each step of
                    // a drag.
                    listener.onColorChanged(colorAt(position));
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed without moving the thumb.
                return true;
        }
    }
}
