/*
 * Builds a fixed catalog of story templates grouped as one "Moodboard" category, in which each
 * template pairs a layout resource with entrance effects for tagged layout elements and a scene
 * animation. Text effects come either from helper calls or from chains on a TransitionKind:
 * toReveal, then modifiers such as withShift, withOffset, withScale, inverted or delay, then
 * usually withDefaults. Each scene animation is made by StoryUtils.buildLayeredAnimation, which
 * takes a reveal preset, a list of outer presets, a duration and sometimes a startTime. Most
 * templates gather several of these into a list for SceneComposer.compose, some adding a trailing
 * Long such as 300L, 0L, 500L or 700L. Nothing here is mutable.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation4.BaseAnimationFactory
import app.animation4.CategoryInfo
import app.animator.withEndOffset
import app.animator.withStartOffset
import app.effects.keyedEffect
import app.reveal.TransitionKind
import app.reveal.asShowReveal
import app.reveal.delay
import app.reveal.inverted
import app.reveal.mirrored
import app.reveal.withDefaults
import app.reveal.withOffset
import app.reveal.withScale
import app.reveal.withShift
import app.scene.SceneComposer
import app.scene.offsetEffect
import app.scene.shiftedEffect
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * A Kotlin object has exactly one instance, and its property initializers run when the object is
 * first accessed. Every template, preset and composed animation below is therefore built once, on
 * that first access, and every caller then shares the same instances. Any cost of building these
 * animations is paid at that first access rather than at app start.
 */
object MoodboardStories {

