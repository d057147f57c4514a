/*
 * Draws a scrollable timeline that can be zoomed with a two-finger pinch. It paints one horizontal
 * row of coloured segments per item, plus a top strip holding tick marks and a draggable
 * maximum-value bar, an optional tooltip line and row titles at the right edge. Timeline values
 * become pixels through baseGraphRatio, and overallPositionX and overallPositionY shift the
 * drawing for panning; resolveScreenPosition reverses that mapping for touches. onTouchEvent
 * passes every event to handleTouchForSelected. On ACTION_DOWN that method picks a drag mode by
 * hit-testing, and on ACTION_MOVE it pans, zooms or reports new values through the three listener
 * lambdas. The view never edits items itself: callers update items or definedMaxValue, and those
 * setters trigger a redraw.
 */
package com.obnotra.storymaker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.obnotra.storymaker.R
import app.logging.Log2 as Logger

@Keep
class TimeLinesView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Right-hand limit for overallPositionX, read once from resources; panning cannot push the
    // timeline origin further right than this many pixels.
    private val maxOffsetX: Float by lazy {
        context.resources.getDimension(R.dimen.timeline_max_offset)
    }
    // Horizontal zoom factor, changed only by the two-finger gesture in ZOOM mode; it multiplies
    // baseGraphRatio, so a value of 2 doubles every bar length and tick spacing.
    private var overallScaleX = 1f
    // The setter redraws, and the tooltip's value also counts toward maxValueOnTimeline when
    // definedMaxValue is null.
    var tooltip: TimeLineTooltip? = null
        set(value) {
            field = value
            postInvalidate()
        }

    // Turns a big-tick value in timeline units into its label; the default prints the float, e.g.
    // 50.0.
    var tickNameResolver: (Float) -> String = { it.toString() }

    // Shared by the big tick lines and the tooltip line; onDraw sets the tooltip's colour on it,
    // and that colour stays on the paint for later draws.
    var tooltipLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
    }

    var smallTickLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
    }

    // Background for tick labels and the tooltip box; onDraw overwrites its colour from the
    // tooltip, so tick labels drawn afterwards also use that colour.
    var tooltipBgPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    // Centre alignment matters here: drawTextInBox translates to the middle of the text area
    // before drawing the layout.
    var tooltipTextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    var marksTextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    var tooltipOffsetLeft = 10f

    var marksPaddingVert = 10f
    var tooltipPaddingVert = 10f
    var tooltipPaddingHor = 10f
    var tooltipBoxCornerRadius = 15f
    var barCornerAngle = 10f


    var barWidth = 100f //bar height

    // Vertical space after each row; barWidth + barGap is the row pitch used as itemHeight.
    var barGap = 10f

    // small ticks
    var tickStep = 10f

    // large ticks
    var tickBigStep = 50f

    // Reusable rectangle for the text box background, overwritten on each drawTextInBox call.
    private val rect = RectF()
    // Built on first access, which is the first onDraw; building it also fills cornerIconSize,
    // which touch hit-testing needs, so no handle can be grabbed before the first draw.
    private val cornerIcon: Bitmap by lazy {
        getIconBitmap(
            R.drawable.ic_baseline_radio_button_checked_24,
            resources
        )
    }

    // Rows to draw, one per item in list order; the setter only redraws and does not reset
    // basGraphRatioValue.
    var items: List<TimeLineItem> = emptyList()
        set(value) {
            field = value
            postInvalidate()
        }

    var barStartAlpha = 0.0f
    var barAnimationDelayStep = 75
    var barAnimationDuration = 400
    private var graphScale: Float = 1f
        set(value) {
            field = value
            postInvalidate()
        }
    // Fill paint whose colour is reassigned before each bar and slider draw; it is also passed to
    // drawBitmap.
    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }
    // Computed once, on the first use that gives a finite positive value, from the width measured
    // at that moment. Later size changes or new items do not update it. Until then it is 0, so
    // every x scale is 0.
    private var basGraphRatioValue = 0f
    // Example: a view 1080 px wide with a maximum value of 54 yields 20. With no items, no tooltip
    // and no definedMaxValue the division is by 0, the result is not finite, and the ratio stays
    // 0.
    private val basGraphRatio: Float
        get() {
            if (basGraphRatioValue == 0f) {
                val ratio = graphWidth / maxValueOnTimeline
                if (ratio.isFinite() && ratio > 0f) basGraphRatioValue = ratio
            }
            return basGraphRatioValue
        }
    // Shared by both setup*Clip helpers, each of which updates only two edges, so the other two
    // keep whatever was last written, including the values onDraw sets.
    private val clipRect = Rect()
    // Time of the last ACTION_DOWN, used to ignore movement during the first 100 ms of a
    // near-stationary tap.
    private var startTime: Long = 0
    private val path = Path()
    private var clipPath = Path()

    // Pan offsets in pixels, applied as canvas translations; X is capped at maxOffsetX and Y at 0,
    // so content can scroll up but never below its resting place.
    private var overallPositionX = 0.0f
    private var overallPositionY = 0.0f
    // Distance between the finger and the content origin at ACTION_DOWN; subtracting it from later
    // raw positions keeps the content under the finger.
    private var dragOffsetX: Float = 0f
    private var dragOffsetY: Float = 0f
    private var rawX: Float = 0f
    private var rawY = 0f

    // Snapshot taken at ACTION_DOWN of the timeline value under the finger and of the grabbed
    // row's start, from which DRAG_BAR computes the new start.
    private var startedResolvedX = 0f
    private var startedTimelineStartValue = 0f
    private var scalediff = 0f
    private var angle = 0f
    // Finger spacing and zoom at the start of a pinch; each move scales oldScale by
    // newDist/oldDist rather than compounding per event.
    private var oldDist = 1f
    private var oldScale = 1f
    private var mode = DragMode.NONE

    // Position of the last ACTION_DOWN; tapY holds the row-space y (after subtracting
    // overallPositionY) so isAClick compares like with like.
    private var tapX: Float? = null
    private var tapY: Float? = null


    // Set on ACTION_DOWN when a row is hit, and cleared on ACTION_UP or ACTION_CANCEL.
    private var selectedTimeLineItem: TimeLineItem? = null

    private var selectedPin: TimeLinePin? = null

    // Each listener is called on every move in its drag mode with the finger's timeline value; the
    // view does not apply the value, so the caller must update items or definedMaxValue for
    // anything to move.
    var maxValuePinDragListener: (Float) -> Unit = {}
    var pinDragListener: (PinDragInfo) -> Unit = {}
    var barDragListener: (BarDragInfo) -> Unit = {}

    // Reads XML attributes into the paints and sizes, then recycles the TypedArray. A ViewGroup
    // skips onDraw unless setWillNotDraw(false) is called.
    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.TimeLinesView, defStyle, 0)
        setupAttributes(a)
        a.recycle()

        setWillNotDraw(false)
    }

    // EXACTLY uses the parent's size, AT_MOST caps desiredSize by it, and UNSPECIFIED or any other
    // mode uses desiredSize. Example: desired 0 under AT_MOST 500 gives 0.
    private fun calcSize(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        val fSize: Int
        when (specMode) {
            MeasureSpec.EXACTLY -> fSize = specSize
            MeasureSpec.AT_MOST -> fSize = Math.min(desiredSize, specSize)
            MeasureSpec.UNSPECIFIED -> fSize = desiredSize
            else -> fSize = desiredSize
        }
        return fSize
    }

    // Builds a layout exactly as wide as the measured text, so a label normally stays on one line;
    // API 23 and later use the builder, older versions the constructor.
    private fun createTextStaticLayout(text: String, paint: TextPaint): StaticLayout {
        val width = paint.measureText(text).toInt()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(
                text,
                0,
                text.length,
                paint,
                width
            ).build()
        } else {
            return StaticLayout(
                text,
                paint,
                width,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false
            )
        }

    }

    // Paints the top strip (row -1, y from 0 to barWidth) blue from timeline value 0 to maxVal,
    // and centres the corner icon on its right end; that icon is the handle
    // DRAG_GLOBAL_MAX_VAL_PIN hit-tests. It is drawn before the vertical translation, so it does
    // not scroll with the rows.
    private fun drawMaxValSlider(
        canvas: Canvas,
        maxVal: Float
    ) {
        // getLineYPos(-1) is topPadding minus one itemHeight, which is 0.
        val top = getLineYPos(-1)
        val left = 0f * baseGraphRatio
        val right = maxVal * baseGraphRatio


        val bottom = top + barWidth

        canvas.drawRoundRect(
            right,
            top,
            left,
            bottom,
            0f, 0f, paint.apply { color = Color.BLUE }
        )


        canvas.drawBitmap(
            cornerIcon,
            right - (cornerIcon.width / 2),
            top + barWidth / 2 - (cornerIcon.height / 2), paint
        )
    }

    // Draws 100 px lines at every tickStep across the total item width, all in one path. Example:
    // a width of 35 with step 10 gives ticks at values 0, 10, 20 and 30.
    private fun drawSmallTicks(canvas: Canvas) {
        val length = TimeLineUtils.totalWidth(items)
        smallTickLinePaint.color = Color.LTGRAY
        val totalTicks = (length / tickStep).toLong()
        path.reset()
        for (i in 0..totalTicks) {
            path.moveTo(i * tickStep * baseGraphRatio, 0f)
            path.lineTo(i * tickStep * baseGraphRatio, 100f)
        }
        canvas.drawPath(path, smallTickLinePaint)
    }

    // Draws text as a StaticLayout vertically centred on y, optionally over a rounded box; with
    // centered, the box shifts left by half the text width. Example: text 40 px wide, x = 100,
    // padHor 0 and centered gives a box from 80 to 120, with the layout origin at 100.
    private fun drawTextInBox(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        centered: Boolean = false,
        textPaint: TextPaint,
        bgPaint: Paint? = null,
        padVert: Float = 0f,
        padHor: Float = 0f,
        cornerRadius: Float = 0f
    ) {
        val textBoxWidth = textPaint.measureText(text).toInt()

        val textSl = createTextStaticLayout(text, textPaint)
        val textHeight = textSl.height

        // Integer division: a 41 px wide text shifts by 20.
        val leftOffset = if (centered) -textBoxWidth / 2 else 0

        if (bgPaint != null) {
            rect.top = y - textHeight / 2 - padVert
            rect.left = x + leftOffset

            rect.right = x + textBoxWidth + 2 * padHor + leftOffset
            rect.bottom = y + textHeight / 2 + padVert


            canvas.drawRoundRect(
                rect,
                cornerRadius,
                cornerRadius,
                bgPaint
            )
        }

        canvas.apply {
            save()
            // Moves the origin to the horizontal middle of the padded text area and to the top of
            // the text; the centre-aligned paints then draw each line around that x.
            translate(x + textBoxWidth / 2 + leftOffset + padHor, y - textHeight / 2)
            textSl.draw(this)
            restore()
        }
    }

    // Draws big ticks every tickBigStep units as lines from y 24 to the view's bottom, each
    // labelled at y 16 through tickNameResolver. Example: a total width of 230 with step 50 gives
    // five ticks, at 0 through 200, because the loop includes the last whole step.
    private fun drawTicks(canvas: Canvas) {
        val length = TimeLineUtils.totalWidth(items)

        val spacing = tickBigStep
        val totalTicks = (length / spacing).toLong()

        val fheight = height.toFloat()
        path.reset()
        for (i in 0..totalTicks) {
            path.moveTo(i * spacing * baseGraphRatio, 24f)
            path.lineTo(i * spacing * baseGraphRatio, fheight)
        }
        canvas.drawPath(path, tooltipLinePaint)

        for (i in 0..totalTicks) {
            drawTextInBox(
                canvas, tickNameResolver(i * spacing),
                i * spacing * baseGraphRatio, 16f,
                centered = true,
                textPaint = tooltipTextPaint,
                bgPaint = tooltipBgPaint
            )
        }


    }

    // Pixels per timeline unit. overallScaleX is applied here and also inside graphWidth, but
    // basGraphRatio freezes the graphWidth factor at its first valid read. Example: graphWidth 1000 and
    // max 50 give 20 px per unit; at zoom 2 that becomes 40.
    private val baseGraphRatio
        get() = basGraphRatio * overallScaleX


    // Reads the icon size once and caches it in cornerIconSize; touch handling also takes its hit
    // radius from that cache.
    private fun getCornerIconSize(resources: Resources): Int {
        if (cornerIconSize == null) {
            cornerIconSize = resources.getDimensionPixelSize(R.dimen.corner_icon_size)
        }
        return cornerIconSize ?: 0
    }

    private var cornerIconSize: Int? = null

    // Width in pixels that maxValueOnTimeline maps onto: measured width minus graphPaddingBottom,
    // times GRAPH_OVERSHOOT_ASPECT and the zoom. With padding 0 and zoom 1, a 1080 px view gives
    // 1080.
    private val graphWidth: Int
        get() = (((measuredWidth - graphPaddingBottom) * 1.0f * GRAPH_OVERSHOOT_ASPECT * overallScaleX)).toInt()
    private var graphPaddingBottom = 0

    // Rasterises the drawable into a square ARGB bitmap of the icon size so it can be drawn with
    // drawBitmap at each segment edge.
    private fun getIconBitmap(
        resourceId: Int,
        res: Resources
    ): Bitmap {
        val vectorDrawable = res.getDrawable(resourceId)
        val bm = Bitmap.createBitmap(
            getCornerIconSize(res),
            getCornerIconSize(res),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bm)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bm
    }

    // Row pitch; e.g. barWidth 100 and barGap 10 give 110.
    private val itemHeight
        get() = barWidth + barGap

    // Top of a row in content coordinates. Because topPadding equals itemHeight, with the numbers
    // above row 0 starts at 110, row 2 at 330, and row -1, the max-value strip, at 0.
    private fun getLineYPos(positionInList: Int) =
        topPadding + positionInList * itemHeight

    // Rightmost value the scale must fit: definedMaxValue when set, otherwise the larger of the
    // greatest start or pin value over all items and the tooltip value, or 0 if there are none.
    private val maxValueOnTimeline: Float
        get() = definedMaxValue
            ?: Math.max(
                items.mapNotNull { maxValue(it) }.maxOrNull()
                    ?: 0f,
                tooltip?.value
                    ?: 0f
            )

    var definedMaxValue: Float? = null

    private val topPadding
        get() = itemHeight


    // Combined height of all rows without a trailing gap: 3 rows of 100 with gap 10 give 320.
    private val totalHeight
        get() = barWidth * items.size + barGap * (items.size - 1)


    // Every event ends in postInvalidate, so the view redraws after each change of mode or
    // position.
    private fun handleTouchForSelected(event: MotionEvent) {
        val y = event.y
        val translatedY = y - overallPositionY
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // resolvedX is the timeline value under the finger; selectedMaxValPinX is the
                // screen x of the max-value handle.
                val resolvedX = resolveScreenPosition(event.x)
                val selectedMaxValPinX = (maxValueOnTimeline * baseGraphRatio) + overallPositionX
                // The strip test uses raw y rather than translatedY because the strip does not
                // scroll vertically. The hit width is iconSize/1.5 on each side, e.g. ±16 px for a
                // 24 px icon, and nothing matches while cornerIconSize is null.
                val maxPinOnSelectedRow = (y > getLineYPos(-1))
                        && y < getLineYPos(-1) + itemHeight
                        && (cornerIconSize?.let { iconSize ->
                    event.x > selectedMaxValPinX - (iconSize / 1.5f)
                            && event.x < selectedMaxValPinX + (iconSize / 1.5f)
                } ?: false)


                // Row bands are adjacent with strict bounds, so at most one row matches; the x
                // test keeps the finger between the item's start and end in timeline units.
                items.forEachIndexed { index, item ->
                    val linePos = getLineYPos(index)

                    if (translatedY > linePos
                        && translatedY < (linePos + itemHeight)
                        && resolvedX >= item.start
                        && resolvedX <= TimeLineUtils.itemEnd(item)
                    ) {
                        Logger.log("click pos: Row clicked = $index")
                        selectedTimeLineItem = item

                        // Pins are tried in comparator order with the start pin appended last, so
                        // a regular pin wins when both are within reach of the finger.
                        val pins = item.pins.sortedWith(
                            TimeLineUtils.PinTimeComparator()
                        )
                            .map { pin ->
                                TimeLinePin(
                                    pin.value,
                                    pin,
                                    TimeLineUtils.PinWrapper
                                )
                            }

                        selectedPin = (pins + listOf(
                            TimeLinePin(item.start, null,
                                TimeLineUtils.StartPinWrapper
                            )))
                            .firstOrNull {
                                val pinX = (it.value * baseGraphRatio) + overallPositionX
                                cornerIconSize?.let { iconSize ->
                                    event.x > pinX - (iconSize / 1.5f)
                                            && event.x < pinX + (iconSize / 1.5f)
                                } ?: false
                            }

                        Logger.log("click pos: selected pin = ${selectedPin?.value}")
                    }
                }

                // Resets drag state for this DOWN; onTouchEvent already set startTime and tapX,
                // and these assignments replace them, with tapY now in row space.
                startTime = System.currentTimeMillis()
                dragOffsetX = event.rawX - overallPositionX
                dragOffsetY = event.rawY - overallPositionY

                startedResolvedX = resolveScreenPosition(event.x)
                startedTimelineStartValue = selectedTimeLineItem?.start ?: 0f

                // Precedence: the max-value handle, then a pin, then the bar body, then plain
                // panning.
                mode =
                    when {
                        maxPinOnSelectedRow -> {
                            DragMode.DRAG_GLOBAL_MAX_VAL_PIN
                        }
                        selectedPin != null -> {
                            DragMode.DRAG_PIN
                        }
                        selectedTimeLineItem != null -> {
                            DragMode.DRAG_BAR
                        }
                        else -> {
                            DragMode.DRAG
                        }
                    }

                tapX = event.x
                tapY = translatedY

                Logger.log("click pos")
                tapX?.let { Logger.log("click pos ( $it ): ${resolveScreenPosition(it)}") }
            }
            // Ending the gesture clears the selection so the next DOWN starts fresh.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mode = DragMode.NONE
                selectedTimeLineItem = null
                selectedPin = null
            }
            // Lifting one finger of a pinch stops all movement until the next ACTION_DOWN, so the
            // remaining finger does not pan.
            MotionEvent.ACTION_POINTER_UP -> mode = DragMode.NONE

            // A second finger starts zoom only when no pin is held and the two fingers are more
            // than 10 px apart horizontally.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (selectedPin == null) {
                    oldDist = spacing(event)

                    if (oldDist > 10f) {
                        oldScale = overallScaleX

                        mode = DragMode.ZOOM
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {

                when (mode) {
                    DragMode.DRAG -> {
                        // a short tap close to the start point is not a drag
                        if (!(System.currentTimeMillis() - startTime < 100L
                                    && isAClick(tapX, event.x, tapY, translatedY))) {
                            rawX = event.rawX
                            rawY = event.rawY
                            // Example: position -200 with DOWN at raw 500 gives an offset of 700;
                            // moving to raw 450 then sets the position to -250, up to the
                            // maxOffsetX cap.
                            overallPositionX = (rawX - dragOffsetX).coerceAtMost(maxOffsetX)
                            overallPositionY = (rawY - dragOffsetY).coerceAtMost(0f)

                            Logger.log("click pos: overallPositionX = $overallPositionX")
                        }

                    }
                    // Reports the finger's timeline value as the pin's proposed value; both the
                    // pin and its row must still be selected.
                    DragMode.DRAG_PIN -> {
                        selectedPin?.let { pin ->
                            selectedTimeLineItem?.let { row ->
                                pinDragListener(
                                    PinDragInfo(
                                        pin,
                                        row,
                                        resolveScreenPosition(event.x)
                                    )
                                )
                            }
                        }
                    }
                    DragMode.DRAG_GLOBAL_MAX_VAL_PIN -> {
                        maxValuePinDragListener(resolveScreenPosition(event.x))
                    }
                    DragMode.DRAG_BAR -> {
                        // The new start keeps the grab point fixed relative to the bar: a bar
                        // starting at 20, grabbed at 25 and dragged to 30 yields 25.
                        val barShift =
                            startedTimelineStartValue - startedResolvedX + resolveScreenPosition(
                                event.x
                            )
                        selectedTimeLineItem?.let {
                            barDragListener(
                                BarDragInfo(it, barShift)
                            )
                        }

                    }
                    DragMode.ZOOM -> {
                        if (event.pointerCount == 2) {
                            rawX = event.rawX
                            rawY = event.rawY
                            var newDist: Float = spacing(event)
                            if (newDist > 10f) {
                                // Scale is relative to the pinch start: spacing going from 200 to
                                // 300 with oldScale 1 gives 1.5. Values at or below 0.01 are
                                // ignored.
                                var scaleProposed =
                                    newDist / oldDist * oldScale
                                if (scaleProposed.toDouble() > 0.01) {
                                    scalediff = scaleProposed
                                    overallScaleX = scaleProposed
                                }
                            }
                            rawX = event.rawX
                            rawY = event.rawY
                        }
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        }
        postInvalidate()
    }

    // A move counts as a click when it stays within 30 px of the tap on both axes, inclusive; with
    // no recorded tap it never does.
    private fun isAClick(tapX: Float?, touchX: Float, tapY: Float?, touchY: Float): Boolean {
        if (tapX == null || tapY == null) {
            return false
        }

        val distanceX = Math.abs(tapX - touchX)
        val distanceY = Math.abs(tapY - touchY)
        return !(distanceX > 30f) && !(distanceY > 30f)
    }

    // Largest of the item's start and pin values; never null, because the start is always in the
    // list.
    private fun maxValue(timeLineItem: TimeLineItem): Float? {
        return listOf(timeLineItem.start)
            .plus(
                timeLineItem.pins
                    .map { pin -> pin.value }
            )
            .maxOrNull()
    }

    private fun measureTextHeight(text: String, textPaint: TextPaint): Float {
        return createTextStaticLayout(text, textPaint).height.toFloat()
    }

    // Inverse of value * baseGraphRatio + overallPositionX. Example: ratio 20, position -100 and x
    // 300 give 20. While the ratio is 0 the division yields an infinite or NaN value.
    private fun resolveScreenPosition(x: Float): Float {
        return (x - overallPositionX) / baseGraphRatio
    }

    // Pulls sizes and colours from the TimeLinesView styleable; getDimension returns pixels, and
    // the literals are fallbacks for absent attributes. The tooltip line uses the solid and gap
    // lengths as its dash on/off pattern.
    private fun setupAttributes(a: TypedArray) {
        marksTextPaint.color = a.getColor(R.styleable.TimeLinesView_marksTextColor, Color.LTGRAY)
        barWidth =
            a.getDimension(R.styleable.TimeLinesView_barWidth, 100f)
        barGap = a.getDimension(R.styleable.TimeLinesView_barGap, 10f)
        barCornerAngle = a.getDimension(R.styleable.TimeLinesView_barRadius, 15f)
        marksTextPaint.textSize =
            a.getDimension(R.styleable.TimeLinesView_marksTextSize, 10f)
        marksPaddingVert =
            a.getDimension(R.styleable.TimeLinesView_marksVerticalPadding, 10f)
        tooltipPaddingHor =
            a.getDimension(R.styleable.TimeLinesView_tooltipHorizontalPadding, 10f)
        tooltipPaddingVert =
            a.getDimension(R.styleable.TimeLinesView_tooltipVerticalPadding, 10f)
        tooltipOffsetLeft =
            a.getDimension(R.styleable.TimeLinesView_tooltipLeftOffset, 10f)
        tooltipBoxCornerRadius =
            a.getDimension(R.styleable.TimeLinesView_tooltipBoxCornerRadius, 15f)
        tooltipLinePaint.strokeWidth =
            a.getDimension(R.styleable.TimeLinesView_tooltipLineWidth, 1f)
        tooltipTextPaint.textSize =
            a.getDimension(R.styleable.TimeLinesView_tooltipTextSize, 10f)

        val dash = a.getDimension(R.styleable.TimeLinesView_tooltipLineDashSolid, 1f)
        val dashGap = a.getDimension(R.styleable.TimeLinesView_tooltipLineDashGap, 1f)
        tooltipLinePaint.pathEffect = DashPathEffect(floatArrayOf(dash, dashGap), 0f)
    }

    private fun setupHorizontalClip(canvas: Canvas, startX: Int, endX: Int) {
        clipRect.left = startX
        clipRect.right = endX
        canvas.clipRect(clipRect)
    }

    private fun setupVerticalClip(canvas: Canvas, startY: Int, endY: Int) {
        clipRect.top = startY
        clipRect.bottom = endY
        canvas.clipRect(clipRect)
    }

    // Horizontal distance only, taken between the first two pointers, so a vertical pinch does not
    // zoom; the event needs at least two pointers.
    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        return Math.abs(x)
    }

    // Draw order: with the X pan applied, first the top strip and ticks, which do not scroll
    // vertically. Then, clipped below y = barWidth and shifted by the Y pan, the row segments,
    // their edge icons and the tooltip. Last come the titles with only the Y pan, so they stay at
    // the right edge while the timeline pans sideways.
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // measure height of rows titles, to allign row names column
        val labels = items.map { it.title }
        // The title column width comes from the tallest title height plus padding on both sides:
        // 30 px text with 10 px padding gives 50, and titles are centred 25 px from the right
        // edge.
        val maxHeight =
            labels.map {
                measureTextHeight(
                    it,
                    marksTextPaint
                )
            }.maxOrNull() ?: 0f
        val maxPadding = maxHeight + marksPaddingVert * 2
        val rowLabelColumnWidth = maxPadding.toInt()


        canvas.save()

        canvas.translate(
            overallPositionX,
            0.0f
        )

        clipRect.bottom = measuredHeight
        clipRect.top = 0

        drawMaxValSlider(canvas, maxValueOnTimeline)

        drawSmallTicks(canvas)

        drawTicks(canvas)

        // accomodate for top bar
        canvas.save()

        // The clip is added before the Y translation, so it stays fixed on screen, and rows
        // scrolled upward disappear under the top strip instead of covering it.
        clipPath.reset()
        this.clipPath.addRect(
            0f,
            barWidth,
            measuredWidth.toFloat() + 0,
            measuredHeight.toFloat() + 0,
            Path.Direction.CW
        )
        canvas.clipPath(clipPath)
        canvas.translate(
            0f,
            overallPositionY
        )

        items.forEachIndexed { index, item ->
            val linePos = getLineYPos(index)

            // First pass fills every segment with its style colour.
            TimeLineUtils.segmentsOf(item).forEach { item ->

                val right = TimeLineUtils.segmentEnd(item) * baseGraphRatio
                val left =
                    TimeLineUtils.segmentStart(item) * baseGraphRatio
                val bottom = linePos + barWidth

                canvas.drawRoundRect(
                    left,
                    linePos,
                    right,
                    bottom,
                    0f, 0f, paint.apply { color = item.style.color }
                )


            }

            // Second pass puts the icons over all fills of the row: one centred on each segment's
            // start, and one on the end of the first segment only.
            TimeLineUtils.segmentsOf(item).forEachIndexed { idx, item ->
                val right = TimeLineUtils.segmentEnd(item) * baseGraphRatio
                val left =
                    TimeLineUtils.segmentStart(item) * baseGraphRatio

                val cornerY =
                    linePos + barWidth / 2 - (cornerIcon.height / 2)

                canvas.drawBitmap(
                    cornerIcon,
                    left - (cornerIcon.width / 2),
                    cornerY, paint
                )

                if (idx == 0) {
                    canvas.drawBitmap(
                        cornerIcon,
                        right - (cornerIcon.width / 2),
                        cornerY, paint
                    )
                }

            }
        }

        // The line runs from content y 0 to measuredHeight - overallPositionY, which after the Y
        // translation is the bottom of the view; the label sits at the vertical middle of row 0.
        tooltip?.let { tooltip ->
            val x = tooltip.value * baseGraphRatio
            val y = topPadding + barWidth / 2
            path.reset()
            path.moveTo(x, 0f)
            path.lineTo(x, measuredHeight - overallPositionY)
            canvas.drawPath(path, tooltipLinePaint.apply {
                color = tooltip.lineColor
            })

            val tagX = x + tooltipOffsetLeft

            drawTextInBox(
                canvas, tooltip.text,
                tagX, y.toFloat(),
                textPaint = tooltipTextPaint.apply {
                    // apply changes the shared paints, so these colours persist after the tooltip
                    // is drawn.
                    color = tooltip.textColor
                },
                bgPaint = tooltipBgPaint.apply {
                    color = tooltip.bgColor
                },
                padVert = tooltipPaddingVert,
                padHor = tooltipPaddingHor,
                cornerRadius = tooltipBoxCornerRadius
            )
        }

        // The first restore drops the clip and the Y pan; the second drops the X pan.
        canvas.restore()
        // end of timeline clippped drawing
        canvas.restore()

        //draw overall movable timeline labels
        canvas.save()

        canvas.translate(
            0f,
            overallPositionY
        )

        // draw timeline titles
        items.forEachIndexed { index, item ->
            val linePos = getLineYPos(index)
            drawTextInBox(
                canvas,
                item.title,
                measuredWidth - rowLabelColumnWidth / 2.0f,
                linePos + barWidth / 2,
                centered = true,
                textPaint = marksTextPaint
            )
        }

        canvas.restore()
    }

    // Uses the suggested minimum size as the desired size, so a wrap_content dimension collapses
    // to that minimum while exact sizes are kept.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth
        val desiredHeight = suggestedMinimumHeight

        val widthSize = calcSize(desiredWidth, widthMeasureSpec)
        val heightSize = calcSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(widthSize, heightSize)
    }

    // Consumes every non-null event so the view keeps receiving the rest of the gesture.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
            startTime = System.currentTimeMillis()
            tapX = event.x
            tapY = event.y
        }

        handleTouchForSelected(event)
        return true
    }

    // How the current gesture is interpreted; chosen on ACTION_DOWN or ACTION_POINTER_DOWN and
    // reset to NONE on release.
    enum class DragMode {
        NONE,
        DRAG,
        ZOOM,
        DRAG_PIN,
        DRAG_BAR,
        DRAG_GLOBAL_MAX_VAL_PIN
    }

    // Payload for pinDragListener; newValue is in timeline units, not pixels.
    data class PinDragInfo(
        val pin: TimeLinePin,
        val timeLineItem: TimeLineItem,
        val newValue: Float
    )

    // Payload for barDragListener; newValue is the proposed new start of the item.
    data class BarDragInfo(
            val timeLineItem: TimeLineItem,
            val newValue: Float
    )

    // GRAPH_OVERSHOOT_ASPECT scales graphWidth; at 1, the full measured width maps to
    // maxValueOnTimeline.
    companion object {
        private const val CLICK_ACTION_THRESHOLD = 30
        private const val CLICK_ACTION_TIME_THRESHOLD = 100
        private const val DEFAULT_ANIMATION_BAR_INFLATE_TIME = 400
        private const val DEFAULT_ANIMATION_PER_BAR_DELAY = 75
        private const val DEFAULT_BAR_GAP = 10f
        private const val DEFAULT_BAR_WIDTH = 100f
        private const val DEFAULT_LINE_GAP = 1f
        private const val DEFAULT_LINE_WIDTH = 1f
        private const val DEFAULT_PADDING = 10f
        private const val DEFAULT_RADIUS = 15f
        private const val DEFAULT_TEXT_SIZE = 10f
        private const val GRAPH_OVERSHOOT_ASPECT = 1f
    }
}
