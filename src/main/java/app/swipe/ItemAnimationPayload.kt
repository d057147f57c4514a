/*
 * Pairs an integer type with a RevealAnimation, imported here as TimeRange, that can be reassigned
 * later.
 */
package app.swipe

import app.reveal.RevealAnimation as TimeRange

data class ItemAnimationPayload(
    val type: Int,
    var anim: TimeRange,
)
