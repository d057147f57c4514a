package a8

import app.stories.ActionHandler
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ExtraParameter

/** BeforeAfterStories' form: the extra animation named by the receiver on the view tagged [viewTag]. */
fun String.toExtraConfig(viewTag: String, parameter: ExtraParameter): ExtraAnimationConfig =
    ActionHandler.extraConfig(this, viewTag, parameter)
