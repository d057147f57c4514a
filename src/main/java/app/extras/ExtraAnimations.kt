package app.extras

import app.stories.ActionHandler
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ExtraParameter

/** PaletteStories' form: the extra animation named by this string, on the view tagged [viewTag], timed or revealed by [parameter]. */
fun String.toExtraAnimation(viewTag: String, parameter: ExtraParameter): ExtraAnimationConfig =
    ActionHandler.extraConfig(this, viewTag, parameter)
