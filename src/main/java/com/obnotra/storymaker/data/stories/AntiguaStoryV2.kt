/*
 * Defines one story template as a serializable record: its identifiers, layout, premium and
 * visibility flags, media, text, fonts, colours, and the reveal, loop and factory animations that
 * drive playback. The primary constructor holds every field with a default, so only `name` and
 * `originalId` must be given. Each catalogue form of secondary constructor only renames its
 * arguments onto those fields. Callers read the fields through `StoryAnimationSource`.
 * `getFullAnimConfig` prefers a stored `fullAnimationConfig` and otherwise builds a fresh default
 * from the tag resolver on every call, because the result is never written back. `duration` and
 * the image reveals are derived on demand rather than stored.
 */
package com.obnotra.storymaker.data.stories

import androidx.annotation.Keep
import app.animation3.TagAnimationSimpleConfig
import app.animation4.BaseAnimationFactory
import app.animation4.Story
import app.animation4.StoryAnimationSource
import app.animation4.TextParams
import app.callbacks2.GlobalProps
import app.reveal.AnimationBuilder
import app.reveal.CrossoverAnimation
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import com.obnotra.storymaker.data.LoopedAnim
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.StorySticker
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.utils.RevealAnimationParams
import java.io.Serializable

@Keep
data class AntiguaStoryV2(
    override val customName: String? = null,
    override val isNew: Boolean = false,
    override val visible: Boolean = true,
    override var name: Int,
    override var id: Long = 0,
    override val uid: String? = null,
    val originalId: String,
    override var isPremium: Boolean = true,
    override val layout: Int = 0,
    val plainImagesList: Boolean = false,
    override var stickers: List<StorySticker>? = mutableListOf(),
    override var deletedStickerTags: List<String>? = mutableListOf(),
    val startAnimation: RevealAnimation? = null,
    val endAnimation: RevealAnimation? = null,
    override val storiesCrossoverAnims: List<CrossoverAnimation> = listOf(),
    val isRoot: Boolean = true,
    override val subsequentStories: List<Story> = listOf(),
    override var fullAnimationConfig: FullAnimationConfig? = null,
    override var images: List<StoryImage> = listOf(),
    override var layeredImages: Map<String, List<StoryImage>> = mapOf(),
    override var texts: List<Pair<TextParams, RevealAnimation>> = listOf(),
    override var globalProps: GlobalProps? = null,
    override var extraAnimations: List<Pair<String, RevealAnimation>> = listOf(),
    var placeholderRes: Int = 0,
    override var title: String? = "",
    override var text: String? = "",
    var selectImageByClick: Boolean = false,
    override var defTitleFont: String? = "constantine.ttf",
    override var defTextFont: String? = "Cormorantinfantsemibold.ttf",
    var photoZoom: Float = 0.1f,
    var ratioMode: String = "9:16",
    override var initWidth: Int? = null,
    override var initHeight: Int? = null,
    override var frameColor: Int? = null,
    override var generalBackgroundColor: Int? = android.graphics.Color.WHITE,
    override var generalBackground2Color: Int? = android.graphics.Color.WHITE,
    override var titleAnimation: RevealAnimation = AnimationBuilder.regenerate(AnimationBuilder.titleReveal(TransitionKind.ZOOM_OUT_WIDTH.key)),
    override var textAnimation: RevealAnimation = AnimationBuilder.regenerate(AnimationBuilder.textReveal(TransitionKind.FROM_BOTTOM.key)),
    override var textSmallAnimation: RevealAnimation = AnimationBuilder.regenerate(AnimationBuilder.smallTextReveal(TransitionKind.ALPHA.key)),
    override val tagAnimations: Map<String, RevealAnimation> = mapOf(),
    override val loopAnimations: Map<String, LoopedAnim> = mapOf(),
    override val tagFullTimeAnimations: Map<String, RevealAnimation> = mapOf(),
    @Transient override val createCustomAnimationFun: BaseAnimationFactory? = null,
    override val defaultAnimationDuration: Long = 10000L,
    override val revealAnimationParams: RevealAnimationParams = AnimationBuilder.defaultParams,
    override var imgReveals: List<RevealAnimation> = defaultImgReveals(),
): StoryAnimationSource, Serializable {
    // Holds the shared default image reveals and the serialization version. `defaultImgReveals`
    // builds a new list on every call. Each story, and each secondary form that defaults its
    // reveal list to it, therefore gets its own list rather than sharing one instance. Changing
    // this list changes the image timing of every template that does not pass its own reveals.
    // That includes the CatalogStories, FrameStories, MoodboardStories and PaletteStories forms.
    companion object {
        /** The reveals of the images: in from the left, from the right, from the left, half a second apart. */
        fun defaultImgReveals(): List<RevealAnimation> = listOf(
            AnimationBuilder.toRevealAnimation(AnimationBuilder.imageReveal(TransitionKind.FROM_LEFT.key)),
            AnimationBuilder.delayed(AnimationBuilder.toRevealAnimation(AnimationBuilder.imageReveal(TransitionKind.FROM_RIGHT.key)), 500L),
            AnimationBuilder.delayed(AnimationBuilder.toRevealAnimation(AnimationBuilder.imageReveal(TransitionKind.FROM_LEFT.key)), 1000L)
        )

        /**
         * A `const val` in a companion becomes a static field of the outer class, so Java
         * serialization finds it and checks it against the stored stream. Changing this number
         * makes earlier serialized stories fail to load with `InvalidClassException`. Leaving it
         * unchanged while adding or removing fields lets old data load: new fields take JVM
         * defaults (null, 0, false), not the Kotlin defaults above.
         */
        private const val serialVersionUID: Long = 2856011491916731621L
    }


    fun assignEtraAnimation(cfg: TagAnimationSimpleConfig) {}


    // Returns the reveal for the image at position `num`, or null when `num` is negative or past
    // the end of `imgReveals`, so callers must handle null. With the default list of three: `num`
    // 0 gives the from-left reveal with no delay, 1 gives from-right delayed 500 ms, 2 gives
    // from-left delayed 1000 ms, and 3 or more gives null. A template with more images than
    // reveals leaves the extra images without a reveal from here.
    fun animationForImageNum(num: Int) = imgReveals.getOrNull(num)

    // Computed on each read by passing this story to
    // `StoryAnimationSource.Helpers.getGlobalDuration`. It has no backing field, so it is neither
    // serialized nor part of the data-class `equals` or `copy`. The value tracks the current field
    // contents, and the type allows null, so callers must handle a missing duration.
    override val duration: Long? get() = StoryAnimationSource.Helpers.getGlobalDuration(this)

    /** The config the user edited, else the one the template builds for the views. */
    override fun getFullAnimConfig(tagResolver: Story.TagsResolver): FullAnimationConfig =
        fullAnimationConfig ?: createDefaultAnimationConfig(tagResolver)

    /*
     * The catalogue files write a template under their own names for its fields; each block
     * below is one file's names. Reveal maps are the template's element reveals
     * (tagFullTimeAnimations), looped maps its loops (loopAnimations), the factory animates its
     * layered image views. The media every template passes as null (preview images and videos,
     * music, background video, overlay image) and the flags no template sets otherwise
     * (scenesGroup, loopable, isAutoPlay, includeAdditionalAnimationForExport,
     * defaultFlipVertical, group) have no field in the story.
     */

    /** AlbumStories' names. */
    constructor(
        header: Int,
        defaultSoundResId: String,
        layoutId: Int,
        customEffects: Map<String, RevealAnimation> = mapOf(),
        mainAnimation: BaseAnimationFactory,
        @Suppress("UNUSED_PARAMETER") isAutoPlay: Boolean = false,
        maxPlaybackDurationMs: Long = 10000L
    ) : this(
        name = header, originalId = defaultSoundResId, layout = layoutId, tagFullTimeAnimations = customEffects,
        createCustomAnimationFun = mainAnimation, defaultAnimationDuration = maxPlaybackDurationMs
    )

    /** AvatarStories' names. */
    constructor(
        @Suppress("UNUSED_PARAMETER") scenesGroup: Boolean,
        isNew: Boolean = false,
        textRes: Int,
        name: String,
        resId: Int,
        introEffectsMap: Map<String, RevealAnimation>? = null,
        outroEffectsMap: Map<String, RevealAnimation>? = null,
        previewEffectsMap: Map<String, RevealAnimation>,
        rollerEffectsMap: Map<String, LoopedAnim> = mapOf(),
        backStoryRevealAnim1: BaseAnimationFactory,
        @Suppress("UNUSED_PARAMETER") loopable: Boolean = true,
        extraEffectsMap: Map<String, RevealAnimation>? = null
    ) : this(
        isNew = isNew, name = textRes, originalId = name, layout = resId,
        tagAnimations = introEffectsMap.orEmpty() + outroEffectsMap.orEmpty(), tagFullTimeAnimations = previewEffectsMap,
        loopAnimations = rollerEffectsMap, createCustomAnimationFun = backStoryRevealAnim1,
        extraAnimations = extraEffectsMap.orEmpty().toList()
    )

    /** BeforeAfterStories' names. */
    constructor(
        @Suppress("UNUSED_PARAMETER") group: String? = null,
        isFree: Boolean = false,
        nameRes: Int,
        storyId: String,
        @Suppress("UNUSED_PARAMETER") defaultFlipVertical: Boolean = false,
        indexPreview: Int,
        @Suppress("UNUSED_PARAMETER") previewVideo: Int?,
        @Suppress("UNUSED_PARAMETER") previewImage: Int?,
        textAnimations: Map<String, RevealAnimation>,
        scene: BaseAnimationFactory,
        effects: Map<String, LoopedAnim> = mapOf()
    ) : this(
        name = nameRes, originalId = storyId, isPremium = !isFree, layout = indexPreview,
        tagFullTimeAnimations = textAnimations, createCustomAnimationFun = scene, loopAnimations = effects
    )

    /** CatalogStories' names. */
    constructor(
        scene: Int,
        name: Int,
        mediaName: String,
        @Suppress("UNUSED_PARAMETER") includeAdditionalAnimationForExport: Boolean = true,
        @Suppress("UNUSED_PARAMETER") backgroundMusic: Int? = null,
        @Suppress("UNUSED_PARAMETER") backgroundVideo: Int? = null,
        @Suppress("UNUSED_PARAMETER") previewImage: Int? = null,
        @Suppress("UNUSED_PARAMETER") previewVideo: Int? = null,
        @Suppress("UNUSED_PARAMETER") overlayImage: Int? = null,
        effects: Map<String, RevealAnimation>,
        animation: BaseAnimationFactory,
        singleTextRevealsAtStart: List<RevealAnimation> = defaultImgReveals()
    ) : this(
        name = name, originalId = mediaName, layout = scene, tagFullTimeAnimations = effects,
        createCustomAnimationFun = animation, imgReveals = singleTextRevealsAtStart
    )

    // Forms of TwinStories, ValentineStories and StoryCatalog

    /** TwinStories' names. */
    constructor(
        nameResource: Int,
        nameSuffix: String,
        isPremium: Boolean = true,
        layoutResId: Int,
        @Suppress("UNUSED_PARAMETER") defaultTextEffect: RevealAnimation? = null,
        effectsMap: Map<String, RevealAnimation> = mapOf(),
        sceneAnimation: BaseAnimationFactory,
        @Suppress("UNUSED_PARAMETER") backgroundAnimation: BaseAnimationFactory? = null,
        @Suppress("UNUSED_PARAMETER") backgroundResource: Int? = null
    ) : this(
        name = nameResource, originalId = nameSuffix, isPremium = isPremium, layout = layoutResId,
        tagFullTimeAnimations = effectsMap, createCustomAnimationFun = sceneAnimation
    )

    /** ValentineStories' names. */
    constructor(
        layout: Int,
        category: String,
        name: Int,
        isPremium: Boolean = true,
        @Suppress("UNUSED_PARAMETER") background: Int? = null,
        effectMap: Map<String, RevealAnimation>,
        animation: BaseAnimationFactory
    ) : this(
        name = name, originalId = category, isPremium = isPremium, layout = layout,
        tagFullTimeAnimations = effectMap, createCustomAnimationFun = animation
    )

    /** StoryCatalog's names: [bgColor] is the story's background colour, [totalDuration] its length. */
    constructor(
        name: Int,
        configName: String,
        layout: Int,
        effects: Map<String, RevealAnimation> = mapOf(),
        animFactory: BaseAnimationFactory,
        bgColor: Int? = null,
        @Suppress("UNUSED_PARAMETER") actionParams: Any? = null,
        totalDuration: Long = 10000L
    ) : this(
        name = name, originalId = configName, layout = layout, tagFullTimeAnimations = effects,
        createCustomAnimationFun = animFactory, generalBackgroundColor = bgColor ?: android.graphics.Color.WHITE,
        defaultAnimationDuration = totalDuration
    )

    // Forms of FashionStories, FilmStories, FrameStories, LoupeStories and MagStories

    /** FashionStories' names. */
    constructor(
        nameResId: Int,
        storyName: String,
        @Suppress("UNUSED_PARAMETER") isSafeBg: Boolean,
        layoutResId: Int,
        @Suppress("UNUSED_PARAMETER") backgroundLayer: Int? = null,
        @Suppress("UNUSED_PARAMETER") foregroundLayer: Int? = null,
        @Suppress("UNUSED_PARAMETER") overlayLayer: Int? = null,
        textMap: Map<String, RevealAnimation> = mapOf(),
        animationFactory: BaseAnimationFactory
    ) : this(
        name = nameResId, originalId = storyName, layout = layoutResId, tagFullTimeAnimations = textMap,
        createCustomAnimationFun = animationFactory
    )

    /** FilmStories' names. */
    constructor(
        id: String,
        isPremium: Boolean = true,
        layoutRes: Int,
        startTitleResId: Int,
        overlayMediaEffects: Map<String, RevealAnimation> = mapOf(),
        contentAnimation: BaseAnimationFactory
    ) : this(
        name = startTitleResId, originalId = id, isPremium = isPremium, layout = layoutRes,
        tagFullTimeAnimations = overlayMediaEffects, createCustomAnimationFun = contentAnimation
    )

    /** FrameStories' names; overlayRevealList, three reveals half a second apart, reveals the images. */
    constructor(
        name: Int,
        folderName: String,
        @Suppress("UNUSED_PARAMETER") paintUpDeadBitmaps: Boolean = false,
        layoutId: Int,
        @Suppress("UNUSED_PARAMETER") musicTrack: Int? = null,
        @Suppress("UNUSED_PARAMETER") backgroundImage: Int? = null,
        @Suppress("UNUSED_PARAMETER") foregroundImage: Int? = null,
        textMaps: Map<String, RevealAnimation> = mapOf(),
        animationFactory: BaseAnimationFactory,
        @Suppress("UNUSED_PARAMETER") deadBitmapsColor: Int? = null,
        @Suppress("UNUSED_PARAMETER") deadBitmapsFont: String? = null,
        overlayRevealList: List<RevealAnimation> = defaultImgReveals()
    ) : this(
        name = name, originalId = folderName, layout = layoutId, tagFullTimeAnimations = textMaps,
        createCustomAnimationFun = animationFactory, imgReveals = overlayRevealList
    )

    /** LoupeStories' names. */
    constructor(
        nameRes: Int,
        id: String,
        isPremium: Boolean = true,
        layoutRes: Int,
        @Suppress("UNUSED_PARAMETER") overlay: Int? = null,
        @Suppress("UNUSED_PARAMETER") background: Int? = null,
        effectMap: Map<String, RevealAnimation>,
        initializer: BaseAnimationFactory
    ) : this(
        name = nameRes, originalId = id, isPremium = isPremium, layout = layoutRes,
        tagFullTimeAnimations = effectMap, createCustomAnimationFun = initializer
    )

    /** MagStories' names: enabled shows the template, imageMap loops its views. */
    constructor(
        enabled: Boolean,
        @Suppress("UNUSED_PARAMETER") commonFolder: Boolean = false,
        titleResId: Int,
        customId: String,
        premium: Boolean = true,
        layoutId: Int,
        @Suppress("UNUSED_PARAMETER") fonts: List<String>? = null,
        @Suppress("UNUSED_PARAMETER") colors: List<Int>? = null,
        @Suppress("UNUSED_PARAMETER") backgroundImage: Int? = null,
        @Suppress("UNUSED_PARAMETER") foregroundImage: Int? = null,
        @Suppress("UNUSED_PARAMETER") overlayImage: Int? = null,
        effectMap: Map<String, RevealAnimation>,
        imageMap: Map<String, LoopedAnim> = mapOf(),
        sceneAnimation: BaseAnimationFactory? = null
    ) : this(
        visible = enabled, name = titleResId, originalId = customId, isPremium = premium, layout = layoutId,
        tagFullTimeAnimations = effectMap, loopAnimations = imageMap, createCustomAnimationFun = sceneAnimation
    )

    // Forms of MagazineStories, MediumStories, MoodboardStories, PaletteStories and SeptemberStories

    /** MagazineStories' names: [duration] is the story's length; fonts and palette have no field. */
    constructor(
        nameId: Int,
        folderName: String,
        isPremium: Boolean = true,
        contentLayout: Int,
        animationBuilder: BaseAnimationFactory,
        effectMap: Map<String, RevealAnimation> = mapOf(),
        duration: Long = 10000L,
        @Suppress("UNUSED_PARAMETER") fonts: List<String>? = null,
        @Suppress("UNUSED_PARAMETER") palette: List<Int>? = null
    ) : this(
        name = nameId, originalId = folderName, isPremium = isPremium, layout = contentLayout,
        tagFullTimeAnimations = effectMap, createCustomAnimationFun = animationBuilder, defaultAnimationDuration = duration
    )

    /** MediumStories' names: the initial, middle and final effect maps are its element reveals too. */
    constructor(
        id: String,
        isPremium: Boolean = true,
        layoutId: Int,
        headerTextId: Int,
        @Suppress("UNUSED_PARAMETER") backgroundImage: Int? = null,
        @Suppress("UNUSED_PARAMETER") backgroundVideo: Int? = null,
        initialEffects: Map<String, RevealAnimation>? = null,
        effects: Map<String, RevealAnimation>? = null,
        finalEffects: Map<String, RevealAnimation>? = null,
        layeredAnimationBuilder: BaseAnimationFactory,
        defaultInitialEffects: Map<String, RevealAnimation> = mapOf()
    ) : this(
        name = headerTextId, originalId = id, isPremium = isPremium, layout = layoutId,
        tagAnimations = initialEffects.orEmpty() + effects.orEmpty() + finalEffects.orEmpty(),
        tagFullTimeAnimations = defaultInitialEffects, createCustomAnimationFun = layeredAnimationBuilder
    )

    /** MoodboardStories' names: [showReveal] are the reveals of its images. */
    constructor(
        nameRes: Int,
        id: String,
        isNew: Boolean = false,
        layoutRes: Int,
        textAnimations: Map<String, RevealAnimation> = mapOf(),
        animation: BaseAnimationFactory,
        @Suppress("UNUSED_PARAMETER") soundtrack: Int? = null,
        @Suppress("UNUSED_PARAMETER") captions: List<String>? = null,
        @Suppress("UNUSED_PARAMETER") background: Int? = null,
        @Suppress("UNUSED_PARAMETER") foreground: Int? = null,
        showReveal: List<RevealAnimation> = defaultImgReveals()
    ) : this(
        isNew = isNew, name = nameRes, originalId = id, layout = layoutRes, tagFullTimeAnimations = textAnimations,
        createCustomAnimationFun = animation, imgReveals = showReveal
    )

    /** PaletteStories' names: [backgroundAnimations] are the reveals of its images. */
    constructor(
        name: Int,
        previewName: String,
        isPremium: Boolean = true,
        viewId: Int,
        @Suppress("UNUSED_PARAMETER") musicResId: Int? = null,
        @Suppress("UNUSED_PARAMETER") videoResId: Int? = null,
        @Suppress("UNUSED_PARAMETER") videoPreviewResId: Int? = null,
        animation: BaseAnimationFactory,
        animationEffects: Map<String, RevealAnimation>,
        backgroundAnimations: List<RevealAnimation> = defaultImgReveals()
    ) : this(
        name = name, originalId = previewName, isPremium = isPremium, layout = viewId, tagFullTimeAnimations = animationEffects,
        createCustomAnimationFun = animation, imgReveals = backgroundAnimations
    )

    /** SeptemberStories' names: [startOffset] is the story's length; the overlay config has no field. */
    constructor(
        sceneLayoutId: Int,
        storyNameId: Int,
        positionId: String,
        isPremium: Boolean = true,
        controllableElementsWithProgress: Map<String, RevealAnimation> = mapOf(),
        animationFactory: BaseAnimationFactory,
        @Suppress("UNUSED_PARAMETER") overlayConfig: Any? = null,
        startOffset: Long = 10000L
    ) : this(
        name = storyNameId, originalId = positionId, isPremium = isPremium, layout = sceneLayoutId,
        tagFullTimeAnimations = controllableElementsWithProgress, createCustomAnimationFun = animationFactory,
        defaultAnimationDuration = startOffset
    )
}
