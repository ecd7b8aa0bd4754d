/*
 * Draws an analogue clock that redraws itself every frame from the current time and tilts under a
 * finger. onSizeChanged derives the radius that every size in onDraw scales from. onDraw reads
 * Calendar, applies the tilt held in the four public rotate and translate fields, then paints the
 * numerals and arcs, the gradient-lit scale ring, the second pointer and the hands. Touch events
 * write those fields directly, and on release springBack animates them back to zero; the next
 * press cancels that animation. The shared Path and RectF are reused across draws and reset before
 * each use.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import app.clock.AnimatorUpdateDispatcher;
import app.clock.ElasticInterpolator;

/**
 * An animated clock: a ring of scale lines in the dark colour, lit behind a sweeping second
 * pointer, hour and minute hands in the light colour, on the background colour. A touch tilts the
 * dial towards the finger (camera rotation plus a small shift); on release it springs back with
 * ElasticInterpolator. It redraws itself every frame while not paused.
 */
public class MiClockView extends View {
    /** Set while the page is not shown; no new frame is requested then. */
    public boolean paused;
    /** Tilt of the dial in degrees and its shift in pixels, animated back to 0 after a touch. */
    public float cameraRotateX;
    public float cameraRotateY;
    public float canvasTranslateX;
    public float canvasTranslateY;

    /**
     * Largest tilt in degrees on either axis; a finger one radius or more from the centre reaches
     * it.
     */
    private static final float MAX_CAMERA_ROTATE = 10f;
    /**
     * Number of scale lines round the dial, which puts them 1.8 degrees apart.
     */
    private static final int SCALE_LINES = 200;

    /**
     * ARGB colours; darkColor defaults to white at about half alpha.
     */
    private int backgroundColor = 0xFF237EAD;
    private int darkColor = 0x80FFFFFF;
    private int lightColor = Color.WHITE;

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Camera camera = new Camera();
    private final Matrix cameraMatrix = new Matrix();
    private final Matrix gradientMatrix = new Matrix();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Built lazily in onDraw because it depends on the centre and on both colours; the colour
     * setters and onSizeChanged clear it so the next frame rebuilds it.
     */
    private SweepGradient sweepGradient;
    /**
     * Kept so that a new press can cancel a spring that is still running.
     */
    private ValueAnimator springAnimator;

    private float radius;
    private float maxCanvasTranslate;

    public MiClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scalePaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMiBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setDarkColor(int color) {
        darkColor = color;
        sweepGradient = null;
        invalidate();
    }

