/*
 * Marks a draggable value on a timeline, optionally tied to a fraction, with a drag callback that
 * returns a Boolean.
 */
package app.timeline.drawer

data class TimeLinePin(val value: Float, val tag: String? = null, val fraction: FractionItem? = null, val onDrag: (Float) -> Boolean)
