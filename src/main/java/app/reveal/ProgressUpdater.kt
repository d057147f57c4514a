/*
 * Sets a LottieAnimationView's progress to the value's fractional part, with exactly 1 kept as the
 * end, then runs onFinish.
 */
package app.reveal

import com.airbnb.lottie.LottieAnimationView

class ProgressUpdater(
    private val view: LottieAnimationView
) : (Float, (() -> Unit)?) -> Unit {

    override fun invoke(progress: Float, onFinish: (() -> Unit)?) {
        view.setProgress(if (progress == 1f) 1f else progress % 1)
        onFinish?.invoke()
    }
}
