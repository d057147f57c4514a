/*
 * Contract for a view with two horizontal offsets that can be animated, invalidated and reset.
 */
package app.callbacks2

interface OffsetAnimatable {
    fun getOffsetX1(): Float
    fun getOffsetX2(): Float
    fun setOffsetX1(value: Float)
    fun setOffsetX2(value: Float)
    fun invalidate()
    fun reset()
}
