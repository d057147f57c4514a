package app.animation

import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig

/**
 * Which animations a user without premium may keep.
 */
object FreeAnimations {
    /** A layered image's animation is free when it is one of the story's own defaults. */
    @JvmStatic
    fun isAllowed(config: BaseAnimatonConfig, defaults: FullAnimationConfig): Boolean = defaults.configs.any { it == config }
}
