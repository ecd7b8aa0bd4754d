/*
 * Draws one split-flap digit card as two rounded half-cards separated by a thin gap, with the
 * digit text spanning both halves. onMeasure builds the half-card paths and fits the text size to
 * the view, and onDraw renders either a still card or, while flipping is true, a folding flap
 * positioned by degree. setDigit either redraws at once or starts an ObjectAnimator that drives
 * degree from 0 to 180 over 500 ms through setDegree. The animator also hands this view to two
 * FlipAnimatorListener instances.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.fliplayout.util

import androidx.core.content.ContextCompat
import flip.FlipAnimatorListener
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import maa.standby_ios.widgets.lock_screen.R

class TimerFlipperView(context: Context, attrs: AttributeSet?)
    : View(context, attrs) {
    private val cardPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint : TextPaint

    private val camera : Camera = Camera()
    private var textSize : Float
    private val cornerRadius : Float
    private val splitGap : Float

    private val topPath : Path = Path()
    private val bottomPath : Path = Path()

    /**
     * -1 means no digit has been set yet, and drawDigit then draws nothing.
     */
    @JvmField var currentDigit : Int = -1
    @JvmField var previousDigit : Int = -1

    /**
     * Modulus for wrap-around: with 10, a step from 9 to 0 counts as one step forward in setDigit.
     */
    @JvmField var digitCount = 10

    private val strokePadding : Float

    private var degree : Float = 0f

    /**
     * The animator in setDigit finds this setter by the property name "degree", so renaming it
     * stops the flip from moving.
     */
    fun setDegree(degree: Float) {
        this.degree = degree
        invalidate()
    }

    fun setColors(textColor: Int, cardColor: Int) {
        textPaint.color = textColor
        cardPaint.color = cardColor

        invalidate()
    }

    fun getTextSize(): Float = textPaint.textSize

    /**
     * Selects the folding-flap branch in onDraw instead of the still card.
     */
    @JvmField var flipping = false
    @JvmField var animating = false

    init {
        val cardColor = ContextCompat.getColor(context, R.color.cdarkclock_card_background)
        val textColor = ContextCompat.getColor(context, R.color.cdarkclock_card_text)

        // Only a starting value, since onMeasure replaces it with a size fitted to the view.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 180f, Resources.getSystem().displayMetrics)
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().displayMetrics)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, Resources.getSystem().displayMetrics)
        splitGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)

        // Insets both half-card rectangles by 4 dp inside the padding.
        strokePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)

        cardPaint.color = cardColor
        cardPaint.style = Paint.Style.FILL_AND_STROKE
        cardPaint.strokeCap = Paint.Cap.ROUND

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            typeface = Typeface.createFromAsset(context.assets, "fonts/flipclock.ttf")
            style = Paint.Style.FILL_AND_STROKE
            textSize = this@TimerFlipperView.textSize
            textAlign = Paint.Align.CENTER
        }

        // Places the camera at z = -18 × density, which is -36 on a 2.0 density screen, softening
        // the perspective of the rotating flap.
        camera.setLocation(0f, 0f, -18 * resources.displayMetrics.density)
    }

    /**
     * On large or bigger screens the radius is multiplied by 1.5 dp in pixels, so with density 2 a
     * 20 px radius becomes 20 × 3 = 60 px.
     */
    private fun getRoundedValue(): Float {
        val screenSize = Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            cornerRadius * TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1.5f,
                Resources.getSystem().displayMetrics
            )
        } else {
            cornerRadius
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // Each call passes the spec's own size, so the measured size always equals the spec size.
        val measuredWidth = View.resolveSize(width, widthMeasureSpec)
        val measuredHeight = View.resolveSize(height, heightMeasureSpec)

        setMeasuredDimension(measuredWidth, measuredHeight)

        val rounded = getRoundedValue()
        topPath.reset()
        bottomPath.reset()

        // The top half ends splitGap above the middle and the bottom half starts splitGap below
        // it, which leaves a gap of 2 × splitGap.
        val topRect = RectF(
            paddingLeft.toFloat() + strokePadding,
            paddingTop.toFloat() + strokePadding,
            (measuredWidth).toFloat() - paddingRight - strokePadding,
            (measuredHeight / 2).toFloat() - splitGap
        )
        topPath.addRoundRect(topRect, rounded, rounded, Path.Direction.CW)

        val bottomRect = RectF(
            paddingLeft.toFloat() + strokePadding,
            (measuredHeight / 2).toFloat() + splitGap,
            (measuredWidth).toFloat() - paddingRight - strokePadding,
            (measuredHeight).toFloat() - paddingBottom - strokePadding
        )
        bottomPath.addRoundRect(bottomRect, rounded, rounded, Path.Direction.CW)

        // Grow the text size until a "0" no longer fits, then take the last size that did
        textSize = textPaint?.let {
            val bounds = Rect()
            var n = 1f
            do {
                it.textSize = n
                it.getTextBounds("0", 0, 1, bounds)
            } while (bounds.width() < measuredWidth && bounds.height() < measuredHeight && n++ >= 0f)
            n -1f
        } ?: 0f
        // The field keeps the full fitted size, but the paint uses two thirds of it, so 299
        // becomes about 199.3.
        textPaint.textSize = textSize / 1.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = measuredWidth / 2
        val centerY = (measuredHeight / 2).toFloat()
        val topBottom = centerY - splitGap
        val bottomTop = centerY + splitGap

        if (flipping) {
            // Top half shows the current digit, bottom half the previous one
            canvas.save()
            canvas.clipRect(0, 0, width, topBottom.toInt())
            canvas.drawPath(topPath, cardPaint)
            drawDigit(canvas, false)
            canvas.restore()

            canvas.save()
            canvas.clipRect(0, bottomTop.toInt(), width, height)
            canvas.drawPath(bottomPath, cardPaint)
            drawDigit(canvas, true)
            canvas.restore()

            // First half of the flip: the old top half, showing previousDigit, rotates about the
            // split line and is clipped to the top area, so it disappears as it nears 90 degrees.
            if (degree < 90f) {
                canvas.save()
                canvas.clipRect(0, 0, width, topBottom.toInt())
                camera.save()
                // Translating to the pivot, rotating and translating back puts the rotation axis
                // on the split line at the horizontal center.
                canvas.translate(centerX.toFloat(), topBottom)
                camera.rotateX(-degree)
                camera.applyToCanvas(canvas)
                canvas.translate(-centerX.toFloat(), -topBottom)
                camera.restore()
                canvas.drawPath(topPath, cardPaint)
                drawDigit(canvas, true)
                canvas.restore()
            } else {
                canvas.save()
                canvas.clipRect(0, topBottom.toInt(), width, height)
                camera.save()
                canvas.translate(centerX.toFloat(), topBottom)
                camera.rotateX(180 - degree)
                camera.applyToCanvas(canvas)
                canvas.translate(-centerX.toFloat(), -topBottom)
                camera.restore()
                canvas.drawPath(bottomPath, cardPaint)
                drawDigit(canvas, false)
                canvas.restore()
            }
        } else {
            // A single drawDigit covers both halves because the glyph straddles the middle.
            canvas.drawPath(topPath, cardPaint)
            canvas.drawPath(bottomPath, cardPaint)
            drawDigit(canvas, false)
        }
    }

    /**
     * Reset on every setDigit call and set to the target digit only when a flip animation starts.
     */
    var lastTarget = -1

    fun setDigit(digit: Int) {
        lastTarget = -1
        if (digit == currentDigit) return
        // The first digit is shown without animation, and its previous digit wraps so that 0 gives
        // digitCount - 1.
        if (currentDigit == -1) {
            currentDigit = digit
            previousDigit = (if (digit == 0) digitCount else digit) - 1
            invalidate()
        } else {
            // Only a one-step advance animates, including the wrap from 9 to 0 (0 - 9 = -9). Other
            // jumps, such as 3 to 7, are redrawn at once.
            if (digit - currentDigit == 1 || digit - currentDigit == -(digitCount - 1)) {
                val animator = ObjectAnimator.ofFloat(this, "degree", 0f, 180f).apply {
                    duration = 500
                    interpolator = LinearInterpolator()
                    addListener(FlipAnimatorListener(this@TimerFlipperView, 0))
                    addListener(FlipAnimatorListener(this@TimerFlipperView, 1))
                }
                lastTarget = digit
                animator.start()
            } else {
                currentDigit = digit
                previousDigit = if (digit != 0) digit-1 else digitCount - 1
                invalidate()
            }
        }
    }

    fun drawDigit(canvas: Canvas, isPrevious: Boolean) {
        if (currentDigit == -1) return
        val text = if (isPrevious) previousDigit.toString() else currentDigit.toString()
        // Subtracting half of descent + ascent centers the glyph vertically, since ascent is
        // negative. With ascent -150 and descent 40, the baseline moves down by 55.
        canvas.drawText(text, (width/2).toFloat(), (height/2).toFloat() + splitGap / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

}
