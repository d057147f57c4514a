/*
 * Extends a Lottie animation view into an editable element that can be moved, rotated, scaled,
 * tinted, aligned by anchors and clipped to a circle. Drawing goes through onDraw. It first
 * applies the circle clip, then either draws normally or, when useMask is on, renders into an
 * offscreen bitmap and paints that through an alpha mask that outside code fills via maskCanvas.
 * The offscreen bitmaps are created lazily and share one size.
 */
package com.obnotra.storymaker.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import app.callbacks2.AlignableView
import app.callbacks2.AnchorHelper
import app.callbacks2.CircleClipAnimator
import app.callbacks2.HorizontalAlignItem
import app.callbacks2.TintProvider
import app.callbacks2.TransformableView
import app.callbacks2.VerticalAlignItem
import app.utils.corners
import app.utils.isPointInsideView
import app.mask.IndexedReporter
import app.mask.MaskableView
import com.airbnb.lottie.LottieAnimationView
import com.obnotra.storymaker.R

class CustomImageView(
    context: Context,
    attrs: AttributeSet?
) : LottieAnimationView(context, attrs),
    MaskableView,
    CircleClipAnimator,
    TransformableView,
    AlignableView,
    TintProvider,
    IndexedReporter {

    override var circleClipPivotX = 0.5f
    override var circleClipPivotY = 0.5f
    /**
     * Each assignment rebuilds the clip path around the current pivots and redraws, so changing a
     * pivot alone only takes effect on the next radius assignment.
     */
    override var circleClipRadius = 30000f
        set(value) {
            field = value
            setCircleClip(value)
            invalidate()
        }

    private var circleClipPath: Path? = null
    private val circlePath = Path()
    private val paint = Paint()

    /**
     * Sized from width and height at the moment of first access and never resized afterwards, so
     * it should first be touched once the view has been laid out.
     */
    private val cacheBitmap by lazy {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    private val captureCanvas by lazy {
        Canvas(cacheBitmap)
    }
    /**
     * Shader over the offscreen capture; painting the mask with it copies captured pixels only
     * where the mask has alpha.
     */
    private val bitmapShader by lazy {
        BitmapShader(cacheBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
    private val paintShader by lazy {
        Paint().apply {
            shader = bitmapShader
        }
    }
    /**
     * Alpha-only copy of the capture with matching dimensions, so mask and content line up pixel
     * for pixel; its contents come from whatever is drawn into maskCanvas.
     */
    private val maskBitmap by lazy {
        cacheBitmap.copy(cacheBitmap.config, true)
            .extractAlpha()
    }
    override val maskCanvas by lazy {
        Canvas(maskBitmap)
    }

    private var maskOverlayDrawFunc: (Canvas) -> Unit = {}
    override fun setMaskOverlayDrawFunc(func: (Canvas) -> Unit) { maskOverlayDrawFunc = func }
    override var useMask: Boolean = false

    /**
     * Pivots are fractions of the view size: with width 200 and circleClipPivotX 0.5 the centre
     * lands at x 100. A null radius drops the clip entirely; otherwise the single reused
     * circlePath is refilled.
     */
    private fun setCircleClip(radius: Float?) {
        val pivotX: Float = width * circleClipPivotX
        val pivotY: Float = height * circleClipPivotY
        circleClipPath = if (radius != null) {
            circlePath.reset()
            circlePath.addCircle(pivotX, pivotY, radius, Path.Direction.CW)
            circlePath
        } else null
    }

    /**
     * Removes clipping until circleClipRadius is assigned again.
     */
    override fun reset() {
        setCircleClip(null)
    }

    override fun containsPoint(point: PointF): Boolean =
        isPointInsideView(this, point)

    private val anchorHelper = AnchorHelper(this)
    override val horizontalAlignAnchors: List<HorizontalAlignItem>
        get() = anchorHelper.horizontalAlignAnchors
    override val verticalAlignAnchors: List<VerticalAlignItem>
        get() = anchorHelper.verticalAlignAnchors

    var predefinedStickerTag: String? = null
    var predefinedStickerId: String? = null
    var predefinedStickerHideAfter = true
    var predefinedStickerRepeat = false

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView, 0, 0)
            // A tint of 0 is treated as no tint and left unset.
            val tint = ta.getColor(R.styleable.CustomImageView_tintColor, 0)
                .takeIf { it != 0 }
            predefinedStickerTag = ta.getString(R.styleable.CustomImageView_predefinedStickerTag)
            predefinedStickerId = ta.getString(R.styleable.CustomImageView_predefinedStickerId)
            predefinedStickerHideAfter =
                ta.getBoolean(R.styleable.CustomImageView_predefinedStickerHideAfter, true)
            predefinedStickerRepeat =
                ta.getBoolean(R.styleable.CustomImageView_predefinedStickerRepeat, false)
            // Multiply mode keeps the image's shading while colouring it with the tint.
            if (tint != null && tint != 0) {
                setColorFilter(tint, PorterDuff.Mode.MULTIPLY)
            }
            // Recycled only after every attribute has been read, since the typed array cannot be
            // used afterwards.
            ta.recycle()
        }
    }

    override fun getViewTransformedArea(): List<PointF> =
        corners()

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

    override var viewRotation: Float
        get() = rotation
        set(value) {
            rotation = value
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

    override var defaultTint: Int? = null

    override fun onDraw(canvas: Canvas?) {
        // The clip is applied before either branch, so it limits both masked and normal drawing.
        circleClipPath?.also { clipPath ->
            canvas?.clipPath(clipPath)
        }
        if (useMask) {
            // Render the content offscreen, then paint it through the mask
            cacheBitmap.eraseColor(0)
            // The capture was cleared just before this so the previous frame's pixels don't remain
            // under transparent areas; the content lands offscreen instead of on screen.
            super.onDraw(captureCanvas)
            // Drawing the alpha-only mask with the shader paint fills its opaque pixels from the
            // capture, so content outside the mask is dropped.
            canvas?.drawBitmap(maskBitmap, 0f, 0f, paintShader)
            // The overlay set through setMaskOverlayDrawFunc is drawn on top of the masked result,
            // and only when a canvas is present.
            canvas?.let(maskOverlayDrawFunc)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * Tint multiplies the colour over the image, foreground replaces the image with a solid colour
     * drawable, and background sets the view's background.
     */
    override fun report(colorTag: String, color: Int) {
        when (colorTag) {
            "COLOR_TAG_TINT" -> {
                setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            }

            "COLOR_TAG_FG" -> {
                setImageDrawable(ColorDrawable(color))
            }

            "COLOR_TAG_BG" -> {
                setBackgroundColor(color)
            }

            else -> TODO("not implemented")
        }
    }

}
