/*
 * Extension forms that forward to app.helpers, passing the receiver as the first argument.
 */
package app.math

/** The timeline handlers' forms of StoryHelper's clampFloat and maxFloat. */
fun Float.clampFloat(min: Float, max: Float): Float = app.helpers.clampFloat(this, min, max)

fun Float.maxFloat(other: Float): Float = app.helpers.StoryHelper.maxFloat(this, other)
