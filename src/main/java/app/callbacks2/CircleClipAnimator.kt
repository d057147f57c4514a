/*
 * Contract for a circular clip defined by a pivot point and radius, with reset.
 */
package app.callbacks2

interface CircleClipAnimator {
    var circleClipPivotX: Float
    var circleClipPivotY: Float
    var circleClipRadius: Float
    fun reset()
}
