package extras

import app.stories.ActionHandler
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ExtraParameter

/** AvatarStories' form: the extra animation named by the receiver on the view tagged [viewTag]. */
fun String.extraConfig(viewTag: String, parameter: ExtraParameter): ExtraAnimationConfig =
    ActionHandler.extraConfig(this, viewTag, parameter)
