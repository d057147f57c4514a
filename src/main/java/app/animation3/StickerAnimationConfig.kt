/*
 * Ties a reveal animation and its ElementMode features to one tag and a required StorySticker.
 */
package app.animation3

import app.reveal.ElementMode
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.StorySticker

data class StickerAnimationConfig(
        override val tag: String,
        val sticker: StorySticker,
        override val anim: RevealAnimation,
        override val animationFeatures: Set<ElementMode>
) : TagAnimationConfig
