/*
 * Builds the app's "Catalog" story category as a single shared value: a CategoryInfo with a title,
 * a drawable resource and an ordered list of AntiguaStoryV2 templates. Each template ties a layout
 * resource to a name string resource, a media name, a map of per-key reveal effects (keys such as
 * TEXT1, BAR1 or OVERLAY_IMG1), and one scene animation. The animation is a single
 * ScalePresets.scaleIn, a single StoryUtils.buildLayeredAnimation, or a SceneGroup.sequence of
 * several layered animations. Some templates also pass FRAME or ACCENT_BG configs through
 * ActionHandler.extraConfigs, with an animFactoryFullParams lambda that hands them to
 * ActionHandler.createExtraAnimations. Other templates list start reveals in
 * singleTextRevealsAtStart.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation2.ScalePresets
import app.animation2.SceneGroup
import app.animation2.StoryFactory
import app.animation2.TextSlideEffect
import app.animation4.CategoryInfo
import app.animator.AnimatorExtensions
import app.media.StatusUtil
import app.reveal.TransitionKind
import app.reveal.asStartReveal
import app.reveal.inverted
import app.reveal.withAlpha
import app.reveal.withDelay
import app.reveal.withDuration
import app.reveal.withEasing
import app.reveal.withOffset
import app.reveal.withScalePivot
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * A Kotlin object creates its single instance on first access. So every resource reference, preset
 * call and factory call below runs together the first time catalog is read, and never again after
 * that. Each effects map is built with mapOf, which keeps insertion order and keeps only the last
 * value when a key repeats, so each key has to be unique within one story's map. In effects,
 * StatusUtil.createPair(TransitionKind.NONE, 0L, key) fills keys that get no transition. Timed
 * entries step evenly: for example, BAR2, BAR3 and BAR4 use 200L, 400L and 600L, 200 apart.
 */
