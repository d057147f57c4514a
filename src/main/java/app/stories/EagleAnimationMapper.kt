/*
 * Passes scene parameters and optional extra configs unchanged to
 * ActionHandler.withExtraAnimations; used as the September eagle story's animationPattern.
 */
package app.stories

import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import app.animation4.AnimFactoryFullParams

val eagleAnimationMapper = { animFactoryParams: AnimFactoryFullParams, extraConfigs: List<ExtraAnimationConfig>? ->
    ActionHandler.withExtraAnimations(animFactoryParams, extraConfigs)
}
