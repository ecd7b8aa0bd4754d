/*
 * A bold text view that keeps its text centered and sizes its font to fill the view. onSizeChanged
 * finds the largest size at which the glyph "8" still fits inside the new width and height, sets
 * it, and posts a relayout. onMeasure then splits the space left around the laid-out text into
 * equal padding on each side, and onDraw adds center gravity for any axis that has none.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import app.fonts.FontCache;
import app.util.Logger;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CenteredTextView extends AppCompatTextView {

    public CenteredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontCache.get(getContext(), "fonts/Lexend-Bold.ttf");
        setTypeface(typeface);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int gravity = getGravity();
        // If no horizontal gravity is set, center horizontally.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            setGravity(gravity | Gravity.CENTER_HORIZONTAL);
        }
        // If no vertical gravity is set, center vertically.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        Layout layout = getLayout();
        // Before the first layout there is no Layout, and the measured size is kept without
        // changing padding.
        if (layout != null) {
            float maxTextWidth = 0;
            for (int i = 0; i < layout.getLineCount(); i++) {
                float lineWidth = layout.getLineWidth(i);
                if (lineWidth > maxTextWidth) {
                    maxTextWidth = lineWidth;
                }
            }
            int textWidth = (int) Math.ceil(maxTextWidth);
            int textHeight = (int) Math.ceil(layout.getHeight());
            // For a 200 by 100 view whose widest line is 120.4 px (121) and whose text is 40 px
            // high, the padding is 39 on left and right and 30 on top and bottom.
            int horizontalPadding = (measuredWidth - textWidth) / 2;
            int verticalPadding = (measuredHeight - textHeight) / 2;
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Paint textPaint = getPaint();
        float appropriateTextSize = 0;
        if (textPaint != null) {
            Rect bounds = new Rect();
            float textSize = 1;
            textPaint.setTextSize(textSize);
            // Grow the text size until a single digit no longer fits the view.
            while (true) {
                String text = "8";
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                // Both width and height must strictly fit; if w or h is 0 the loop stops at once
                // and the size ends as 0.
                if (bounds.width() < w && bounds.height() < h) {
                    textSize += 1;
                    textPaint.setTextSize(textSize);
                } else {
                    break;
                }
            }
            // The loop stops at the first size that does not fit, so one less is the largest that
            // did: if 51 fits and 52 does not, the result is 51.
            appropriateTextSize = textSize - 1;
        }
        Logger.log(3, "eziokgqe", "==> " + appropriateTextSize);
        getPaint().setTextSize(appropriateTextSize);
        // The centring padding of onMeasure must be worked out again for the new size.
        post(this::requestLayout);
    }
}
