/*
 * Contract for factories that turn full params and an optional FullAnimationConfig into an
 * AnimationController. extraAnimation receives the config's extra entries.
 */
package app.animation4

import app.reveal.AnimationController
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig

interface ExtraAnimationFactory {
    val extraAnimation: (AnimFactoryFullParams, List<ExtraAnimationConfig>?) -> AnimationController?

    fun createWithExtras(animFactoryParams: AnimFactoryFullParams, config: FullAnimationConfig? = null): AnimationController
}
