/*
 * Declares the Fashion category of story templates as one constant CategoryInfo value, built
 * entirely from calls into the animation, reveal and effects helpers. Each AntiguaStoryV2 entry
 * ties a layout resource and a display-name string to a map of text tags and an animation factory.
 * Most factories come from StoryUtils.buildLayeredAnimation. Those that animate extra tagged views
 * pass their configs through ExtraRevealConfigs.resolveExtraConfigs with the shared tag resources,
 * and hand root-layer building to ExtraRevealConfigs.buildRootLayer. Nothing beyond the
 * constructed value is stored.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.CategoryInfo
import app.animation4.CompositeAnimationFactory
import app.animator.AnimatorExtensions
import app.effects.EffectBuilder
import app.extra.ExtraAnimationFactory
import app.media.StatusUtil
import app.reveal.AnimationBuilder
import app.reveal.TransitionKind
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * As a Kotlin object it has a single instance whose initializer runs once, on first access, so
 * fashionPack is constructed once and every caller gets the same CategoryInfo. All entries and
 * their factories are built inside that initializer. An exception from any helper call here would
 * therefore surface when FashionStories is first touched, not when a particular story is opened.
 */
object FashionStories {
    /**
     * Holds 13 stories, each with a storyName starting "Fashion-" and delayStep 200L; only entries
     * 4 and 13 set baseDelay (1500L, 800L). Ten entries pass extraAnimationFactoryConfig for
     * "FRAME1" and/or "ACCENT_BG1", always with getTagResources() and the same rootLayerProvider
     * lambda. Entry 3 instead combines two layered animations in CompositeAnimationFactory;
     * entries 11 and 12 give only a preset and one translate factory. AnimationBuilder calls nest,
     * so each inner result is the outer call's argument: in entry 1, withScale(0.9f) feeds
     * withDelay(1000), then withDuration(3000), then withPivotZoom(0.5f, 0.5f, 1f).
     */
    val fashionPack = CategoryInfo(
        categoryName = "Fashion",
        coverResId = R.drawable.main_fashion,
        storyList = AnimationPresets.listOf(

            // 1. "Sahara"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_sahara,
                storyName = "Fashion-sahara",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_sahara,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(2500L, TransitionKind.ZOOM_OUT),
                    "TEXT2".transitionTo(3500L, TransitionKind.FROM_RIGHT),
                    "TEXT3".transitionTo(4000L, TransitionKind.FROM_RIGHT)
                ),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createTranslateDefault(
                            endX = -1f,
                            endY = 0.5f
                        )
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(
                            ExtraAnimationFactory.forTag(
                                "FRAME1",
                                AnimationBuilder.withPivotZoom(
                                    AnimationBuilder.withDuration(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withScale(
                                                TransitionKind.NONE.toConfig(),
                                                0.9f
                                            ), 1000
                                        ), 3000
                                    ), 0.5f, 0.5f, 1f
                                )
                            )
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),