    public void setLightColor(int color) {
        lightColor = color;
        sweepGradient = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller padded side; for example a 400×300 view with no padding gets radius
        // 150, and maxCanvasTranslate becomes 3 px.
        radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        maxCanvasTranslate = radius * 0.02f;
        sweepGradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        // Until the first size pass radius is 0, so only the background is drawn, and because this
        // returns early no further frame is requested.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        // The tilt: rotate the camera, then shift the dial a little.
        cameraMatrix.reset();
        // save and restore keep the Camera's own state at rest, so the rotations of one frame do
        // not add to those of the next.
        camera.save();
        camera.rotateX(cameraRotateX);
        camera.rotateY(cameraRotateY);
        camera.getMatrix(cameraMatrix);
        camera.restore();
        // The camera rotates about the origin; moving the centre there first and back afterwards
        // makes the dial tilt about the view centre.
        cameraMatrix.preTranslate(-cx, -cy);
        cameraMatrix.postTranslate(cx, cy);
        canvas.save();
        canvas.concat(cameraMatrix);
        // Applied after the concat, so the shift happens in the tilted plane.
        canvas.translate(canvasTranslateX, canvasTranslateY);

        Calendar now = Calendar.getInstance();
        // Each hand includes the smaller units, so it moves continuously; at 10:15:30.500 second
        // is 30.5 (183°), minute 15.508 (93.05°) and hour 10.258 (307.75°).
        float second = now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
        float minute = now.get(Calendar.MINUTE) + second / 60f;
        // Calendar.HOUR runs 0–11, so noon and midnight both give 0°.
        float hour = now.get(Calendar.HOUR) + minute / 60f;
        float secondDegree = second * 6f;
        float minuteDegree = minute * 6f;
        float hourDegree = hour * 30f;

        // All sizes follow radius: the numerals are 12% of it and outerGap is 60% of the text
        // size.
        float textSize = radius * 0.12f;
        float outerGap = textSize * 0.6f;
        drawOuterRing(canvas, cx, cy, textSize, outerGap);

        // Scale ring: lines in the dark colour, lit in the light colour just behind the pointer.
        float scaleOuter = radius - textSize - outerGap * 1.5f;
        float scaleLength = radius * 0.12f;
        if (sweepGradient == null) {
            // The sweep stays dark over its first three quarters and blends to light over the last
            // quarter. SweepGradient starts at 3 o'clock, so rotating it by secondDegree − 90 puts
            // the light end on the pointer, fading to dark over the 90° behind it; at 0 seconds
            // the rotation is −90° and the light end lies just before 12.
            sweepGradient = new SweepGradient(cx, cy, new int[]{darkColor, lightColor}, new float[]{0.75f, 1f});
        }
        gradientMatrix.setRotate(secondDegree - 90, cx, cy);
        sweepGradient.setLocalMatrix(gradientMatrix);
        scalePaint.setShader(sweepGradient);
        scalePaint.setStrokeWidth(radius * 0.008f);
        // Each line is placed by its own angle, not by rotating the canvas, so that the gradient
        // stays put and lights only the lines behind the pointer.
        float scaleInner = scaleOuter - scaleLength;
        for (int i = 0; i < SCALE_LINES; i++) {
            // Angles run clockwise from 12 o'clock, hence x uses sin and y uses −cos.
            double rad = Math.PI * 2 * i / SCALE_LINES;
            float sin = (float) Math.sin(rad);
            float cos = (float) Math.cos(rad);
            canvas.drawLine(cx + sin * scaleInner, cy - cos * scaleInner, cx + sin * scaleOuter, cy - cos * scaleOuter, scalePaint);
        }
        scalePaint.setShader(null);

        // Second pointer: a triangle inside the scale ring.
        float pointerTop = cy - scaleOuter + scaleLength + radius * 0.03f;
        float pointerSize = radius * 0.05f;
        canvas.save();
        // The pointer is built at 12 o'clock and the canvas is turned to its angle, so no corner
        // needs trigonometry.
        canvas.rotate(secondDegree, cx, cy);
        path.reset();
        path.moveTo(cx, pointerTop);
        path.lineTo(cx - pointerSize, pointerTop + pointerSize * 1.3f);
        path.lineTo(cx + pointerSize, pointerTop + pointerSize * 1.3f);
        path.close();
        pointerPaint.setColor(lightColor);
        canvas.drawPath(path, pointerPaint);
        canvas.restore();

        // Hour and minute hands in the light colour.
        drawHand(canvas, cx, cy, hourDegree, scaleOuter * 0.5f, radius * 0.035f, lightColor);
        drawHand(canvas, cx, cy, minuteDegree, scaleOuter * 0.72f, radius * 0.025f, lightColor);
        // A light disc with a smaller background-coloured disc on top leaves a ring over the roots
        // of the hands.
        handPaint.setColor(lightColor);
        canvas.drawCircle(cx, cy, radius * 0.05f, handPaint);
        handPaint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius * 0.025f, handPaint);

