/*
 * Draws a time string in an LED-style font onto a fixed rectangle of a bitmap. The constructor
 * makes a mutable ARGB_8888 copy of the given bitmap. It then finds the largest whole text size at
 * which "00:00" still fits inside the rectangle. drawText fills the rectangle with black and draws
 * timeText centred in it at that size, writing into the bitmap it is passed rather than the stored
 * copy.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public final class TimerTextRenderer {

    public String timeText = "00:00";
    public final Paint backgroundPaint = new Paint();
    public final Paint textPaint;
    public final Bitmap bitmap;
    public final Rect textBounds;
    public final float textSize;

    public TimerTextRenderer(Context context, Bitmap originalBitmap) {
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#F7931E"));
        textPaint.setTextSize(1);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShadowLayer(30, -9, 9, Color.parseColor("#BC340A"));
        textPaint.setTypeface(app.fonts.FontCache.get(context, "base/fx_led.ttf"));

        bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The box runs from (535,198) to (1187,493), 652 by 295 pixels in the target bitmap's
        // coordinates.
        textBounds = new Rect(535, 198, 535 + 652, 198 + 295);

        String sampleText = timeText;
        int maxWidth = textBounds.width();
        int maxHeight = textBounds.height();
        Rect sampleBounds = new Rect();

        // The size grows by 1 until the sample's bounds reach the box width or height, then steps
        // back one. For example, if 180 is the first size to reach 652 wide, textSize becomes 179.
        // The fit is measured on "00:00", not on later values of timeText.
        float size = 1;
        textPaint.setTextSize(size);
        do {
            textPaint.getTextBounds(sampleText, 0, sampleText.length(), sampleBounds);
            if (sampleBounds.width() >= maxWidth || sampleBounds.height() >= maxHeight) {
                break;
            }
            size++;
            textPaint.setTextSize(size);
        } while (true);

        textSize = size - 1;
    }

    public void drawText(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);

        float textSize = this.textSize;
        textPaint.setTextSize(textSize);

        float textWidth = textPaint.measureText(timeText);
        // x centres the advance width. y starts at the box middle and drops by half the glyph
        // height, because drawText's y is the baseline. For example, a 200 px tall glyph gives a
        // baseline at 198 + 147.5 + 100 = 445.5.
        float x = textBounds.left + (textBounds.width() - textWidth) / 2;
        float y = textBounds.top + (textBounds.height()) / 2.0F;

        Rect glyphBounds = new Rect();
        textPaint.getTextBounds(timeText, 0, timeText.length(), glyphBounds);
        y += (float) glyphBounds.height() / 2;

        canvas.drawRect(this.textBounds, backgroundPaint);
        canvas.drawText(timeText, x, y, textPaint);
    }
}
