package roller

import app.animation4.RevealMode
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.LoopedAnim

/** AvatarStories' form: the reveal as the looped animation of its view, from [offset] in [mode]. */
fun RevealAnimation.toRollerEffect(mode: RevealMode = RevealMode.AFTER_REVEAL, offset: Long = 0L): LoopedAnim =
    LoopedAnim(this, mode, offset)
