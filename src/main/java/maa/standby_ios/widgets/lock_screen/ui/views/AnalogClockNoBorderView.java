/*
 * Draws a borderless analog clock whose every size comes from the view's width, reading the
 * current time from Calendar on each draw instead of holding it. tickRunnable invalidates and
 * reposts itself every second on the main-thread handler, so each redraw shows the new second;
 * posting it twice runs two loops. Dots and numerals are laid out on one 60-step circle, and then
 * the white centre disc, the hour, minute and red second hands and the cap are drawn in that
 * order.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

import app.fonts.FontCache;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.R;

/**
 * AnalogClockView's clock (numerals, dots, hands, red second hand and cap) drawn on a transparent
 * background, without the black dial fill and border, so it can sit over pictures. The owner
 * posts tickRunnable on handler to start the once-a-second redraw and removes it to stop.
 */
public class AnalogClockNoBorderView extends View {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // It reposts itself after each run, so it keeps going until removed with
            // handler.removeCallbacks.
            handler.postDelayed(this, 1000);
        }
    };

    private final TextPaint numberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public AnalogClockNoBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTypeface(Typeface.create(FontCache.get(getContext(), "base/base_font.otf"), Typeface.BOLD));
    }

    // The end point of a line from the centre at the given angle (0 = 12 o'clock, clockwise).
    private static float[] pointAt(float cx, float cy, double degrees, float length) {
        double rad = Math.toRadians(degrees);
        // Screen y grows downward, so the cosine is subtracted. 90° with length 100 gives (cx +
        // 100, cy), the 3 o'clock point.
        return new float[]{cx + (float) (Math.sin(rad) * length), cy - (float) (Math.cos(rad) * length)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float cx = w / 2f;
        float cy = getHeight() / 2f;
        // The same proportions as AnalogClockView, taken from the width.
        float numeralRadius = w / 2f - w / 9f;
        // With w = 900, numerals sit at radius 350 and dots at 425, each dot has a radius of about
        // 12.9, and the text size is 82.
        float dotRadiusLine = numeralRadius + w / 12f;
        float dotRadius = w / 70f;
        numberPaint.setTextSize(w / 10f - 8);
        paint.setStyle(Paint.Style.FILL);
        // The circle has 60 steps of 6°. Every fifth step is an hour position with a numeral and a
        // large white dot; the rest get half-size minor dots.
        for (int step = 0; step < 60; step++) {
            float[] dot = pointAt(cx, cy, step * 6, dotRadiusLine);
            if (step % 5 == 0) {
                // Step 0 shows 12 and step 15 shows 3.
                String numeral = String.valueOf(step == 0 ? 12 : step / 5);
                float[] at = pointAt(cx, cy, step * 6, numeralRadius);
                numberPaint.getTextBounds(numeral, 0, numeral.length(), textBounds);
                // Subtracting the bounds' centre centres the numeral on its point instead of
                // starting the text there.
                canvas.drawText(numeral, at[0] - textBounds.exactCenterX(), at[1] - textBounds.exactCenterY(), numberPaint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(dot[0], dot[1], dotRadius, paint);
            } else {
                paint.setColor(AppUtils.getColor(R.color.analog_minor_dot));
                canvas.drawCircle(dot[0], dot[1], dotRadius / 2, paint);
            }
        }
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int second = calendar.get(Calendar.SECOND);
        int minute = calendar.get(Calendar.MINUTE);
        // HOUR is already 0–11, and the % 12 keeps it in that range.
        int hour = calendar.get(Calendar.HOUR) % 12;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, w / 27f, paint);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The hour hand turns 30° per hour plus 0.5° per minute, so 3:30 gives 105°. Since cx is
        // w/2, the hour hand is 0.3w long, the minute hand about 0.42w and the second hand 0.46w.
        float[] hourEnd = pointAt(cx, cy, hour * 30 + minute * 0.5, cx - w / 5f);
        paint.setStrokeWidth(w / 30f);
        canvas.drawLine(cx, cy, hourEnd[0], hourEnd[1], paint);
        // The minute hand moves in whole-minute steps, with no share of the seconds.
        float[] minuteEnd = pointAt(cx, cy, minute * 6, cx - w / 12f);
        paint.setStrokeWidth(w / 60f);
        canvas.drawLine(cx, cy, minuteEnd[0], minuteEnd[1], paint);
        float[] secondEnd = pointAt(cx, cy, second * 6, cx - w / 25f);
        // Red stays set after the second hand, so the first cap disc is red too.
        paint.setColor(Color.RED);
        paint.setStrokeWidth(w / 100f);
        canvas.drawLine(cx, cy, secondEnd[0], secondEnd[1], paint);
        // The cap: a red disc with a white disc of half its radius on top.
        canvas.drawCircle(cx, cy, w / 27f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, w / 54f, paint);
    }
}
