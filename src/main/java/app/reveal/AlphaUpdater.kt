/*
 * Writes an animated alpha onto a view, then runs the optional end callback.
 */
package app.reveal

import android.view.View

class AlphaUpdater(private val lastAlpha: Float,
                   private val lastScale: Float,
                   private val view: View): (Float, (() -> Unit)?) -> Unit {
 override fun invoke(value: Float, onAnimationEnd: (() -> Unit)?) {
      // With a stored alpha of 0.99 or more and a scale of exactly 1, the value is ignored and the
      // view is raised to 1 only if it is below 0.99.
      if (lastAlpha >= 0.99f && lastScale == 1f) {
          if (view.alpha < 0.99f) view.alpha = 1f
      } else {
          if (view.alpha != value) view.alpha = value
      }
      onAnimationEnd?.invoke()
  }
}
