/*
 * Extra-animation function that ignores its arguments and returns null, so a timeline built with
 * it gets no extra entry.
 */
package app.animation4

import app.reveal.AnimationController
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

object NullAnimationFunction : (AnimFactoryFullParams, List<ExtraAnimationConfig>?) -> AnimationController? {
    override fun invoke(animFactoryParams: AnimFactoryFullParams, extras: List<ExtraAnimationConfig>?): AnimationController? = null
}
