/*
 * Extends AnimFactoryParams with a PlayerCache pool and RevealAnimationParams. The four shared
 * values are overridden and passed straight up, so both types of an instance read the same values.
 */
package app.animation4

import com.obnotra.storymaker.utils.RevealAnimationParams

data class AnimFactoryFullParams(override val originalStoryId: String,
                                 override val tagsResolver: Story.TagsResolver,
                                 val mediaAnimationsPool: PlayerCache,
                                 override val animationDuration: Long,
                                 override val delay: Long,
                                 val revealAnimationParams: RevealAnimationParams) :
    AnimFactoryParams(originalStoryId, tagsResolver, animationDuration, delay)
