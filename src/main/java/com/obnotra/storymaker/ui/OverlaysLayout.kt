/*
 * Keeps a list of OverlayElements wrapping TransformableViews; some are children of this layout,
 * others live elsewhere in the scene. It drives their selection and transforms from the touches it
 * intercepts. A down on an element, or on a corner icon of the selected one, claims the gesture.
 * Moving past a threshold starts a drag: one finger translates, two scale and turn, with optional
 * snapping and a delete zone along the bottom. Results go out on the subjects, and after the
 * children are drawn the selected element gets a frame and corner icons in this layout's
 * coordinates, which offsetOf works out for views with other parents.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.callbacks2.AlignableView
import app.callbacks2.OverlayElement
import app.callbacks2.TextEditorCallbacks
import app.callbacks2.TransformableView
import app.reveal.TransitionKind
import com.airbnb.lottie.LottieAnimationView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.StorySticker
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import app.helpers.StoryHelper

/**
 * The layer over a scene that holds its stickers and text layouts, and lets the user select one
 * element (of these and of the scene's own stickers and image slots that it is told about), drag,
 * pinch and turn it, tap its corner icons and drop it on the bottom bar to delete it. What happens
 * is published on its event streams.
 */
class OverlaysLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        /** Puts [view] where [sticker] says, as the user left it. */
        fun place(view: View, sticker: StorySticker) {
            view.alpha = sticker.alpha
            view.elevation = sticker.elevation
            view.translationX = sticker.translationX
            view.translationY = sticker.translationY
            // Scale is uniform: the same sticker.scale goes to both axes.
            view.scaleX = sticker.scale
            view.scaleY = sticker.scale
            view.rotation = sticker.rotation
        }
    }

    /** The order of the corners is that of [TransformableView.getViewTransformedArea]. */
    enum class Corner { TOP_LEFT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_RIGHT }

    /**
     * NONE lasts until the move threshold is passed. ENTERED and LEFT alternate as the finger
     * crosses the delete zone's edge, and FINISHED is sent on release.
     */
    enum class DragState { NONE, STARTED, ENTERED_DELETE_REGION, LEFT_DELETE_REGION, FINISHED }

    /** The selected element, and whether another element also lies under the touch. */
    val selections: PublishSubject<Pair<OverlayElement, Boolean>> = PublishSubject.create()
    val deselections: PublishSubject<Unit> = PublishSubject.create()
    val dragStates: PublishSubject<Pair<OverlayElement, DragState>> = PublishSubject.create()
    val clicks: PublishSubject<OverlayElement> = PublishSubject.create()
    val cornerClicks: PublishSubject<Pair<View, Corner>> = PublishSubject.create()

    var canDrag = true

    /** While on, a dragged element snaps to the edges and centres of the other elements. */
    var alignViews = false

    /** Tags of the scene's own stickers that the user deleted. */
    val deletedTags: MutableList<String> = mutableListOf()

    /**
     * Kept in insertion order. elementsAt reverses it, so the element added last wins a tap.
     */
    private val items = mutableListOf<OverlayElement>()
    private var selected: OverlayElement? = null
    /**
     * Drawable resource ids by corner index. A null entry means no icon and no tap target at that
     * corner.
     */
    private var cornerIcons: List<Int?> = emptyList()
    private val iconSize = resources.getDimensionPixelSize(R.dimen.corner_icon_size)
    private val deleteRegionHeight = resources.getDimension(R.dimen.bottom_bar_height)
    private val moveThreshold = resources.getDimension(R.dimen.edittext_move_threshold)
    /**
     * Snapping reaches as far as the drag threshold.
     */
    private val snapDistance = moveThreshold
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.rgb(0x26, 0x8B, 0xD2)
    }

    /**
     * Gesture state captured at the down and at the second finger's down. Moves are computed
     * against these, not step by step.
     */
    private var touchStart = PointF()
    private var startTranslation = PointF()
    private var startSpan = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f
    private var dragState = DragState.NONE
    private var cornerTouched = false

    init {
        setWillNotDraw(false)
    }

    val elementsByTag: Map<String, OverlayElement>
        get() = items.associateBy { it.id }

    /** The stickers of the elements, holding where the user put them. */
    val elements: List<StorySticker>
        get() = items.mapNotNull { element ->
            element.storySticker?.also { sticker ->
                sticker.translationX = element.view.viewTranslationX
                sticker.translationY = element.view.viewTranslationY
                sticker.scale = element.view.viewScaleX
                sticker.rotation = element.view.viewRotation
            }
        }

    fun setCornerIcons(icons: List<Int?>) {
        cornerIcons = icons
        invalidate()
    }

    /**
     * Makes [view] an element; a view that has no parent yet becomes a child of this layout.
     */
    fun addOverlay(view: View, sticker: StorySticker?, image: Image?): OverlayElement {
        // The id comes from the sticker, else the view's tag, else a new random id. A view without
        // a tag gets the id as its tag.
        val id = sticker?.id ?: view.tag?.toString() ?: UUID.randomUUID().toString()
        if (view.tag == null) view.tag = id
        if (view.parent == null) addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A null image becomes DoNothingImage(false, false). The cast fails for a view that is not
        // a TransformableView.
        val element = OverlayElement(image ?: DoNothingImage(false, false), view as TransformableView, id, sticker)
        items.add(element)
        return element
    }

    fun attachTextLayout(layout: RotatableTextLayout) {
        // Adds the layout only once, matched by identity.
        if (items.none { it.view === layout }) addOverlay(layout, null, null)
    }

    /** A new sticker showing [image] in the middle of the scene, selected. */
    fun addSticker(image: Image) {
        // The sticker records this layout's size at the moment it is made.
        val sticker = StorySticker(id = UUID.randomUUID().toString(), image = image, initWidth = width, initHeight = height)
        focusElement(createStickerView(sticker).also { addOverlay(it, sticker, image) })
    }

    /** The user's own stickers; those of the scene's stickers are the scene's views (SceneView.initOverlays). */
    fun addStickers(stickers: List<StorySticker>?) {
        // Skips the scene's own stickers (those with a predefinedTag) and any sticker whose id is
        // already an element, so passing the same list again adds nothing.
        stickers.orEmpty().filter { it.predefinedTag == null && it.id !in elementsByTag }.forEach { sticker ->
            addOverlay(createStickerView(sticker), sticker, sticker.image)
        }
    }

    private fun createStickerView(sticker: StorySticker): CustomImageView {
        // A third of the shorter side: a 1080 x 1920 layout gives a 360 x 360 sticker. Before
        // layout the size is 0, so the sticker wraps its content.
        val size = minOf(width, height).takeIf { it > 0 }?.div(3) ?: LayoutParams.WRAP_CONTENT
        val view = CustomImageView(context, null)
        view.tag = sticker.id
        StoryHelper.loadImageInto(view, sticker.image)
        sticker.tint?.let { view.setColorFilter(it, android.graphics.PorterDuff.Mode.MULTIPLY) }
        place(view, sticker)
        // Centred, so the sticker's translation is measured from the middle of the layout.
        addView(view, LayoutParams(size, size, android.view.Gravity.CENTER))
        return view
    }

    fun canDuplicate(view: View): Boolean = items.find { it.view === view }?.storySticker != null

    /** A copy of the sticker of [view], a little apart from it and selected. */
    fun copyElement(view: View) {
        val source = items.find { it.view === view }?.storySticker ?: return
        // The copy gets a new id and no predefinedTag, so it counts as the user's own sticker. It
        // sits one iconSize right of and below its source.
        val copy = source.copy(id = UUID.randomUUID().toString(), predefinedTag = null,
            translationX = view.translationX + iconSize, translationY = view.translationY + iconSize)
        focusElement(createStickerView(copy).also { addOverlay(it, copy, copy.image) })
    }

    fun focusElement(view: View) {
        // Ignored when view is not an element. Selecting this way reports no alternatives.
        items.find { it.view === view }?.let { selectElement(it, 0) }
    }

    fun selectView(view: TransformableView) {
        items.find { it.view === view }?.let { selectElement(it, 0) }
    }

    /**
     * Selects [element], telling the listeners whether [alternatives] other elements were under
     * the touch; null clears the selection.
     */
    fun selectElement(element: OverlayElement?, alternatives: Int) {
        // Clearing when nothing is selected publishes nothing. Selecting always publishes, even
        // for the element already selected.
        if (element == null) {
            if (selected != null) {
                selected = null
                deselections.onNext(Unit)
            }
        } else {
            selected = element
            selections.onNext(element to (alternatives > 0))
        }
        invalidate()
    }

    /**
     * Removes the element: a scene's own sticker or text is hidden (a text marked deleted) and its tag
     * kept in [deletedTags], any other view leaves this layout.
     */
    fun removeElement(element: OverlayElement) {
        items.remove(element)
        val view = element.view as View
        // A child of this layout is detached. A view with another parent is only hidden, and its
        // tag is recorded.
        if (view.parent === this) {
            // Calls super so the removeView override below doesn't look the element up again.
            super.removeView(view)
        } else {
            view.visibility = View.INVISIBLE
            (view as? RotatableTextLayout)?.setDeleted(true)
            deletedTags.add(element.id)
        }
        if (selected === element) selectElement(null, 0)
        invalidate()
    }

    override fun removeView(view: View) {
        // Every removal of an element's view goes through removeElement, whoever calls it, so the
        // list and the selection stay in step.
        val element = items.find { it.view === view }
        if (element != null) removeElement(element) else super.removeView(view)
    }

    /** The element's corners in this layout's coordinates. */
    private fun areaOf(element: OverlayElement): List<PointF> {
        val offset = offsetOf(element.view as View)
        return element.view.getViewTransformedArea().map { PointF(it.x + offset.x, it.y + offset.y) }
    }

    /** Where the parent of [view] lies in this layout. */
    private fun offsetOf(view: View): PointF {
        // The offset is the difference of window positions: a parent at window (0, 300) with this
        // layout at (0, 100) gives (0, 200). Children of this layout and parentless views get no
        // offset.
        val parent = view.parent as? View ?: return PointF()
        if (parent === this) return PointF()
        val here = IntArray(2).also { getLocationInWindow(it) }
        val there = IntArray(2).also { parent.getLocationInWindow(it) }
        return PointF((there[0] - here[0]).toFloat(), (there[1] - here[1]).toFloat())
    }

    /**
     * The touch point is moved into each view's parent coordinates before containsPoint. Hidden
     * elements, such as deleted scene stickers, are skipped.
     */
    private fun elementsAt(x: Float, y: Float): List<OverlayElement> = items.filter { element ->
        val view = element.view as View
        val offset = offsetOf(view)
        view.visibility == View.VISIBLE && element.view.containsPoint(PointF(x - offset.x, y - offset.y))
    }.reversed()

    private fun cornerAt(x: Float, y: Float): Corner? {
        val element = selected ?: return null
        // Corner i maps to Corner.values()[i]. A corner counts only if it has an icon and the
        // touch lies within iconSize of it, which is twice the icon's drawn half-width.
        return areaOf(element).withIndex().firstOrNull { (index, point) ->
            cornerIcons.getOrNull(index) != null && hypot(point.x - x, point.y - y) <= iconSize
        }?.let { Corner.values()[it.index] }
    }

    /**
     * Only the down is intercepted, and only over a target; the rest of that gesture then comes to
     * onTouchEvent. Touches elsewhere go on to the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_DOWN && (cornerAt(event.x, event.y) != null || elementsAt(event.x, event.y).isNotEmpty())

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cornerTouched = false
                // A corner tap wins over any element beneath it, and it blocks drag and click
                // until the next down.
                cornerAt(event.x, event.y)?.let { corner ->
                    cornerTouched = true
                    cornerClicks.onNext((selected!!.view as View) to corner)
                    return true
                }
                val hits = elementsAt(event.x, event.y)
                val hit = hits.firstOrNull()
                if (hit == null) {
                    selectElement(null, 0)
                    // A down on empty space deselects and declines the rest of the gesture.
                    return false
                }
                // Touching the selected element again keeps it without publishing again. hits.size
                // - 1 counts the other elements under the finger.
                if (hit !== selected) selectElement(hit, hits.size - 1)
                touchStart = PointF(event.x, event.y)
                startTranslation = PointF(hit.view.viewTranslationX, hit.view.viewTranslationY)
                (hit.view as? RotatableTextLayout)?.apply { initialTranslationX = translationX; initialTranslationY = translationY }
                dragState = DragState.NONE
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                // A second finger records the span, angle, scale and rotation that the pinch and
                // turn are measured against.
                val element = selected ?: return true
                startSpan = span(event)
                startAngle = angle(event)
                startScale = element.view.viewScaleX
                startRotation = element.view.viewRotation
            }
            MotionEvent.ACTION_POINTER_UP -> if (event.pointerCount == 2) {
                val element = selected ?: return true
                // pointerCount still includes the lifting finger here. The finger left becomes the
                // new drag origin, so the element doesn't jump.
                val remaining = if (event.actionIndex == 0) 1 else 0
                touchStart = PointF(event.getX(remaining), event.getY(remaining))
                startTranslation = PointF(element.view.viewTranslationX, element.view.viewTranslationY)
            }
            MotionEvent.ACTION_MOVE -> {
                val element = selected ?: return true
                if (!canDrag || cornerTouched) return true
                // Nothing moves until the finger travels past moveThreshold from the down point,
                // which keeps a tap a click.
                if (dragState == DragState.NONE && hypot(event.x - touchStart.x, event.y - touchStart.y) > moveThreshold) {
                    setDragState(element, DragState.STARTED)
                }
                if (dragState == DragState.NONE) return true
                // startSpan stays 0 until a second finger comes down. Example: fingers 200 px
                // apart at the start and 300 now, with start scale 1.5, give 2.25.
                if (event.pointerCount >= 2 && startSpan > 0) {
                    val scale = startScale * span(event) / startSpan
                    element.view.viewScaleX = scale
                    element.view.viewScaleY = scale
                    // Adds the change in the fingers' angle, in degrees, to the starting rotation.
                    element.view.viewRotation = startRotation + angle(event) - startAngle
                } else {
                    element.view.viewTranslationX = startTranslation.x + event.x - touchStart.x
                    element.view.viewTranslationY = startTranslation.y + event.y - touchStart.y
                    // Snapping runs after the raw translation, so each move it nudges from where
                    // the finger put the element.
                    if (alignViews) snap(element)
                }
                // The delete zone is the bottom deleteRegionHeight of this layout, judged by the
                // finger, not the element.
                val inDeleteRegion = event.y > height - deleteRegionHeight
                if (inDeleteRegion && dragState != DragState.ENTERED_DELETE_REGION) {
                    setDragState(element, DragState.ENTERED_DELETE_REGION)
                } else if (!inDeleteRegion && dragState == DragState.ENTERED_DELETE_REGION) {
                    setDragState(element, DragState.LEFT_DELETE_REGION)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val element = selected ?: return true
                if (cornerTouched) return true
                when (dragState) {
                    // A release with no drag is a tap, published as a click.
                    DragState.NONE -> clicks.onNext(element)
                    DragState.ENTERED_DELETE_REGION -> {
                        setDragState(element, DragState.FINISHED)
                        // a text is marked deleted, as its own drag does, and can be brought back with undo
                        val text = element.view as? RotatableTextLayout
                        // Any other element is removed through removeElement.
                        if (text == null) removeElement(element) else {
                            text.setDeleted(true)
                            selectElement(null, 0)
                            (context as? TextEditorCallbacks)?.onReset()
                        }
                    }
                    else -> setDragState(element, DragState.FINISHED)
                }
                dragState = DragState.NONE
            }
        }
        return true
    }

    private fun setDragState(element: OverlayElement, state: DragState) {
        dragState = state
        dragStates.onNext(element to state)
    }

    /**
     * The distance between the first two pointers, used as the pinch span.
     */
    private fun span(event: MotionEvent) = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    /** Moves [element] so that its nearest edge or centre lies on one of another element's, when close enough. */
    private fun snap(element: OverlayElement) {
        val moving = element.view as? AlignableView ?: return
        val others = items.filter { it !== element }.mapNotNull { it.view as? AlignableView }
        // Each pairing of another element's anchor with one of the moving element's gives a shift.
        // On each axis the smallest shift under snapDistance wins: shifts of 12 and -4 with
        // snapDistance 10 give -4.
        val dx = others.flatMap { it.horizontalAlignAnchors }.flatMap { anchor -> moving.horizontalAlignAnchors.map { anchor.x - it.x } }
            .filter { abs(it) < snapDistance }.minByOrNull { abs(it) }
        val dy = others.flatMap { it.verticalAlignAnchors }.flatMap { anchor -> moving.verticalAlignAnchors.map { anchor.y - it.y } }
            .filter { abs(it) < snapDistance }.minByOrNull { abs(it) }
        dx?.let { element.view.viewTranslationX += it }
        dy?.let { element.view.viewTranslationY += it }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the frame and icons sit above them.
        super.dispatchDraw(canvas)
        val element = selected ?: return
        val area = areaOf(element)
        if (area.isEmpty()) return
        val frame = Path().apply {
            moveTo(area[0].x, area[0].y)
            area.drop(1).forEach { lineTo(it.x, it.y) }
            close()
        }
        canvas.drawPath(frame, framePaint)
        area.forEachIndexed { index, point ->
            val icon = cornerIcons.getOrNull(index)?.let { ContextCompat.getDrawable(context, it) } ?: return@forEachIndexed
            // Icons are centred on the corner point: iconSize 48 gives bounds from 24 before to 24
            // after it on each axis.
            val half = iconSize / 2
            icon.setBounds(point.x.toInt() - half, point.y.toInt() - half, point.x.toInt() + half, point.y.toInt() + half)
            icon.draw(canvas)
        }
    }
}
