/*
 * Draws a horizontally pannable, pinch-zoomable chart of timeline rows and turns touches on it
 * into drag and click callbacks. A timeline value maps to pixels through baseGraphRatio (a base
 * ratio fixed on first use, times the zoom overallScaleX) plus the pan offset overallPositionX,
 * and resolveScreenPosition turns a touch x back into a value. onDraw paints each row's fraction
 * bars and pins through the pluggable drawer listeners. It then paints a fixed top strip with the
 * max-value slider, ticks and current position, and finally the row titles held at the right edge.
 * Each ACTION_DOWN hit-tests the slider, the top strip, rows and pins to pick a Mode, and later
 * ACTION_MOVE events act on that Mode. The view never edits items itself: it reports new values
 * through its listener properties and redraws after every touch event.
 */
package com.obnotra.storymaker.ui.timeline

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.obnotra.storymaker.R
import app.animation2.AnimationHelper
import app.bitmap.BitmapDrawer
import app.animation2.AppUtils.Companion.lazySynchronized
import app.logging.Log2 as Log
import app.timeline.drawer.FractionComparator
import app.timeline.drawer.FullFractionItem
import app.timeline.drawer.TimeLineGranularity
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimeLinePin
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineBarListener
import app.timeline.drawer.TimelineColors
import app.timeline.drawer.TimelineConsumer
import app.timeline.drawer.TimelineHolder
import app.timeline.drawer.TimelinePinDrawerParams
import app.timeline.drawer.TimelinePinListener
import app.timeline.drawer.TimelinePositionDrawerParams
import app.timeline.drawer.buildPins
import app.timeline.drawer.maxExtent
import app.timeline.drawer.maxExtentOf
import app.timeline.drawer.valueFromOf
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

