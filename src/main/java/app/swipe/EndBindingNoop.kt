/*
 * Two-argument function object with the binding shape that takes params and an optional extras
 * list. It ignores both arguments and always returns null, so no AnimationController is ever built
 * through it.
 */
package app.swipe

import app.animation4.AnimFactoryFullParams
import app.reveal.AnimationController as Reveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import kotlin.jvm.internal.Lambda

object EndBindingNoop : Lambda<Reveal?>(2),
    Function2<AnimFactoryFullParams, List<ExtraAnimationConfig>?, Reveal?> {
    override fun invoke(
        p1: AnimFactoryFullParams,
        p2: List<ExtraAnimationConfig>?
    ): Reveal? = null

}
