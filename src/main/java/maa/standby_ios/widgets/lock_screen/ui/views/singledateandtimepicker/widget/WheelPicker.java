/*
 * Draws a list of integers as a turning drum and animates it to the item that a value maps to.
 * Subclasses supply the list through generateValues and the value-to-index mapping through
 * indexOf. setValue stores the target in selectedIndex and animates position towards it the
 * shorter way round, and onDraw lays the items around position on a half circle, squashing and
 * fading each one by its angle. position may run past either end of the list, and every item read
 * wraps it with floorMod, so the list behaves as a ring.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.singledateandtimepicker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;
import java.util.Locale;

/**
 * A drum of two-digit numbers that turns (cyclic) to the value it is given; the selected value
 * sits in the middle, the others lean away on the drum and fade.
 */
public abstract class WheelPicker extends View {
    /**
     * Seven slots fill half a turn: items sit PI/7 apart, so at rest the centre item and three on
     * each side stay under a quarter turn and are drawn.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<Integer> values;
    private int selectedIndex;
    /** The drawn position in items; turns towards selectedIndex. */
    private float position;
    private ValueAnimator animator;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // This call runs before the subclass's field initializers and constructor body, so
        // generateValues sees the subclass fields at their defaults.
        values = generateValues();
    }

    /** The values of the wheel, in order. */
    protected abstract List<Integer> generateValues();

    /** The index of the item that shows value. */
    protected abstract int indexOf(int value);

    public void setItemTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /** Turns the wheel to the item of value. */
    public void setValue(int value) {
        int index = indexOf(value);
        int count = values.size();
        // Returns early only when the item is already selected and the rounded drawn position is
        // on it, so a call for the current value does not start a new turn.
        if (index == selectedIndex && Math.floorMod(Math.round(position), count) == index) {
            return;
        }
        selectedIndex = index;
        int from = Math.floorMod(Math.round(position), count);
        // delta is the forward distance wrapped into 0..count-1, taken backwards when that is
        // shorter: with 12 items, going from 11 to 0 gives 1, one step forward across the wrap;
        // going from 0 to 10 gives 10, which is above 6, so it becomes -2.
        int delta = Math.floorMod(index - from, count);
        if (delta > count / 2) {
            delta -= count;
        }
        // An earlier turn is cancelled so that only one animator writes position; the new turn
        // starts from the current, possibly fractional, position.
        if (animator != null) {
            animator.cancel();
        }
        float start = position;
        // The end is counted from the rounded position, so the turn stops exactly on an item:
        // position 11.3 with delta 1 ends at 12, which draws the item at index 0.
        float end = Math.round(position) + delta;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** The value of the selected item. */
    protected int getCurrentValue() {
        // Reads the target, not the drawn position, so during a turn it already reports the new
        // value.
        return values.get(selectedIndex);
    }

    /** Rebuilds the values (keeps the index in range). */
    protected void refreshValues() {
        values = generateValues();
        // A minute list that shrinks from 12 items to 4 moves index 9 to 3; position then jumps
        // there without a turn.
        selectedIndex = Math.min(selectedIndex, values.size() - 1);
        position = selectedIndex;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update listener from calling invalidate after the view has left the
        // window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = values.size();
        float radius = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        double step = Math.PI / VISIBLE_ITEMS;
        // Each slot is a seventh of the height, and the text takes 80% of a slot.
        paint.setTextSize(getHeight() / (float) VISIBLE_ITEMS * 0.8f);
        // ascent is negative, so this offset moves the baseline down by half the glyph height and
        // centres each number on its y.
        float textOffset = -(paint.descent() + paint.ascent()) / 2f;
        int base = Math.round(position);
        // fraction lies in about -0.5..0.5 and shifts every item by the same part of a step while
        // the drum turns.
        float fraction = position - base;
        // The base alpha comes from the colour set by setItemTextColor; it is saved because the
        // loop overwrites it for each item, and it is restored afterwards.
        int alpha = paint.getAlpha();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            double angle = (i - fraction) * step;
            // Items at a quarter turn or beyond would face away and are skipped; the loop runs one
            // slot past each side, and this test decides what is drawn.
            if (Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float cos = (float) Math.cos(angle);
            // For i = 3 at rest the angle is 3PI/7, about 77 degrees, so the item sits near the
            // edge; cos is about 0.22, which scales its height to 22% and its alpha to about 5% of
            // the base.
            float y = centerY + radius * (float) Math.sin(angle);
            // %02d pads to two digits, so 5 becomes "05"; Locale.ENGLISH keeps ASCII digits
            // whatever the device locale.
            String text = String.format(Locale.ENGLISH, "%02d", values.get(Math.floorMod(base + i, count)));
            canvas.save();
            canvas.scale(1f, cos, centerX, y);
            paint.setAlpha((int) (alpha * cos * cos));
            canvas.drawText(text, centerX, y + textOffset, paint);
            canvas.restore();
        }
        paint.setAlpha(alpha);
    }
}
