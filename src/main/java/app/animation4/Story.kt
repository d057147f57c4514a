/*
 * Contract for a story template: its content, appearance and layout values. It creates and syncs
 * its view, and builds animations and their editable configs. Views are always reached through a
 * TagsResolver. The FullAnimationConfig it stores or builds is the same type
 * BaseAnimationFactory.createWithExtras consumes. The PlayerCache passed to createAnimation
 * matches the pool type that AnimFactoryFullParams carries.
 */
package app.animation4

import android.view.View
import android.view.ViewGroup
import app.animation3.StickerAnimationConfig
import app.animation3.TagAnimationConfig
import app.callbacks2.GlobalProps
import app.reveal.AnimationController
import app.reveal.CrossoverAnimation
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.StorySticker
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import java.io.Serializable

/**
 * Extends Serializable, so Java serialization of an implementation also covers the values behind
 * these properties.
 */
interface Story : Serializable {
    val uid: String?
    var id: Long
    var title: String?
    var text: String?

    var globalProps: GlobalProps?

    val name: Int
    val layout: Int

    val defTextFont: String?
    val defTitleFont: String?

    val generalBackgroundColor: Int?
    val generalBackground2Color: Int?
    val frameColor: Int?
    val textAnimation: RevealAnimation
    val textSmallAnimation: RevealAnimation
    val titleAnimation: RevealAnimation
    var layeredImages: Map<String, List<StoryImage>>

    val duration: Long?
    val visible: Boolean

    val isPremium: Boolean
    val isNew: Boolean

    val customName: String?

    val storiesCrossoverAnims: List<CrossoverAnimation>

    val subsequentStories: List<Story>

    val initWidth: Int?
    val initHeight: Int?

    var deletedStickerTags: List<String>?

    var fullAnimationConfig: FullAnimationConfig?

    fun createView(parent: ViewGroup): View

    var texts: List<Pair<TextParams, RevealAnimation>>

    var stickers: List<StorySticker>?

    var images: List<StoryImage>

    fun toView(tagsResolver: TagsResolver)

    fun fromView(tagsResolver: TagsResolver)

    fun createAnimation(duration: Long, tagsResolver: TagsResolver, reverse: Boolean, mediaPool: PlayerCache): AnimationController

    fun createOverlayAnimations(tagsResolver: TagsResolver): List<AnimationController>

    fun createOverlayAnimationConfigs(tagsResolver: TagsResolver, stickers: List<StorySticker>): List<StickerAnimationConfig>

    fun updateOverlayAnimationConfigs(tagsResolver: TagsResolver, stickers: List<StorySticker>, configs: List<TagAnimationConfig>)

    fun createAnimationTagTimelineConfig(duration: Long, tagsResolver: TagsResolver): List<TagAnimationConfig>

    fun updateAnimationTagTimelineConfig(tagsResolver: TagsResolver, configs: List<TagAnimationConfig>)

    fun createAnimationLayeredTimelineConfig(duration: Long, tagsResolver: TagsResolver, tag: String): FullAnimationConfig

    var extraAnimations: List<Pair<String, RevealAnimation>>

    /**
     * Looks views up by tag. It is the only way factories here reach the story's views.
     */
    interface TagsResolver {
        fun findView(tag: String): View?
        fun findViews(count: Int, tag: String): List<View>
        // Recomputed on every access: asks for up to 20 views tagged "limg" and keeps only
        // LayeredAnimatedImageView ones. A resolver that overrides findViews, like the indexed
        // ones, changes this list too.
        val layeredImageViews: List<LayeredAnimatedImageView>
            get() = findViews(20, "limg").mapNotNull { it as? LayeredAnimatedImageView }
    }
}
