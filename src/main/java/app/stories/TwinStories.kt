/*
 * Builds, once, a story category called "Twin" from twenty fixed AntiguaStoryV2 entries, each tied
 * to a scene_twopic layout. Each entry pairs a localized name resource and a distinct nameSuffix
 * with per-slot text effects keyed "TEXT1" to "TEXT3". Each entry also has a scene animation from
 * StoryUtils.buildGroupedAnimation, which takes a list of two layer animations, most built by
 * SceneLayers.buildLayeredAnimation from a base generator plus extra generators. The list is built
 * inside the object's init block and stored in the pack property as a CategoryInfo, so nothing
 * here is built until TwinStories is first accessed.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.CategoryInfo
import app.animator.withOffset
import app.animator.withStartDelay
import app.layers.SceneLayers
import app.reveal.TransitionKind
import app.reveal.toInOut
import app.reveal.withDelay
import app.reveal.withDuration
import app.reveal.withScale
import app.reveal.withTranslation
import app.animation2.ScalePresets
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * As a Kotlin object this is a single instance whose init block runs once, on first access and
 * under the JVM's class-initialization lock. Every AntiguaStoryV2, map and animation below is
 * therefore created at that moment and then shared by all readers of pack. Anything that fails
 * while building an entry fails the whole object's initialization.
 */
object TwinStories {
    /**
     * Declared without an initializer, so it must be assigned exactly once before init finishes,
     * and it is assigned only at the end of that block. Because it is a val, callers always see
     * the same CategoryInfo and the same story list for the life of the process.
     */
    val pack: CategoryInfo

