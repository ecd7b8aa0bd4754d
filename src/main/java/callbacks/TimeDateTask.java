/*
 * Renders the time string and the date string as two bitmaps inside a Callable, so the drawing
 * runs on whatever thread calls call(). The typeface is loaded when the task is built, on the
 * creating thread.
 */
package callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.concurrent.Callable;

import app.ads.BitmapPair;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ImageSwitchFragment;

/**
 * Draws the time into the top image and the date into the bottom one: white text on transparent,
 * each bitmap just the size of its text; the image views scale them to fit.
 */
public final class TimeDateTask implements Callable<BitmapPair> {
    private static final float TEXT_SIZE_PX = 200f;

    public final String timeText;
    public final String dateText;
    public final Typeface typeface;

    public TimeDateTask(ImageSwitchFragment fragment, String timeText, String dateText) {
        this.timeText = timeText;
        this.dateText = dateText;
        this.typeface = app.fonts.FontCache.get(fragment.appContext, "fonts/Oswald-Bold.ttf");
    }

    @Override
    public BitmapPair call() {
        BitmapPair pair = new BitmapPair();
        pair.primaryBitmap = render(timeText);
        pair.secondaryBitmap = render(dateText);
        return pair;
    }

    private Bitmap render(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextSize(TEXT_SIZE_PX);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // A margin of 200 / 10 = 20 px on every side keeps antialiased edges inside the bitmap.
        int margin = (int) (TEXT_SIZE_PX / 10);
        // Math.max(1, …) keeps each dimension positive for empty text. With 300×140 text bounds,
        // the bitmap is 340×180.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width()) + 2 * margin,
                Math.max(1, bounds.height()) + 2 * margin, Bitmap.Config.ARGB_8888);
        // bounds.top is negative because it lies above the baseline. With top −140 and left 5, the
        // text is drawn at (15, 160), which puts the glyph box 20 px from each edge.
        new Canvas(bitmap).drawText(text, margin - bounds.left, margin - bounds.top, paint);
        return bitmap;
    }
}
