/*
 * Moves a view vertically to each value, invalidates its parent when there is one, then runs the
 * optional callback.
 */
package app.reveal

import android.view.View
import ui.util.getParentView

class TranslationYUpdater(private val view: View): (Float, (() -> Unit)?) -> Unit {
    override fun invoke(value: Float, onAnimationEnd: (() -> Unit)?) {
        view.translationY = value
        view.getParentView()?.invalidate()
        onAnimationEnd?.invoke()
    }
}
