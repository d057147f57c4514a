/*
 * Reads AnimationHelper's scale factor on every access through a getter, never caching it.
 */
package metrics

import app.animation2.AnimationHelper

/** LoupeStories' name for the screen's scale, pixels per dp. */
object ScreenMetrics {
    val scaleFactor: Float get() = AnimationHelper.scaleFactor
}