    /**
     * Holds the category name "Moodboard", its cover drawable and 21 AntiguaStoryV2 entries, whose
     * ids all begin with "Moodboard-". Each textAnimations map is built with mapOf, so every
     * helper such as effectWithDuration, shiftedEffect or keyedEffect must yield a Pair keyed by
     * an element tag like "BAR2" or "TEXT1". If a tag is repeated, the later pair replaces the
     * earlier one. Delays are staggered per tag: in "Moodboard-california", BAR1 has no delay
     * while BAR2, BAR3 and BAR4 add 200L, 400L and 600L. "Moodboard-boat" passes one
     * buildLayeredAnimation result straight to animation without SceneComposer.compose, and
     * "Moodboard-hatstore" leaves textAnimations at its default.
     */
    val moodboardPack = CategoryInfo(
        "Moodboard", R.drawable.main_moodbord,
        listOf<AntiguaStoryV2>(
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_begedresshat,
                id = "Moodboard-begedresshat",
                isNew = false,
                layoutRes = R.layout.scene_moodboard_begedresshat,
                textAnimations = mapOf(
                    effectWithDuration(TransitionKind.ALPHA, 800L, null, 1, "TEXT1"),
                    "BAR3" to TransitionKind.ZOOM_IN.toReveal().withDefaults(),
                    effectWithDuration(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR2"),
                    effectWithDuration(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR4"),
                    effectWithDuration(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR1"),
                    effectWithDuration(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR5")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1000L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_friends,
                id = "Moodboard-friends",
                isNew = false,
                layoutRes = R.layout.scene_moodboard_friends,
                soundtrack = null,
                captions = null,
                textAnimations = mapOf(
                    shiftedEffect(TransitionKind.CIRCULAR, -0.5f, 600L, null, 1, "BAR1"),
                    shiftedEffect(TransitionKind.CIRCULAR, -0.5f, 800L, null, 1, "BAR2"),
                    shiftedEffect(TransitionKind.CIRCULAR, -0.5f, 1000L, null, 1, "BAR3"),
                    shiftedEffect(TransitionKind.CIRCULAR, -0.5f, 1200L, null, 1, "BAR4"),
                    effectWithDuration(TransitionKind.FROM_LEFT, 300L, null, 1, "BAR5"),
                    effectWithDuration(TransitionKind.FROM_RIGHT, 300L, null, 1, "BAR6")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.showInstant(),
                            outers = listOf(
                                AnimationPresets.createBounceRight(),
                                AnimationPresets.createBounceLeft()
                            ),
                            duration = 1000L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.showInstant(),
                            outers = listOf(
                                AnimationPresets.createBounceLeft(),
                                AnimationPresets.createBounceRight()
                            ),
                            duration = 1000L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.showInstant(),
                            outers = listOf(
                                AnimationPresets.createBounceLeft(),
                                AnimationPresets.createBounceRight()
                            ),
                            duration = 1000L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_going_totrip,
                id = "Moodboard-goingtotrip",
                layoutRes = R.layout.scene_moodboard_going_totrip,
                textAnimations = mapOf(
                    "BAR1" to TransitionKind.FROM_LEFT.toReveal().withShift(-0.5f).withDefaults(),
                    shiftedEffect(TransitionKind.FROM_LEFT, -0.5f, 200L, null, 1, "BAR2"),
                    shiftedEffect(TransitionKind.FROM_LEFT, -0.5f, 400L, null, 1, "BAR3"),
                    shiftedEffect(TransitionKind.FROM_LEFT, -0.5f, 600L, null, 1, "BAR4")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        )
                    ),
                    300L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_sea_lion,
                id = "Moodboard-sealion",
                layoutRes = R.layout.scene_moodboard_sea_lion,
                background = null,
                foreground = null,
                soundtrack = null,
                captions = null,
                textAnimations = mapOf(
                    keyedEffect(TransitionKind.CIRCULAR, 0L, "BAR1"),
                    effectWithDuration(TransitionKind.ALPHA, 300L, null, 1, "TEXT1"),
                    effectWithDuration(TransitionKind.FROM_BOTTOM, 2000L, null, 1, "TEXT2")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createScale(0f, 1f, 0f, -1f, 0f)
                            ),
                            startTime = 500L,
                            duration = 500L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            startTime = 800L,
                            duration = 500L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createScale(0f, -1f, 0f, 1f, 0f)
                            ),
                            startTime = 1100L,
                            duration = 500L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            startTime = 1300L,
                            duration = 500L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            startTime = 1500L,
                            duration = 500L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createScaleTransition(
                                    0f,
                                    1f,
                                    0f,
                                    -1f,
                                    0f
                                )
                            ),
                            startTime = 1700L,
                            duration = 500L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_wedding_dresses,
                id = "Moodboard-weddingdresses",
                layoutRes = R.layout.scene_moodboard_wedding_dresses,
                background = null,
                foreground = null,
                soundtrack = null,
                captions = null,
                textAnimations = mapOf(
                    textEffectWithDuration(TransitionKind.ZOOM_IN, 500L, null, 1, "TEXT1"),
                    textEffectWithDuration(TransitionKind.ZOOM_IN, 1000L, null, 1, "TEXT2"),
                    textEffectWithDuration(TransitionKind.ZOOM_IN, 1500L, null, 1, "TEXT3"),
                    textEffectWithDuration(TransitionKind.ZOOM_IN, 2000L, null, 1, "TEXT4"),
                    textEffectWithDuration(TransitionKind.FROM_BOTTOM, 3000L, null, 1, "TEXT5")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromLeftDefault(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromRightDefault(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromTopAlpha(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromLeftDefault(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromRightDefault(),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_redmood,
                id = "Moodboard-redmood",
                isNew = false,
                layoutRes = R.layout.scene_moodboard_redmood,
                textAnimations = mapOf(
                    effectWithDuration(TransitionKind.ALPHA, 2000L, null, 1, "TEXT1"),
                    keyedEffect(TransitionKind.ZOOM_IN, 400L, "BAR3"),
                    keyedEffect(TransitionKind.ZOOM_IN, 200L, "BAR2"),
                    keyedEffect(TransitionKind.ZOOM_IN, 200L, "BAR4"),
                    "BAR1" to TransitionKind.ZOOM_IN.toReveal(),
                    "BAR5" to TransitionKind.ZOOM_IN.toReveal()
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideDownFade(2000L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1000L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideUpFade(2000L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideUpFade(2000L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_california,
                id = "Moodboard-california",
                layoutRes = R.layout.scene_moodboard_california,
                soundtrack = null,
                textAnimations = mapOf(
                    offsetEffect(TransitionKind.CIRCULAR, -0.5f, 900L, null, 1, "TEXT1"),
                    "BAR1" to TransitionKind.FROM_BOTTOM.toReveal().withOffset(-0.5f).withDefaults(),
                    "BAR2" to TransitionKind.FROM_BOTTOM.toReveal().withOffset(-0.5f).delay(200L).withDefaults(),
                    "BAR3" to TransitionKind.FROM_BOTTOM.toReveal().withOffset(-0.5f).delay(400L).withDefaults(),
                    "BAR4" to TransitionKind.FROM_BOTTOM.toReveal().withOffset(-0.5f).delay(600L).withDefaults()
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1000L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.zoomInFade(1000L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideUpFade(1500L).withEndOffset(0L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L, startTime = 900L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideDownFade(1500L).withEndOffset(0L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L, startTime = 800L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_wed_ocean,
                id = "Moodboard-weddingocean",
                layoutRes = R.layout.scene_moodboard_wedocean,
                textAnimations = mapOf(
                    effectWithDuration(TransitionKind.FROM_RIGHT, 1300L, null, 1, "TEXT1"),
                    effectWithDuration(TransitionKind.FROM_LEFT, 1500L, null, 1, "TEXT2"),
                    "BAR1" to TransitionKind.NONE.toReveal().withShift(-0.5f).withDefaults(),
                    shiftedEffect(TransitionKind.NONE, -1.5f, 100L, null, 1, "BAR2"),
                    shiftedEffect(TransitionKind.NONE, -2.5f, 200L, null, 1, "BAR3"),
                    shiftedEffect(TransitionKind.NONE, -3.5f, 300L, null, 1, "BAR4")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromLeftAlpha(1000L)
                                .withEndOffset(0L),
                            outers = listOf(AnimationPresets.createBounceLeft()),
                            duration = 200L, startTime = 1000L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromRightAlpha(1000L)
                                .withEndOffset(0L),
                            outers = listOf(AnimationPresets.createBounceRight()),
                            duration = 200L, startTime = 1000L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromLeftAlpha(1000L)
                                .withEndOffset(0L),
                            outers = listOf(AnimationPresets.createBounceLeft()),
                            duration = 200L, startTime = 2000L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromRightAlpha(1000L)
                                .withEndOffset(0L),
                            outers = listOf(AnimationPresets.createBounceRight()),
                            duration = 200L, startTime = 2000L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_autumn,
                id = "Moodboard-autumn",
                layoutRes = R.layout.scene_moodboard_autumn,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.FROM_BOTTOM.toReveal(),
                    "TEXT2" to TransitionKind.FROM_TOP.toReveal()
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromRightAlpha(1000L)
                                .withEndOffset(0L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1000L)
                            ),
                            startTime = 2000L,
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideUpFade(1000L)
                                .withEndOffset(0L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            startTime = 1000L,
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.showInstant(),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideDownFade(1000L)
                                .withEndOffset(0L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            startTime = 1000L,
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromLeftAlpha(1000L)
                                .withEndOffset(0L),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createFade()
                            ),
                            startTime = 2000L,
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_the_mountains,
                id = "Moodboard-themountains",
                layoutRes = R.layout.scene_moodboard_mountains,
                foreground = null,
                textAnimations = mapOf(
                    "BAR1" to TransitionKind.NONE.toReveal().withOffset(0f).delay(1500L).withDefaults(),
                    "BAR2" to TransitionKind.NONE.toReveal().withOffset(0f).delay(1700L).withDefaults(),
                    "BAR3" to TransitionKind.NONE.toReveal().withOffset(0f).delay(1900L).withDefaults(),
                    "BAR4" to TransitionKind.NONE.toReveal().withOffset(0f).delay(2100L).withDefaults(),
                    effectWithDuration(TransitionKind.CIRCULAR, 1300L, null, 1, "TEXT1")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.scaleInDefault()
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            startTime = 500L,
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            startTime = 1000L,
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            startTime = 1300L,
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            startTime = 1600L,
                            duration = 200L
                        )
                    ),
                    0L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_berry_sunset,
                id = "Moodboard-berrysunset",
                layoutRes = R.layout.scene_moodboard_berry_sunset,
                soundtrack = null,
                textAnimations = mapOf(
                    keyedEffect(TransitionKind.ALPHA, 2000L, "TEXT1"),
                    keyedEffect(TransitionKind.CIRCULAR, 2100L, "TEXT2")
                ),
                showReveal = listOf(
                    TransitionKind.ZOOM_OUT.toReveal().mirrored().asShowReveal(),
                    TransitionKind.ZOOM_OUT.toReveal().mirrored().asShowReveal().delay(500L),
                    TransitionKind.ZOOM_OUT.toReveal().mirrored().asShowReveal().delay(1000L)
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromRightAlpha(1000L)
                                .withEndOffset(0L),
                            outers = listOf(
                                AnimationPresets.createBounceRight(),
                                AnimationPresets.createBounceRight()
                            ),
                            duration = 200L, startTime = 2000L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, -2.0f)
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createScaleTransition(
                                    0f,
                                    2.0f,
                                    0f,
                                    -2.0f,
                                    0f
                                )
                            ),
                            duration = 200L, startTime = 100L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.showInstant(),
                            outers = listOf(
                                AnimationPresets.createCircularFade(1000L),
                                AnimationPresets.createCircularFade(1000L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideDownFade(1000L)
                                .withEndOffset(0L),
                            outers = listOf(AnimationPresets.createUnused()),
                            duration = 200L, startTime = 1000L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_ocean_coast,
                id = "Moodboard-oceancoast",
                layoutRes = R.layout.scene_moodboard_ocean_coast,
                soundtrack = null,
                textAnimations = mapOf(
                    "BAR1" to TransitionKind.CIRCULAR.toReveal().withScale(0.5f).inverted().delay(2000L).withDefaults(),
                    "BAR2" to TransitionKind.CIRCULAR.toReveal().withScale(0.5f).inverted().delay(2200L).withDefaults(),
                    "BAR3" to TransitionKind.CIRCULAR.toReveal().withScale(0.5f).inverted().delay(2400L).withDefaults(),
                    "BAR4" to TransitionKind.CIRCULAR.toReveal().withScale(0.5f).inverted().delay(2600L).withDefaults()
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromLeftAlpha(1500L),
                            outers = listOf(
                                AnimationPresets.createTranslate(
                                    -1f,
                                    1.0f
                                )
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, -2.0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideUpFade(1500L),
                            outers = listOf(
                                AnimationPresets.createTranslate(
                                    -1f,
                                    1.0f
                                )
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideFromRightAlpha(1000L),
                            outers = listOf(
                                AnimationPresets.createTranslate(
                                    -1f,
                                    1.0f
                                )
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, 0f, 1000L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        )
                    ),
                    500L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_memories,
                id = "Moodboard-memories",
                layoutRes = R.layout.scene_moodboard_memories,
                background = null,
                foreground = null,
                soundtrack = null,
                captions = null,
                textAnimations = mapOf(
                    "BAR1" to TransitionKind.ZOOM_OUT.toReveal().withDefaults(),
                    effectWithDuration(TransitionKind.ALPHA, 2000L, null, 1, "TEXT1"),
                    effectWithDuration(TransitionKind.FROM_BOTTOM, 2600L, null, 1, "TEXT2")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, 2.0f)
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createScale(0f, 1f, 0f, -1f, 0f)
                            ),
                            duration = 200L, startTime = 900L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(0f, -1.0f)
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L, startTime = 1600L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(-2.0f, 2.0f),
                            outers = listOf(
                                AnimationPresets.createScale(0f, -1f, 0f, 1f, 0f)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(-1.0f, 0f)
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L, startTime = 1600L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(1.0f, 0f)
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L, startTime = 1600L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, -2.0f)
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createScaleTransition(
                                    0f,
                                    1f,
                                    0f,
                                    -1f,
                                    0f
                                )
                            ),
                            duration = 200L, startTime = 100L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(0f, 1.0f)
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(-1.5f, 0f, offset = 0.6f)),
                            duration = 200L, startTime = 1600L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(-2.0f, -2.0f)
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createScaleTransition(
                                    0f,
                                    1f,
                                    0f,
                                    -1f,
                                    0f
                                )
                            ),
                            duration = 200L, startTime = 800L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_strict_style,
                id = "Moodboard-strictstyle",
                layoutRes = R.layout.scene_moodboard_strict_style,
                background = null,
                foreground = null,
                soundtrack = null,
                textAnimations = mapOf(
                    effectWithDuration(TransitionKind.ALPHA, 2200L, null, 1, "TEXT1"),
                    effectWithDuration(TransitionKind.CIRCULAR, 2300L, null, 1, "TEXT2"),
                    effectWithDuration(TransitionKind.ALPHA, 2600L, null, 1, "TEXT4"),
                    effectWithDuration(TransitionKind.ALPHA, 2700L, null, 1, "TEXT3"),
                    "BAR3" to TransitionKind.FROM_BOTTOM.toReveal()
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.scaleInDefault()
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L, startTime = 500L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L, startTime = 1000L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            duration = 200L, startTime = 1300L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault()
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            duration = 200L, startTime = 1600L
                        )
                    ),
                    0L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_boat,
                id = "Moodboard-boat",
                layoutRes = R.layout.scene_moodboard_boat,
                background = null,
                foreground = null,
                soundtrack = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.FROM_TOP.toReveal().withDefaults(),
                    effectWithDuration(TransitionKind.FROM_LEFT, 200L, null, 1, "TEXT2"),
                    effectWithDuration(TransitionKind.FROM_LEFT, 500L, null, 1, "TEXT5"),
                    effectWithDuration(TransitionKind.FROM_RIGHT, 200L, null, 1, "TEXT3"),
                    effectWithDuration(TransitionKind.FROM_RIGHT, 500L, null, 1, "TEXT6"),
                    effectWithDuration(TransitionKind.CIRCULAR, 1100L, null, 1, "TEXT4"),
                    "BAR3" to TransitionKind.FROM_BOTTOM.toReveal().withDefaults()
                ),
                animation = StoryUtils.buildLayeredAnimation(
                    reveal = AnimationPresets2.rotateInDefault()
                        .withStartOffset(0L),
                    outers = listOf(
                        AnimationPresets.createFade(),
                        AnimationPresets.createCircularFade(1500L)
                    ),
                    startTime = 2000L, duration = 300L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_sea_cost,
                id = "Moodboard-seacoast",
                layoutRes = R.layout.scene_moodboard_sea_coast,
                background = null,
                foreground = null,
                soundtrack = null,
                textAnimations = mapOf(
                    effectWithDuration(TransitionKind.ZOOM_OUT, 1300L, null, 1, "BAR1"),
                    shiftedEffect(TransitionKind.NONE, 2.0f, 200L, null, 1, "BAR2"),
                    shiftedEffect(TransitionKind.NONE, -2.0f, 400L, null, 1, "BAR3"),
                    shiftedEffect(TransitionKind.NONE, -3.0f, 800L, null, 1, "BAR4")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideDownFade(1500L),
                            outers = listOf(
                                AnimationPresets.createTranslate(
                                    -1f,
                                    1.0f
                                )
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, 0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, -2.0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, 0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, -2.0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        )
                    ),
                    700L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_wedsea,
                id = "Moodboard-weddingseamood",
                isNew = false,
                layoutRes = R.layout.scene_moodboard_wedsea,
                background = null,
                foreground = null,
                soundtrack = null,
                captions = null,
                textAnimations = mapOf(
                    keyedEffect(TransitionKind.FROM_TOP, 1200L, "TEXT1"),
                    keyedEffect(TransitionKind.FROM_LEFT, 200L, "TEXT2")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.rotateInDefault(),
                            outers = listOf(
                                AnimationPresets.createTranslate(
                                    -1f,
                                    1.0f
                                )
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.rotateInDefault(),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.rotateInDefault(),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.rotateInDefault(),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        )
                    ),
                    700L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_sunset_walk,
                id = "Moodboard-sunsetwalk",
                isNew = false,
                layoutRes = R.layout.scene_moodboard_sunset_walk,
                textAnimations = mapOf(
                    "BAR1" to TransitionKind.FROM_LEFT.toReveal().withDefaults(),
                    "BAR2" to TransitionKind.FROM_RIGHT.toReveal().withDefaults(),
                    "BAR3" to TransitionKind.FROM_BOTTOM.toReveal().withDefaults()
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.slideDownFade(1500L),
                            outers = listOf(
                                AnimationPresets.createTranslate(
                                    -1f,
                                    1.0f
                                )
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, 0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, -2.0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        )
                    ),
                    700L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_wedtraditional,
                id = "Moodboard-traditionstyle",
                isNew = false,
                layoutRes = R.layout.scene_moodboard_wedtraditional,
                background = null,
                foreground = null,
                soundtrack = null,
                textAnimations = mapOf(
                    keyedEffect(TransitionKind.FROM_TOP, 1200L, "TEXT1"),
                    keyedEffect(TransitionKind.FROM_LEFT, 200L, "TEXT2")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(
                                AnimationPresets.createTranslate(
                                    -1f,
                                    1.0f
                                )
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.scaleOutDefault(),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.zoomOutFade(1000L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaDefault(),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.rotateOutDefault(),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        )
                    ),
                    700L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_hat_store,
                id = "Moodboard-hatstore",
                layoutRes = R.layout.scene_moodboard_hat_store,
                background = null,
                foreground = null,
                soundtrack = null,
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(-2.0f, 0f, 1500L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, 0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, -2.0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(-2.0f, 0f, 1500L)
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            startTime = 400L, duration = 200L
                        )
                    ),
                    700L
                )
            ),
            AntiguaStoryV2(
                nameRes = R.string.story_name_moodboard_fogmood,
                id = "Moodboard-fogmood",
                isNew = false,
                layoutRes = R.layout.scene_moodboard_frogmood,
                background = null,
                foreground = null,
                soundtrack = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.FROM_TOP.toReveal(),
                    keyedEffect(TransitionKind.FROM_LEFT, 1200L, "TEXT2"),
                    keyedEffect(TransitionKind.FROM_LEFT, 2000L, "TEXT3"),
                    keyedEffect(TransitionKind.FROM_RIGHT, 2500L, "TEXT4"),
                    keyedEffect(TransitionKind.FROM_RIGHT, 3000L, "TEXT5")
                ),
                animation = SceneComposer.compose(
                    listOf<BaseAnimationFactory>(
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(2.0f, 0f, 1500L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(-2.0f, 0f, 1500L),
                            outers = listOf(AnimationPresets.createRotate(1.5f, 0f, offset = -0.6f)),
                            duration = 200L
                        ),
                        StoryUtils.buildLayeredAnimation(
                            reveal = AnimationPresets2.fadeInAlphaWithScale(-2.0f, 0f, 1500L)
                                .withStartOffset(0L),
                            outers = listOf(
                                AnimationPresets.createFade(),
                                AnimationPresets.createCircularFade(1500L)
                            ),
                            startTime = 400L, duration = 200L
                        )
                    ),
                    700L
                )
            )
        )
    )
}
