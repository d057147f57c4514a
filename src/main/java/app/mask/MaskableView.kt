/*
 * A view that exposes its size, resources, mask canvas, a mask toggle and an overlay draw hook.
 */
package app.mask

import android.content.res.Resources
import android.graphics.Canvas

interface MaskableView {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getResources(): Resources
    val maskCanvas: Canvas
    var useMask: Boolean
    fun setMaskOverlayDrawFunc(func: (Canvas) -> Unit)
    fun postInvalidate()
}
