/*
 * Tag animation config whose StorySticker may be null, unlike StickerAnimationConfig, where the
 * sticker is required.
 */
package app.animation3

import app.reveal.ElementMode
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.StorySticker

data class TagAnimationSimpleConfig(
        override val tag: String,
        override val anim: RevealAnimation,
        override val animationFeatures: Set<ElementMode>,
        val sticker: StorySticker?
) : TagAnimationConfig
