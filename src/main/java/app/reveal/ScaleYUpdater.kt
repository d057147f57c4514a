/*
 * Sets a view's vertical scale to each animated value, then runs the optional callback.
 */
package app.reveal

import android.view.View

class ScaleYUpdater(private val view: View): (Float, (() -> Unit)?) -> Unit {
    override fun invoke(value: Float, onAnimationEnd: (() -> Unit)?) {
        view.scaleY = value
        onAnimationEnd?.invoke()
    }
}
