/*
 * Draws its children with an optional circular clip, an optional alpha-mask pass, or a split mode
 * where the top and bottom slices slide sideways on their own. The offscreen bitmaps are created
 * lazily at the view's current size, so the mask path needs a laid-out view with nonzero width and
 * height, and the bitmaps keep that size afterwards. In mask mode, children and background
 * overlays are captured into cacheBitmap, which feeds a repeating shader. maskBitmap, which other
 * code draws into through maskCanvas, is then painted through that shader so the content shows
 * only where the mask has alpha.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import app.mask.CanvasLayer
import app.mask.MaskPhase
import app.mask.MaskableView
import mask.OffsetLayer
import ui.util.getParentView
import app.callbacks2.CircleClipAnimator
import app.callbacks2.OffsetAnimatable

class CustomFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    CircleClipAnimator, OffsetAnimatable, MaskableView, OffsetLayer {

    private val blurBitmapLazy = lazy { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) }
    private val blurBitmap by blurBitmapLazy

    private val cacheBitmapLazy = lazy { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) }
    private val cacheBitmap by cacheBitmapLazy

    /**
     * Created from cacheBitmap's alpha at first use; extractAlpha yields an alpha-only bitmap,
     * which drawBitmap fills with the paint's shader.
     */
    private val maskBitmapLazy = lazy { cacheBitmap.copy(cacheBitmap.config, true).extractAlpha() }
    private val maskBitmap by maskBitmapLazy

    private val blurCanvasLazy = lazy { Canvas(blurBitmap) }
    private val blurCanvas by blurCanvasLazy

    private val captureCanvasLazy = lazy { Canvas(cacheBitmap) }
    private val captureCanvas by captureCanvasLazy

    override val maskCanvas: Canvas by lazy { Canvas(maskBitmap) }

    private val bitmapShaderLazy = lazy {
        BitmapShader(
            cacheBitmap,
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
    }

    private val bitmapShader by bitmapShaderLazy

    private val paintBlurLazy = lazy { Paint() }
    private val paintBlur by paintBlurLazy
    private val paintShaderLazy = lazy { Paint().apply { shader = bitmapShader } }
    private val paintShader by paintShaderLazy
    var drawOverlays: List<CanvasLayer> = emptyList()
    var blurRadius = 0f
        set(value) {
            field = value

            // postInvalidate lets this be set from any thread.
            postInvalidate()
        }

    var ySlicePivot = 0.5f
        set(value) {
            field = value

            invalidate()
        }

    override var offsetX1 = 0f
    override var offsetX2 = 0f
    override var circleClipPivotX = 0.5f
    override var circleClipPivotY = 0.5f
    /**
     * The setter rebuilds the clip from the current size and pivots, so later pivot or size
     * changes take effect only when the radius is set again; the initial value does not run the
     * setter, so no clip exists until then.
     */
    override var circleClipRadius = 30000f
        set(value) {
            field = value
            setCircleClip(value)
            invalidate()
        }

    override var useMask = false
    private var maskOverlayDrawFunc: (Canvas) -> Unit = {}
    override fun setMaskOverlayDrawFunc(func: (Canvas) -> Unit) { maskOverlayDrawFunc = func }

    var blurMode: MaskPhase = MaskPhase.PRE_MASK

    private var circleClipPath: Path? = null
    private val clipPathCache = Path()

    private fun setCircleClip(radius: Float?) {
        if (radius == null) {
            circleClipPath = null
        } else {
            // With width 1000, height 500 and both pivots at 0.5, the circle is centred at (500,
            // 250).
            val cx = width * circleClipPivotX
            val cy = height * circleClipPivotY

            clipPathCache.reset()

            clipPathCache.addCircle(cx, cy, radius, Path.Direction.CW)

            // The one cached Path is reused on each change instead of allocating a new one.
            circleClipPath = clipPathCache
        }
    }

    /**
     * Background overlays are drawn after the children, so they paint over them.
     */
    fun drawWithOverlays(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        canvas?.also { target ->
            drawOverlays.forEach { it.drawBackground(target) }
        }
    }

    override fun reset() {
        setCircleClip(null)
    }

    override fun invalidate() {
        super.invalidate()
        // Also redraws the parent, so changes show up where the parent draws this view.
        getParentView(this)?.invalidate()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas == null) return

        // The circle clip, the mask pass and the foreground overlays apply only when both offsets
        // are zero.
        if (offsetX1 == 0f && offsetX2 == 0f) {
            circleClipPath?.also { canvas.clipPath(it) }

            if (useMask) {
                // Cleared first so content from the previous frame does not stay in the capture.
                cacheBitmap.eraseColor(Color.TRANSPARENT)
                drawWithOverlays(captureCanvas)

                canvas.drawBitmap(
                    maskBitmap,
                    0f,
                    0f,
                    paintShader
                )

                maskOverlayDrawFunc.invoke(canvas)
            } else {
                drawWithOverlays(canvas)
            }

            drawOverlays.forEach { it.drawForeground(canvas) }
        } else {
            canvas.save()

            // The clip is set after translating, so it moves with the slice; with width 1000,
            // height 800, offsetX1 0.2 and ySlicePivot 0.5, rows 0 to 400 are drawn shifted 200 px
            // right.
            canvas.translate(width * offsetX1, 0f)
            canvas.clipRect(
                0,
                0,
                width,
                (height.toFloat() * ySlicePivot).toInt()
            )
            drawWithOverlays(canvas)
            // Restoring here keeps the first slice's translation and clip from affecting the
            // second slice.
            canvas.restore()

            canvas.save()
            // The bottom slice starts at the same split row and takes its own shift from offsetX2.
            canvas.translate(width * offsetX2, 0f)
            canvas.clipRect(
                0,
                (height.toFloat() * ySlicePivot).toInt(),
                width,
                height
            )
            drawWithOverlays(canvas)
            canvas.restore()
        }
    }
}
