/*
 * Defines one story template as a data class whose constructor defaults supply its fonts, colors,
 * aspect ratio, title and text reveal animations, and a three-step image reveal sequence. Callers
 * read its settings through the StoryAnimationSource members it overrides. Duration and the full
 * animation config are resolved when asked for, not stored at construction. Image reveals are
 * looked up by position. The whole object is Java-serializable except the custom animation
 * factory, which is transient.
 */
package com.obnotra.storymaker.data.stories

import androidx.annotation.Keep

import app.animation3.TagAnimationSimpleConfig

import app.animation4.BaseAnimationFactory
import app.animation4.Story
import app.animation4.StoryAnimationSource
import app.animation4.TextParams

import app.callbacks2.GlobalProps

import app.reveal.CrossoverAnimation
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import reveal.defaultRevealParams
import reveal.delayed
import reveal.imageRevealOf
import reveal.smallTextRevealOf
import reveal.textRevealOf
import reveal.titleRevealOf
import reveal.toImageRevealAnimation
import reveal.toRevealAnimation

import com.obnotra.storymaker.data.LoopedAnim
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.StorySticker
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.utils.RevealAnimationParams

import java.io.Serializable

@Keep
data class AntiguaStory (
        override val customName: String? = null,
        override val isNew: Boolean = false,
        override val visible: Boolean = true,
        override var name: Int,
        override var id: Long = 0L,
        override val uid: String? = null,
        override var isPremium: Boolean = true,

        override val layout: Int = 0,

        public val plainImagesList: Boolean = false,

        override var stickers: List<StorySticker>? = ArrayList(),

        override var deletedStickerTags: List<String>? = ArrayList(),

        val startAnimation: RevealAnimation? = null,
        val endAnimation: RevealAnimation? = null,

        override val storiesCrossoverAnims: List<CrossoverAnimation> = emptyList(),

        override val subsequentStories: List<Story> = emptyList(),

        override var fullAnimationConfig : FullAnimationConfig? = null,

        val isRoot: Boolean = true,
        override var images: List<StoryImage> = emptyList(),

        override var layeredImages: Map<String, List<StoryImage>> = emptyMap(),
        override var texts: List<Pair<TextParams, RevealAnimation>> = emptyList(),
        override var globalProps: GlobalProps? = null,
        override var extraAnimations: List<Pair<String, RevealAnimation>> = emptyList(),
        var placeholderRes : Int = 0,
        override var title : String? = "",
        override var text : String? = "",
        var selectImageByClick : Boolean = false,
        override var defTitleFont : String? = "constantine.ttf",
        override var defTextFont : String? = "Cormorantinfantsemibold.ttf",
        var photoZoom: Float = 0.1f,
        var ratioMode : String = "9:16",
        override var initWidth: Int? = null,
        override var initHeight: Int? = null,
        override var frameColor: Int? = null,
        override var generalBackgroundColor: Int? = -1,
        override var generalBackground2Color: Int? = -1,
        override var titleAnimation: RevealAnimation = toRevealAnimation(titleRevealOf(TransitionKind.ZOOM_OUT_WIDTH.id), null, 1),
        override var textAnimation: RevealAnimation = toRevealAnimation(textRevealOf(TransitionKind.FROM_BOTTOM.id), null, 1),
        override var textSmallAnimation: RevealAnimation = toRevealAnimation(smallTextRevealOf(TransitionKind.ALPHA.id), null, 1),
        override val tagAnimations: Map<String, RevealAnimation> = emptyMap(),
        override val loopAnimations: Map<String, LoopedAnim> = emptyMap(),
        override val tagFullTimeAnimations: Map<String, RevealAnimation> = emptyMap(),
        @Transient override val createCustomAnimationFun: BaseAnimationFactory? = null,
        override val defaultAnimationDuration: Long = 10000L,
        override val revealAnimationParams: RevealAnimationParams = defaultRevealParams,

        override var imgReveals: List<RevealAnimation> = listOf(
            toImageRevealAnimation(imageRevealOf(TransitionKind.FROM_LEFT.id)),
            delayed(toImageRevealAnimation(imageRevealOf(TransitionKind.FROM_RIGHT.id)), 500L),
            delayed(toImageRevealAnimation(imageRevealOf(TransitionKind.FROM_LEFT.id)), 1000L)
        )
        ): Serializable, StoryAnimationSource {
    companion object {
        /**
         * A fixed UID lets stored stories still load after compatible field changes; changing it
         * makes earlier serialized instances fail with InvalidClassException.
         */
        private const val serialVersionUID: Long = 2856011491916731621
    }

    fun assignEtraAnimation(cfg: TagAnimationSimpleConfig) {
        // Intentionally does nothing for this story.
    }

    fun animationForImageNum(num : Int): RevealAnimation? {
        // With the default list, num 0 gives the FROM_LEFT reveal, 1 the delayed FROM_RIGHT, and 2
        // the later FROM_LEFT. Values 3 or -1 return null, so callers must handle images that have
        // no reveal.
        return imgReveals.getOrNull(num)
    }

    // This is a getter with no backing field, so the helper runs again on every read instead of
    // caching a value.
    override val duration: Long? get() = StoryAnimationSource.Helpers.getGlobalDuration(this)

    override fun getFullAnimConfig(tagResolver: Story.TagsResolver): FullAnimationConfig {
        // A non-null fullAnimationConfig always wins. Otherwise a default is built from
        // tagResolver and not stored back, so every call while the field is null builds a new
        // config.
        return fullAnimationConfig ?: createDefaultAnimationConfig(tagResolver)
    }
}
