package app.extras

import app.stories.ActionHandler
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ExtraParameter

/** ExtraRevealConfigs' form: the extra animation [tag] on the view named [name] (ActionHandler.extraConfig). */
fun ExtraAnimationFactory(tag: String, name: String, parameter: ExtraParameter): ExtraAnimationConfig =
    ActionHandler.extraConfig(tag, name, parameter)
