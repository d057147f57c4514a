/*
 * Text view that draws its own fill, a band above each line's baseline, and a rectangular frame,
 * with two optional clip effects: a horizontal split and a circle. The split shifts the parts
 * above and below ySlicePivot sideways by offsetX1 and offsetX2. Each colour is kept as an (opaque
 * colour, alpha fraction) pair, and its setter pushes the combined value into a paint or into the
 * text colour. The init block converts the XML background and attributes into these pairs. onDraw
 * chooses the split or the circle clip and then calls drawContent, which paints in the order fill,
 * band, text, frame.
 */
package com.obnotra.storymaker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import app.animation4.BackgroundSettings
import ui.util.alphaFraction
import ui.util.colorWithAlpha
import androidx.core.graphics.ColorUtils
import com.obnotra.storymaker.R
import app.callbacks2.CircleClipAnimator
import app.callbacks2.OffsetAnimatable
import app.callbacks2.OffsetSliceView
import app.animation.FontRegistry
import app.callbacks.AppGlobals
import app.logging.Log2 as Log
import app.reveal.AnimationBuilder
import app.reveal.RevealAnimation

class EditableTextView(context: Context, attrs: AttributeSet?)
    : AppCompatTextView(context, attrs), OffsetSliceView, OffsetAnimatable, CircleClipAnimator {

    private var clipPath: Path? = null

    /**
     * Horizontal shift of the part above ySlicePivot, as a fraction of width; offsetX2 does the
     * same for the part below.
     */
    private var offsetX1 = 0f

    private var offsetX2 = 0f

    override fun getOffsetX1() = offsetX1
    override fun getOffsetX2() = offsetX2
    override fun setOffsetX1(value: Float) { offsetX1 = value }
    override fun setOffsetX2(value: Float) { offsetX2 = value }

    var deleted = false

    var lockedTouch = false

    override var bypassTouches = false

    /**
     * A null value leaves the current text colour unchanged, and a non-null pair is combined
     * through colorWithAlpha.
     */
    var intCompositeColor: Pair<Int, Float>? = null
        set(value) {
            if (null != value) {
                val (color, alpha) = value
                setTextColor(colorWithAlpha(color, alpha))
            }
            field = value
        }

    var backCompositeColor: Pair<Int, Float>? = null
        set(value) {
            // Null gives paint colour 0, so the fill becomes fully transparent.
            fillPaint.color = value?.let { colorWithAlpha(it.first, it.second) } ?: 0

            field = value

            // Reassigning backId to itself reruns its setter, so a drawable background is rebuilt
            // with the new tint.
            backId?.let {
                backId = it
            }

            invalidate()
        }

    var frameCompositeColor
            : Pair<Int, Float>? = null
        set(value) {
            // Colour 0 makes drawContent skip the frame entirely.
            strokePaint.color = value?.let { colorWithAlpha(it.first, it.second) } ?: 0

            invalidate()

            field = value
        }

    /**
     * This pair has no setter, so assigning it does not change markoutPaint, which init sets
     * directly.
     */
    var markoutCompositeCoLor: Pair<Int, Float>? = null

    var backId: String? = null
        set(id) {
            // Padding is saved here because replacing the background can change it; it is restored
            // after the new drawable is applied.
            val top = paddingTop
            val bottom = paddingBottom
            val left = paddingLeft
            val right = paddingRight


            // A null id leaves the view with no background at all.
            background = null

            id?.let {
                val backgroundInfo = AppGlobals.backgroundProvider.findStory(it)
                val tintColor = backCompositeColor?.let { composite ->
                    colorWithAlpha(composite.first, composite.second)
                }

                // The tint comes from backCompositeColor if set, then from the provider's default
                // tint, then white; the corner radius defaults to 0.
                val drawable = backgroundInfo?.createDrawable?.let { create ->
                    val settings = BackgroundSettings(tintColor ?: backgroundInfo.defaultTint ?: Color.WHITE, cornerRadius = backgroundInfo.defaultCornerRadius ?: 0f)
                    create(settings, context)
                }


                drawable?.let {
                    setBackgroundDrawable(it)
                } ?: run {
                    background = null
                }
            }

            setPadding(left, top, right, bottom)

            // The field is stored only after the drawable is built, so the drawing code sees the
            // new id together with the new background.
            field = id
        }

    /**
     * 0 - left
     * 1 - center
     * 2 - right
     */
    var intAlign: Int = Gravity.CENTER_HORIZONTAL
        set(value) {
            field = value

            // Vertical centring is always kept; any value other than 0 to 2 falls back to
            // horizontal centre.
            gravity = Gravity.CENTER_VERTICAL or when (field) {
                0 -> Gravity.LEFT
                1 -> Gravity.CENTER_HORIZONTAL
                2 -> Gravity.RIGHT
                else -> Gravity.CENTER_HORIZONTAL
            }

            postInvalidate()

            requestLayout()
        }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
    }

    private val markoutPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
        strokeWidth = 40f
    }


    /**
     * Default is 40 px, taken from markoutPaint; drawContent raises each band by half this width
     * so the stroke's lower edge sits on the baseline.
     */
    var markoutStrokeWidth: Float = markoutPaint.strokeWidth
        set(width) {
            field = width

            markoutPaint.strokeWidth = width
        }

    /**
     * Circle centre as fractions of width and height; a change takes effect only when the radius
     * is next assigned.
     */
    override var circleClipPivotX = 0.5f

    override var circleClipPivotY = 0.5f

    /**
     * The property initialiser bypasses the setter, so clipPath stays null and nothing is clipped
     * until the first assignment.
     */
    override var circleClipRadius = 30000f
        set(value) {
            setCircleClip(value)

            field = value

            invalidate()
        }

    /**
     * Uses width and height as they are at the moment of the call, e.g. a 200×100 view with pivots
     * of 0.5 gives a centre at (100, 50); clipPath then shares the single circlePath instance.
     */
    private fun setCircleClip(radius: Float?) {
        clipPath = if (null == radius) null else {
            val cx = width.toFloat() * circleClipPivotX
            val cy = height.toFloat() * circleClipPivotY

            circlePath.reset()
            circlePath.addCircle(cx, cy, radius, Path.Direction.CW)
            circlePath
        }
    }

    private val rect by lazy { Rect() }

    private val rectF by lazy { RectF() }

    private val circlePath = Path()

    /**
     * The initial value does not go through the setter, so the typeface changes only on
     * assignment, for example from the fontName attribute in init.
     */
    var typfaceName: String = FontRegistry.instance(context).defaultFont
        set(value) {
            typeface = FontRegistry.getTypeface(value, context)

            field = value
        }

    /**
     * Built from XML attributes in init; stays null when the view is created without attributes.
     */
    var desiredAnimation: RevealAnimation? = null
        private set

    init {
        (getBackground() as? ColorDrawable)?.let { drawable ->
            val alpha = alphaFraction(drawable.color)
            // A background colour such as 0x80FF0000 splits into its opaque colour and an alpha of
            // about 0.5; the setter then primes fillPaint.
            val opaqueColor = colorWithAlpha(drawable.color, 1.0f)
            backCompositeColor = Pair(opaqueColor, alpha)
        }

        // The view paints its fill itself in drawContent, so the framework background is cleared.
        background = null

        // Focusing the view does not open the soft keyboard.
        showSoftInputOnFocus = false

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.EditableTextView, 0, 0)

            typfaceName = ta.getString(R.styleable.EditableTextView_fontName) ?: "constantine.ttf"

            val markoutColor = ta.getColor(R.styleable.EditableTextView_markoutColor, 0)

            val markoutSize = ta.getDimensionPixelSize(R.styleable.EditableTextView_markoutSize, 0)

            markoutCompositeCoLor = Pair(markoutColor, 1f)

            markoutPaint.color = markoutColor

            val defaultBorderWidth = resources.getDimension(R.dimen.default_text_border)

            val transitionName = ta.getString(R.styleable.EditableTextView_myTransitionKind)
            val duration = ta.getInt(R.styleable.EditableTextView_duration, 0)
            // A missing delay attribute reads as -1 and becomes null, meaning no delay.
            val delay = ta.getInt(R.styleable.EditableTextView_delay, -1).takeIf { it >= 0 }

            val listen = ta.getBoolean(R.styleable.EditableTextView_listen, true)

            desiredAnimation = AnimationBuilder.build(transitionName, duration.toLong(), delay?.toLong(), listen)

            strokePaint.color = ta.getColor(R.styleable.EditableTextView_frameColor, 0)

            strokePaint.strokeWidth = ta.getDimension(R.styleable.EditableTextView_frameWidth, defaultBorderWidth)

            // The frame colour is split back into an opaque colour and its alpha fraction, e.g.
            // alpha 255 gives 1.0, and the setter reapplies it.
            frameCompositeColor = Pair(ColorUtils.setAlphaComponent(strokePaint.color, 255), Color.alpha(strokePaint.color) / 255f)

            ta.recycle()

            intCompositeColor = Pair(colorWithAlpha(currentTextColor, 1.0f), Color.alpha(currentTextColor) / 255f)
        }

        // Maps the XML gravity back to intAlign; a gravity that matches no branch leaves intAlign
        // and gravity unchanged.
        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> 0
            Gravity.CENTER -> 1
            Gravity.RIGHT -> 2
            else -> null
        }?.let { intAlign = it }
    }

    override fun reset() {
    }

    @SuppressLint("WrongCall")
    fun drawContent(canvas: Canvas?): Boolean {
        if (deleted) {
            return true
        }

        // The plain fill is drawn only for a visible non-zero colour and only when no drawable
        // background (backId) is in use.
        backCompositeColor?.takeIf { it.first != 0 && it.second > 0 && null == backId }?.let {
            canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
        }

        if (markoutPaint.color != 0) {
            val text = text.toString()

            Log.d("--------------  $text  ---------------")

            // Each band runs from the x position of the line's first character across the measured
            // line width; the logging computes nothing else that is used.
            repeat(lineCount) { line ->
                val baseline = getLineBounds(line, rect)

                val wv = layout.getLineWidth(line)
                val start = layout.getLineStart(line)
                val end = layout.getLineEnd(line)

                val startLeft = layout.getPrimaryHorizontal(start)
                val startRight = layout.getPrimaryHorizontal(start + 1)
                val endLeft = startLeft + wv

                Log.d("layout: line: $line : $start --- $end ww = $wv\n\n")

                val chars = (start..end).map { index ->
                    val l = layout.getPrimaryHorizontal(index)
                    val r = layout.getSecondaryHorizontal(index)
                    val char = if (index >= 0 && index <= text.lastIndex) text[index] else null
                    Log.d("layout: $index :: $l -> $r ( $char )")
                }

                canvas?.drawLine(startLeft, baseline.toFloat() - markoutStrokeWidth / 2f, endLeft, baseline.toFloat() - markoutStrokeWidth / 2f, markoutPaint)
            }
        }

        // Calling super.onDraw here, between the band and the frame, puts the text above the band
        // and below the frame; the WrongCall suppression covers this direct call.
        super.onDraw(canvas)

        val paint = strokePaint.takeIf { it.strokeWidth > 0 && it.color != 0 } ?: return false

        // The rectangle is inset by half the stroke so the whole stroke stays inside the view,
        // e.g. a stroke width of 4 puts the edges at 2 and measuredWidth−2.
        rectF.let {
            it.top = paint.strokeWidth / 2f
            it.bottom = measuredHeight.toFloat() - paint.strokeWidth / 2f
            it.left = paint.strokeWidth / 2f
            it.right = measuredWidth.toFloat() - paint.strokeWidth / 2f
            canvas?.drawRect(it, paint)
        }

        return false
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        // The split is drawn as two passes clipped above and below height×ySlicePivot, and the
        // circle clip is ignored. For example, with width 300 and offsetX1 0.1, the upper part
        // moves 30 px right.
        if (0f != offsetX1 || 0f != offsetX2) {
            canvas.save()
            canvas.translate(offsetX1 * width.toFloat(), 0f)
            canvas.clipRect(0, 0, width, (height * ySlicePivot).toInt())
            drawContent(canvas)
            canvas.restore()
            canvas.save()
            canvas.translate(offsetX2 * width.toFloat(), 0f)
            canvas.clipRect(0, (ySlicePivot * height).toInt(), width, height)
            drawContent(canvas)
            canvas.restore()
        } else {
            clipPath?.let {
                canvas.clipPath(it)
            }

            drawContent(canvas)
        }
    }

    /**
     * Turns off the text-suggestion popups.
     */
    override fun isSuggestionsEnabled(): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // lockedTouch is checked first and consumes the event without editing; bypassTouches
        // returns false so that views underneath receive the event.
        return when {
            lockedTouch -> true
            bypassTouches -> false
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * 0.0 - top
     * 1.0 - bottom
     */
    override var ySlicePivot = 0.5f
        set(value) {
            // The value is a fraction of the height where the split happens, and changing it
            // triggers a redraw.
            field = value

            invalidate()
        }
}
