/*
 * Pushes a progress value into a LottieAnimationView and then runs the optional finish callback.
 */
package app.reveal

import com.airbnb.lottie.LottieAnimationView

class LottieProgressUpdater(
    private val view: LottieAnimationView
) : (Float, (() -> Unit)?) -> Unit {

    override fun invoke(progress: Float, onFinish: (() -> Unit)?) {
        // Keeps only the fractional part, so 1.25 becomes 0.25. Exactly 1 stays 1 so the last
        // frame shows instead of wrapping to 0.
        view.setProgress(if (progress == 1f) 1f else progress % 1)
        onFinish?.invoke()
    }
}
