/*
 * Hosts a single EditableTextView inside a RotateLayout so that the text can be rotated, scaled
 * and dragged, and sizes itself to the bounding box of the rotated child. Touch events drive a
 * drag: once the finger passes a distance threshold, the layout's translation follows it, and if
 * the view is dropped near the bottom bar the text is marked deleted. A context that implements
 * TextEditorCallbacks is told when the drag starts, enters or leaves the bottom bar, and ends.
 * toTextParams and applyTextParams turn the text view's styling plus this layout's angle, scale,
 * elevation and offsets into a TextParams and back, and bindShowTextParams feeds such params from
 * an Observable onto the main thread. The rotation, scale and translation matrices are shared
 * scratch state for the transform getters and for hit testing.
 */
package com.obnotra.storymaker.ui

import app.reveal.TextHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.obnotra.storymaker.R
import app.callbacks2.AlignableView
import app.callbacks2.AnchorHelper
import app.callbacks2.CircleClipAnimator
import app.callbacks2.HorizontalAlignItem
import app.callbacks2.OffsetAnimatable
import app.callbacks2.OffsetSliceView
import com.github.rongi.rotate_layout.layout.RotateLayout
import app.callbacks2.TextEditorCallbacks
import app.callbacks2.TextLayoutClickListener
import app.callbacks2.TextLayoutFocusListener
import app.callbacks2.TransformableView
import app.callbacks2.VerticalAlignItem
import app.utils.corners as cornerPoints
import app.utils.transformedBy
import io.reactivex.Observable
import app.logging.Log2
import io.reactivex.disposables.Disposable
import app.reveal.RevealAnimation
import app.animation4.TextParams
import app.animation4.BackgroundInfo
import ui.util.getFirstChild
import java.util.Objects
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Layout that hosts an [EditableTextView] and lets it be rotated, scaled and dragged around. */
class RotatableTextLayout(context: Context, attrs: AttributeSet?) : RotateLayout(context, attrs),
    OffsetSliceView, AlignableView, TransformableView, OffsetAnimatable, CircleClipAnimator, TextHolder {

    companion object {
        /**
         * Used as the index into the one-attribute arrays passed to obtainStyledAttributes in
         * init.
         */
        const val ZERO = 0
    }

    private val alignmentHelper = AnchorHelper(this)

    /**
     * Reads the drag threshold from resources when it is called, so the value follows the current
     * configuration's density.
     */
    private class DistanceThresholdSupplier(private val context: Context) : () -> Float {
        override fun invoke(): Float {
            return context.resources.getDimension(R.dimen.edittext_move_threshold)
        }
    }

    /**
     * The default source emits nothing and completes, so binding without assigning showTextParams
     * applies no params.
     */
    private object DefaultShowTextParams : (RotatableTextLayout) -> Observable<TextParams> {
        override fun invoke(layout: RotatableTextLayout) = Observable.empty<TextParams>()
    }

    /**
     * Holds the subscription made by bindShowTextParams, and each new bind replaces the reference;
     * callers reach it through showTextDisposable.
     */
    private var bindShowTextParamsDisposable: Disposable? = null
    val showTextDisposable: Disposable? get() = bindShowTextParamsDisposable
    /**
     * When true, dispatchTouchEvent returns false without looking at the event, so neither this
     * layout nor its child handles the gesture.
     */
    var bypassTouch = false
    /**
     * Finger position at ACTION_DOWN in this view's own coordinates; each move event is measured
     * against it.
     */
    private var touchDownX = 0F
    private var touchDownY = 0F
    /**
     * Translation at ACTION_DOWN, before any drag offset is added.
     */
    var initialTranslationX = 0F
    var initialTranslationY = 0F

    /** Where the text stood when the last drag began: undo puts it back there. */
    val savedTranslationX: Float get() = initialTranslationX
    val savedTranslationY: Float get() = initialTranslationY
    /**
     * Set once a move passes distanceThreshold and cleared on ACTION_UP; while it is set, touches
     * are consumed here and never reach the text view.
     */
    private var currentlyDragging = false
    private val distanceThreshold by lazy(DistanceThresholdSupplier(context))
    /**
     * Remembers whether the last move was inside the bottom-bar zone, so the callbacks fire only
     * when the finger crosses into or out of the zone, not on every move.
     */
    var lastDeleteWidgetAlarmedState = false
    var initialMotionEvent: MotionEvent? = null

    var text: String = ""
    var readonly = false
    override lateinit var textView: EditableTextView
        private set
    /**
     * Supplies the stream that bindShowTextParams subscribes to; it receives this layout as its
     * argument.
     */
    var showTextParams: (RotatableTextLayout) -> Observable<TextParams> = DefaultShowTextParams

    /**
     * Maps points in the text view's local space to the parent's space. Read right to left, the
     * product undoes the rotation, then scales about the layout centre, then translates by x and
     * y. It also refreshes inverseRotationMatrix from rotationMatrix, which containsPoint relies
     * on before it reuses that matrix.
     */
    private val transformMatrix: Matrix
        private get() {
            rotationMatrix.invert(inverseRotationMatrix)
            scaleMatrix.reset()
            val scaleX = scaleX
            val scaleY = scaleY
            val pivotX = width / 2f
            val pivotY = height / 2f
            scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY)
            translationMatrix.reset()
            translationMatrix.setTranslate(getX(), getY())
            val transformMatrix = Matrix(translationMatrix)
            transformMatrix.preConcat(scaleMatrix)
            transformMatrix.preConcat(inverseRotationMatrix)
            return transformMatrix
        }

    /**
     * A fresh inverse of transformMatrix for each call. If the transform is singular, for example
     * at a scale of 0, invert fails and leaves the identity.
     */
    private val invertTransformMatrix: Matrix
        private get() {
            val matrix = transformMatrix
            val invertMatrix = Matrix()
            matrix.invert(invertMatrix)
            return invertMatrix
        }
    /**
     * Starts true so the first layout always computes the bounds; after that, bounds are
     * recomputed only when layout reports a change.
     */
    private var layoutDirty = true
    private val unrotatedBounds = RectF()
    private val rotatedBounds = RectF()
    private val rotationMatrix = Matrix()
    private val inverseRotationMatrix = Matrix()
    private val scaleMatrix = Matrix()
    private val translationMatrix = Matrix()
    private val boundsRect = Rect()

    /**
     * Records the bounding box of the view rotated about its centre. Example: 100×40 at 90° about
     * (50,20) gives rotatedBounds x 30..70, y -30..70, which is then rounded into boundsRect.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val _width = right - left
        val _height = bottom - top
        if (layoutDirty || changed) {
            unrotatedBounds.set(0f, 0f, _width.toFloat(), _height.toFloat())
            rotationMatrix.setRotate(
                getAngle().toFloat(),
                unrotatedBounds.centerX(),
                unrotatedBounds.centerY()
            )
            rotationMatrix.mapRect(rotatedBounds, unrotatedBounds)
            rotatedBounds.round(boundsRect)
            layoutDirty = false
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Picks the measuring strategy from the angle. An UNSPECIFIED width, or a multiple of 180°,
     * measures the child as is. Odd multiples of 90° swap the specs; for example, -90 % 180 = -90
     * and 270 % 180 = 90, and both have an absolute value of 90. Any other angle measures the
     * child unconstrained and takes its rotated bounding box.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val view = getView()
        if (view != null) {
            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec)
                setMeasuredDimension(
                    View.resolveSize(view.measuredWidth, widthMeasureSpec),
                    View.resolveSize(view.measuredHeight, heightMeasureSpec)
                )
            } else if (abs(getAngle() % 180) == 90) {
                // A quarter turn swaps the child's width and height
                measureChild(view, heightMeasureSpec, widthMeasureSpec)
                setMeasuredDimension(
                    View.resolveSize(view.measuredHeight, widthMeasureSpec),
                    View.resolveSize(view.measuredWidth, heightMeasureSpec)
                )
            } else if (abs(getAngle() % 180) == 0) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec)
                setMeasuredDimension(
                    View.resolveSize(view.measuredWidth, widthMeasureSpec),
                    View.resolveSize(view.measuredHeight, heightMeasureSpec)
                )
            } else {
                // The child gets no limit here, so its natural size feeds the rotated-box formula
                // below.
                val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                measureChild(view, unspecified, unspecified)
                // Bounding box of the child rotated by the current angle
                val rotatedWidth = ceil(
                    abs(sin(getAngleRadians())) * view.measuredHeight +
                        abs(cos(getAngleRadians())) * view.measuredWidth
                ).toInt()
                // Example: a 100×40 child at 30° gives a width of ceil(0.5·40 + 0.866·100) = 107
                // and a height of ceil(0.866·40 + 0.5·100) = 85.
                val rotatedHeight = ceil(
                    abs(cos(getAngleRadians())) * view.measuredHeight +
                        abs(sin(getAngleRadians())) * view.measuredWidth
                ).toInt()
                setMeasuredDimension(
                    View.resolveSize(rotatedWidth, widthMeasureSpec),
                    View.resolveSize(rotatedHeight, heightMeasureSpec)
                )
            }
        } else {
            // With no child, RotateLayout's own measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Receives the angle each time viewRotation is set; it emits nothing for setAngle calls made
     * elsewhere.
     */
    private val angleSubject = PublishSubject.create<Int>()

    /** The angle as the user turns the text. */
    val rotationState: io.reactivex.subjects.Subject<Int> get() = angleSubject

    /**
     * Builds the child only when attrs is given, so a layout created without attrs has no
     * textView.
     */
    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.layout_width)
            )
            val w: Int
            if (ta != null) {
                // A missing layout_width falls back to WRAP_CONTENT.
                w = ta.getLayoutDimension(ZERO, ViewGroup.LayoutParams.WRAP_CONTENT)
                ta.recycle()
            } else {
                w = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val ta2 = context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.layout_height)
            )
            val h: Int
            if (ta2 != null) {
                h = ta2.getLayoutDimension(ZERO, ViewGroup.LayoutParams.WRAP_CONTENT)
                ta2.recycle()
            } else {
                h = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val ta3 = context.obtainStyledAttributes(
                    attrs,
                R.styleable.RotatableTextLayout, 0, 0
                )

            // Styleable index 2 gives readonly, which defaults to false, and index 1 gives the
            // initial text.
            readonly = ta3.getBoolean(2, false)
            val text = ta3.getString(1)
            // The child receives the same attrs as this layout.
            textView = EditableTextView(context, attrs)
            textView.id = View.generateViewId()
            addView(textView)
            layoutParams = ViewGroup.LayoutParams(w, h)
            // A 0 dimension in the XML becomes MATCH_PARENT for the child, so it fills the size
            // the layout is given.
            textView.layoutParams = ViewGroup.LayoutParams(
                if (w == 0) ViewGroup.LayoutParams.MATCH_PARENT else w, if (h == 0) ViewGroup.LayoutParams.MATCH_PARENT else h
            )
            // Posting defers setText to the message queue, so the styled text is applied after
            // construction.
            post({
                         if (text != null) {
                             textView.setText(text)
                         }
                     }
                    )
            textView.onFocusChangeListener = TextLayoutFocusListener(
            context,
                    this
                )
            textView.setOnClickListener(TextLayoutClickListener(context, this))
            // Runs before the posted setText, so this.text holds whatever text the child already
            // had at construction.
            this.text = textView.getText().toString()
        }
        // With outline providers removed from both views, neither casts an outline-based shadow.
        outlineProvider = null
        // Skipped when attrs is null, where textView is never assigned.
        if (this::textView.isInitialized) {
            textView.setOutlineProvider(null)
        }
    }

    /**
     * Only checks that textView exists and throws if it is null; nothing else is reset.
     */
    override fun reset() {
        Objects.requireNonNull<EditableTextView>(textView)
    }

    /**
     * Hit-tests a point against the rotated text. The transformed corners are rotated by -angle
     * about the point itself, which keeps the point fixed while the box becomes axis-aligned, so a
     * plain min/max range test then works. An empty corner list gives bounds of 0..0.
     */
    override fun containsPoint(point: PointF): Boolean {
        val vPoints = getViewTransformedArea()
        // Reuses inverseRotationMatrix as scratch space, so the values written by the
        // transformMatrix getter during getViewTransformedArea are overwritten here.
        val localMatrix = inverseRotationMatrix
        localMatrix.reset()
        localMatrix.setRotate((-getAngle()).toFloat(), point.x, point.y)
        val transformedPoints = vPoints.transformedBy(localMatrix)
        val minX: Float = (transformedPoints.minByOrNull { it.x })?.x ?: 0f
        val minY: Float = (transformedPoints.minByOrNull { it.y })?.y ?: 0f
        val maxX: Float = transformedPoints.maxByOrNull { it.x }?.x ?: 0f
        val maxY: Float = transformedPoints.maxByOrNull { it.y }?.y ?: 0f
        Log2.log(
            "CLICK: ${point.x - minX} \t\t ${point.y - minY}   \t\t||| minx = $minX \t\t miny = $minY"
        )
        return (point.x in (minX..maxX) && point.y in (minY..maxY))
    }

    /**
     * Degrees to radians: for example, 90 gives π/2.
     */
    fun getAngleRadians(): Double {
        return getAngle() * Math.PI * 2 / 360
    }

    /**
     * readonly swallows every event, including those meant for the child, and bypassTouch refuses
     * them. Otherwise a drag begins once the finger has moved farther than distanceThreshold from
     * the down point.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (readonly) {
            return true
        }
        if (bypassTouch) {
            return false
        }
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = x
                touchDownY = y
                initialTranslationX = this.translationX
                initialTranslationY = this.translationY
            }

            // Bottom-bar tracking runs only for a drag that was already under way before this
            // event.
            MotionEvent.ACTION_MOVE -> {
                if (currentlyDragging) {
                    val inNearBottomBar = isNearBottomBar()
                    if (inNearBottomBar) {
                        if (!lastDeleteWidgetAlarmedState) {
                            (context as? TextEditorCallbacks)?.onEditFinished()
                        }
                        lastDeleteWidgetAlarmedState = true
                    } else {
                        if (lastDeleteWidgetAlarmedState) {
                            (context as? TextEditorCallbacks)?.onTextDeselected()
                        }
                        lastDeleteWidgetAlarmedState = false
                    }
                }
                // Starting a drag disables the text view and locks its touch so that editing stops
                // while the view moves.
                if (!currentlyDragging && sqrt(
                        (touchDownX - x).pow(2) + (touchDownY - y).pow(2)
                    ) > distanceThreshold
                ) {
                    textView.isEnabled = false
                    textView.lockedTouch = true
                    (context as? TextEditorCallbacks)?.onTextChanged(this)
                    currentlyDragging = true
                }
                // Event coordinates are local to this moving view, so the offset from the down
                // point is what remains to close. Example: down at x=50, finger 20 px right gives
                // x=70 and adds 20; after the view shifts, the same finger position reads 50 again
                // and adds 0.
                if (currentlyDragging) {
                    this.translationX = this.translationX + (x - touchDownX)
                    this.translationY = this.translationY + (y - touchDownY)
                }
            }

            // A drag dropped near the bottom bar marks the text deleted and calls onReset before
            // the refresh callbacks run.
            MotionEvent.ACTION_UP -> {
                if (currentlyDragging) {
                    if (isNearBottomBar()) {
                        textView.deleted = true
                        (context as? TextEditorCallbacks)?.onReset()

                    }
                }
                if (currentlyDragging) {
                    textView.lockedTouch = false
                    (context as? TextEditorCallbacks)?.onRefresh()
                    // onSceneChanged is posted, so it runs after the current event finishes.
                    post { (context as? TextEditorCallbacks)?.onSceneChanged() }
                }
                currentlyDragging = false
                textView.isEnabled = true
            }
        }

        // While dragging, events are consumed here. Once ACTION_UP clears the flag, the UP event
        // itself also goes to the child.
        return if (currentlyDragging) true else super.dispatchTouchEvent(ev)
    }

    /**
     * Collects styling from the text view, then overrides tag, elevation, scale and angle with
     * this layout's own values. A null tag becomes "". Offsets are filled in only when withText is
     * true.
     */
    fun toTextParams(withText: Boolean): TextParams {
        val tv = textView
        val _text: String? = if (withText) tv.getText()?.toString() else null
        val scaleX = tv.scaleX
        val scaleY = tv.scaleY
        val font = tv.typfaceName
        val size = tv.textSize
        val align = tv.intAlign
        val spacingMultiplier = tv.lineSpacingMultiplier
        val letterSpacing = tv.letterSpacing
        // Colours with no composite value fall back to the current text colour, or to 0, each with
        // a factor of 1.
        val color = tv.intCompositeColor ?: Pair(tv.currentTextColor, 1f)
        val bgColor = tv.backCompositeColor ?: Pair(0, 1f)
        val stroke = tv.frameCompositeColor ?: Pair(0, 1f)
        val deleted = tv.deleted
        val sticker = tv.backId
        val p0 = tv.getPaddingLeft()
        val p1 = tv.getPaddingRight()
        val p2 = tv.getPaddingTop()
        val p3 = tv.getPaddingBottom()
        val result = TextParams(
            font = font,
            tag = null,
            size = size,
            scaleX = scaleX,
            scaleY = scaleY,
            text = _text,
            align = align,
            lineSpacingMultiplier = spacingMultiplier,
            extraLetterSpacing = letterSpacing,
            offsetX = null,
            offsetY = null,
            angle = 0,
            elevation = null,
            color = color,
            bgColor = bgColor,
            frameColor = stroke,
            isDeleted = deleted,
            backgroundStickerId = sticker,
            paddingLeft = p0,
            paddingRight = p1,
            paddingTop = p2,
            paddingBottom = p3,
        )
        // The layout's scale replaces the text view's scale read above.
        return result.copy(
            tag = getTag()?.toString() ?: "",
            elevation = getElevation(),
            scaleX = getScaleX(),
            scaleY = getScaleY(),
            offsetX = if (withText) getTranslationX() else null,
            offsetY = if (withText) getTranslationY() else null,
            angle = getAngle(),
        )
    }

    /**
     * Adds up top plus translationY for this view and at most 10 ancestors, stopping at the first
     * parent that implements TextEditorCallbacks, and compares the total with the last visited
     * ancestor's height minus the bar height. If the direct parent implements TextEditorCallbacks,
     * height stays 10000. Example: y=1800, height 1920, bar 200 gives a trigger of 1720, so the
     * result is true.
     */
    fun isNearBottomBar(): Boolean {
        var y = getTop() + getTranslationY()
        var height: Int = 10000
        var viewParent: ViewParent? = getParent()
        var counter = 10
        while (viewParent !is TextEditorCallbacks && counter > 0) {
            (viewParent as? View ?: return false).let {
                y += it.getTop() + it.getTranslationY()
                counter--
                height = it.getHeight()
                viewParent = it.getParent()
            }
        }
        val bottomTrigger = height - resources.getDimension(R.dimen.bottom_bar_height)

        return y > bottomTrigger
    }

    /**
     * Writes every styling field to the text view; the text itself is changed only when params
     * carries text. Angle is always applied. Scale, elevation and offsets are applied to this
     * layout only when they are non-null, and elevation also only when it is not negative.
     */
    fun applyTextParams(params: TextParams) {
        val tv = textView
        tv.apply {
            (params.text)?.let({ setText(it) })
            typfaceName = params.font
            setTextSize(TypedValue.COMPLEX_UNIT_PX, params.size)
            intCompositeColor = params.color
            backCompositeColor = params.bgColor
            frameCompositeColor = params.frameColor
            intAlign = params.align
            // An extra spacing of 0 leaves line spacing fully set by the multiplier.
            setLineSpacing(0f, params.lineSpacingMultiplier)
            letterSpacing = params.extraLetterSpacing
            deleted = params.isDeleted
            backId = (params.backgroundStickerId)
            setPadding(params.paddingLeft, params.paddingTop, params.paddingRight, params.paddingBottom)
        }
        setAngle(params.angle)
        val container = this@RotatableTextLayout
        params.scaleX?.let { propScaleX ->
            container.scaleX = propScaleX
        }
        params.scaleY?.let { propScaleY ->
            container.scaleY = propScaleY
        }
        (params.elevation)?.let { propElevation ->
            if (propElevation >= 0f) container.elevation = propElevation
        }
        params.offsetX?.let { props_x ->
            container.translationX = props_x
        }
        params.offsetY?.let { props_y ->
            container.translationY = props_y
        }
    }

    fun bindShowTextParams() {
        class ShowTextParamsApplier: (TextParams) -> Unit {
            override fun invoke(params: TextParams) {
                applyTextParams(params)
            }
        }
        // The source is subscribed on the io scheduler and results are delivered on the main
        // thread, because applyTextParams changes views.
        bindShowTextParamsDisposable = showTextParams.invoke(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ShowTextParamsApplier())
    }

    /**
     * Uses the text when it is non-empty, otherwise the text view's tag as a string.
     */
    val animationName: String
        get() {
            return textView.getText().toString().takeIf { it.isNotEmpty() } ?: textView.getTag().toString()
    }

    var backCompositeColor: Pair<Int, Float>?
        get() =  textView.backCompositeColor
        set(backColor) {
            textView.backCompositeColor = backColor
        }

    var backId: String?
        get() = textView.backId
        set(value) {
            textView.backId = value
        }

    /**
     * The circle-clip and offset properties are stored on the text view; this layout only forwards
     * them.
     */
    override var circleClipPivotX: Float
        get() = textView.circleClipPivotX
        set(value) {
            textView.circleClipPivotX = value
        }
    override var circleClipPivotY: Float
        get() = textView.circleClipPivotY
        set(value) {
            textView.circleClipPivotY = value
        }
    override var circleClipRadius: Float
        get() = textView.circleClipRadius
        set(value) {
            textView.circleClipRadius = value
        }

    val desiredAnimation: RevealAnimation?
        get() = textView.desiredAnimation
    override val horizontalAlignAnchors: List<HorizontalAlignItem>
        get() = alignmentHelper.horizontalAlignAnchors
    override fun getOffsetX1() = textView.getOffsetX1()
    override fun setOffsetX1(value: Float) {
            textView.setOffsetX1(value)
        }
    override fun getOffsetX2() = textView.getOffsetX2()
    override fun setOffsetX2(value: Float) {
            textView.setOffsetX2(value)
        }

    override val verticalAlignAnchors: List<VerticalAlignItem>
        get() = alignmentHelper.verticalAlignAnchors
    /**
     * Exposes rotation with the opposite sign to the layout angle. The setter truncates toward
     * zero, so 30.7 becomes setAngle(-30), and then emits the stored angle on angleSubject.
     */
    override var viewRotation: Float
        get() = -getAngle().toFloat()
        set(value) {
            setAngle(-value.toInt())
            angleSubject.onNext(getAngle())
        }
    override var viewScaleX: Float
        get() = scaleX
        set(value) {
            scaleX = value
        }
    override var viewScaleY: Float
        get() = scaleY
        set(value) {
            scaleY = value
        }
    /**
     * The text view's corners in the parent's coordinates, using the current transformMatrix.
     */
    override fun getViewTransformedArea(): List<PointF> =
        textView.cornerPoints().transformedBy(transformMatrix)
    override var viewTranslationX: Float
        get() = translationX
        set(value) {
            translationX = value
        }
    override var viewTranslationY: Float
        get() = translationY
        set(value) {
            translationY = value
        }
    override var ySlicePivot: Float
        get() = textView.ySlicePivot
        set(value) {
            textView.ySlicePivot = value
        }

    /** Shows the text on [background], or on none. */
    fun bind(background: BackgroundInfo?) {
        backId = background?.id
    }

    /**
     * Marking the text deleted also moves the layout 10000 px down; clearing the flag does not
     * restore the translation.
     */
    fun setDeleted(deleted: Boolean) {
        textView.deleted = deleted
        if (deleted) {
            translationY = 10000f
        }
        postInvalidate()
        textView.postInvalidate()
    }

    /**
     * Enables or disables only the first child, and does not call the View implementation for this
     * layout.
     */
    override fun setEnabled(value: Boolean) {
        (this.getFirstChild())?.apply() { isEnabled = value }
    }

    /**
     * Like setEnabled, this affects only the first child.
     */
    override fun setFocusable(value: Boolean) {
        (this.getFirstChild())?.apply() { isFocusable = value }
    }

    fun setText(text: CharSequence) {
        textView.setText(text)
    }

    fun setText(stringId: Int) {
        textView.setText(stringId)
    }

    fun setTypfaceName(typefaceName: String) {
        textView.typfaceName = typefaceName
    }

    /**
     * Invalidating the layout also redraws the child.
     */
    override fun invalidate() {
        super.invalidate()
        textView.invalidate()
    }

    /**
     * Keeps this layout's bypassTouch and the text view's flag in step.
     */
    override var bypassTouches: Boolean
        get() = bypassTouch
        set(value) {
            bypassTouch = value
            textView.bypassTouches = value
        }
}