@Keep
class TimeLinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting this copies the colour into timeTextBackPaint, which fills the boxes behind tick
     * labels; drawing reads only the paint.
     */
    var timeTextBackColor: Int = Color.WHITE
        set(value) {
            timeTextBackPaint.color = value
            field = value
        }

    /**
     * Copied into tooltipTextPaint, the paint drawTicks uses for the tick labels.
     */
    var timeTextColor: Int = Color.WHITE
        set(value) {
            tooltipTextPaint.color = value
            field = value
        }

    /**
     * Chosen on ACTION_DOWN (or set to ZOOM by a second pointer) and read by ACTION_MOVE to decide
     * what a move does; ACTION_UP and ACTION_CANCEL set it back to NONE.
     */
    enum class Mode {
        NONE,
        DRAG,
        ZOOM,
        DRAG_PIN,
        DRAG_BAR,
        DRAG_GLOBAL_MAX_VAL_PIN,
        DRAG_GLOBAL_TIME_POS_DRAG,
    }

    /**
     * Upper limit for overallPositionX during a one-finger pan, so the timeline start can sit at
     * most this many pixels right of the left edge; there is no lower limit.
     */
    private val maxOffsetX: Float by lazySynchronized {
        context.resources.getDimension(R.dimen.timeline_max_offset)
    }

    /**
     * Offsets between the finger's raw screen position and the pan at gesture start; a DRAG move
     * sets overallPositionX = rawX - dx, so the content stays under the finger.
     */
    private var dx = 0F
    private var dy = 0F

    /**
     * Last raw pointer position seen in a move; during ZOOM, oy holds the vertical midpoint of the
     * two fingers.
     */
    private var ox: Float = 0F
    private var oy: Float = 0F

    private var oxDual = 0F
    private var oyDual = 0F

    /**
     * Midpoint of the two pointers relative to the pan, recorded when the second pointer goes
     * down.
     */
    private var dxDual = 0F
    private var dyDual = 0F
    /**
     * Horizontal zoom factor; ZOOM moves keep it at 1 or more, and it multiplies basGraphRatio to
     * give the current pixels per timeline unit.
     */
    private var overallScaleX = 1.0F

    private var angle = 0F
    private var scalediff = 0F

    /**
     * When true, pins and bars can be dragged only on the row equal to activeTimeLineItem, and not
     * at all while no row is active; when false, any row can be edited.
     */
    var singleEditMode = true

    var selectionMode = 0

    /**
     * Horizontal pan in pixels. The canvas is shifted by it, so value v appears at v *
     * baseGraphRatio + overallPositionX; overallPositionY is the vertical scroll of the rows and
     * never goes above 0.
     */
    private var overallPositionX = 0.0F
    private var overallPositionY = 0F
    /**
     * Lets onMeasure apply the start padding to the pan only on the first measure, so later
     * layouts keep the user's pan.
     */
    private var overallPositionXInitialized = false

    // The value is not stored; setting it only requests a redraw
    var tooltip: TimelineHolder? = null
        set(value) {
            postInvalidate()
        }

    /**
     * The row chosen by tapping; it sets isSelected for the drawers and, in single-edit mode, is
     * the only row whose pins and bars can be dragged.
     */
    var activeTimeLineItem: TimeLineItem? = null

    /**
     * Where the current gesture went down; once handleTouchForSelected has run, tapY is in
     * scrolled row coordinates (raw y minus overallPositionY).
     */
    private var tapX: Float? = null
    private var tapY: Float? = null


    /**
     * Time of the last ACTION_DOWN in milliseconds, used to tell taps from drags.
     */
    private var startTime: Long = 0

    var tooltipLinePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
    }

    var smallTickLinePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
    }


    var tooltipBgPaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * Turns a big-tick value into its label text; the default prints the number.
     */
    var tickNameResolver: (Long) -> String = { "$it" }
    /**
     * Given the view width in pixels and the visible range in timeline units, returns the small
     * and big tick spacing; the default ignores both inputs.
     */
    var tickGranularityProvider: (width: Float, range: Float) -> TimeLineGranularity =
        { width, range -> TimeLineGranularity(1_000F, 5_000F) }
    /**
     * Recomputed on every access, so tick spacing follows the current width and zoom.
     */
    val tickGranularity get() = tickGranularityProvider(width.toFloat(), curRangeWidth)

    /**
     * Timeline units that fit across the view's width at the current zoom; see resolveRange.
     */
    val curRangeWidth: Float get() = resolveRange(width.toFloat())

    var definedMaxValue: Float? = null
    /**
     * Returns definedMaxValue when it is set. Otherwise it returns the largest startValue or
     * fraction value of any item, never below 0, and 0 when there are no items.
     */
    val maxValueOnTimeline
        get(): Float {
            return definedMaxValue ?: max(items.mapNotNull(::maxValue).maxOrNull() ?: 0F, 0F)
        }

    var timeTextBackPaint: TextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }


    var tooltipTextPaint: TextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    var timelineTextPaint: TextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    var marksTextPaint: TextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }


    var tooltipOffsetLeft: Float = DEFAULT_PADDING
    var tooltipPaddingHor: Float = DEFAULT_PADDING
    var marksPaddingVert: Float = DEFAULT_PADDING
    var tooltipPaddingVert: Float = DEFAULT_PADDING
    var tooltipBoxCornerRadius: Float = DEFAULT_RADIUS
    var barCornerAngle: Float = DEFAULT_PADDING

    /**
     * Row geometry in pixels: each row is barWidth tall and rows are barGap apart; timeBarWidth is
     * the height of the top strip that holds the slider and ticks.
     */
    var barWidth: Float = DEFAULT_BAR_WIDTH
    var timeBarWidth: Float = DEFAULT_TIME_BAR_WIDTH
    var barGap: Float = DEFAULT_BAR_GAP

    /**
     * Scratch rectangle that drawTextInBox reuses for the label box.
     */
    private val rect = RectF()
    /**
     * Pins, bar decorations and the position marker are drawn only by these listeners; when one is
     * null its parts are skipped, except bars, which then fall back to a plain fill.
     */
    var pinDrawer: TimelinePinListener? = null
    var barDrawer: TimelineBarListener? = null
    var posDrawer: TimelineConsumer? = null

    /**
     * Size in pixels of the slider icon bitmap; it is also the touch slop around pins, bars and
     * the slider (elementClickWidth).
     */
    private var cornerIconSize: Int

    /**
     * Runs before the properties declared below it are initialised, so setupAttributes may only
     * use the paints and sizes declared above. cornerIconSize must be set here because it has no
     * initializer.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TimeLinesView, defStyleAttr, 0)
        setupAttributes(array)
        array.recycle()
        cornerIconSize = resources.getDimensionPixelSize(R.dimen.corner_icon_size)
    }

    /**
     * Drawn once, on first use, at cornerIconSize square.
     */
    private val cornerIcon by lazySynchronized {
        getIconBitmap(R.drawable.ic_left_right2, resources)
    }

    /**
     * Height of the small tick marks, scaled by AnimationHelper.scaleFactor like the other
     * defaults.
     */
    var smallTickHeight = 5F * AnimationHelper.scaleFactor

    /**
     * Only assigning a new list requests a redraw; the view reads this list on every draw and
     * every touch down.
     */
    var items: List<TimeLineItem> = emptyList()
        set(value) {
            field = value
            postInvalidate()
        }


    private var graphScale = 1F

    /**
     * FrameLayout skips onDraw by default; clearing willNotDraw makes onDraw run.
     */
    init {
        setWillNotDraw(false)
    }

    private val paint = Paint().apply { style = Paint.Style.FILL }

    /**
     * topBarColor fills the max-value slider; bordertopBarColor fills the areas left of value 0
     * and right of the longest item.
     */
    var topBarColor = Color.BLUE
    var bordertopBarColor = Color.BLUE
    /**
     * Shared paint whose shader drawGradient replaces on each call.
     */
    private val topBarPaint = Paint().apply { style = Paint.Style.FILL }

    /**
     * Turns a view x in pixels into a timeline value. Example: with overallPositionX = 20 and
     * baseGraphRatio = 2, x = 120 gives (120 - 20) / 2 = 50. While the ratio is still 0 the result
     * is infinite or NaN.
     */
    private fun resolveScreenPosition(position: Float): Float = (position - overallPositionX) / baseGraphRatio

    /**
     * Draws the drawable into a new ARGB bitmap cornerIconSize pixels square, stretching it to
     * fill the bitmap.
     */
    private fun getIconBitmap(drawableId: Int, resources: Resources): Bitmap {
        val sourceDrawable = resources.getDrawable(drawableId)
        return Bitmap.createBitmap(cornerIconSize, cornerIconSize, Bitmap.Config.ARGB_8888)
            .also { bitmap ->
                val canvas = Canvas(bitmap)
                sourceDrawable.setBounds(0, 0, canvas.width, canvas.height)
                sourceDrawable.draw(canvas)
            }
    }

    /**
     * Pixels per timeline unit as drawn: the fixed base ratio times the zoom. Example: base 2 and
     * zoom 3 put value 10 at 60 px before panning.
     */
    private val baseGraphRatio: Float get() = basGraphRatio * overallScaleX

    /**
     * Computed once, on the first access that gives a finite positive value, and never refreshed,
     * so later changes to the measured width or to the max value do not change this ratio. Until
     * then (before measure, or with no max value yet) it is 0.
     */
    private var basGraphRatioValue = 0f
    private val basGraphRatio: Float
        get() {
            if (basGraphRatioValue == 0f) {
                val ratio = getGraphWidth() / maxValueOnTimeline
                if (ratio.isFinite() && ratio > 0f) basGraphRatioValue = ratio
            }
            return basGraphRatioValue
        }
    /**
     * Read once at construction, so padding changed afterwards does not change getGraphWidth.
     */
    private val graphHorizontalPadding: Int = paddingLeft + paddingRight

    private fun setGraphScale(scale: Float) {
        graphScale = scale
        postInvalidate()
    }

    /**
     * Usable width in pixels, scaled by the zoom at the time of the call; it matters only for the
     * first basGraphRatio computation, which then fixes the ratio.
     */
    private fun getGraphWidth(): Int {
        return ((measuredWidth - graphHorizontalPadding) * overallScaleX).toInt()
    }

    /**
     * Bottom of the last row plus bottom padding; the vertical scroll limit is this value minus
     * the view height. Example: barWidth 30 and barGap 4 with 3 items give 3 * 34 + 30 = 132, plus
     * padding.
     */
    val totalGraphHeight: Float
        get() = getLineYPos(items.size - 1) + barWidth + paddingBottom

    private val clipRect = Rect()
    private val path = Path()
    private var clipPath = Path()
    private val tempRectF = RectF()

    /**
     * Top y of a row: (index + 1) * itemHeight, so row 0 starts one row down and index -1 is the
     * top strip at y = 0. Example: barWidth 30 and barGap 4 put row 0 at 34 and row 1 at 68.
     */
    private fun getLineYPos(index: Int) = spr + (index * itemHeight)

    /**
     * Forwards to pinDrawer.onPinDown; onDraw calls this for each fraction end and, with idx -1,
     * for the start pin.
     */
    private fun drawUpperPin(
        canvas: Canvas,
        xPos: Float,
        yPos: Float,
        timeLineItem: TimeLineItem,
        idx: Int,
    ) {
        pinDrawer?.onPinDown(
            TimelinePinDrawerParams(
                canvas = canvas,
                timeLinesView = this,
                xPos = xPos,
                yPos = yPos,
                barWidth = barWidth,
                timeLineItem = timeLineItem,
                idx = idx,
                isSelected = timeLineItem == activeTimeLineItem
            )
        )
    }

    /**
     * Same as drawUpperPin but forwards to onPinMove; onDraw always calls the two in pairs at the
     * same spot.
     */
    private fun drawLowerPin(
        canvas: Canvas,
        xPos: Float,
        yPos: Float,
        timeLineItem: TimeLineItem,
        idx: Int,
    ) {
        pinDrawer?.onPinMove(
            TimelinePinDrawerParams(
                canvas = canvas,
                timeLinesView = this,
                xPos = xPos,
                yPos = yPos,
                barWidth = barWidth,
                timeLineItem = timeLineItem,
                idx = idx,
                isSelected = timeLineItem == activeTimeLineItem
            )
        )
    }

    /**
     * pos is a pixel x in the panned canvas, not a timeline value.
     */
    private fun drawPos(canvas: Canvas, pos: Float) {
        posDrawer?.accept(
            TimelinePositionDrawerParams(
                canvas = canvas,
                timeLinesView = this,
                pos = pos,
            )
        )
    }

    /**
     * Forwards to pinDrawer.onPinUp; onDraw calls this before the upper and lower pins, so those
     * are painted over it.
     */
    private fun drawPin(
        canvas: Canvas,
        xPos: Float,
        yPos: Float,
        timeLineItem: TimeLineItem,
        idx: Int,
    ) {
        pinDrawer?.onPinUp(
            TimelinePinDrawerParams(
                canvas = canvas,
                timeLinesView = this,
                xPos = xPos,
                yPos = yPos,
                barWidth = barWidth,
                timeLineItem = timeLineItem,
                idx = idx,
                isSelected = timeLineItem == activeTimeLineItem
            )
        )

    }

    /**
     * isSelected is also true while no row is active, so every bar shows as selected until one is
     * tapped.
     */
    private fun drawBar(
        canvas: Canvas,
        xPosLeft: Float,
        xPosRight: Float,
        yTop: Float,
        yBottom: Float,
        timeLineItem: TimeLineItem,
        idx: Int,
        color: Int,
    ) {
        // With no drawer (the developer screens) the segment is filled in its fraction's colour
        barDrawer?.onBarMove(
            TimelineBarDrawerParams(
                canvas = canvas,
                timeLinesView = this,
                xPosLeft = xPosLeft,
                xPosRight = xPosRight,
                yTop = yTop,
                yBottom = yBottom,
                timeLineItem = timeLineItem,
                idx = idx,
                isSelected = timeLineItem == activeTimeLineItem || activeTimeLineItem == null

            )
        ) ?: drawGradient(xPosLeft, yBottom, xPosRight, yTop, color, color, canvas)
    }

    /**
     * Bar decorations are drawn after all bars of the row, so they overlay them; onDraw passes the
     * same bounds here and to drawLowerBarPin.
     */
    private fun drawUpperBarPin(
        canvas: Canvas,
        xPosLeft: Float,
        xPosRight: Float,
        yTop: Float,
        yBottom: Float,
        timeLineItem: TimeLineItem,
        idx: Int,
    ) {
        barDrawer?.onBarUp(
            TimelineBarDrawerParams(
                canvas = canvas,
                timeLinesView = this,
                xPosLeft = xPosLeft,
                xPosRight = xPosRight,
                yTop = yTop,
                yBottom = yBottom,
                timeLineItem = timeLineItem,
                idx = idx,
                isSelected = timeLineItem == activeTimeLineItem || activeTimeLineItem == null
            )
        )
    }

    private fun drawLowerBarPin(
        canvas: Canvas,
        xPosLeft: Float,
        xPosRight: Float,
        yTop: Float,
        yBottom: Float,
        timeLineItem: TimeLineItem,
        idx: Int,
    ) {
        barDrawer?.onBarDown(
            TimelineBarDrawerParams(
                canvas = canvas,
                timeLinesView = this,
                xPosLeft = xPosLeft,
                xPosRight = xPosRight,
                yTop = yTop,
                yBottom = yBottom,
                timeLineItem = timeLineItem,
                idx = idx,
                isSelected = timeLineItem == activeTimeLineItem || activeTimeLineItem == null

            )
        )
    }


    /**
     * Gap between a row's beforeIcon, drawn left of x = 0, and the timeline start.
     */
    private var beforeIconPadding = 4F * AnimationHelper.scaleFactor

    private val itemHeight get() = barWidth + barGap
    private val totalHeight: Float get() = items.size * barWidth + (items.size - 1) * barGap
    /**
     * Start offset of row 0, one row height, which leaves room for the top strip.
     */
    private val spr get() = itemHeight

    private fun setupVerticalClip(canvas: Canvas, top: Int, bottom: Int) {
        clipRect.top = top
        clipRect.bottom = bottom
        canvas.clipRect(clipRect)
    }

    private fun setupHorizontalClip(canvas: Canvas, left: Int, right: Int) {
        clipRect.left = left
        clipRect.right = right
        canvas.clipRect(clipRect)
    }

    private fun createTextStaticLayout(
        text: String,
        paint: TextPaint,
    ): StaticLayout {
        // The layout width is the measured text width rounded up, so the text stays on one line.
        val width = ceil(paint.measureText(text)).toInt()
        return StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            paint,
            width
        ).build()
    }

    /**
     * Height of the text laid out on one line; onDraw uses it to size the title area.
     */
    private fun measureTextHeight(text: String, paint: TextPaint): Float {
        val layout = createTextStaticLayout(text, paint)
        return layout.height.toFloat()
    }

    /**
     * Draws one line of text vertically centred on y, optionally inside a rounded box; with
     * centered the text is centred on x, otherwise it starts at x. Example: text width 40,
     * centered, x 100, padX 2: the box runs from 80 to 124 and the text centre falls at 102, the
     * box's centre.
     */
    private fun drawTextInBox(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        centered: Boolean = false,
        paint: TextPaint,
        boxPaint: Paint? = null,
        padY: Float = 0f,
        padX: Float = 0f,
        radius: Float = 0f,
    ) {
        val width = paint.measureText(text).toInt()
        val staticLayout = createTextStaticLayout(text, paint)
        val height = staticLayout.height
        // calculates x start position to center the text
        val sx = if (centered) -width / 2 else 0;



        if (boxPaint != null) {
            rect.top = y - (height / 2) - padY
            rect.left = x + sx
            rect.right = x + width + sx + padX + padX
            rect.bottom = y + height / 2 + padY
            canvas.drawRoundRect(rect, radius, radius, boxPaint)
        }

        canvas.save()
        canvas.translate(x + width / 2 + sx + padX, y - height / 2)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Draws the dashed grid lines and their labels at 0, bigTick, 2 * bigTick and so on, up to the
     * longest item's extent. Example: extent 23000 and bigTick 5000 give n = 0 to 4, so lines at 0
     * to 20000 and none at 25000.
     */
    private fun drawTicks(canvas: Canvas) {
        val tickGranularity = tickGranularity
        val bigTickIncrement = tickGranularity.bigTick

        val maxIncrements = (items.maxExtentOf() / bigTickIncrement).toLong()


        val h = height.toFloat()
        path.reset()
        // All lines go into the shared path and are drawn with one call; each line runs from just
        // below the top strip to the bottom of the view.
        for (n in 0L..maxIncrements) {
            val x = n * bigTickIncrement * baseGraphRatio
            path.moveTo(x, timeBarWidth + (3F * AnimationHelper.scaleFactor))
            path.lineTo(x, h)
        }
        canvas.drawPath(path, tooltipLinePaint)

        // Labels are drawn in a second pass so they sit over the lines, centred on each line at a
        // fixed y inside the top strip.
        for (n in 0L..maxIncrements) {
            val tick = n * bigTickIncrement
            val x = tick * baseGraphRatio
            val text = tickNameResolver((tick).toLong())
            drawTextInBox(
                canvas, text, x, 12F * AnimationHelper.scaleFactor,
                centered = true, paint = tooltipTextPaint, boxPaint = timeTextBackPaint,
                padX = 1f * AnimationHelper.scaleFactor,
                radius = 3f * AnimationHelper.scaleFactor
            )
        }

    }

    /**
     * Short ticks every tick units, counted like the big ticks and rising smallTickHeight from the
     * bottom edge of the top strip.
     */
    private fun drawSmallTicks(canvas: Canvas) {
        val tickGranularity = tickGranularity
        val smallTickIncrement = tickGranularity.tick

        val maxIncrements = (items.maxExtentOf() / smallTickIncrement).toLong()

        // The colour is taken from the shared TimelineColors config on every draw, replacing any
        // colour set on smallTickLinePaint.
        smallTickLinePaint.color = TimelineColors.colorConfig.smallTickColor

        path.reset()
        for (n in 0L..maxIncrements) {
            val x = n * smallTickIncrement * baseGraphRatio
            path.moveTo(x, timeBarWidth)
            path.lineTo(x, timeBarWidth - smallTickHeight)
        }
        canvas.drawPath(path, smallTickLinePaint)
    }

    /**
     * Timeline value of the current-position marker; null hides it. The view never changes it:
     * dragging the top strip only reports values through selectedTimePositionDragListener.
     */
    var selectedTimePos: Float? = 0f

    /**
     * Called while the canvas is shifted by overallPositionX, so -overallPositionX is the view's
     * left edge and width - overallPositionX its right edge. It fills, at full height, from the
     * left edge to value 0 and from the longest item's extent to the right edge. Example: a pan of
     * 40 fills screen x 0 to 40.
     */
    private fun drawBorders(canvas: Canvas) {
        val maxExtentV = items.maxExtentOf()
        val sx = -overallPositionX
        val ox = overallPositionX
        val ox2 = width - ox

        val h = height.toFloat()
        paint.color = bordertopBarColor
        canvas.drawRoundRect(sx, 0f, 0f, h, 0f, 0f, paint)

        val gw = maxExtentV * baseGraphRatio
        paint.color = bordertopBarColor
        canvas.drawRoundRect(gw, 0f, ox2, h, 0f, 0f, paint)


    }

    /**
     * Draws the top strip (row -1) as a rounded bar from value 0 to maxValue, with the corner icon
     * centred on its end; ACTION_DOWN looks for touches near that end.
     */
    private fun drawMaxValSlider(canvas: Canvas, maxValue: Float) {
        val startPosY = getLineYPos(-1)

        val startDrawX = (0 * baseGraphRatio)
        val endDrawX = (maxValue * baseGraphRatio)
        val startPosYEnd = startPosY + timeBarWidth
        paint.color = topBarColor
        canvas.drawRoundRect(endDrawX, startPosY, startDrawX, startPosYEnd, 10f, 10f, paint)
        canvas.drawBitmap(
            cornerIcon,
            endDrawX - cornerIcon.width / 2,
            (startPosY) + (barWidth / 2) - (cornerIcon.height / 2),
            paint
        )
    }

    /**
     * Shades a rectangle with a vertical gradient along x1, from y1 to y2, making a new shader and
     * RectF on each call. drawBar passes the same colour twice, so the result is a plain fill.
     */
    private fun drawGradient(x1: Float, y1: Float, x2: Float, y2: Float, color1: Int, color2: Int, canvas: Canvas) {

        val gradient = LinearGradient(
            x1,
            y1,
            x1,
            y2,
            intArrayOf(color1, color1, color1, color2),
            floatArrayOf(0f, 0.8f, 0.1f, 1f),
            Shader.TileMode.CLAMP
        )
        topBarPaint.shader = gradient;
        canvas.drawRect(RectF(x1, y1, x2, y2), topBarPaint)

    }

    /**
     * Paints in three layers: borders and rows in the panned and scrolled canvas, then the top
     * strip panned but not scrolled, then the titles scrolled but not panned, so they stay at the
     * right edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val largestTooltipTextHeight = items.map { it.title }
            .map { measureTextHeight(it, marksTextPaint) }
            .maxOrNull() ?: 0F

        // Width of the title area; each title is centred half this width in from the right edge.
        val timeTooltipHeight = (largestTooltipTextHeight + marksPaddingVert * 2).toInt()

        canvas.apply {
            save()
            // Matched by the restore after drawPos.
            translate(overallPositionX, 0F)
            clipRect.bottom = measuredHeight
            clipRect.top = 0
            // Matched by the restore before drawMaxValSlider, which removes the vertical scroll
            // again.
            save()
            clipPath.let {
                it.reset()
                it.addRect(0F, barWidth, measuredWidth + 0F, measuredHeight + 0F, Path.Direction.CW)
            }

            // Drawn before the vertical translate, so the borders cover the full height whatever
            // the scroll.
            drawBorders(canvas)
            translate(0F, overallPositionY)
            items.let { timeLines ->
                val canDragPin = activeTimeLineItem != null
                timeLines.forEachIndexed { timeLineIdx, timeLineItem ->
                    val yPos = getLineYPos(timeLineIdx)

                    //draw icon
                    val beforeIcon = timeLineItem.beforeIcon

                    // The icon is barWidth square and ends beforeIconPadding left of value 0.
                    if (beforeIcon != null) {
                        tempRectF.left = (-barWidth) - beforeIconPadding
                        tempRectF.right = -beforeIconPadding
                        tempRectF.top = yPos
                        tempRectF.bottom = yPos + barWidth
                        BitmapDrawer.drawImage(this@TimeLinesView, canvas, tempRectF, beforeIcon)
                    }

                    // Sorted fractions become segments: each starts where the previous one ended,
                    // and the first starts at startValue. Example: start 0 with fractions at 10
                    // and 25 gives segments 0 to 10 and 10 to 25.
                    var prevVal = timeLineItem.startValue
                    val fractions = timeLineItem.fractions.sortedWith(FractionComparator())
                    val adjacentFractions =
                        fractions.map {
                            val tl = FullFractionItem(it, prevVal)
                            prevVal = it.value
                            tl
                        }
                    // Each drawing layer loops over all segments of the row before the next layer
                    // starts, so later layers cover earlier ones.
                    adjacentFractions.forEachIndexed { valIdx, adjacentFraction ->
                        drawBar(
                            this,
                            adjacentFraction.let { it.valueFromOf() * baseGraphRatio },
                            adjacentFraction.let { it.fraction.value * baseGraphRatio },
                            yPos + barWidth,
                            yPos,
                            timeLineItem,
                            valIdx,
                            adjacentFraction.fraction.color
                        )
                    }

                    adjacentFractions.forEachIndexed { valIdx, adjacentFraction ->
                        drawUpperBarPin(
                            this,
                            adjacentFraction.let { it.valueFromOf() * baseGraphRatio },
                            adjacentFraction.let { it.fraction.value * baseGraphRatio },
                            yPos + barWidth,
                            yPos,
                            timeLineItem,
                            valIdx
                        )
                        drawLowerBarPin(
                            this,
                            adjacentFraction.let { it.valueFromOf() * baseGraphRatio },
                            adjacentFraction.let { it.fraction.value * baseGraphRatio },
                            yPos + barWidth,
                            yPos,
                            timeLineItem,
                            valIdx
                        )
                    }

                    // The first segment adds a pin at its start, and every segment adds one at its
                    // end. Example: two segments give pins at the start, at the end of the first
                    // and at the end of the second.
                    adjacentFractions.forEachIndexed { valIdx, adjacentFraction ->
                        val initialPoint = adjacentFraction.valueFromOf() * baseGraphRatio
                        val endPoint = adjacentFraction.let { it.fraction.value * baseGraphRatio }
                        if (valIdx == 0)
                        drawPin(
                            this,
                            initialPoint,
                            yPos,
                            timeLineItem,
                            valIdx
                        )
                        drawPin(
                            this,
                            endPoint,
                            yPos,
                            timeLineItem,
                            valIdx
                        )
                    }
                    // A row with no fractions still shows one pin at startValue; its idx is the
                    // row index rather than a segment index.
                    if (adjacentFractions.isEmpty())
                        drawPin(
                            this,
                            timeLineItem.startValue * baseGraphRatio,
                            yPos,
                            timeLineItem,
                            timeLineIdx,
                        )

                    // Upper and lower pins go at the same spots; the start pair gets idx -1 so
                    // drawers can tell it from segment ends.
                    adjacentFractions.forEachIndexed { valIdx, adjacentFraction ->
                        val initialPoint = adjacentFraction.valueFromOf() * baseGraphRatio
                        val endPoint = adjacentFraction.let { it.fraction.value * baseGraphRatio }
                        if (valIdx == 0) {
                            drawUpperPin(
                                this,
                                initialPoint,
                                yPos,
                                timeLineItem,
                                -1 //signifies start pin
                            )
                            drawLowerPin(
                                this,
                                initialPoint,
                                yPos,
                                timeLineItem,
                                -1 //signifies start pin
                            )
                        }
                        drawUpperPin(
                            this,
                            endPoint,
                            yPos,
                            timeLineItem,
                            valIdx
                        )
                        drawLowerPin(
                            this,
                            endPoint,
                            yPos,
                            timeLineItem,
                            valIdx
                        )
                    }

                }
            }
            // Drops the vertical scroll, so the top strip and ticks below stay fixed while the
            // rows scroll.
            restore()
            drawMaxValSlider(this, maxValueOnTimeline)
            drawSmallTicks(canvas)
            drawTicks(this)

            //draw selected pin
            selectedTimePos?.let {
                drawPos(this, it * baseGraphRatio)
            }
            // Back to the unpanned canvas for the titles.
            restore()

            //draw time marks
            save()
            translate(0F, overallPositionY)
            items.let { timeLines ->
                timeLines.forEachIndexed { timeLineIdx, timeLineItem ->
                    val yPos = getLineYPos(timeLineIdx)
                    // Each title is centred vertically in its row, inside the title area at the
                    // right edge, with no box.
                    drawTextInBox(
                        this, timeLineItem.title,
                        measuredWidth - (timeTooltipHeight / 2F),
                        yPos + barWidth / 2F,
                        true,
                        marksTextPaint,
                        null, 0f, 0f,
                        10F * AnimationHelper.scaleFactor
                    )
                }
            }
            restore()
        }
    }

    /**
     * Handles all touch input. ACTION_DOWN picks a Mode from hit tests, pointer events switch into
     * and out of ZOOM, ACTION_MOVE acts on the Mode, and ACTION_UP reports taps.
     */
    private fun handleTouchForSelected(motionEvent: MotionEvent) {
        val moveMode = Mode.DRAG

        val motionEventAction = motionEvent.actionMasked
        val rawX = motionEvent.x
        val rawY = motionEvent.y
        val adjustedY = rawY - overallPositionY
        val elapsedTime = System.currentTimeMillis() - startTime
        val tapY_ = tapY
        // A move counts as a click only within CLICK_ACTION_TIME_THRESHOLD ms of the down and
        // CLICK_ACTION_THRESHOLD px of it; move handlers ignore such moves, except
        // current-position drags.
        val isClick =
            elapsedTime < CLICK_ACTION_TIME_THRESHOLD && isAClick(tapX, rawX, tapY_, adjustedY)
        when (motionEventAction) {

            MotionEvent.ACTION_DOWN -> {
                val resolved = resolveScreenPosition(rawX)

                // Slider hit: y inside the top strip, using raw y because the strip does not
                // scroll, and x within elementClickWidth of the maxValue end.
                val withinMaxValTop = rawY > getLineYPos(-1) && rawY < getLineYPos(-1) +
                        itemHeight
                val withinMaxValLeft = (maxValueOnTimeline * baseGraphRatio + overallPositionX) -
                        elementClickWidth < rawX
                val withinMaxValRight = (maxValueOnTimeline * baseGraphRatio + overallPositionX) +
                        elementClickWidth > rawX
                val setMaxValue = withinMaxValTop && withinMaxValLeft && withinMaxValRight
                var setCurPos = false
                // A touch on the top strip that misses the slider end moves the current position,
                // but only for values from 0 to maxValue.
                if (motionEvent.y > 0 && motionEvent.y <= itemHeight) {
                    // set cur time pos
                    setCurPos = !setMaxValue && resolveScreenPosition(rawX) >= 0 &&
                            resolveScreenPosition(rawX) <= maxValueOnTimeline
                }

                // Rows are tested with scrolled y and strict bounds one itemHeight apart, so at
                // most one row matches. The x range runs from startValue to the item's maxExtent,
                // widened by elementClickWidth on each side.
                items.forEachIndexed { rowIdx, timeLineItem ->
                    val yPos = getLineYPos(rowIdx)
                    val xStartPos = timeLineItem.startValue * baseGraphRatio + overallPositionX
                    val xEndPos = timeLineItem.maxExtent() * baseGraphRatio + overallPositionX
                    val topBound = adjustedY > yPos
                    val withinTopBound = topBound && adjustedY < yPos + itemHeight
                    val leftBound = rawX >= xStartPos - elementClickWidth
                    val withinLeftBound = leftBound && rawX <= xEndPos + elementClickWidth
                    if (withinTopBound && withinLeftBound) {
                        Log.log("click pos: Row clicked = $rowIdx")
                        selectedTimeLineItem = timeLineItem
                        val pins =
                            timeLineItem.buildPins()
                        val pinsNearClick = mutableListOf<TimeLinePin>()
                        pins.forEach { pin ->
                            val xPos = pin.value * baseGraphRatio + overallPositionX

                            if (rawX > xPos - elementClickWidth && rawX < xPos + elementClickWidth)
                                pinsNearClick.add(pin)


                        }
                        // with several pins near the click, prefer the first one when the last is in the upper half
                        selectedPin =
                            if (pinsNearClick.size > 1) {
                                // Example: with maxValue 100, nearby pins at 80 and 82 give 80;
                                // pins at 10 and 12 give 12.
                                val lastPin = pinsNearClick.last()
                                if (lastPin.value > maxValueOnTimeline / 2) pinsNearClick.first() else lastPin
                            } else pinsNearClick.singleOrNull()

                        // The first pin drawn right of the touch; a bar drag moves it together
                        // with startValue.
                        maxPin =
                            pins.firstOrNull { rawX < it.value * baseGraphRatio + overallPositionX }
                        Log.log("click pos: selected pin = ${selectedPin?.value}")
                    }
                }

                // Anchor values for DRAG and DRAG_BAR, taken before the mode is picked.
                startTime = System.currentTimeMillis()
                dx = motionEvent.rawX - overallPositionX
                dy = motionEvent.rawY - overallPositionY

                startedResolvedX = resolveScreenPosition(rawX)
                startedTimelineStartValue = selectedTimeLineItem?.startValue ?: 0F
                startedTimelineMaxPinValue = maxPin?.fraction?.value ?: 0F
                // Precedence is slider, then current position, then pin, then bar, then pan. In
                // single-edit mode, while a row is active, a touch that does not hit that row only
                // pans, even on the slider or top strip.
                mode = when (!singleEditMode || activeTimeLineItem == selectedTimeLineItem || activeTimeLineItem == null) {
                    true -> when {
                        setMaxValue -> Mode.DRAG_GLOBAL_MAX_VAL_PIN
                        setCurPos -> Mode.DRAG_GLOBAL_TIME_POS_DRAG
                        !singleEditMode || activeTimeLineItem != null -> when {
                            selectedPin != null -> Mode.DRAG_PIN
                            selectedTimeLineItem != null -> Mode.DRAG_BAR

                            else -> moveMode
                        }

                        else -> moveMode

                    }

                    else -> moveMode
                }

                // Replaces the raw y stored by onTouchEvent with the scrolled y that isAClick
                // compares against.
                tapX = rawX
                tapY = adjustedY
                Log.log("click pos")
                tapX?.let {
                    Log.log("click pos ( $it ): ${resolveScreenPosition(it)}")
                }
            }

            // A second finger starts ZOOM only when no pin is selected and the fingers are more
            // than 10 px apart horizontally. The timeline values under both fingers are kept so
            // ZOOM can hold them there.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (selectedPin == null) {
                    oldDist = spacing(motionEvent)
                    if (oldDist > 10f) {
                        oldScale = overallScaleX
                        mode = Mode.ZOOM
                        dy = (midY(motionEvent) - overallPositionY)
                    }
                    dxDual = (midX(motionEvent) - overallPositionX)
                    dyDual = (midY(motionEvent) - overallPositionY)

                    xStart1 = (motionEvent.getX(0))
                    xStart2 = (motionEvent.getX(1))
                    xValStart1 = resolveScreenPosition(xStart1)
                    xValStart2 = resolveScreenPosition(xStart2)
                }
            }

            // A tap is an up within 300 ms and 30 px of the down. If timeLineItemClickListener
            // returns false, the tapped row becomes active, or none does if it already was, and
            // the activate listener gets the new active row; returning true leaves activation
            // unchanged.
            MotionEvent.ACTION_UP -> {

                if (System.currentTimeMillis() - startTime < 300
                    && isAClick(
                        tapX,
                        rawX,
                        tapY_,
                        adjustedY
                    )
                ) {
                    if (!timeLineItemClickListener(
                        ClickInfo(
                            selectedTimeLineItem,
                            activeTimeLineItem,
                            maxPin
                        )
                    ))
                        (selectedTimeLineItem
                            .takeUnless { it == activeTimeLineItem }
                            ?: null).also {
                            activeTimeLineItem = it
                            timeLineItemActivateListener(
                                ClickInfo(
                                    selectedTimeLineItem,
                                    it,
                                    maxPin
                                )
                            )
                        }
                    }
                // Every up ends the gesture, whether or not it was a tap.
                mode = Mode.NONE
                selectedTimeLineItem = null
                selectedPin = null

            }

            MotionEvent.ACTION_CANCEL -> {
                mode = Mode.NONE
                selectedTimeLineItem = null
                selectedPin = null
            }

            MotionEvent.ACTION_MOVE -> when (mode) {
                // Recomputes zoom and pan so the values first under the two fingers stay under
                // them. Example: base ratio 2, values 10 and 20, fingers now at 100 and 160: 60 /
                // 10 = 6 px per unit, so zoom 3 and pan 100 - 10 * 3 * 2 = 40. At the zoom floor
                // of 1 only the first finger's value stays in place.
                Mode.ZOOM -> {
                    if (motionEvent.pointerCount == 2) {
                        ox = motionEvent.rawX
                        oy = motionEvent.rawY
                        val newDist = spacing(motionEvent)
                        //scale image
                        if (newDist > 10) {
                            val tempScale = newDist / oldDist * oldScale
                            if (tempScale > 0.01)
                                scalediff = tempScale
                        }
                        ox = motionEvent.rawX
                        oy = motionEvent.rawY
                        val tmpOx = midX(motionEvent)
                        val tmpOy = midY(motionEvent)
                        oxDual = tmpOx
                        oyDual = tmpOy

                        Log.log("click pos: overallPositionX = $overallPositionX")
                        val start1 = motionEvent.getX(0)
                        val start2 = motionEvent.getX(1)

                        overallScaleX = (((start2 - start1) / (xValStart2 - xValStart1)) / basGraphRatio)
                            .coerceAtLeast(1F)
                        overallPositionX = start1 - (xValStart1 * overallScaleX * basGraphRatio)

                        // The vertical scroll follows the fingers' midpoint, clamped as in a
                        // one-finger drag.
                        oy = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
                        val hh = (totalGraphHeight - height).coerceAtLeast(0F)
                        overallPositionY = (oy - dy).coerceIn(-hh, 0F)
                    }
                }

                // Pans with the finger, with the horizontal pan capped at maxOffsetX and the
                // vertical scroll clamped between -(totalGraphHeight - height) and 0. Example:
                // content 500 px tall in a 300 px view allows -200 to 0.
                Mode.DRAG -> if (!isClick) {
                    ox = motionEvent.rawX
                    oy = motionEvent.rawY
                    val adx = ox - dx
                    overallPositionX = if (adx > maxOffsetX) maxOffsetX else adx;

                    val hh = (totalGraphHeight - height).coerceAtLeast(0F)
                    overallPositionY = (oy - dy).coerceIn(-hh, 0F)
                    Log.log("click pos: overallPositionX = $overallPositionX")
                }

                // Reports the touched value as the pin's new value; items are not changed here, so
                // the pin moves only when the listener updates them.
                Mode.DRAG_PIN -> if (!isClick)
                    selectedPin?.let { sp ->
                        selectedTimeLineItem?.let { sl ->
                            pinDragListener(
                                PinDragInfo(
                                    pin = sp,
                                    timeLineItem = sl,
                                    newValue = resolveScreenPosition(rawX)
                                )
                            )
                        }
                    }

                // Moves startValue and maxPin by the touch's travel in timeline units since the
                // anchor. Example: start 10 and maxPin 30, with the touch going from value 15 to
                // 20, give 15 and 35.
                Mode.DRAG_BAR -> if (!isClick) {

                    val pinValOne =
                        startedTimelineStartValue - startedResolvedX + resolveScreenPosition(rawX)
                    val pinValTwo =
                        startedTimelineMaxPinValue - startedResolvedX + resolveScreenPosition(rawX)
                    selectedTimeLineItem?.let {
                        barDragListener(
                            BarDragInfo(
                                timeLineItem = it,
                                maxPin = maxPin,
                                newStartValue = pinValOne,
                                newMaxPinValue = pinValTwo
                            )
                        )
                    }
                }

                // Reports the touch's timeline value as the new maximum; the view does not set
                // definedMaxValue itself.
                Mode.DRAG_GLOBAL_MAX_VAL_PIN -> {
                    if (!isClick)
                        maxValuePinDragListener(resolveScreenPosition(rawX))
                }

                // Reported on every move, even tap-sized ones.
                Mode.DRAG_GLOBAL_TIME_POS_DRAG -> {
                    selectedTimePositionDragListener(resolveScreenPosition(rawX))

                }

                else -> {
                }

            }

            // On leaving ZOOM, dx, dy and startedResolvedX are re-anchored on the finger still
            // down, so the pan does not jump. getX(i) plus (rawX - x) converts that pointer's view
            // position to the screen coordinates DRAG uses; in any other mode, lifting a finger
            // ends the gesture.
            MotionEvent.ACTION_POINTER_UP -> {
                // the pointer that stays down continues the drag after zooming
                mode =
                    if (motionEvent.actionIndex != 0)
                        if (mode == Mode.ZOOM) {
                            dx = motionEvent.getX(0) + motionEvent.rawX - motionEvent.x - overallPositionX
                            dy = motionEvent.getY(0) + motionEvent.rawY - motionEvent.y - overallPositionY
                            startedResolvedX = resolveScreenPosition(motionEvent.getX(0))
                            moveMode
                        } else Mode.NONE
                    else if (mode == Mode.ZOOM) {
                        dx = motionEvent.getX(1) + motionEvent.rawX - motionEvent.x - overallPositionX
                        dy = motionEvent.getY(1) + motionEvent.rawY - motionEvent.y - overallPositionY
                        startedResolvedX = resolveScreenPosition(motionEvent.getX(1))
                        moveMode
                    } else Mode.NONE
            }
        }
        // Redraws after every event, whatever it changed.
        this@TimeLinesView.postInvalidate()
    }

    /**
     * Horizontal finger distance and zoom at the moment ZOOM began.
     */
    private var oldDist = 1f
    private var oldScale = 1F
    private var mode = Mode.NONE

    /**
     * Timeline value under the finger when the drag began or resumed after a zoom; DRAG_BAR
     * measures movement from it.
     */
    private var startedResolvedX: Float = 0F


    /**
     * Called once for each move event that passes the mode's checks, so one gesture can call a
     * listener many times.
     */
    var pinDragListener: (PinDragInfo) -> Unit = {}

    var barDragListener: (BarDragInfo) -> Unit = {}

    /**
     * Called on each tap; returning true consumes the tap and skips the activation toggle.
     */
    var timeLineItemClickListener:
            (ClickInfo) -> Boolean = { false }

    var timeLineItemActivateListener:
            (ClickInfo) -> Unit = {}

    /**
     * These receive timeline values from resolveScreenPosition, not pixels.
     */
    var maxValuePinDragListener
            : (Float) -> Unit = {}
    var selectedTimePositionDragListener
            : (Float) -> Unit = {}

    /**
     * Set by the ACTION_DOWN hit tests; selectedTimeLineItem and selectedPin are cleared on up and
     * cancel.
     */
    private var selectedTimeLineItem: TimeLineItem? = null
    private var selectedPin: TimeLinePin? = null
    private var maxPin: TimeLinePin? = null

    /**
     * Finger x positions, and the timeline values under them, when the second pointer went down;
     * ZOOM keeps those values under the fingers.
     */
    private var xStart1: Float = 0F
    private var xStart2: Float = 0F

    private var xValStart1: Float = 0F
    private var xValStart2: Float = 0F

    /**
     * startValue and maxPin value at gesture start, the base for DRAG_BAR's offsets.
     */
    private var startedTimelineStartValue = 0F
    private var startedTimelineMaxPinValue = 0F

    private fun canDragPin(pin: TimeLinePin, timeLineItem: TimeLineItem) {
        timeLineItem.buildPins()
        val pinValue = pin.value
        val tw = baseGraphRatio
    }

    /**
     * Largest of startValue and all fraction values; it is never null because startValue is always
     * in the list.
     */
    private fun maxValue(timeLineItem: TimeLineItem): Float? {
        return (listOf(timeLineItem.startValue) + timeLineItem.fractions.map { it.value }).maxOrNull()
    }

    /**
     * True when both start coordinates exist and the end is within CLICK_ACTION_THRESHOLD px on
     * each axis, inclusive. Example: start (100, 50) and end (130, 60) make a click; end (131, 60)
     * does not.
     */
    private fun isAClick(startX: Float?, endX: Float, startY: Float?, endY: Float): Boolean {
        if (startX == null || startY == null) return false
        val differenceX = abs(startX - endX)
        val differenceY = abs(startY - endY)
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD)
    }

    /**
     * Only horizontal distance counts, because zoom is horizontal: fingers at x 100 and 160 give
     * 60 whatever their y.
     */
    private fun spacing(event: MotionEvent): Float {
        return abs(event.getX(0) - event.getX(1))
    }

    private fun midX(event: MotionEvent): Float {
        return (event.getX(0) + event.getX(1)) / 2
    }

    private fun midY(event: MotionEvent): Float {
        return (event.getY(0) + event.getY(1)) / 2
    }

    /**
     * Touch slop in pixels, equal to the slider icon size.
     */
    private val elementClickWidth get() = cornerIconSize
    /**
     * EXACTLY uses the spec size, AT_MOST the smaller of default and spec size, and UNSPECIFIED
     * the default.
     */
    private fun calcSize(default: Int, spec: Int): Int {
        val mode = MeasureSpec.getMode(spec)
        val sized = MeasureSpec.getSize(spec)
        return when (mode) {
            MeasureSpec.EXACTLY -> sized
            MeasureSpec.AT_MOST -> min(default, sized)
            else -> default
        }
    }

    /**
     * Sizes the view from its minimum size and the specs, without measuring child views; the first
     * measure starts the pan at the start padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            calcSize(suggestedMinimumWidth, widthMeasureSpec),
            calcSize(suggestedMinimumHeight, heightMeasureSpec)
        )

        if (overallPositionXInitialized == false) {
            overallPositionX = paddingStart.toFloat()
        }
        overallPositionXInitialized = true
    }

    /**
     * Records the down time and position before the shared handler runs, and consumes every event
     * so the view receives the rest of each gesture.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null) return false
        when (motionEvent.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                tapX = motionEvent.x
                tapY = motionEvent.y
            }
        }
        handleTouchForSelected(motionEvent)
        return true
    }

    /**
     * Reads attributes by position in the TimeLinesView styleable, so each index must match that
     * styleable's attribute order, and missing attributes take the defaults. The stroke width and
     * the dash length both default to DEFAULT_LINE_WIDTH.
     */
    private fun setupAttributes(array: TypedArray) {
        timeTextBackPaint.color = array.getColor(3, Color.LTGRAY)
        marksTextPaint.color = array.getColor(4, Color.LTGRAY)


        barWidth = (array.getDimension(2, DEFAULT_BAR_WIDTH))
        timeBarWidth = (array.getDimension(7, DEFAULT_TIME_BAR_WIDTH))
        barGap = (array.getDimension(0, DEFAULT_BAR_GAP))
        barCornerAngle = (array.getDimension(1, DEFAULT_RADIUS))
        marksTextPaint.textSize = (array.getDimension(5, DEFAULT_TEXT_SIZE))
        marksPaddingVert = (array.getDimension(6, DEFAULT_PADDING))
        tooltipPaddingHor = (array.getDimension(9, DEFAULT_PADDING))
        tooltipPaddingVert = (array.getDimension(15, DEFAULT_PADDING))
        tooltipOffsetLeft = (array.getDimension(10, DEFAULT_PADDING))
        tooltipBoxCornerRadius = (array.getDimension(8, DEFAULT_RADIUS))
        val lineWidth = array.getDimension(13, DEFAULT_LINE_WIDTH)
        tooltipLinePaint.strokeWidth = (lineWidth)
        tooltipTextPaint.textSize = (array.getDimension(14, DEFAULT_TEXT_SIZE))
        val lineDash = array.getDimension(12, DEFAULT_LINE_WIDTH)
        val lineGaps = array.getDimension(11, DEFAULT_LINE_GAP)
        // Dash and gap lengths from the attributes make the grid lines drawn with tooltipLinePaint
        // dashed.
        tooltipLinePaint.pathEffect = DashPathEffect(floatArrayOf(lineDash, lineGaps), 0f)
    }

    companion object {
        private const val DEFAULT_LINE_GAP: Float = 1F
        private const val DEFAULT_LINE_WIDTH: Float = 1F

        /**
         * Defaults in pixels, scaled by AnimationHelper.scaleFactor when the companion is
         * initialised.
         */
        private val DEFAULT_BAR_WIDTH = 30F * AnimationHelper.scaleFactor
        private val DEFAULT_TIME_BAR_WIDTH = 20F * AnimationHelper.scaleFactor
        private val DEFAULT_BAR_GAP = 4F * AnimationHelper.scaleFactor
        private val DEFAULT_RADIUS = 5F * AnimationHelper.scaleFactor
        private val DEFAULT_TEXT_SIZE = 3F * AnimationHelper.scaleFactor
        private val DEFAULT_PADDING = 3F * AnimationHelper.scaleFactor

        private const val GRAPH_OVERSHOOT_ASPECT = 1F
        /**
         * Tap limits: at most 30 px of movement on each axis, and, for the in-move click test, 100
         * ms.
         */
        private const val CLICK_ACTION_THRESHOLD = 30
        private const val CLICK_ACTION_TIME_THRESHOLD = 100


    }

    /**
     * Data class for pin drag info
     * @property pin The pin being dragged
     * @property timeLineItem The timeline item the pin belongs to
     * @property newValue The new value of the pin
     */
    data class PinDragInfo(
        val pin: TimeLinePin,
        val timeLineItem: TimeLineItem,
        val newValue: Float,
    )

    /**
     * Data class for bar drag info
     * @property timeLineItem The timeline item the bar belongs to
     * @property newStartValue The new start value of the bar
     * @property newMaxPinValue The new max pin value of the bar
     */
    data class BarDragInfo(
        val timeLineItem: TimeLineItem,
        val maxPin: TimeLinePin?,
        val newStartValue: Float,
        val newMaxPinValue: Float,
    )

    /**
     * Sent to timeLineItemClickListener with the current active row and to
     * timeLineItemActivateListener with the newly active one; timeLineItem is the row hit on down,
     * or null if none was hit.
     */
    data class ClickInfo(
        val timeLineItem: TimeLineItem?,
        val activeTimeLineItem: TimeLineItem?,
        val maxPin: TimeLinePin?,
    )

    /**
     * The pan cancels out, leaving range / baseGraphRatio, the timeline span covered by range
     * pixels. Example: 1000 px at 2 px per unit is 500 units.
     */
    fun resolveRange(range: Float) = resolveScreenPosition(range) - resolveScreenPosition(0F)

}
