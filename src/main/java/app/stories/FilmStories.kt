/*
 * Defines the "Film" story category: a cover drawable plus an ordered list of AntiguaStoryV2
 * entries, each pairing a layout, a title string, overlay effects keyed by string and a content
 * animation. Each overlay effect starts from TransitionKind.toEffect(), UriUtils.effectFrom or
 * TextTransitions.textEffectPair and is then adjusted with chained modifiers such as withDuration,
 * withStartDelay, eased or zoomedTo. Each content animation comes from
 * StoryUtils.buildLayeredAnimation, which layers extra visuals over a base effect. Two-part scenes
 * merge two such layers with SceneGroup.combine. No mutable state is shared, and the definitions
 * need no particular call order.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation.ExportRepository
import app.animation.UriUtils
import app.animation2.SceneGroup
import app.animation4.CategoryInfo
import app.animator.AnimatorExtensions
import app.reveal.EasingType
import app.reveal.TransitionKind
import app.reveal.eased
import app.reveal.inverted
import app.reveal.shiftedBy
import app.reveal.smoothed
import app.reveal.withDuration
import app.reveal.withRange
import app.reveal.withScale
import app.reveal.withStartDelay
import app.reveal.zoomedTo
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * A Kotlin object is a lazily created singleton, so filmCategory is built once, the first time the
 * object is accessed. Every story, effect and animation in the list is constructed at that moment,
 * not when a story is opened. A builder that throws would therefore fail that first access for the
 * whole category. Because the property is a val, callers share that single instance. Any mutable
 * parts inside it would be visible to every caller.
 */
object FilmStories {

