/*
 * Builds circular reveal animations and their origins, where an origin is an offset from the
 * view's centre in fractions of its size.
 */
package app.animation

import android.graphics.PointF
import app.reveal.CircularParams
import app.reveal.RevealAnimation
import app.reveal.TransitionKind

/** Where a circular reveal grows from, as fractions of the view's size. */
object RevealOrigins {
    fun center(): CircularParams = CircularParams()

    /** A point [x], [y] away from the view's centre. */
    fun offset(x: Float, y: Float): PointF = PointF(x, y)

    /**
     * The offset is added to the 0.5 centre. An offset of (0.25, -0.5) puts the origin at (0.75,
     * 0.0): three quarters across, on the top edge.
     */
    fun toCircle(offset: PointF): CircularParams = CircularParams(fromX = 0.5f + offset.x, fromY = 0.5f + offset.y)
}

/** Circular reveals: the view shows through a circle that grows from [RevealOrigins]. */
object CircleReveals {
    /**
     * Copies the CIRCULAR preset with only its circular parameters replaced, so the preset itself
     * stays unchanged.
     */
    fun create(origin: CircularParams): RevealAnimation = TransitionKind.CIRCULAR.animation.copy(circular = origin)
}
