/*
 * A stamp is built once per prepared brush and drawn as a rectangle placed by its centre and
 * scale; strategies keep it in StampBrushStrategy.stamp and draw it again for each progress.
 * prepareBrush has to run before drawStroke, because until then stamp is null and the strategies
 * draw nothing.
 */
package brush.strategies

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import brush.BrushStrategy
import com.obnotra.storymaker.ui.ResourceImage
import com.obnotra.storymaker.utils.LinearValue
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo

/**
 * The brush image of a BrushInfo, sized for one canvas: the size asked for (a fraction of the
 * canvas or dp), fitted to the image's proportions by the brush's ratio strategy. A brush without
 * a resource image paints solid rectangles.
 */
class BrushStamp(canvas: Canvas, brush: BrushInfo, resources: Resources) {
    /**
     * Only a ResourceImage is decoded. Any other brush image leaves this null, and the stamp then
     * paints rectangles in the paint's default black.
     */
    private val bitmap: Bitmap? = (brush.brushImage as? ResourceImage)?.let {
        BitmapFactory.decodeResource(resources, it.resource)
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Computed once for the canvas given here; drawing on a canvas of a different size keeps these
     * pixel values.
     */
    val size: PointF = run {
        val wanted = PointF(
            brush.sizeX.toPixels(canvas.width, resources),
            brush.sizeY.toPixels(canvas.height, resources)
        )
        bitmap?.let { brush.ratioStrategy.fitFunction(wanted, PointF(it.width.toFloat(), it.height.toFloat())) } ?: wanted
    }

    /**
     * Draws the stamp centred at (x, y), scaled by (scaleX, scaleY).
     */
    fun draw(canvas: Canvas, x: Float, y: Float, scaleX: Float = 1f, scaleY: Float = 1f) {
        val halfW = size.x * scaleX / 2
        val halfH = size.y * scaleY / 2
        // A 200×100 stamp scaled 2×1 at (500, 500) spans 300 to 700 across and 450 to 550 down.
        val rect = RectF(x - halfW, y - halfH, x + halfW, y + halfH)
        // A null source rectangle stretches the whole image into rect.
        bitmap?.let { canvas.drawBitmap(it, null, rect, paint) } ?: canvas.drawRect(rect, paint)
    }

    companion object {
        /**
         * The CLEAR mode erases every pixel to transparent, whatever was drawn before.
         */
        fun clear(canvas: Canvas) = canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        /**
         * A Relative of 0.2 on a 1080-wide canvas gives 216 px; 48 dp at density 3 gives 144 px.
         */
        private fun LinearValue.toPixels(side: Int, resources: Resources): Float = when (this) {
            is LinearValue.Relative -> percent * side
            is LinearValue.AbsoluteDp -> dp * resources.displayMetrics.density
        }
    }
}

/**
 * A brush strategy that paints with the stamp of its brush, made when the brush is prepared on a
 * cleared mask.
 */
abstract class StampBrushStrategy : BrushStrategy {
    protected var stamp: BrushStamp? = null

    override fun prepareBrush(canvas: Canvas, brush: BrushInfo, resources: Resources) {
        // The stamp is rebuilt on every prepare, so a new canvas size or brush takes effect.
        stamp = BrushStamp(canvas, brush, resources)
        BrushStamp.clear(canvas)
    }
}
