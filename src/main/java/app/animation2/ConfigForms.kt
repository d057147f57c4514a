/*
 * Gives AnimationHelper's two config builders top-level names that forward their arguments
 * unchanged and add no logic of their own.
 */
package app.animation2

import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig

/* The overlay and scroll factories' names for AnimationHelper's config builders. */

fun <T : ExtraAnimationConfig> createFullAnimationConfig(configs: List<BaseAnimatonConfig>, extras: List<T>?): FullAnimationConfig =
    AnimationHelper.createFullAnimationConfig(configs, extras)

/**
 * A null reveal is handed to AnimationHelper as it is, and AnimationHelper decides what comes back
 * for it.
 */
fun withEndReveal(config: BaseAnimatonConfig, reveal: ConfigurableEndReveal?): BaseAnimatonConfig = AnimationHelper.withEndReveal(config, reveal)