        // Undoes the tilt set up before the time was read; that save and this restore must stay
        // paired.
        canvas.restore();
        if (!paused) {
            // This keeps the frame loop going; once paused is set, drawing stops until something
            // else invalidates the view.
            postInvalidateOnAnimation();
        }
    }

    // The numerals 12, 3, 6 and 9 with thin arcs in the dark colour between them.
    private void drawOuterRing(Canvas canvas, float cx, float cy, float textSize, float gap) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(lightColor);
        // Numeral centres sit half a text size inside the radius.
        float textRadius = radius - textSize / 2;
        // ascent is negative and descent positive, so subtracting their mean from the point moves
        // the baseline until the text is centred vertically on that point.
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText("12", cx, cy - textRadius - baseline, textPaint);
        canvas.drawText("3", cx + textRadius, cy - baseline, textPaint);
        canvas.drawText("6", cx, cy + textRadius - baseline, textPaint);
        canvas.drawText("9", cx - textRadius, cy - baseline, textPaint);
        arcPaint.setColor(darkColor);
        arcPaint.setStrokeWidth(radius * 0.006f);
        rect.set(cx - textRadius, cy - textRadius, cx + textRadius, cy + textRadius);
        for (int i = 0; i < 4; i++) {
            // drawArc angles start at 3 o'clock and run clockwise; each quarter gets an arc from
            // 10° to 80° past its numeral, which leaves 20° gaps where 12, 3, 6 and 9 stand.
            canvas.drawArc(rect, i * 90 + 10, 70, false, arcPaint);
        }
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degree, float length, float width, int color) {
        canvas.save();
        // The hand is built pointing at 12 o'clock, and the canvas is turned to its angle.
        canvas.rotate(degree, cx, cy);
        path.reset();
        // The base lies one width below the centre, so a short tail shows behind the hub; the
        // sides narrow to half width at the tip, and the quad curve rounds the tip off.
        path.moveTo(cx - width / 2, cy + width);
        path.lineTo(cx - width / 4, cy - length);
        path.quadTo(cx, cy - length - width / 2, cx + width / 4, cy - length);
        path.lineTo(cx + width / 2, cy + width);
        path.close();
        handPaint.setColor(color);
        canvas.drawPath(path, handPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling lets the finger take the dial over from wherever the spring had got
                // to.
                if (springAnimator != null && springAnimator.isRunning()) {
                    springAnimator.cancel();
                }
                tiltTowards(event);
                // Returning true for ACTION_DOWN is what makes the view receive the following
                // moves and the release.
                return true;
            case MotionEvent.ACTION_MOVE:
                tiltTowards(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                springBack();
                return true;
            default:
                return true;
        }
    }

    private void tiltTowards(MotionEvent event) {
        if (radius <= 0) {
            return;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Vertical offset drives the X rotation and horizontal offset the Y rotation, each in
        // proportion to the offset over the radius and then clamped; with radius 150 and a finger
        // 75 px right of centre, cameraRotateY is 75 / 150 × 10 = 5°.
        cameraRotateX = clamp(-dy / radius * MAX_CAMERA_ROTATE, MAX_CAMERA_ROTATE);
        cameraRotateY = clamp(dx / radius * MAX_CAMERA_ROTATE, MAX_CAMERA_ROTATE);
        // The shift runs against the finger; in the same example canvasTranslateX is −0.5 × 3 =
        // −1.5 px.
        canvasTranslateX = clamp(-dx / radius * maxCanvasTranslate, maxCanvasTranslate);
        canvasTranslateY = clamp(-dy / radius * maxCanvasTranslate, maxCanvasTranslate);
        invalidate();
    }

    private static float clamp(float value, float max) {
        return Math.max(-max, Math.min(max, value));
    }

    private void springBack() {
        // Each release builds a fresh animator that starts from the current values, so a spring
        // that was cancelled starts again from the dial's present tilt.
        springAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("cameraRotateX", cameraRotateX, 0f),
                PropertyValuesHolder.ofFloat("cameraRotateY", cameraRotateY, 0f),
                PropertyValuesHolder.ofFloat("canvasTranslateX", canvasTranslateX, 0f),
                PropertyValuesHolder.ofFloat("canvasTranslateY", canvasTranslateY, 0f));
        springAnimator.setDuration(1000);
        springAnimator.setInterpolator(new ElasticInterpolator());
        // ValueAnimator sets no fields by itself; the values carry the four field names, and
        // getting them onto the view is left to this listener.
        springAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        springAnimator.start();
    }
}
