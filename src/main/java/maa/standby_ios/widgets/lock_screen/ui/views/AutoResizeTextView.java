/*
 * Every change that can affect the fit ends in fitText: setTextSize, setTypeface, a text change,
 * or a new measure. fitText binary-searches for the largest pixel size between 1 and maxTextSize
 * that passes fits. fits rejects a size if any word is wider than the content width, then builds a
 * StaticLayout with the view's spacing and padding settings and checks its line count and height.
 * The result is applied through super.setTextSize with the fitting flag raised, so the view's own
 * resize is not taken as a new maximum.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shrinks its text to the largest size (up to the size it was given) at which
 * the whole text fits inside its bounds without breaking a word. It fits again when the text, the
 * typeface or the space given to the view changes.
 */
public class AutoResizeTextView extends AppCompatTextView {
    /**
     * The lower end of the search; if nothing fits, the text ends up at 1 px.
     */
    private static final float MIN_TEXT_SIZE = 1f;
    /** The size the text is given (from the layout or setTextSize); the fit never goes above it. */
    private float maxTextSize;
    /**
     * True only while fitText applies its own size, so setTextSize leaves maxTextSize alone then.
     */
    private boolean fitting;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after the super constructor, so it holds the size from the layout, in pixels.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            // getTextSize is in pixels, so maxTextSize is in pixels whatever unit was passed.
            maxTextSize = getTextSize();
            fitText();
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // Called from the TextView constructor, before maxTextSize is set.
        if (maxTextSize > 0) {
            fitText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This is also reached from the super constructor, while maxTextSize is still 0, hence the
        // check.
        if (maxTextSize > 0) {
            fitText();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits to the space offered before measuring, so this same pass uses the fitted size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // An UNSPECIFIED dimension gives no bound, so no fit is done in that case.
            fitText(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText() {
        // Before the first layout, width and height are 0 and fitText returns at once; onMeasure
        // fits later.
        fitText(getWidth(), getHeight());
    }

    private void fitText(int viewWidth, int viewHeight) {
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = viewHeight - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        if (width <= 0 || height <= 0 || text == null || text.length() == 0) {
            return;
        }
        // A copy, so trying sizes leaves the view's own paint unchanged.
        TextPaint paint = new TextPaint(getPaint());
        float low = MIN_TEXT_SIZE;
        float high = maxTextSize;
        // If the full size fits, high stays at maxTextSize and no search runs.
        if (!fits(text, paint, high, width, height)) {
            // Binary search down to half a pixel.
            while (high - low > 0.5f) {
                // Each pass halves the range, and low always holds a size known to fit (or 1).
                // Starting from 1..100, the loop ends after 8 passes with a gap under 0.5.
                float mid = (low + high) / 2;
                if (fits(text, paint, mid, width, height)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            high = low;
        }
        // Skips the call when the fitted size is already the current one.
        if (high != getTextSize()) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, high);
            fitting = false;
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        // No single word may be wider than the view, or the line break would split it.
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        // Both limits must hold: no more lines than getMaxLines, and a total height within the
        // content height.
        return layout.getLineCount() <= getMaxLines() && layout.getHeight() <= height;
    }
}
