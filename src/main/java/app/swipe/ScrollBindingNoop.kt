/*
 * Scroll binding function that ignores its params and extras list. It always returns null, so no
 * controller is produced through this path.
 */
package app.swipe

import app.animation4.AnimFactoryFullParams
import app.reveal.AnimationController as Reveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import kotlin.jvm.internal.Lambda

object ScrollBindingNoop : Lambda<Reveal?>(2),
    Function2<AnimFactoryFullParams, List<ExtraAnimationConfig>?, Reveal?> {
    override fun invoke(
        p1: AnimFactoryFullParams,
        p2: List<ExtraAnimationConfig>?
    ): Reveal? = null

}
