package scenes

import app.animation2.AnimationHelper
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

/** The timing of the extra animation [tag], null when it has none. */
fun List<ExtraAnimationConfig>.findAnimation(tag: String): ExtAnimation? = AnimationHelper.findAnimation(this, tag)
