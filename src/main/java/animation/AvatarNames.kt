package animation

import androidx.annotation.StringRes
import app.animation4.TagRegistry

/** AvatarStories' name for the transitions: the hiding ones are the same kinds. */
typealias HideTransition = app.reveal.TransitionKind

/** AvatarStories' name for the registry of extra-animation names. */
object ExtraAnimNames {
    /** Shows the extra animation [tag] under the string [res]; returns the tag. */
    fun register(tag: String, @StringRes res: Int): String = TagRegistry.bind(tag, res)
}
