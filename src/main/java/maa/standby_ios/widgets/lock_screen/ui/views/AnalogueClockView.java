/*
 * Draws the dial in layers on each onDraw: the face with its shadow, 60 ticks, optional labels,
 * the hour and minute hands, the inner ring, the second hand, and the pin on top. The view has no
 * timer of its own; it repaints when setTime or invalidate is called, using the ClockTime set
 * last. Colours and parameters are fixed when the view is built, and every length scales with the
 * radius taken from the smaller padded side.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import app.ads.TimeData;
import app.clock.ClockColors;
import app.clock.ClockParams;
import app.clock.ClockTime;

/**
 * A round dial with a shadow, minute and hour ticks, hour labels, an inner circle, hour, minute
 * and second hands and a centre pin, styled by ClockColors and ClockParams. The sizes in
 * ClockParams are fractions of the dial's radius. It shows the time last given to setTime (the
 * current time until then) and draws nothing while paused.
 */
public class AnalogueClockView extends View {
    /**
     * Checked only in onDraw; setting it does not trigger a redraw by itself.
     */
    public boolean paused;

    private final ClockColors colors = new ClockColors(0xFF1C1C1E, Color.WHITE, 0xFF8E8E93, 0xFFFF9500,
            Color.WHITE, 0x66000000, 0xFFFF9500, 0xFF3A3A3C);
    private final ClockParams params = new ClockParams(true, false, true, true, true,
            0.035f, 0.025f, 0.01f, 0.012f, 0.16f);
    /**
     * Holds the hour as given, 0–23; onDraw reduces it modulo 12.
     */
    private ClockTime time;

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public AnalogueClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        time = new ClockTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        // Stroke style with round caps, shared by the ticks, the hands and the inner ring.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // With left alignment, centring on a point is done by subtracting the text bounds' centre.
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void setTypeFace(Typeface typeface) {
        labelPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTime(TimeData timeData) {
        // The TimeData fields are copied into a new ClockTime; the hour may be 0–23.
        time = new ClockTime(timeData.hour, timeData.minute, timeData.second);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A paused view draws nothing of its own, leaving only what super.onDraw painted.
        if (paused) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The centre uses the full size, but the radius uses the padded content. For example,
        // 500×400 with no padding gives size 400 and radius 188.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Room for the shadow around the dial.
        float radius = size / 2f * 0.94f;
        // Stops here before layout, while the size is still zero.
        if (radius <= 0) {
            return;
        }

        facePaint.setStyle(Paint.Style.FILL);
        facePaint.setColor(colors.clockColor);
        if (params.showShadow) {
            // The shadow has a blur of 5% of the radius and is shifted down by 2%.
            facePaint.setShadowLayer(radius * 0.05f, 0, radius * 0.02f, colors.shadowColor);
        }
        canvas.drawCircle(cx, cy, radius, facePaint);
        // Cleared because facePaint is reused for the pin, which must not get a shadow.
        facePaint.clearShadowLayer();

        // Ticks: a long thick one for each hour, a short thin one for each other minute.
        float outer = radius * 0.92f;
        // With radius 188, outer is about 173. Hour ticks run 18.8 px inward from it and minute
        // ticks 9.4 px.
        for (int i = 0; i < 60; i++) {
            boolean hourTick = i % 5 == 0;
            linePaint.setColor(hourTick ? colors.hourTickColor : colors.minuteTickColor);
            linePaint.setStrokeWidth(radius * (hourTick ? params.hourTickWidth : params.minuteTickWidth));
            float inner = outer - radius * (hourTick ? 0.1f : 0.05f);
            double rad = Math.toRadians(i * 6);
            float sin = (float) Math.sin(rad);
            float cos = (float) Math.cos(rad);
            canvas.drawLine(cx + sin * inner, cy - cos * inner, cx + sin * outer, cy - cos * outer, linePaint);
        }

        if (params.showHourLabels) {
            labelPaint.setColor(colors.labelsColor);
            labelPaint.setTextSize(radius * params.labelTextSize);
            // Labels sit 0.22 of the radius inside the tick ring, about 131.6 for radius 188.
            float labelRadius = outer - radius * 0.22f;
            // With showLabelForTick each minute-five tick gets its minute label (5, 10 … 60).
            for (int hour = 1; hour <= 12; hour++) {
                // Hour 12 lands at 360°, the top. With showLabelForTick, hour 3 reads 15.
                String label = String.valueOf(params.showLabelForTick ? hour * 5 : hour);
                labelPaint.getTextBounds(label, 0, label.length(), textBounds);
                double rad = Math.toRadians(hour * 30);
                float x = cx + (float) Math.sin(rad) * labelRadius;
                float y = cy - (float) Math.cos(rad) * labelRadius;
                canvas.drawText(label, x - textBounds.exactCenterX(), y - textBounds.exactCenterY(), labelPaint);
            }
        }

        int hour = time.hour % 12;
        // The minute hand turns 6° per minute plus 0.1° per second, and the hour hand 30° per hour
        // plus 0.5° per minute. So 10:20:30 gives 123° for the minute hand and 310° for the hour
        // hand.
        float minuteDegree = time.minute * 6 + time.second * 0.1f;
        float hourDegree = hour * 30 + time.minute * 0.5f;
        // The hour hand is half the radius long and 1.6 times as thick as the minute hand; both
        // use the hour tick colour.
        drawHand(canvas, cx, cy, hourDegree, radius * 0.5f, radius * params.hourTickWidth * 1.6f, colors.hourTickColor);
        drawHand(canvas, cx, cy, minuteDegree, radius * 0.72f, radius * params.hourTickWidth, colors.hourTickColor);

        if (params.showInnerCircleBorder) {
            linePaint.setColor(colors.innerCircleColor);
            linePaint.setStrokeWidth(radius * params.minuteTickWidth);
            // The ring's radius is 2.2 pin radii. It is drawn after the hour and minute hands so
            // it lies over them, while the second hand and the pin come later and lie over it.
            canvas.drawCircle(cx, cy, radius * params.pinCircleSize * 2.2f, linePaint);
        }
        if (params.showSecondsTick) {
            // The second hand moves in whole seconds, 6° each.
            drawHand(canvas, cx, cy, time.second * 6, radius * 0.82f, radius * params.secondTickWidth, colors.secondsTickColor);
        }
        facePaint.setColor(colors.pinColor);
        canvas.drawCircle(cx, cy, radius * params.pinCircleSize, facePaint);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width, int color) {
        double rad = Math.toRadians(degrees);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(width);
        // A short tail behind the centre.
        float tail = length * 0.12f;
        float sin = (float) Math.sin(rad);
        float cos = (float) Math.cos(rad);
        // The tail runs opposite the hand: for a hand pointing up (0°) with length 100, the line
        // starts 12 px below the centre.
        canvas.drawLine(cx - sin * tail, cy + cos * tail, cx + sin * length, cy - cos * length, linePaint);
    }
}