    /**
     * The steps run top to bottom: first every story is built into storyList, then that finished
     * list is wrapped in the CategoryInfo. Reversing that order would not compile, because
     * storyList would not yet exist.
     */
    init {
        // The order of this list is the order of the stories handed to CategoryInfo. Each
        // nameSuffix in it is different. The effectsMap keys use mapOf, which keeps insertion
        // order, so in the rose-lake entry TEXT2 is iterated before TEXT1. Entries that leave out
        // isPremium, effectsMap or backgroundResource fall back to the constructor's defaults.
        // Most entries give each of their two layers a duration of 200L; architecture gives its
        // first layer 1000L. In italian-lake, TEXT1, TEXT2 and TEXT3 get 2000L, 3000L and 3500L,
        // while its FRAME1 transform has delay 2000L and duration 3700L. In sea-italy, FRAME1 has
        // 2000L and 2200L; both entries scale FRAME1 by 0.9f and route their first animation
        // through ActionHandler.invokeAnimation. Some entries pass a layerGap of 500L or 1000L.
        // Best-cathedrals uses SceneLayers.createExtraAnimation() as its second layer.
        // Architecture uses a ScalePresets scale from 1f to 1f whose transition is delayed 1500L.
        val storyList = listOf(
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_green_water,
                nameSuffix = "twin-greenwater",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_green_water,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createPlainEffect(TransitionKind.NONE, 0L),
                    "TEXT2" to TextEffectFactory.createPlainEffect(TransitionKind.NONE, 0L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromLeftDefaultAlt(),
                            animationGenerators = listOf(
                                AnimationPresets.createZoomInDefault(),
                                AnimationPresets.createVerticalShift()
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromRightDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createVerticalShift(),
                                AnimationPresets.createZoomInDefault()
                            ),
                            duration = 200L
                        ),
                    )
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_rose_lake,
                nameSuffix = "twin-roselake",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_roselake,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.FROM_BOTTOM, 1000L),
                    "TEXT1" to TextEffectFactory.createPlainEffect(TransitionKind.NONE, 0L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromBottom(),
                            animationGenerators = listOf(
                                AnimationPresets.createZoom(start = 1f, end = -0.5f),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTop(),
                            animationGenerators = listOf(
                                AnimationPresets.createZoom(start = -1f, end = 0.5f)
                            ),
                            duration = 200L
                        ),
                    )
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_bright_venice,
                nameSuffix = "twin-brightvenice",
                layoutResId = R.layout.scene_twopic_bright_venice,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.FROM_LEFT, 1000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.FROM_RIGHT, 1500L)
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeIn(offset = -2f),
                            animationGenerators = listOf(
                                AnimationPresets.createSlideLeft(),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeIn(offset = 2f),
                            animationGenerators = listOf(
                                AnimationPresets.createSlideRight(),
                            ),
                            duration = 200L
                        ),
                    )
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_architecture,
                nameSuffix = "twin-architecture",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_architecture,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ZOOM_OUT, 1000L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTopFade(),
                            animationGenerators = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L),
                            ),
                            duration = 1000L
                        ),
                        ScalePresets.createScale(
                            start = 1f,
                            end = 1f,
                            transition = TransitionKind.FROM_LEFT.asTransition().withDelay(1500L).toInOut()
                        ),
                    )

                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twopic_night_in_venice,
                nameSuffix = "twin-nightinvenice",
                layoutResId = R.layout.scene_twopic_night_in_venice,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 1000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 2000L)
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeIn(offset = -2f),
                            animationGenerators = listOf(
                                AnimationPresets.createBounceRight(),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeIn(offset = 2f),
                            animationGenerators = listOf(
                                AnimationPresets.createBounceLeft(),
                            ),
                            duration = 200L
                        ),
                    )
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twopic_sea_italy,
                nameSuffix = "twin-seaitaly",
                layoutResId = R.layout.scene_twopic_sea_italy,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createPlainEffect(TransitionKind.NONE, 0L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.FROM_BOTTOM, 2000L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createZoom(start = 1f, end = -0.5f),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createZoom(start = -1f, end = 0.5f)
                            ),
                            duration = 200L
                        ),
                    ),
                    extraAnimations = ActionHandler.buildExtraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.asTransition()
                                .withDuration(2200L)
                                .withDelay(2000L)
                                .withScale(0.9f)
                                .withTranslation(0f, 0f, 2f)
                        ),
                        ActionHandler.defaultHandlers()
                    ),
                    firstAnimationInvoker = { animFactoryParams, actions ->
                        ActionHandler.invokeAnimation(animFactoryParams, actions)
                    },
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_italian_coast,
                nameSuffix = "twin-italiancoast",
                layoutResId = R.layout.scene_twopic_italian_coast,
                backgroundAnimation = null,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.FROM_TOP, 1000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.FROM_RIGHT, 2000L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInWithOffset(startX = -1f, startY = 1f),
                            animationGenerators = listOf(
                                AnimationPresets.createTranslate(0f, -1f, 0f, 1f, 0f),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInWithOffset(startX = 1f, startY = -1f),
                            animationGenerators = listOf(
                                AnimationPresets.createRotate(0f, 1f, 0f, -1f, 0f),
                            ),
                            duration = 200L
                        ),
                    )
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_italian_lake,
                nameSuffix = "twin-italianlake",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_italian_lake,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ZOOM_OUT, 2000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.ZOOM_OUT, 3000L),
                    "TEXT3" to TextEffectFactory.createEffect(TransitionKind.FROM_BOTTOM, 3500L)
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTopFadeDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideInFromTopDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createCircularFade(1500L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                    ),
                    extraAnimations = ActionHandler.buildExtraConfigs(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.asTransition()
                                .withDuration(3700L)
                                .withDelay(2000L)
                                .withScale(0.9f)
                                .withTranslation(0f, 0f, 2f)
                        ),
                        ActionHandler.defaultHandlers()
                    ),
                    firstAnimationInvoker = { animFactoryParams, actions ->
                        ActionHandler.invokeAnimation(animFactoryParams, actions)
                    },
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_streets,
                nameSuffix = "twin-streets",
                layoutResId = R.layout.scene_twopic_street,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.FROM_BOTTOM, 1000L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.pointMorphInBottom(3000L).withStartDelay(1000L),
                            animationGenerators = listOf(
                                AnimationPresets.createSlideRight()
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.pointMorphInLeft(3000L).withOffset(1000L),
                            animationGenerators = listOf(
                                AnimationPresets.createSlideLeft()
                            ),
                            duration = 200L
                        ),
                    ),
                    layerGap = 500L
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_boats,
                nameSuffix = "twin-boats",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_boats,
                defaultTextEffect = null,
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTopFadeDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createBounceLeft(),
                                AnimationPresets.createBounceRight(),
                                AnimationPresets.createZoomInDefault(),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTopFadeDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createBounceLeft(),
                                AnimationPresets.createBounceRight(),
                                AnimationPresets.createZoomInDefault(),
                            ),
                            duration = 200L
                        ),
                    ),
                    layerGap = 1000L
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_mountain,
                nameSuffix = "twin-mountain",
                layoutResId = R.layout.scene_twopic_mountain,
                backgroundResource = null,
                defaultTextEffect = null,
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            AnimationPresets2.slideFromTopFadeDefault(),
                            listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            AnimationPresets2.slideInFromTopDefault(),
                            listOf(
                                AnimationPresets.createCircularFade(1500L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                    )
                )

            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_cathidral,
                nameSuffix = "twin-cathedral",
                layoutResId = R.layout.scene_twopic_cathidral,
                defaultTextEffect = null,
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createTranslateDefault(startY = 1f, endY = -0.5f)
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createTranslateDefault(startY = -1f, endY = 0.5f)
                            ),
                            duration = 200L
                        ),
                    ),
                    layerGap = 500L
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twopic_italian_vine,
                nameSuffix = "twin-vine",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_italian_vine,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.asTransition(),
                    "TEXT2" to TransitionKind.NONE.asTransition(),
                    "TEXT3" to TextEffectFactory.createEffect(TransitionKind.FROM_BOTTOM, 3500L)
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTopFadeDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideInFromTopDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createCircularFade(1500L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                    )
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_stone_walls,
                nameSuffix = "twin-stonewalls",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_stone_walls,
                defaultTextEffect = null,
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInWithDelay(
                                start = -1.5f,
                                end = 0f
                            ),
                            animationGenerators = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInWithDelay(
                                start = -0.5f,
                                end = 0f
                            ),
                            animationGenerators = listOf(
                                AnimationPresets.createScaleWithOffset(
                                    start = 1.5f,
                                    end = 0f,
                                    y = -0.6f
                                )
                            ),
                            duration = 200L
                        ),
                    ),
                    layerGap = 500L
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_orange_roofs,
                nameSuffix = "twin-orangeroofs",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_orange_roofs,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ZOOM_IN, 2000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 3500L)
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTopFadeDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createScaleWithOffset(
                                    start = 1.5f,
                                    end = 0f,
                                    y = -0.6f
                                )
                            ),
                            duration = 200L
                        ),
                    ),
                    layerGap = 500L
                )
            ),

            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_go_with_me,
                nameSuffix = "twin-gowithme",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_go_with_me,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 1000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 1500L),
                    "TEXT3" to TextEffectFactory.createEffect(TransitionKind.FROM_TOP, 2500L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createTranslateDefault(
                                    startY = 1f,
                                    endY = -0.5f
                                )
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createTranslateDefault(
                                    startY = -1f,
                                    endY = 0.5f
                                )
                            ),
                            duration = 200L
                        ),
                    ),
                    layerGap = 500L
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_coffee_gelato,
                nameSuffix = "twin-coffeeandgelatto",
                layoutResId = R.layout.scene_twopic_coffee_gelato,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 1000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 2000L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                    ),
                    layerGap = 500L
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_redcar,
                nameSuffix = "twin-redcar",
                layoutResId = R.layout.scene_twopic_redcar,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 500L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 1500L),
                    "TEXT3" to TextEffectFactory.createEffect(TransitionKind.FROM_BOTTOM, 2000L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromBottom(),
                            animationGenerators = listOf(
                                AnimationPresets.createZoom(
                                    start = 1f,
                                    end = -0.5f
                                )
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTop(),
                            animationGenerators = listOf(
                                AnimationPresets.createZoom(
                                    start = -1f,
                                    end = 0.5f
                                )
                            ),
                            duration = 200L
                        ),
                    )
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_best_cath,
                nameSuffix = "twin-bestcathinitaly",
                layoutResId = R.layout.scene_twopic_best_cathedrals,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ZOOM_OUT, 2000L),
                    "TEXT2" to TextEffectFactory.createEffect(TransitionKind.FROM_RIGHT, 1500L),
                    "TEXT3" to TextEffectFactory.createEffect(TransitionKind.FROM_BOTTOM, 2500L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createScaleWithOffset(
                                    start = 1.5f,
                                    end = 0f,
                                    y = -0.6f
                                )
                            ),
                            duration = 200L
                        ),
                        SceneLayers.createExtraAnimation()
                    ),
                    layerGap = 500L
                )
            ),
            AntiguaStoryV2(
                nameResource = R.string.story_name_twin_water_str,
                nameSuffix = "twin-waterstreet",
                isPremium = false,
                layoutResId = R.layout.scene_twopic_waterstreet,
                defaultTextEffect = null,
                effectsMap = mapOf(
                    "TEXT1" to TextEffectFactory.createEffect(TransitionKind.ALPHA, 1000L),
                ),
                sceneAnimation = StoryUtils.buildGroupedAnimation(
                    listOf(
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.slideFromTopFadeDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L),
                            ),
                            duration = 200L
                        ),
                        SceneLayers.buildLayeredAnimation(
                            baseGenerator = AnimationPresets2.fadeInDefault(),
                            animationGenerators = listOf(
                                AnimationPresets.createScaleWithOffset(
                                    start = 1.5f,
                                    end = 0f,
                                    y = -0.6f
                                )
                            ),
                            duration = 200L
                        )
                    ),
                    layerGap = 500L
                )
            ),

            )

        // The category name "Twin" is a literal string, not a resource, while the icon comes from
        // R.drawable.main_two. The stories field receives the list built above unchanged, so this
        // pack holds twenty stories in the order they are listed.
        pack = CategoryInfo(
            name = "Twin",
            iconResId = R.drawable.main_two,
            stories = storyList
        )

    }


}
