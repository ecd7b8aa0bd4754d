/*
 * Draws an analog clock face with numbers, dots and hour, minute and second hands, using sizes
 * derived from the view width. All drawing sits inside the drawn guard in onDraw, which works out
 * the center and hand lengths, paints the black background, the 60 tick dots and the 12 numbers,
 * and then the hands for the current Calendar time. computeHandEndpoint turns a 0 to 59 step into
 * a point on the circle for the minute and second hands. The constructor posts a TaskRunnable of
 * kind 5 with this view and its Handler after one second.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import coroutines.TaskRunnable;
import maa.standby_ios.widgets.lock_screen.R;

import app.fonts.FontCache;
import app.util.AppUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public class AnalogClockView extends View {
    /**
     * Reused scratch point where the current hour number is centered, only updated on the steps
     * that are multiples of 30 degrees.
     */
    public final int[] majorTickPoints;
    /**
     * Reused scratch point for the dot of the current step, on the outer hourNumberRadius circle.
     */
    public final int[] tickPositions;
    public final TextPaint numberPaint;
    public final Paint dialPaint;
    public final Rect textBounds;
    public final Paint redPaint;
    public final Paint whitePaint;

    public int viewWidth;
    public boolean drawn;
    public int secondHandLength;
    public int minuteHandLength;
    public int hourHandLength;
    public int centerX;
    public int centerY;

    public AnalogClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawn = false;
        majorTickPoints = new int[2];
        tickPositions = new int[2];
        numberPaint = new TextPaint();
        dialPaint = new Paint();
        textBounds = new Rect();
        redPaint = new Paint();
        whitePaint = new Paint();

        Typeface typeface = Typeface.create(FontCache.get(getContext(), "base/base_font.otf"), Typeface.BOLD);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTypeface(typeface);

        // The Handler binds to the looper of the thread that builds the view, normally the main
        // thread.
        final Handler handler = new Handler();
        handler.postDelayed(new TaskRunnable(5, this, handler), 1000);
    }

    // Returns the end point of a hand pointing at the given step of a 60-step dial.
    public final int[] computeHandEndpoint(int minuteVal, int handLength) {
        int[] coords = new int[2];
        // Each step is 6 degrees clockwise from 12 o'clock, so step 15 is 90 degrees: sin is 1 and
        // cos is 0, which gives (centerX + length, centerY), the 3 o'clock point.
        int angle = minuteVal * 6;
        double angleRad = angle * Math.PI / 180.0;
        double yOffset = Math.cos(angleRad) * handLength;
        int xPos = centerX + (int) (Math.sin(angleRad) * handLength);
        // Screen y grows downward, so the cosine is subtracted; step 30 (180 degrees) lands at
        // centerY + length, straight down.
        int yPos = centerY - (int) yOffset;
        // Both branches give centerX plus the sine offset, since negating twice cancels; the split
        // only mirrors the tick loop.
        if (angle < 0 || angle > 180) {
            xPos = centerX - (int) (handLength * -Math.sin(angleRad));
        }
        coords[0] = xPos;
        coords[1] = yPos;
        return coords;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawn) {
            int w = getWidth();
            int h = getHeight();
            centerX = w / 2;
            centerY = h / 2;
            // For a 600 px wide view: the second hand is 300 - 24 = 276, the minute hand 300 - 50
            // = 250 and the hour hand 300 - 120 = 180.
            secondHandLength = centerX - (w / 25);
            minuteHandLength = centerX - (w / 12);
            hourHandLength = centerX - (w / 5);
            viewWidth = getWidth();
            int radius = viewWidth / 2;
            dialPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dialPaint.setStyle(Paint.Style.FILL);
            dialPaint.setColor(Color.BLACK);
            canvas.drawPaint(dialPaint);
            dialPaint.setStyle(Paint.Style.STROKE);
            dialPaint.setStrokeWidth(viewWidth / 120.0f);
            dialPaint.setColor(Color.BLACK);
            canvas.drawCircle(centerX, centerY, radius, dialPaint);
            // For width 600 the numbers sit on radius 300 - 66 = 234, the dots on 234 + 50 = 284,
            // hour dots have radius 8 and minute dots 4.
            int majorTickRadius = viewWidth / 2 - (viewWidth / 9);
            int hourNumberRadius = majorTickRadius + (viewWidth / 12);
            int dotRadius = viewWidth / 70;
            int minorDotRadius = dotRadius / 2;
            int hourNum = 12;
            // Sixty 6-degree steps; every fifth step (a multiple of 30 degrees) gets a number and
            // a large white dot, the others a small colored dot.
            for (int i = 0, angleInc = 0; i < 60; i++, angleInc = angleInc + 6) {
                double angleInRad = angleInc * Math.PI / 180.0;
                double height = majorTickRadius * Math.cos(angleInRad);
                if (angleInc < 0 || angleInc > 180) {
                    if (angleInc % 30 == 0) {
                        majorTickPoints[0] = centerX - (int) (majorTickRadius * -Math.sin(angleInRad));
                        majorTickPoints[1] = centerY - (int) height;
                    }
                    tickPositions[0] = centerX - (int) (hourNumberRadius * -Math.sin(angleInRad));
                } else {
                    if (angleInc % 30 == 0) {
                        majorTickPoints[0] = centerX + (int) (majorTickRadius * Math.sin(angleInRad));
                        majorTickPoints[1] = centerY - (int) height;
                    }
                    tickPositions[0] = centerX + (int) (hourNumberRadius * Math.sin(angleInRad));
                }
                tickPositions[1] = centerY - (int) (hourNumberRadius * Math.cos(angleInRad));
                if (angleInc % 30 == 0) {
                    numberPaint.setTextSize((viewWidth / 10.0f) - 8);
                    String hourText = String.valueOf(hourNum);
                    numberPaint.getTextBounds(hourText, 0, String.valueOf(hourNum).length(), textBounds);
                    // Subtracting the text bounds' center centers the number on the point, with 12
                    // at angle 0 and then 1 to 11 going clockwise.
                    canvas.drawText(String.valueOf(hourNum), majorTickPoints[0] - textBounds.exactCenterX(), majorTickPoints[1] - textBounds.exactCenterY(), numberPaint);
                    hourNum = (hourNum == 12) ? 1 : hourNum + 1;
                    dialPaint.setStyle(Paint.Style.FILL);
                    dialPaint.setColor(Color.WHITE);
                    canvas.drawCircle(tickPositions[0], tickPositions[1], dotRadius, dialPaint);
                } else {
                    dialPaint.setStyle(Paint.Style.FILL);
                    dialPaint.setColor(AppUtils.getColor(R.color.analog_minor_dot));
                    canvas.drawCircle(tickPositions[0], tickPositions[1], minorDotRadius, dialPaint);
                }
            }
            dialPaint.setStyle(Paint.Style.FILL);
            dialPaint.setColor(Color.WHITE);
            dialPaint.setAntiAlias(true);
            canvas.drawCircle(centerX, centerY, viewWidth / 27.0f, dialPaint);
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int secondVal = calendar.get(Calendar.SECOND);
            int minuteVal = calendar.get(Calendar.MINUTE);
            // HOUR is already 0 to 11; the modulo keeps 12-hour angles even if it were 12.
            int hourVal = calendar.get(Calendar.HOUR) % 12;
            int hourEndX;
            int hourEndY = centerY;
            // The hour hand moves half a degree per minute; at 3:30 the angle is 90 + 15 = 105
            // degrees.
            int hourAngle = (int) ((hourVal * 30) + (minuteVal * 0.5));
            double hourAngleRad = hourAngle * Math.PI / 180.0;
            double hourYOffset = Math.cos(hourAngleRad) * hourHandLength;
            if (hourAngle < 0 || hourAngle > 180) {
                hourEndX = centerX - (int) (hourHandLength * -Math.sin(hourAngleRad));
            } else {
                hourEndX = centerX + (int) (hourHandLength * Math.sin(hourAngleRad));
            }
            hourEndY = hourEndY - (int) hourYOffset;
            dialPaint.setStrokeWidth(viewWidth / 30.0f);
            dialPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(centerX, centerY, hourEndX, hourEndY, dialPaint);
            int[] minuteEndpoints = computeHandEndpoint(minuteVal, minuteHandLength);
            dialPaint.setStrokeWidth(viewWidth / 60.0f);
            dialPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(centerX, centerY, minuteEndpoints[0], minuteEndpoints[1], dialPaint);
            int[] secondEndpoints = computeHandEndpoint(secondVal, secondHandLength);
            dialPaint.setColor(Color.RED);
            dialPaint.setStrokeWidth(viewWidth / 100.0f);
            dialPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(centerX, centerY, secondEndpoints[0], secondEndpoints[1], dialPaint);
            dialPaint.setStyle(Paint.Style.FILL);
            dialPaint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, viewWidth / 50.0f, dialPaint);
            redPaint.setColor(Color.RED);
            whitePaint.setColor(Color.WHITE);
            float centerXCircle = w / 2.0f;
            float centerYCircle = h / 2.0f;
            // Center cap: a red disc of radius width/27 (about 22 px at 600) with a white disc of
            // half that radius on top.
            canvas.drawCircle(centerXCircle, centerYCircle, viewWidth / 27.0f, redPaint);
            canvas.drawCircle(centerXCircle, centerYCircle, (viewWidth / 27.0f) / 2.0f, whitePaint);
        }
    }
}
