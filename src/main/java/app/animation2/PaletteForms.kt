/*
 * Gives the palette catalogues short names for two builders. findAnimation looks a tag up in a
 * list of extra-animation configs through AnimationHelper.
 */
package app.animation2

import app.reveal.EasingType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.scene.offsetEffect as sceneOffsetEffect
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

/** The PaletteMove factories' name: the timing of the extra animation [tag], null when it has none. */
fun List<ExtraAnimationConfig>.findAnimation(tag: String): ExtAnimation? = AnimationHelper.findAnimation(this, tag)

/** PaletteStories' entry: [kind] after [delay] on the view tagged [tag], coming in from [offset] of its width. */
object StoryFactory2 {
    // Every argument is passed to sceneOffsetEffect unchanged and in the same order, and its pair
    // is returned as it is.
    fun offsetEffect(kind: TransitionKind, offset: Float, delay: Long, easing: EasingType?, speed: Int, tag: String): Pair<String, RevealAnimation> =
        sceneOffsetEffect(kind, offset, delay, easing, speed, tag)
}
