/*
 * Fills its area with one text repeated end to end. onDraw builds a stream of enough copies and
 * cuts it into lines that each fill the padded width, each line resuming where the one before
 * stopped. The setters only change the paint or the content and then request a redraw.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A background pattern: the text content written over and over, running on from each line to the
 * next until the whole area is filled. The text size comes from android:textSize (18 sp if none).
 */
public class RepeatingTextView extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";

    public RepeatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(a.getDimension(0, defaultSize));
        a.recycle();
        paint.setColor(Color.WHITE);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextContent(String text) {
        // null is stored as the empty string, which onDraw treats as nothing to draw.
        content = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (content.isEmpty() || width <= 0 || paint.measureText(content) <= 0) {
            return;
        }
        // Enough copies that any line, starting anywhere in the content, finds a full width.
        int copies = (int) Math.ceil(width / paint.measureText(content)) + 2;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < copies; i++) {
            run.append(content);
        }
        String stream = run.toString();
        float lineHeight = paint.getFontSpacing();
        // The first baseline is placed so that the top of the tallest glyph meets the top padding.
        float y = getPaddingTop() - paint.ascent();
        int start = 0;
        // Lines continue while their top still lies inside the view.
        while (y + paint.ascent() < getHeight()) {
            String line = stream.substring(start);
            int count = paint.breakText(line, true, width, null);
            // Drawing stops once not even one character fits the width.
            if (count <= 0) {
                return;
            }
            canvas.drawText(line, 0, count, getPaddingLeft(), y, paint);
            // Taking the start modulo the content length keeps it within the first copy, so the
            // substring always has enough text left for a full line.
            start = (start + count) % content.length();
            y += lineHeight;
        }
    }
}
