/*
 * Copies a reveal animation and its delay onto one sticker each time it is invoked.
 */
package app.callbacks2

import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.StorySticker

class AnimationApplier(private val sticker: StorySticker) : (RevealAnimation) -> Unit {
    override fun invoke(anim: RevealAnimation) {
        sticker.revealAnim = anim
        sticker.lottieAnimationDelay = anim.animationDelay
    }
}