    /**
     * List order is the order the stories appear in the category. Entries that omit isPremium take
     * the AntiguaStoryV2 default, and Film-roof passes an empty overlay map. In mapOf,
     * textEffectPair must return a Pair, and its last argument, "TEXT2", names the entry it
     * contributes. In Film-winter and Film-city, OVERLAY_IMG2's withStartDelay(1000L) matches the
     * second layer's startDelayMs = 1000. With the 1500 ms duration, that second part ends at 1000
     * + 1500 = 2500 ms, after the first part's 2000 ms. Changing one delay without the other puts
     * the overlay and the content layer out of step.
     */
    val filmCategory = CategoryInfo(
        name = "Film",
        coverResId = R.drawable.main_film,
        stories = listOf(

            AntiguaStoryV2(
                id = "Film-full2",
                isPremium = false,
                layoutRes = R.layout.scene_film_full2,
                startTitleResId = R.string.story_name_film_full2,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ALPHA_SHORT_DEFAULT.toEffect()),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                id = "Film-black",
                isPremium = false,
                layoutRes = R.layout.scene_film_black,
                startTitleResId = R.string.story_name_film_black,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ALPHA.toEffect().withDuration(1500L)),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.slowZoom(durationMs = 1500L),
                    extraVisuals = listOf(
                        AnimationPresets.createTimedFade(durationMs = 1500)
                    ),
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-full4",
                layoutRes = R.layout.scene_film_full4,
                startTitleResId = R.string.story_name_film_full4,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ALPHA_SHORT_DEFAULT.toEffect()),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        )
                    )
                )
            ),

            AntiguaStoryV2(
                id = "Film-forwh",
                layoutRes = R.layout.scene_film_forbwh,
                startTitleResId = R.string.story_name_film_full4sh,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ALPHA_SHORT_DEFAULT.toEffect()),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        )
                    )
                )
            ),

            AntiguaStoryV2(
                id = "Film-ny",
                layoutRes = R.layout.scene_film_ny,
                startTitleResId = R.string.story_name_film_ny,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to TransitionKind.ZOOM_OUT.toEffect().inverted().withStartDelay(500L)
                        .withDuration(1500L)
                ),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.slowZoom(durationMs = 2000L),
                    extraVisuals = listOf(AnimationPresets.createFadeWithOffset(durationMs = 2000L, startOffsetMs = 100L)),
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-roof",
                isPremium = false,
                layoutRes = R.layout.scene_film_roof,
                startTitleResId = R.string.story_name_film_roof,
                overlayMediaEffects = emptyMap(),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.slowZoom(durationMs = 2000L),
                    extraVisuals = listOf(AnimationPresets.createFade()),
                    endDelayMs = 700
                )
            ),

            AntiguaStoryV2(
                id = "Film-teaplantations",
                layoutRes = R.layout.scene_film_tea_plant,
                startTitleResId = R.string.story_name_film_tea_plant,
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.idle(),
                            extraVisuals = listOf(
                                AnimationPresets.createTranslateDefault(fromYp = -1f, toYp = 1f)
                            ),
                            endDelayMs = 1000
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.idle(),
                            extraVisuals = listOf(
                                AnimationPresets.createTranslateDefault(fromYp = 1f, toYp = -1f)
                            ),
                            endDelayMs = 0
                        )
                    )
                ),
                overlayMediaEffects = mapOf(
                    "TEXT1" to (TransitionKind.TYPING.toEffect()),
                    TextTransitions.textEffectPair(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2")
                )
            ),

            AntiguaStoryV2(
                id = "Film-big",
                isPremium = false,
                layoutRes = R.layout.scene_film_big,
                startTitleResId = R.string.story_name_film_big,
                overlayMediaEffects = mapOf(
                    "TEXT1" to TransitionKind.TYPING.toEffect(),
                    TextTransitions.textEffectPair(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2")
                ),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.idle(),
                    extraVisuals = listOf(
                        AnimationPresets.createFade()
                    ),
                    endDelayMs = 200
                )
            ),

            AntiguaStoryV2(
                id = "Film-ny",
                layoutRes = R.layout.scene_film_ny,
                startTitleResId = R.string.story_name_film_ny,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ZOOM_OUT.toEffect().eased()),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.slowZoom(durationMs = 2000L),
                    extraVisuals = listOf(AnimationPresets.createFadeWithOffset(durationMs = 2000L, startOffsetMs = 100L)),
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-rock",
                isPremium = false,
                layoutRes = R.layout.scene_film_rock,
                startTitleResId = R.string.story_name_film_rock,
                overlayMediaEffects = mapOf(
                    "TEXT1" to TransitionKind.TYPING.toEffect(),
                    TextTransitions.textEffectPair(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2")
                ),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.rotate(toRotate = 60f),
                    extraVisuals = listOf(
                        AnimationPresets.createFade()
                    ),
                    endDelayMs = 200
                )
            ),
            AntiguaStoryV2(
                id = "Film-winter",
                layoutRes = R.layout.scene_film_winter,
                startTitleResId = R.string.story_name_film_winter,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to TransitionKind.NONE.toEffect()
                        .shiftedBy(-1.5f)
                        .zoomedTo(30f)
                        .smoothed()
                        .withDuration(2000L),

                    "OVERLAY_IMG2" to TransitionKind.NONE.toEffect()
                        .shiftedBy(1.5f)
                        .zoomedTo(30f)
                        .withStartDelay(1000L)
                        .eased()
                        .withDuration(1500L)
                ),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomSlide(
                                toX = -1.5f,
                                toZoom = 30f,
                                durationMs = 2000L,
                            ),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimatorExtensions.delayEnd(
                                AnimationPresets2.zoomSlide(
                                    toX = 1.5f,
                                    toZoom = 30f,
                                    durationMs = 1500L,
                                    easing = EasingType.DEC,
                                ), 0
                            ),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            startDelayMs = 1000, // Вторая анимация начинается с задержкой в 1 секунду
                            endDelayMs = 0
                        )
                    )
                )
            ),

            AntiguaStoryV2(
                id = "Film-city",
                layoutRes = R.layout.scene_film_city,
                startTitleResId = R.string.story_name_film_city,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to TransitionKind.NONE.toEffect()
                        .shiftedBy(-1.5f)
                        .zoomedTo(0f)
                        .smoothed()
                        .withDuration(2000L),

                    "OVERLAY_IMG2" to TransitionKind.NONE.toEffect()
                        .shiftedBy(1.5f)
                        .zoomedTo(0f)
                        .withStartDelay(1000L)
                        .eased()
                        .withDuration(1500L)
                ),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomSlide(
                                toX = -1.5f,
                                toZoom = 0f,
                                durationMs = 2000L,
                            ),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimatorExtensions.delayEnd(
                                AnimationPresets2.zoomSlide(
                                    toX = 1.5f,
                                    toZoom = 0f,
                                    durationMs = 1500L,
                                    easing = EasingType.DEC,
                                ), 0
                            ),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            startDelayMs = 1000, // Вторая анимация начинается с задержкой в 1 секунду
                            endDelayMs = 0
                        )
                    )
                )
            ),

            AntiguaStoryV2(
                id = "Film-blackandwhite",
                isPremium = false,
                layoutRes = R.layout.scene_film_black_white,
                startTitleResId = R.string.story_name_film_black_white,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ALPHA.toEffect().withDuration(500L)),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimatorExtensions.delayStart(AnimationPresets2.slowZoom(durationMs = 2000L), 0),
                    extraVisuals = listOf(
                        AnimationPresets.createTimedFade(durationMs = 2000)
                    ),
                    startDelayMs = 500,
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-portrait",
                isPremium = false,
                layoutRes = R.layout.scene_film_portrait,
                startTitleResId = R.string.story_name_film_portrait,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.CIRCULAR.toEffect().withDuration(2000L)),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimatorExtensions.delayStart(AnimationPresets2.zoomOut(durationMs = 1500L), 0),
                    extraVisuals = listOf(
                        AnimationPresets.createTranslateDefault(fromYp = -1f, toYp = 1f)
                    ),
                    startDelayMs = 500,
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-sea",
                layoutRes = R.layout.scene_film_sea,
                startTitleResId = R.string.story_name_film_sea,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.FROM_TOP.toEffect().withRange(0.99f, 1f)),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimatorExtensions.delayStart(AnimationPresets2.hold(), 0),
                    extraVisuals = listOf(
                        AnimationPresets.createVisibilityFade(durationMs = 500, fromVisibility = 1f, toVisibility = 0f)
                    ),
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-manandhisdog",
                isPremium = false,
                layoutRes = R.layout.scene_film_man_dog,
                startTitleResId = R.string.story_name_film_man_dog,
                overlayMediaEffects = mapOf(
                    "TEXT1" to TransitionKind.TYPING.toEffect(),
                    TextTransitions.textEffectPair(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2")
                ),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.idle(),
                    extraVisuals = listOf(
                        AnimationPresets.createFade()
                    ),
                    endDelayMs = 200
                )
            ),

            AntiguaStoryV2(
                id = "Film-sutterday",
                isPremium = false,
                layoutRes = R.layout.scene_film_saturday,
                startTitleResId = R.string.story_name_film_saturday,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to UriUtils.effectFrom(
                        ExportRepository.pivotOf(
                            ExportRepository.point(0f, 0f)
                        )
                    ).withDuration(
                        1_500L
                    ).withStartDelay(
                        3_000L
                    ).withScale(1f, 1f)
                ),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimatorExtensions.delayStart(AnimationPresets2.drift(2000L), 0),
                    extraVisuals = listOf(
                        AnimationPresets.createTimedFade(durationMs = 2000)
                    ),
                    startDelayMs = 500,
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-sochi",
                layoutRes = R.layout.scene_film_sochi,
                startTitleResId = R.string.story_name_film_sochi,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ALPHA.toEffect().withDuration(500L)),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimatorExtensions.delayStart(AnimationPresets2.slowZoom(durationMs = 2000L), 0),
                    extraVisuals = listOf(
                        AnimationPresets.createTimedFade(durationMs = 2000)
                    ),
                    startDelayMs = 500,
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-sunday",
                isPremium = false,
                layoutRes = R.layout.scene_film_sunday,
                startTitleResId = R.string.story_name_film_sunday,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to UriUtils.effectFrom(
                        ExportRepository.pivotOf(
                            ExportRepository.point(0f, 0f)
                        )
                    ).withDuration(
                        1_500L
                    ).withStartDelay(
                        3_000L
                    ).withScale(1f, 1f)
                ),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimatorExtensions.delayStart(AnimationPresets2.drift(2500L), 0),
                    extraVisuals = listOf(
                        AnimationPresets.createTimedFade(durationMs = 2000)
                    ),
                    startDelayMs = 500,
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-mountain",
                isPremium = false,
                layoutRes = R.layout.scene_film_mountain,
                startTitleResId = R.string.story_name_film_mountain,
                overlayMediaEffects = mapOf("OVERLAY_IMG1" to TransitionKind.ZOOM_OUT.toEffect().eased()),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimatorExtensions.delayStart(AnimationPresets2.slowZoom(durationMs = 2000L), 0),
                    extraVisuals = listOf(
                        AnimationPresets.createFade()
                    ),
                    startDelayMs = 1000,
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-vacation",
                layoutRes = R.layout.scene_film_vacation,
                startTitleResId = R.string.story_name_film_vacation,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to TransitionKind.FROM_LEFT.toEffect().eased(),
                    "OVERLAY_IMG2" to TransitionKind.FROM_RIGHT.toEffect().eased().withStartDelay(1000L)
                ),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.slideFromLeftDefault(),
                            extraVisuals = listOf(AnimationPresets.createSlideLeft()),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimatorExtensions.delayEnd(AnimationPresets2.slideFromRightDefault(), 0),
                            extraVisuals = listOf(AnimationPresets.createSlideRight()),
                            startDelayMs = 1000,
                            endDelayMs = 0
                        )
                    )
                )
            ),

            AntiguaStoryV2(
                id = "Film-citynoise",
                layoutRes = R.layout.scene_film_city_noise,
                startTitleResId = R.string.story_name_film_city_noise,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to TransitionKind.FROM_LEFT.toEffect().eased(),
                    "OVERLAY_IMG2" to TransitionKind.FROM_RIGHT.toEffect().eased().withStartDelay(1000L)
                ),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.slideFromLeftDefault(),
                            extraVisuals = listOf(AnimationPresets.createSlideLeft()),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimatorExtensions.delayEnd(AnimationPresets2.slideFromRightDefault(), 0),
                            extraVisuals = listOf(AnimationPresets.createSlideRight()),
                            startDelayMs = 1000,
                            endDelayMs = 0
                        )
                    )
                )
            ),

            AntiguaStoryV2(
                id = "Film-city4",
                layoutRes = R.layout.scene_film_ciy4,
                startTitleResId = R.string.story_name_film_city4,
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.zoomIn(durationMs = 2000L),
                            extraVisuals = listOf(
                                AnimationPresets.createFade()
                            ),
                            endDelayMs = 0
                        )
                    )
                ),
                overlayMediaEffects = mapOf(
                    "TEXT1" to (TransitionKind.TYPING.toEffect()),
                    TextTransitions.textEffectPair(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2")
                )
            ),

            AntiguaStoryV2(
                id = "Film-forest",
                layoutRes = R.layout.scene_film_forest,
                startTitleResId = R.string.story_name_film_forest,
                overlayMediaEffects = mapOf(
                    "OVERLAY_IMG1" to TransitionKind.ALPHA.toEffect().eased(
                    ).withDuration(
                        2_000L
                    )
                ),
                contentAnimation = StoryUtils.buildLayeredAnimation(
                    baseEffect = AnimationPresets2.slowZoom(durationMs = 3000L),
                    extraVisuals = listOf(
                        AnimationPresets.createFadeWithOffset(durationMs = 3000L, startOffsetMs = 100L)
                    ),
                    endDelayMs = 0
                )
            ),

            AntiguaStoryV2(
                id = "Film-winterforest",
                isPremium = false,
                layoutRes = R.layout.scene_film_winter_forest,
                startTitleResId = R.string.story_name_film_winter_forest,
                overlayMediaEffects = mapOf(
                    "TEXT1" to TransitionKind.TYPING.toEffect(),
                    TextTransitions.textEffectPair(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2")
                ),
                contentAnimation = SceneGroup.combine(
                    listOf(
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.idle(),
                            extraVisuals = listOf(
                                AnimationPresets.createTranslateDefault(fromYp = -1f, toYp = 1f)
                            ),
                            endDelayMs = 1000
                        ),
                        StoryUtils.buildLayeredAnimation(
                            baseEffect = AnimationPresets2.idle(),
                            extraVisuals = listOf(
                                AnimationPresets.createTranslateDefault(fromYp = 1f, toYp = -1f)
                            ),
                            endDelayMs = 0
                        )
                    )
                )
            )
        )
    )
}
