package app.mask

import android.graphics.Canvas

/**
 * A CanvasLayer may be used to draw onto a Canvas.
 */
interface CanvasLayer {
    /**
     * Called first, so later foreground drawing lands on top.
     */
    fun drawBackground (canvas: Canvas)
    fun drawForeground (canvas: Canvas)
}