object CatalogStories {
    /**
     * The stories list is a plain List, so its order here is the order CategoryInfo receives, and
     * adding or moving an entry changes that order. Wherever singleTextRevealsAtStart is set, it
     * holds three inverted ZOOM_OUT start reveals. The first has no withDelay, and the next two
     * add withDelay(500L) and withDelay(1000L), a 500 step. Each template that sets
     * animFactoryFullParams passes its translatesAdditional configs to
     * ActionHandler.createExtraAnimations together with the factory params it receives. A template
     * that sets neither gets only the base animation.
     */
    val catalog = CategoryInfo(
        "Catalog",
        R.drawable.main_store,
        listOf(
            AntiguaStoryV2(
                scene = R.layout.scene_catalog_silk_beige_dress,
                name = R.string.story_name_catalog9,
                mediaName = "Catalog-silkbeigedress",
                includeAdditionalAnimationForExport = false,
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 3500L, key = "TEXT1"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 2000L, key = "TEXT2"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 500L, key = "TEXT3"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1000L, key = "TEXT4"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1500L, key = "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT9"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT10"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT11"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT12"),
                ),
                animation = ScalePresets.scaleIn(
                    imageScale = 1.05f,
                    targetScaleX = 1.0f,
                    targetScaleY = 1.0f,
                    elements1 = TransitionKind.NONE.reveal(),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_fabric_for_silk_dress,
                name = R.string.story_name_catalog_silknightdress,
                mediaName = "Catalog-fabricforsilkdress",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT1"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 2000L, key = "TEXT2"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 500L, key = "TEXT3"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1000L, key = "TEXT4"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1500L, key = "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT9"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT10"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT11"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT12"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.showWithDuration(2000L),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(-1f, 0.5f)
                    ),
                    enterAnimationTime = 200L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_outerwear,
                name = R.string.story_name_catalog8,
                mediaName = "Catalog-outerwear",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT1"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1000L, key = "TEXT2"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1500L, key = "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT9"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT10"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT11"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT12"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT13"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.showWithDuration(2000L),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(-1f, 0.5f),

                        AnimationPresets.createTranslateDefault(1f, 0.5f),
                    ),
                    enterAnimationTime = 200L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_weddressfabric,
                name = R.string.story_name_catalog_weddressfabric,
                mediaName = "Catalog-weddressfabric",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT1"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1000L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT9"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT10"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT11"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT12"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT13"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.showWithDuration(2000L),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(-1f, 0.5f)
                    ),
                    enterAnimationTime = 200L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_wedrings,
                name = R.string.story_name_catalog_rings,
                mediaName = "Catalog-wedrings",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT1"),
                    TextSlideEffect.create(TransitionKind.ZOOM_OUT, -0.5f, 1000L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT9"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT10"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT11"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT12"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT13"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeInLong(),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(1f, -0.5f)
                    ),
                    enterAnimationTime = 200L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_jacket_right,
                name = R.string.story_name_catalog_jacket_r,
                mediaName = "Catalog-jacketright",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.ZOOM_IN, 200L, key = "TEXT1"),
                    TextSlideEffect.create(TransitionKind.ZOOM_IN, -0.5f, 500L, key = "TEXT2"),
                    TextSlideEffect.create(TransitionKind.ALPHA, -0.5f, 1000L, key = "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    TextSlideEffect.create(TransitionKind.FROM_BOTTOM, -0.5f, 2000L, key = "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeInDefault(),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(-1f, 0.5f)
                    ),
                    enterAnimationTime = 1000L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_jacket2,
                name = R.string.story_name_catalog_jacket_l,
                mediaName = "Catalog-jacketleft",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.ZOOM_IN, 200L, key = "TEXT1"),
                    TextSlideEffect.create(TransitionKind.ZOOM_IN, -0.5f, 500L, key = "TEXT2"),
                    TextSlideEffect.create(TransitionKind.ALPHA, -0.5f, 1000L, key = "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    TextSlideEffect.create(TransitionKind.FROM_BOTTOM, -0.5f, 2000L, key = "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeInDefault(),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(1f, -0.5f)
                    ),
                    enterAnimationTime = 1000L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_glasses,
                name = R.string.story_name_catalog_glasses,
                mediaName = "Catalog-glasses",
                includeAdditionalAnimationForExport = false,
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 1500L, key = "TEXT1"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT2"),
                    "BAR1" to TransitionKind.ZOOM_IN.reveal().withEasing(),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 200L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 400L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 600L, key = "BAR4"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInQuick(),

                            translates = listOf(
                                AnimationPresets.createTranslateDefault(-1f, 0.5f)
                            ),
                            enterAnimationTime = 800L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInQuick(),

                            translates = listOf(
                                AnimationPresets.createTranslateDefault(-1f, 0.5f)
                            ),
                            enterAnimationTime = 800L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_camel_look,
                name = R.string.story_name_catalog10,
                mediaName = "Catalog-camellook",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 1500L, key = "TEXT1"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    "BAR1" to TransitionKind.ZOOM_IN.reveal().withEasing(),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 200L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 400L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 600L, key = "BAR4"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInWithOffset(-1f, 1.0f),

                            translates = listOf(
                                AnimationPresets.createScaleTranslate(0f, -1f, 0f, 1.0f, 0f)
                            ),
                            enterAnimationTime = 800L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInWithOffset(1f, -1.0f),

                            translates = listOf(
                                AnimationPresets.createRotate(0f, 1f, 0f, -1f, 0f)
                            ),
                            enterAnimationTime = 800L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_elegant_bags,
                name = R.string.story_name_catalog17,
                mediaName = "Catalog-elegantbags",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_TOP_ZOOM, 1500L, key = "TEXT3"),
                    TextEffectFactory.create(TransitionKind.FROM_RIGHT, 500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 1000L, key = "TEXT2"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM_ZOOM, 2000L, key = "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeIn(-2f),

                            translates = listOf(
                                AnimationPresets.startCode()
                            ),
                            enterAnimationTime = 1000L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeIn(2f),

                            translates = listOf(
                                AnimationPresets.createBounceRight()
                            ),
                            enterAnimationTime = 1000L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_knitted_sweaters,
                name = R.string.story_name_catalog18,
                mediaName = "Catalog-knittedsweaters",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_TOP_ZOOM, 2000L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM_ZOOM, 2000L, key = "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInQuick(),

                            translates = listOf(
                                AnimationPresets.createTranslate(1f, -0.5f)
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInQuick(),

                            translates = listOf(
                                AnimationPresets.createTranslate(-1f, 0.5f)
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_stripes_look,
                name = R.string.story_name_catalog19,
                mediaName = "Catalog-stripeslook",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_RIGHT, 500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT2"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM_ZOOM, 1500L, key = "TEXT3"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM_ZOOM, 1500L, key = "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT9"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT10"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT11"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT12"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.slideFromLeft(),

                            translates = listOf(
                                AnimationPresets.createTranslate(1f, -0.5f)
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.slideFromRight(),

                            translates = listOf(
                                AnimationPresets.createTranslate(-1f, 0.5f)
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_hanger,
                name = R.string.story_name_catalog_hanger,
                mediaName = "Catalog-hanger",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.ALPHA, 100L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_TOP_ZOOM, 500L, key = "TEXT2"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 1300L, key = "TEXT3"),
                    TextEffectFactory.create(TransitionKind.FROM_TOP_ZOOM, 3700L, key = "TEXT4"),
                    TextEffectFactory.create(TransitionKind.ZOOM_IN, 2000L, key = "TEXT5"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 2500L, key = "TEXT6"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 2800L, key = "TEXT7"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 3100L, key = "TEXT8"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 3400L, key = "TEXT9"),
                ),
                singleTextRevealsAtStart = listOf(
                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal(),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(500L),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(1000L),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeZoomOut(),

                    translates = listOf(
                        AnimationPresets.createSlideFromX2(-1.2f, 1.2f)
                    ),
                    enterAnimationTime = 500L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_beigebag,
                name = R.string.story_name_catalog_beigebag,
                mediaName = "Catalog-beigehandbag",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM_ZOOM, 500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 1000L, key = "TEXT2"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 1500L, key = "TEXT3"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM_ZOOM, 2000L, key = "TEXT4"),
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 2500L, key = "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT9"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 3200L, key = "BAR1"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 3400L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 3600L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 3800L, key = "BAR4"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.showWithDuration(2000L),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(-1f, 0.5f)
                    ),
                    enterAnimationTime = 200L,
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_woolhat,
                name = R.string.story_name_catalog_woolhat,
                mediaName = "Catalog-woolhat",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.ZOOM_OUT_WIDTH, 500L, key = "TEXT1"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    TextEffectFactory.create(TransitionKind.ZOOM_IN, 2000L, key = "TEXT5"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimatorExtensions.withStartDelay(AnimationPresets2.fadeInStart(), 0L),

                            translates = listOf(
                                AnimationPresets.createTranslateDefault(-1f, 0.5f)
                            ),
                            startDelay = 1000L,
                            enterAnimationTime = 500L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInPlain(),

                            translates = listOf(
                                AnimationPresets.createHold(1000L)
                            ),
                            enterAnimationTime = 800L,
                        ),
                    ),
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1500L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(-1.0f, 0.0f, 2.8f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_fabriksilk,
                name = R.string.story_name_catalog_fabricsilk,
                mediaName = "Catalog-silkfabric",
                includeAdditionalAnimationForExport = false,
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,

                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.ZOOM_OUT_WIDTH, 500L, key = "TEXT1"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.panIn(),

                            translates = listOf(
                                AnimationPresets.createPanIn(1500L),
                                AnimationPresets.createPanOut(1500L)
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_tipeofknitiing,
                name = R.string.story_name_catalog_tipeofknitiing,
                mediaName = "Catalog-tipeofknitting",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,

                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 2500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.ZOOM_IN, 0L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1200L, key = "BAR1"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1400L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1600L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1800L, key = "BAR4"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimatorExtensions.withStartDelay(
                                AnimationPresets2.showDelayed(1000L),
                                0L
                            ),

                            translates = listOf(
                                AnimationPresets.createTranslateDefault(-1f, 0.5f)
                            ),
                            startDelay = 1000L,
                            enterAnimationTime = 100L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInPlain(),

                            translates = listOf(
                                AnimationPresets.createStill(),
                                AnimationPresets.createHold(1000L)
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1500L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.4f, 0.4f, 2.0f),

                            TextEffectFactory.create(TransitionKind.ZOOM_IN, 500L, key = "ACCENT_BG1"),
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_whitebag,
                name = R.string.story_name_catalog_whitebag,
                mediaName = "Catalog-whitebag",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,

                effects = mapOf(
                    "BAR1" to TransitionKind.ZOOM_IN.reveal().withEasing(),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 600L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1200L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1800L, key = "BAR4"),
                    TextEffectFactory.create(TransitionKind.ZOOM_IN, 500L, key = "TEXT1"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    TextEffectFactory.create(TransitionKind.FROM_RIGHT, 2500L, key = "TEXT7"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.panIn(),

                            translates = listOf(
                                AnimationPresets.createPanIn(1500L)
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.panOut(),

                            translates = listOf(
                                AnimationPresets.createPanOut(1500L)
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_mans_jackets,
                name = R.string.story_name_catalog_mans_jackets,
                mediaName = "Catalog-mansjackets",
                overlayImage = null,
                effects = mapOf(
                    EffectFactory.create(TransitionKind.ZOOM_OUT, 1500L, key = "BAR1"),
                    TextEffectFactory.create(TransitionKind.FROM_TOP, 1000L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 2500L, key = "TEXT2"),
                    TextEffectFactory.create(TransitionKind.FROM_RIGHT, 3500L, key = "TEXT3"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeInSoft(),
                    translates = listOf(
                        AnimationPresets.createStill()
                    ),
                    enterAnimationTime = 800L,
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(4000L)
                                .withDuration(3000L)
                                .withAlpha(0.9f)
                                .withScalePivot(0.0f, 0.0f, 2.0f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_watch_pink,
                name = R.string.story_name_catalog_pink_watch,
                mediaName = "Catalog-pinkwatch",
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    "BAR1" to TransitionKind.CIRCULAR.reveal().withOffset(-0.5f).withEasing(),
                    StoryFactory.create(TransitionKind.CIRCULAR, -0.5f, 200L, key = "BAR2"),
                    StoryFactory.create(TransitionKind.CIRCULAR, -0.5f, 400L, key = "BAR3"),
                    StoryFactory.create(TransitionKind.CIRCULAR, -0.5f, 600L, key = "BAR4"),
                    "BAR5" to TransitionKind.NONE.reveal(),
                    "BAR6" to TransitionKind.NONE.reveal(),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.showFirst(2000L),

                            translates = listOf(
                                AnimationPresets.createStill(),
                                AnimationPresets.createHold(1000L),
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.showNext(2000L),

                            translates = listOf(
                                AnimationPresets.createHold(1000L),
                                AnimationPresets.createStill(),
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.showNext(2000L),

                            translates = listOf(
                                AnimationPresets.createHold(1000L),
                                AnimationPresets.createStill(),
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_watch_acsess,
                name = R.string.story_name_catalog_acsess,
                mediaName = "Catalog-catalogacsessories",
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    "BAR1" to TransitionKind.CIRCULAR.reveal().withOffset(-0.5f).withEasing(),
                    StoryFactory.create(TransitionKind.CIRCULAR, -0.5f, 200L, key = "BAR2"),
                    StoryFactory.create(TransitionKind.CIRCULAR, -0.5f, 400L, key = "BAR3"),
                    StoryFactory.create(TransitionKind.CIRCULAR, -0.5f, 600L, key = "BAR4"),
                    "BAR5" to TransitionKind.NONE.reveal(),
                    "BAR6" to TransitionKind.NONE.reveal(),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.showFirst(2000L),

                            translates = listOf(
                                AnimationPresets.createStill(),
                                AnimationPresets.createHold(1000L),
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.showNext(2000L),

                            translates = listOf(
                                AnimationPresets.createHold(1000L),
                                AnimationPresets.createStill(),
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.showNext(2000L),

                            translates = listOf(
                                AnimationPresets.createHold(1000L),
                                AnimationPresets.createStill(),
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_summer_cloth,
                name = R.string.story_name_catalog11,
                mediaName = "Catalog-summercloth",
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                previewVideo = null,

                effects = mapOf(
                    "BAR1" to TransitionKind.ZOOM_IN.reveal().withEasing(),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 600L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR4"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1200L, key = "BAR5"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR6"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1800L, key = "BAR7"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR8"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT1"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    EffectFactory.create(TransitionKind.FROM_LEFT, 2000L, key = "TEXT5"),
                    EffectFactory.create(TransitionKind.FROM_RIGHT, 2000L, key = "TEXT6"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInPlain(),
                            translates = listOf(
                                AnimationPresets.createBounceRight()
                            ),
                            enterAnimationTime = 1000L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInPlain(),
                            translates = listOf(
                                AnimationPresets.startCode()
                            ),
                            enterAnimationTime = 1000L,
                        ),
                    ),
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.reveal()
                                .asStartReveal()
                                .withEasing()
                                .withDelay(1000L),

                            "FRAME2" to TransitionKind.ZOOM_IN.reveal()
                                .asStartReveal()
                                .withEasing()
                                .withDelay(1500L),
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_dress,
                name = R.string.story_name_catalog_dresses,
                mediaName = "Catalog-dresses",
                includeAdditionalAnimationForExport = false,
                backgroundMusic = null,
                backgroundVideo = null,
                overlayImage = null,
                previewImage = null,
                previewVideo = null,

                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_TOP, 500L, key = "TEXT1"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    TextEffectFactory.create(TransitionKind.ZOOM_IN, 2000L, key = "TEXT6"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.panFromTop(),
                            translates = listOf(
                                AnimationPresets.createPanOut(),

                                AnimationPresets.createPanIn(),
                            ),
                            enterAnimationTime = 1000L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.panFromBottom(),
                            translates = listOf(
                                AnimationPresets.createPanIn(),

                                AnimationPresets.createPanOut(),
                            ),
                            enterAnimationTime = 1000L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_autumn_wardrobe,
                name = R.string.story_name_catalog1,
                mediaName = "Catalog-autumnwardrobe",

                effects = mapOf(
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR1"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR4"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR5"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR6"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR7"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR8"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR9"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR10"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR11"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR12"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR13"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR14"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR15"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR16"),
                ),
                singleTextRevealsAtStart = listOf(
                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal(),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(500L),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(1000L),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeZoomOut(),

                    translates = listOf(
                        AnimationPresets.createSlideFromX2(-1.2f, 1.2f)
                    ),
                    enterAnimationTime = 600L,
                ),
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_cozy_clothes,
                name = R.string.story_name_catalog2,
                mediaName = "Catalog-cozyclothes",
                includeAdditionalAnimationForExport = false,
                backgroundMusic = null,

                effects = mapOf(
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR1"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR2"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR3"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 300L, key = "BAR4"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR5"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR6"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR7"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 900L, key = "BAR8"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR9"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR10"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR11"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 1500L, key = "BAR12"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR13"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR14"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR15"),
                    EffectFactory.create(TransitionKind.ZOOM_IN, 2100L, key = "BAR16"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 1500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 1500L, key = "TEXT2"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.slideFromLeft(),

                            translates = listOf(
                                AnimationPresets.createTranslateDefault(1f, -0.5f)
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.slideFromRight(),

                            translates = listOf(
                                AnimationPresets.createTranslateDefault(-1f, 0.5f)
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_ties,
                name = R.string.story_name_catalog3,
                mediaName = "Catalog-ties",
                includeAdditionalAnimationForExport = false,
                backgroundMusic = null,
                backgroundVideo = null,
                previewImage = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_TOP, 500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 1500L, key = "TEXT2"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM, 2500L, key = "TEXT3"),
                ),
                singleTextRevealsAtStart = listOf(
                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal(),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(500L),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(1000L),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeZoomOut(),

                    translates = listOf(
                        AnimationPresets.createSlideFromX2(-1.2f, 1.2f)
                    ),
                    enterAnimationTime = 1000L
                ),
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_dating_look,
                name = R.string.story_name_catalog4,
                mediaName = "Catalog-datinglook",
                effects = mapOf(
                    "OVERLAY_IMG1" to TransitionKind.NONE.reveal()
                        .withDelay(1500L)
                        .withDuration(3000L)
                        .withAlpha(0.9f)
                        .withScalePivot(0.0f, 0.0f, 2.0f),
                    TextEffectFactory.create(TransitionKind.ALPHA, 2000L, key = "TEXT1"),
                ),
                singleTextRevealsAtStart = listOf(
                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal(),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(500L),

                    TransitionKind.ZOOM_OUT.reveal().inverted().asStartReveal().withDelay(1000L),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeInPlain(),

                    translates = listOf(
                        AnimationPresets.createStill(),
                    ),
                    enterAnimationTime = 300L,
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_denim_coat,
                name = R.string.story_name_catalog14,
                mediaName = "Catalog-denimcoat",
                backgroundMusic = null,
                backgroundVideo = null,
                overlayImage = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_TOP, 2500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    TextEffectFactory.create(TransitionKind.FROM_RIGHT, 2000L, key = "TEXT5"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM, 2500L, key = "TEXT6"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.fadeInSlow(),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(1f, -0.5f)
                    ),
                    enterAnimationTime = 200L,
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_red_sandals,
                name = R.string.story_name_catalog16,
                mediaName = "Catalog-redsandals",
                backgroundMusic = null,
                backgroundVideo = null,
                overlayImage = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_TOP, 500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 1000L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    TextEffectFactory.create(TransitionKind.FROM_RIGHT, 2000L, key = "TEXT5"),
                    TextEffectFactory.create(TransitionKind.FROM_BOTTOM, 500L, key = "TEXT6"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.panFromTop(),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(-1f, 0.5f),
                    ),
                    enterAnimationTime = 200L,
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f),

                            "FRAME2" to TransitionKind.NONE.reveal()
                                .withDelay(2000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f),
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    },
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_jeans,
                name = R.string.story_name_catalog15,
                mediaName = "Catalog-jeans",
                backgroundMusic = null,
                backgroundVideo = null,
                overlayImage = null,
                previewImage = null,
                previewVideo = null,
                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_TOP, 1500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                ),
                animation = SceneGroup.sequence(
                    animations = listOf(
                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInWithOffset(-1f, 1f),

                            translates = listOf(
                                AnimationPresets.createTranslateDefault(1f, -0.5f)
                            ),
                            enterAnimationTime = 200L,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            fadeInPreset = AnimationPresets2.fadeInWithOffset(1f, -1f),

                            translates = listOf(
                                AnimationPresets.createRotate(0f, 1f, 0f, -1f, 0f)
                            ),
                            enterAnimationTime = 200L,
                        ),
                    ),
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),

            AntiguaStoryV2(
                scene = R.layout.scene_catalog_cozy_knit,
                name = R.string.story_name_catalog13,
                mediaName = "Catalog-cozyknit",
                includeAdditionalAnimationForExport = false,
                backgroundMusic = null,
                backgroundVideo = null,
                overlayImage = null,
                previewImage = null,
                previewVideo = null,

                effects = mapOf(
                    TextEffectFactory.create(TransitionKind.FROM_TOP, 1500L, key = "TEXT1"),
                    TextEffectFactory.create(TransitionKind.FROM_LEFT, 500L, key = "TEXT2"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT3"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT4"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT5"),
                    TextEffectFactory.create(TransitionKind.ALPHA, 2000L, key = "TEXT6"),
                    StatusUtil.createPair(TransitionKind.NONE, 0L, "TEXT7"),
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    fadeInPreset = AnimationPresets2.panFromTop(),

                    translates = listOf(
                        AnimationPresets.createTranslateDefault(1f, -0.5f)
                    ),
                    enterAnimationTime = 200L,
                    translatesAdditional = ActionHandler.extraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.reveal()
                                .withDelay(1000L)
                                .withDuration(3000L)
                                .withEasing()
                                .withScalePivot(0.5f, 0.5f, 1.0f)
                        ),
                        ActionHandler.defaultSettings()
                    ),
                    animFactoryFullParams = { animFactoryParams, configs ->
                        ActionHandler.createExtraAnimations(animFactoryParams, configs)
                    }
                )
            ),
        )
    )
}
