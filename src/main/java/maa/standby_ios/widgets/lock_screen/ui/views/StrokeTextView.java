/*
 * Draws the outline with a second TextView that this view owns but never attaches. That view is
 * kept in step by forwarding the text size and layout params and by copying the text in onMeasure.
 * It is measured and laid out at this view's exact size, then drawn onto this view's canvas before
 * the fill.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Outlined text in two layers: an inner "border" text view whose paint strokes the glyphs, drawn
 * first, and this view's own text on top as the fill. setTextColor colours the fill,
 * setStrokeColor the outline. The setBoth* methods keep both layers alike.
 */
public class StrokeTextView extends AppCompatTextView {
    private final TextView borderText;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attributes, so it starts with the same text, size and font as the
        // fill.
        borderText = new AppCompatTextView(context, attrs);
        // 4 dp; a stroke straddles the glyph edge, so with the fill drawn over it about 2 dp shows
        // outside the letters.
        borderText.getPaint().setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        borderText.getPaint().setStyle(Paint.Style.STROKE);
        borderText.getPaint().setStrokeJoin(Paint.Join.ROUND);
        // The outline stays black until setStrokeColor is called.
        borderText.setTextColor(Color.BLACK);
        borderText.setGravity(getGravity());
    }

    /**
     * Sets the text of both layers. The width goes back to wrap the new text, so that a caller
     * widening the view after each change (TaskRunnable 13) starts from the text's width.
     */
    public void setBothText(String text) {
        setText(text);
        borderText.setText(text);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }

    public void setBothTypeface(Typeface typeface) {
        setTypeface(typeface);
        borderText.setTypeface(typeface);
    }

    public void setBothGravity(int gravity) {
        setGravity(gravity);
        borderText.setGravity(gravity);
    }

    public void setStrokeColor(int color) {
        borderText.setTextColor(color);
        invalidate();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Called from the TextView constructor before borderText exists.
        if (borderText != null) {
            borderText.setTextSize(unit, size);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Called before borderText exists when the view is built by hand.
        if (borderText != null) {
            borderText.setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = borderText.getText();
        // Brings the outline's text back in line when setText was called on this view directly
        // rather than through setBothText.
        if (text == null || !text.toString().contentEquals(getText())) {
            borderText.setText(getText());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The outline is measured at exactly this view's size, so both layers break and place the
        // text the same way.
        borderText.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Laid out at 0,0 because the outline draws onto this view's canvas, whose origin is this
        // view's top-left corner.
        borderText.layout(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border layer is not attached to a window, so it follows this view's size only
        // through the measure and layout above.
        borderText.draw(canvas);
        // The fill goes last so that it covers the inner half of the stroke.
        super.onDraw(canvas);
    }
}
