/*
 * Phase binding function with the shared two-argument binding shape. Whatever it receives, it
 * always returns null, so no AnimationController comes from it.
 */
package app.swipe

import app.animation4.AnimFactoryFullParams
import app.reveal.AnimationController as Reveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import kotlin.jvm.internal.Lambda

object PhaseBindingNoop : Lambda<Reveal?>(2),
    Function2<AnimFactoryFullParams, List<ExtraAnimationConfig>?, Reveal?> {
    override fun invoke(
        p1: AnimFactoryFullParams,
        p2: List<ExtraAnimationConfig>?
    ): Reveal? = null

}
