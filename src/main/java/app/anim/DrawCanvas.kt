/*
 * Draws the owner's pattern strategy onto a canvas, reading the mask view's size at each call.
 */
package app.anim

import android.graphics.Canvas

class DrawCanvas(private val owner: AnimatedProperty.StencilProperty<*>, private val scale: Float) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        owner.patternStrategy.draw(canvas,
                owner.maskView.width,
                owner.maskView.height, scale)
    }
}