            // 2. "Green Color"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_wedding_in_green,
                storyName = "Fashion-grenncolor",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_green_color,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(2500L, TransitionKind.ZOOM_OUT),
                    "TEXT2".transitionTo(3500L, TransitionKind.FROM_RIGHT),
                    "TEXT3".transitionTo(4000L, TransitionKind.FROM_RIGHT)
                ),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createTranslateDefault(
                            endX = -1f,
                            endY = 0.5f
                        )
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(
                            ExtraAnimationFactory.forTag(
                                "FRAME1",
                                AnimationBuilder.withPivotZoom(
                                    AnimationBuilder.withDuration(
                                        AnimationBuilder.withScale(
                                            TransitionKind.NONE.toConfig(),
                                            0.9f
                                        ), 3000
                                    ), -1f, 1f, 2f
                                )
                            ),
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),

                )

            ,

            // 3. "Yellow Mood"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_yellow_mood,
                storyName = "Fashion-yellowmood",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_yellow_mood,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(500L, TransitionKind.ZOOM_OUT),
                    "TEXT2".transitionTo(1500L, TransitionKind.FROM_RIGHT),
                    "TEXT3".transitionTo(2000L, TransitionKind.FROM_RIGHT),

                    ),
                animationFactory = CompositeAnimationFactory(
                    animationPresetFactory = AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            presetFactory = AnimationPresets2.showWithDuration(duration = 100L),
                            translateFactoryList = AnimationPresets.singletonList2(
                                AnimationPresets.createScaleTranslate(
                                    fromX = 0f,
                                    toX = 1f,
                                    fromY = 0f,
                                    toY = 1f,
                                    startDelay = 0f
                                )
                            ),
                            delayStep = 200L,

                            ),
                        StoryUtils.buildLayeredAnimation(
                            presetFactory = AnimationPresets2.showWithDuration(duration = 100L),
                            translateFactoryList = AnimationPresets.singletonList2(
                                AnimationPresets.createRotate(
                                    fromX = 0f,
                                    toX = -1f,
                                    fromY = 0f,
                                    toY = -1f,
                                    fromRotation = 0f
                                )
                            ),
                            delayStep = 200L,

                            ),
                    )
                )
            ),
            // 4. "Square Photo"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_square_photo,
                storyName = "Fashion-squarephoto",
                isSafeBg = true,
                layoutResId = R.layout.scene_bigframe_square_photo,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(2500L, TransitionKind.FROM_BOTTOM),
                    "TEXT2".transitionTo(3500L, TransitionKind.FROM_RIGHT),
                    "TEXT3".transitionTo(4000L, TransitionKind.FROM_RIGHT),
                ),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimatorExtensions.withEndOffset(
                        AnimationPresets2.fadeOutDefault(),
                        0L
                    ),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createTranslateDefault(
                            endX = -1f,
                            endY = 1f
                        )
                    ),
                    baseDelay = 1500L,
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(
                            ExtraAnimationFactory.forTag(
                                "ACCENT_BG1",
                                AnimationBuilder.withAlpha(
                                    AnimationBuilder.withFactor(
                                        AnimationBuilder.withDuration(
                                            TransitionKind.NONE.toConfig(),
                                            1000
                                        ), 0f
                                    ), alpha = -1f
                                )
                            )
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),

            // 5. "Rectangular Frame"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_rectangular_frame,
                storyName = "Fashion-rectangularframe",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_retangle_photo,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(2500L, TransitionKind.ZOOM_OUT),
                    "TEXT2".transitionTo(2500L, TransitionKind.FROM_TOP),
                    "TEXT3".transitionTo(4000L, TransitionKind.FROM_RIGHT),
                ),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createTranslateDefault(
                            endX = -1f,
                            endY = 0.5f
                        )
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(

                            ExtraAnimationFactory.forTag(
                                "ACCENT_BG1",
                                AnimationBuilder.withDelay(
                                    TransitionKind.ZOOM_IN.toConfig(),
                                    1200,
                                )
                            )
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),

            // 6. "Sisters"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_sisters,
                storyName = "Fashion-sisters",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_sisters,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(1000L, TransitionKind.ZOOM_OUT),
                    "TEXT2".transitionTo(1500L, TransitionKind.FROM_TOP),
                    "TEXT3".transitionTo(2000L, TransitionKind.FROM_TOP),
                ),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createTranslateDefault(
                            endX = -1f,
                            endY = 0.5f
                        )
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(

                            ExtraAnimationFactory.forTag(
                                "FRAME1",
                                AnimationBuilder.withPivotZoom(
                                    AnimationBuilder.withDuration(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withScale(TransitionKind.NONE.toConfig(), 0.9f),
                                            100
                                        ), 2000
                                    ), 0.5f, 0.5f, 1f
                                )
                            ),


                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),

            // 7. "Advertising"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_advertising,
                storyName = "Fashion-advertising",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_advertising,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(2500L, TransitionKind.ZOOM_OUT),
                    "TEXT2".transitionTo(3500L, TransitionKind.FROM_RIGHT),
                    "TEXT3".transitionTo(4000L, TransitionKind.FROM_RIGHT),
                ),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createTranslateDefault(
                            endX = -1f,
                            endY = 0.5f
                        )
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(

                            ExtraAnimationFactory.forTag(
                                "FRAME1",
                                AnimationBuilder.withPivotZoom(
                                    AnimationBuilder.withDuration(
                                        AnimationBuilder.withScale(TransitionKind.NONE.toConfig(), 0.9f),
                                        3000
                                    ), 0.5f, 0.5f, 1f
                                )
                            ),


                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),
            // 8. "Lady with Rose"
            AntiguaStoryV2(
                nameResId = R.string.story_name_bigframe_ladywithrose,
                storyName = "Fashion-ladywithrose",
                isSafeBg = true,
                layoutResId = R.layout.scene_bigframe_ladywithrose,
                backgroundLayer = null,
                foregroundLayer = null,
                overlayLayer = null,

                textMap = mapOf(
                    "TEXT1".transitionTo(2000L, TransitionKind.ZOOM_OUT),
                    "TEXT2".transitionTo(3500L, TransitionKind.FROM_RIGHT),
                    "TEXT3".transitionTo(4000L, TransitionKind.FROM_RIGHT),
                ),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createTranslateDefault(
                            endX = -1f,
                            endY = 0.5f
                        )
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(
                            StatusUtil.createPair(
                                TransitionKind.ZOOM_OUT, 2500, "ACCENT_BG1",
                            ),
                            ExtraAnimationFactory.forTag(
                                "FRAME1",
                                AnimationBuilder.withPivotZoom(
                                    AnimationBuilder.withDuration(
                                        AnimationBuilder.withScale(
                                            AnimationBuilder.withDelay(TransitionKind.NONE.toConfig(), 500),
                                            0.9f
                                        ), 3000
                                    ), 1f, 1f, 2f
                                )
                            )
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),
            // 9. "Khan Tengri"
            AntiguaStoryV2(
                nameResId = R.string.story_name_frame_khan_tengri,
                storyName = "Fashion-khantengri",
                isSafeBg = true,
                layoutResId = R.layout.scene_bigframe_khan_tengri,

                textMap = EffectBuilder.textMapOf(TransitionKind.ZOOM_OUT, 3000L, "TEXT1"),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createFade()
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(
                            ExtraAnimationFactory.forTag(
                                "FRAME1",
                                AnimationBuilder.withPivotZoom(
                                    AnimationBuilder.withDuration(
                                        AnimationBuilder.withScale(
                                            AnimationBuilder.withDelay(TransitionKind.NONE.toConfig(), 500),
                                            0.9f
                                        ), 3000
                                    ), 1f, 1f, 2f
                                )
                            )
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),
            // 10. "Grand Jorasses"
            AntiguaStoryV2(
                nameResId = R.string.story_name_frame_grand_jorasses,
                storyName = "Fashion-grandjorasses",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_grand_jorasses,

                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createFade()
                    ),
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(
                            ExtraAnimationFactory.forTag(
                                "FRAME1",
                                AnimationBuilder.withPivotZoom(
                                    AnimationBuilder.withDuration(
                                        AnimationBuilder.withScale(
                                            AnimationBuilder.withDelay(TransitionKind.NONE.toConfig(), 1500),
                                            0.9f
                                        ), 3000
                                    ), 0f, 0f, 2f
                                )
                            )
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),
            // 11. "Laila Peak"
            AntiguaStoryV2(
                nameResId = R.string.story_name_frame_laila_peak,
                storyName = "Fashion-lailapeak",
                layoutResId = R.layout.scene_bigframe_laila_peak,
                isSafeBg = false,

                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createZoomInDefault()
                    ),
                    delayStep = 200L,

                    ),
            ),
            // 12. "Ama Dablam"
            AntiguaStoryV2(
                nameResId = R.string.story_name_frame_ama_dablam,
                storyName = "Fashion-amadablam",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_ama_dablam,
                foregroundLayer = null,
                overlayLayer = null,
                textMap = EffectBuilder.textMapOf(TransitionKind.ZOOM_IN, 1000L, "TEXT1"),

                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimationPresets2.showWithDuration(duration = 2000L),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createBounceLeft()
                    ),
                    delayStep = 200L,

                    ),
            ),
            // 13. "Mianzimu"
            AntiguaStoryV2(
                nameResId = R.string.story_name_frame_mianzimu,
                storyName = "Fashion-mianzimu",
                isSafeBg = false,
                layoutResId = R.layout.scene_bigframe_mianzimu,
                foregroundLayer = null,
                overlayLayer = null,
                textMap = EffectBuilder.textMapOf(TransitionKind.FROM_TOP, 500L, "TEXT1"),
                animationFactory = StoryUtils.buildLayeredAnimation(
                    presetFactory = AnimatorExtensions.withStartOffset(
                        AnimationPresets2.fadeInDefault(),
                        0L
                    ),
                    translateFactoryList = AnimationPresets.singletonList2(
                        AnimationPresets.createFade()
                    ),
                    baseDelay = 800L,
                    delayStep = 200L,
                    extraAnimationFactoryConfig = ExtraRevealConfigs.resolveExtraConfigs(
                        listOf(
                            ExtraAnimationFactory.forTag(
                                "ACCENT_BG1",
                                AnimationBuilder.withDuration(
                                    TransitionKind.FROM_LEFT.toConfig(),
                                    1000
                                )
                            )
                        ), replacements = ExtraRevealConfigs.getTagResources()
                    ),
                    rootLayerProvider = { animFactoryParams, list ->
                        ExtraRevealConfigs.buildRootLayer(animFactoryParams, list)
                    }
                ),
            ),
        )
    )
}
