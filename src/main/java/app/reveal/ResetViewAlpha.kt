/*
 * Callable that restores a Lottie view to full opacity, then runs setParentVisibility.
 */
package app.reveal

import ui.util.setParentVisibility
import com.airbnb.lottie.LottieAnimationView

class ResetViewAlpha(private val view: LottieAnimationView) : () -> Unit {
    override fun invoke() {
        view.alpha = 1f
        view.setParentVisibility()
    }
}
