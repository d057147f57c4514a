/*
 * Moves a view horizontally to each animated value, then runs the optional callback.
 */
package app.reveal

import android.view.View

class TranslationXUpdater(private val view: View): (Float, (() -> Unit)?) -> Unit {
    override fun invoke(value: Float, onAnimationEnd: (() -> Unit)?) {
        view.translationX = value
        onAnimationEnd?.invoke()
    }
}
