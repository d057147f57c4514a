/*
 * Extends a zoomable photo view with circle clipping, an offscreen mask pass, foreground and
 * background overlay layers, and a split mode that shifts the upper and lower parts of the image
 * sideways by separate amounts. onDraw picks split mode when both offsets are nonzero. Otherwise
 * it applies the clip and draws either normally or through the mask. drawContent is the shared
 * step that draws the photo and then the overlays' background layers.
 */
package com.obnotra.storymaker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import app.callbacks2.CircleClipAnimator
import app.callbacks2.OffsetAnimatable
import app.callbacks2.OffsetSliceView
import app.mask.BlurableView
import app.mask.CanvasLayer
import app.mask.MaskPhase
import app.mask.MaskableView
import com.github.chrisbanes.photoview.PhotoView

class CustomPhotoView(
    context: Context,
    attrs: AttributeSet?
) : PhotoView(context, attrs),
    CircleClipAnimator,
    OffsetAnimatable,
    OffsetSliceView,
    MaskableView,
    BlurableView {

    override var circleClipPivotX = 0.5f
    override var circleClipPivotY = 0.5f
    /**
     * Rebuilds the clip path from the current pivots and redraws on every assignment.
     */
    override var circleClipRadius = 30000f
        set(value) {
            field = value
            setCircleClip(value)
            invalidate()
        }

    /**
     * Fractions of the view width used as horizontal shifts in split drawing; the setters don't
     * invalidate, so callers must trigger a redraw.
     */
    private var offsetX1: Float = 0f
    private var offsetX2: Float = 0f
    override fun getOffsetX1() = offsetX1
    override fun getOffsetX2() = offsetX2
    override fun setOffsetX1(value: Float) { offsetX1 = value }
    override fun setOffsetX2(value: Float) { offsetX2 = value }

    /**
     * Fraction of the height where the upper and lower slices meet.
     */
    override var ySlicePivot: Float = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    var drawOverlays: List<CanvasLayer> = listOf()
    override var useMask: Boolean = false
    private var maskOverlayDrawFunc: (Canvas) -> Unit = {}
    override fun setMaskOverlayDrawFunc(func: (Canvas) -> Unit) { maskOverlayDrawFunc = func }
    override var bypassTouches: Boolean = false

    private var circleClipPath: Path? = null
    private val circlePath = Path()

    /**
     * Created at first access from the size at that moment; the mask and shader below share this
     * size.
     */
    private val cacheBitmap by lazy {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    private val blurBitmap by lazy {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    private val captureCanvas by lazy {
        Canvas(cacheBitmap)
    }
    private val blurCanvas by lazy {
        Canvas(blurBitmap)
    }
    private val bitmapShader by lazy {
        BitmapShader(cacheBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    private val paintShader by lazy {
        Paint().apply {
            shader = bitmapShader
        }
    }
    private val blurPaint by lazy { Paint() }
    private val maskBitmap by lazy {
        cacheBitmap.copy(cacheBitmap.config, true)
            .extractAlpha()
    }
    override val maskCanvas by lazy {
        Canvas(maskBitmap)
    }

    private fun setCircleClip(radius: Float?) {
        val pivotX: Float = width * circleClipPivotX
        val pivotY: Float = height * circleClipPivotY
        circleClipPath = if (radius != null) {
            circlePath.reset()
            circlePath.addCircle(pivotX, pivotY, radius, Path.Direction.CW)
            circlePath
        } else null
    }

    override fun reset() {
        setCircleClip(null)
    }

    override var blurRadius: Float = 0f
        set(value) {
            field = value
            // postInvalidate lets the radius be set from a thread other than the UI thread.
            postInvalidate()
        }
    override var blurMode: MaskPhase = MaskPhase.PRE_MASK

    init {
        // Keeps the parent from taking over a drag when the image reaches its edge.
        setAllowParentInterceptOnEdge(false)
    }

    @SuppressLint("WrongCall")
    fun drawContent(canvas: Canvas?) {
        // Calls the library's onDraw directly so the photo can be rendered onto any canvas,
        // including the offscreen capture.
        super.onDraw(canvas)
        canvas ?: return

        drawOverlays.forEach { it.drawBackground(canvas) }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        // Split mode needs both offsets nonzero; with only one set, the normal path runs. Split
        // mode skips the circle clip, the mask and the foreground overlays.
        if (offsetX1 != 0f && offsetX2 != 0f) {
            // Upper and lower slices are shifted by their own horizontal offsets
            canvas.save()
            // Example: width 400 and offsetX1 0.1 shift the upper slice right by 40 pixels;
            // ySlicePivot 0.5 with height 600 splits at row 300.
            canvas.translate(offsetX1 * width, 0f)
            canvas.clipRect(0, 0, width, (ySlicePivot * height).toInt())
            // Save and restore around each slice keep one slice's translation and clip from
            // reaching the other.
            drawContent(canvas)
            canvas.restore()
            canvas.save()
            canvas.translate(offsetX2 * width, 0f)
            canvas.clipRect(0, (ySlicePivot * height).toInt(), width, height)
            drawContent(canvas)
            canvas.restore()
        } else {
            circleClipPath?.also { clipPath ->
                canvas.clipPath(clipPath)
            }
            if (useMask) {
                // Render the content offscreen, then paint it through the mask
                cacheBitmap.eraseColor(Color.TRANSPARENT)
                // The capture was cleared first so old frames don't show through; the photo and
                // background overlays are drawn offscreen.
                drawContent(captureCanvas)
                // The alpha mask is filled with the captured pixels through the shader, which cuts
                // the content to the mask's shape.
                canvas.drawBitmap(maskBitmap, 0f, 0f, paintShader)
                maskOverlayDrawFunc(canvas)
                // Foreground overlays are drawn after masking, so the mask does not cut them.
                drawOverlays.forEach { it.drawForeground(canvas) }
            } else {
                drawContent(canvas)
                drawOverlays.forEach { it.drawForeground(canvas) }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed by this view's own touch handling.
        return if (bypassTouches) false else super.onTouchEvent(event)
    }
}
