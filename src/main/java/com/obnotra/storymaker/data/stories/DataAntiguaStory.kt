/*
 * Describes a story template as one serializable value: its images and layered images, texts
 * paired with their timing, stickers, colours, fonts, and the reveal animations for title, text
 * and images, with nested follow-on stories of the same type. The file-level annotation makes
 * every StoryImage property here go through StoryImageSerializer, and TimeRange is this file's
 * alias for RevealAnimation. Every text and image animation default is built when the object is
 * constructed from a TransitionKind value through the imported factory and modifier functions.
 */
@file:UseSerializers(StoryImageSerializer::class)

package com.obnotra.storymaker.data.stories

import androidx.annotation.Keep
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.StorySticker
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.utils.RevealAnimationParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import app.animation4.StoryImageSerializer
import app.callbacks2.GlobalProps
import app.reveal.CrossoverAnimation
import app.reveal.RevealAnimation as TimeRange
import app.reveal.TransitionKind
import reveal.imageRevealFor
import reveal.textAnimationFor
import reveal.textSmallAnimationFor
import reveal.titleAnimationFor
import reveal.withDefaults
import reveal.withDelay
import reveal.withInterpolator
import app.animation4.TextParams

/**
 * Keep stops code shrinking from stripping or renaming the class, whose fields the serializer
 * reads. When decoding, name and originalId must be present because they have no defaults, and any
 * other missing field takes its default. subsequentStories holds more instances of this class, so
 * one encoded story can nest a chain. The default imgReveals staggers three image reveals: from
 * the left with no delay, from the right after 500, and from the left again after 1_000, each
 * using the interpolator added by withInterpolator.
 */
@Keep
@Serializable
data class DataAntiguaStory(

    val customName: String? = null,

    var name: Int,

    var id: Long = 0L,

    var uid: String? = null,

    var originalId: String,

    var isPremium: Boolean = true,

    val layout: Int = 0,

    val plainImagesList: Boolean = false,

    val ratioMode: String = "9:16",

    var initWidth: Int? = null,

    var initHeight: Int? = null,

    var images1:              List<StoryImage>              = emptyList(),
    var layeredImages:        Map<String, List<StoryImage>> = emptyMap(),
    var texts:                List<Pair<TextParams, TimeRange>> = emptyList(),
    var stickers:             List<StorySticker>?           = emptyList(),
    var deletedStickerTags:   List<String>?                 = emptyList(),
    val startAnimation: TimeRange? = null,
    val endAnimation: TimeRange? = null,
    val storiesCrossoverAnims: List<CrossoverAnimation> = emptyList(),
    val subsequentStories:    List<DataAntiguaStory>        = emptyList(),
    val isRoot:               Boolean                       = true,
    var globalProps:          GlobalProps?                  = null,
    var extraAnimations:      List<Pair<String, TimeRange>> = emptyList(),

    var placeholderRes:         Int = 0,
    var title: String? = "",
    var text: String? = "",

    var populate: Boolean? = null,

    var selectImageByClick:      Boolean = false,
    var defTitleFont:              String? = "constantine.ttf",
    var defTextFont:                 String? = "Cormorantinfantsemibold.ttf",
    var photoZoom:              Float = 0.1f,
    var frameColor:                 Int? = null,
    var generalBackgroundColor:      Int? = -1,
    var generalBackground2Color:      Int? = -1,

    var titleAnimation: TimeRange = titleAnimationFor(TransitionKind.ZOOM_OUT_WIDTH.value).withDefaults(),
    var textAnimation: TimeRange = textAnimationFor(TransitionKind.FROM_BOTTOM.value).withDefaults(),
    var textSmallAnimation: TimeRange = textSmallAnimationFor(TransitionKind.ALPHA.value).withDefaults(),
    val tagAnimations   : Map<String,TimeRange> = emptyMap(),
    val tagFullTimeAnimations: Map<String,TimeRange> = emptyMap(),
    val defaultAnimationDuration: Long = 10_000L,
    val revealAnimationParams: RevealAnimationParams? = null,

    var imgReveals:        List<TimeRange> = listOf(
        imageRevealFor(TransitionKind.FROM_LEFT.value).withInterpolator(),
        imageRevealFor(TransitionKind.FROM_RIGHT.value).withInterpolator().withDelay(500),
        imageRevealFor(TransitionKind.FROM_LEFT.value).withInterpolator().withDelay(1_000),
    ),

    var fullAnimationConfig: FullAnimationConfig? = null,
) {
    // The empty companion object gives other code a DataAntiguaStory.Companion receiver to hang
    // extension functions on.
    companion object
}
