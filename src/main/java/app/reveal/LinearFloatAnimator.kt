/*
 * Runs a FloatAnimator from 0 to 1 linearly; its step function only invokes the callback.
 */
package app.reveal

import android.view.animation.LinearInterpolator
import com.obnotra.storymaker.utils.FloatAnimator

class LinearFloatAnimator(
    tag: String,
    var duration2: Long = 0L,
    var delay: Long = 0L,
) : FloatAnimator(
    tag,
    from = 0f,
    to = 1f,
    interpolator = LinearInterpolator(),
    duration = duration2,
    delay = delay,
    func = { _, callback -> callback?.invoke() }
) {


    override val currentTime: Long
        get() = delay

    // Read from duration2 on each access, so reassigning it changes the reported duration.
    override val duration: Long
        get() = duration2

}
