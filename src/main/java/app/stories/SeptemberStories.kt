/*
 * Builds the September story category as one CategoryInfo whose stories list holds AntiguaStoryV2
 * entries in the order written. Each entry pairs layout, name and positionId resources with a map
 * from element key, such as TEXT1, to an element animation, and with an animationFactory from
 * StoryUtils.sceneAnimation; for some stories, SceneGroup.combine merges several of these. Where a
 * scene has extra background or frame motion, a key-to-AnimationBuilder map goes through
 * ActionHandler.toExtraConfigs with ActionHandler.defaultTiming(). A mapper lambda from its own
 * file, which forwards parameters and those configs to ActionHandler.withExtraAnimations, is
 * passed as animationPattern.
 */
package app.stories

import animext.AnimatorExtensions
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import entries.ElementEntries
import app.animation4.CategoryInfo
import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.reveal.AnimationBuilder
import app.reveal.TransitionKind
import app.animation2.SceneGroup
import app.stories2.StoryUtils

/**
 * As a Kotlin object this is created once, on first access, so every story, map and builder chain
 * below is built a single time, not on each read. Each AnimationBuilder chain reads inside out:
 * every call takes the builder returned by the call nested in it, starting from a TransitionKind
 * builder(). For example, hedgehog ACCENT_BG1 starts from NONE.builder(), then applies
 * horizontalOffset 0.0F, alpha with 1.0F and 1.0F, startDelay 3000L, duration 1000L, overshoot and
 * repeating. Nesting order differs between stories: swan FRAME1 applies scale before duration,
 * while lavender FRAME1 applies startDelay and duration before scale.
 */
object SeptemberStories {

    /**
     * Holds 18 stories. Shark, strawbag, sunflowerart, eagle and falcon set isPremium = false, and
     * the others take the constructor default. Eagle, swan and falcon also leave
     * controllableElementsWithProgress at its default. Because element maps use mapOf, a repeated
     * key keeps only its last pair, and horse listing ACCENT_BG4 before ACCENT_BG3 changes only
     * iteration order. In hedgehog, the createEntry longs chain by hand: 100+1500 = 1600 and
     * 1600+3000 = 4600, so editing one value does not shift later entries. Dog combines eight
     * sceneAnimation calls, five with delayed fadeIn at 1000L to 3900L, and sets startOffset =
     * 15000L.
     */
    val september: CategoryInfo = CategoryInfo(
        name = "September",
        titleImage = R.drawable.main_september,
        stories = listOf(
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_shark,
                storyNameId = R.string.story_name_september_shark,
                positionId = "September-Shark",
                isPremium = false,
                controllableElementsWithProgress = mapOf(
                    ElementEntries.createEntry(TransitionKind.ZOOM_IN, 100L, 2000L, null, 1, "TEXT1"),
                    ElementEntries.createEntry(TransitionKind.ZOOM_IN, 500L, 2000L, null, 1, "TEXT2")
                ),
                animationFactory = SceneGroup.combine(
                    listOf(
                        StoryUtils.sceneAnimation(
                            AnimationPresets2.fadeIn(),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            duration = 1000L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimatorExtensions.delayed(AnimationPresets2.fadeIn(), 0L),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            1000L,
                            1000L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_hedgehog,
                storyNameId = R.string.story_name_september_hedgehog,
                positionId = "September-bighedgehog",
                controllableElementsWithProgress = mapOf(
                    ElementEntries.createEntry(TransitionKind.TYPING, 100L, 1500L, null, 1, "TEXT1"),
                    ElementEntries.createEntry(TransitionKind.TYPING, 1600L, 3000L, null, 1, "TEXT2"),
                    ElementEntries.createEntry(TransitionKind.TYPING, 4600L, 1000L, null, 1, "TEXT3")
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(1500L),
                    AnimationPresets.wrapOut(AnimationPresets.slideOut()),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "ACCENT_BG1" to AnimationBuilder.repeating(
                                AnimationBuilder.overshoot(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                1.0F
                                            ),
                                            3000L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG2" to AnimationBuilder.repeating(
                                AnimationBuilder.overshoot(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                0.0F
                                            ),
                                            4000L
                                        ),
                                        800L
                                    )
                                )
                            ),
                            "ACCENT_BG3" to AnimationBuilder.repeating(
                                AnimationBuilder.overshoot(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                0.0F
                                            ),
                                            4800L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG4" to AnimationBuilder.repeating(
                                AnimationBuilder.overshoot(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                1.0F
                                            ),
                                            5800L
                                        ),
                                        500L
                                    )
                                )
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = hedgehogAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_finek,
                storyNameId = R.string.story_name_september_fennec,
                positionId = "September-fennec",
                overlayConfig = null,
                controllableElementsWithProgress = mapOf(
                    ElementEntries.createEntry(TransitionKind.TYPING, 800L, 1500L, null, 1, "TEXT1"),
                    ElementEntries.createEntry(TransitionKind.TYPING, 2500L, 2000L, null, 1, "TEXT2"),
                    ElementEntries.createEntry(TransitionKind.TYPING, 4000L, 1000L, null, 1, "TEXT3")
                ),
                animationFactory = SceneGroup.combine(
                    listOf(
                        StoryUtils.sceneAnimation(
                            AnimationPresets2.slideIn(),
                            AnimationPresets.wrapOut(AnimationPresets.slideOut()),
                            duration = 200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimationPresets2.scaleIn(),
                            AnimationPresets.wrapOut(AnimationPresets.scaleOut()),
                            duration = 200L
                        )
                    ),
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "ACCENT_BG1" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.alpha(
                                            AnimationBuilder.horizontalOffset(TransitionKind.ZOOM_IN.builder(), 0.0F),
                                            1.0F,
                                            1.0F
                                        ),
                                        1000L
                                    )
                                )
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = fennecAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_lavender,
                storyNameId = R.string.story_name_september_lavander,
                positionId = "September-lavender",
                controllableElementsWithProgress = mapOf(
                    ElementEntries.createEntry(TransitionKind.FROM_BOTTOM, 100L, 1000L, null, 1, "TEXT1"),
                    ElementEntries.createEntry(TransitionKind.ALPHA, 1000L, 1000L, null, 1, "TEXT2")
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.slideOut()),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "FRAME1" to AnimationBuilder.move(
                                AnimationBuilder.scale(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(TransitionKind.NONE.builder(), 0L),
                                        5000L
                                    ),
                                    0.7F
                                ),
                                -1.0F,
                                -1.0F,
                                3.0F
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = lavenderAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_hawk,
                storyNameId = R.string.story_name_september_hawk,
                positionId = "September-hawk",
                controllableElementsWithProgress = mapOf(
                    ElementEntries.createEntry(TransitionKind.FROM_RIGHT, 100L, 1000L, null, 1, "TEXT1"),
                    ElementEntries.createEntry(TransitionKind.FROM_RIGHT, 100L, 1000L, null, 1, "TEXT2")
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.slideOut()),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "FRAME1" to AnimationBuilder.move(
                                AnimationBuilder.scale(
                                    AnimationBuilder.duration(TransitionKind.NONE.builder(), 5000L),
                                    0.7F
                                ),
                                -1.0F,
                                -1.0F,
                                3.0F
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = hawkAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_cat,
                storyNameId = R.string.story_name_september_cat,
                positionId = "September-cat",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 500L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.bounceOut(-1.0F, 0.5F)),
                    duration = 200L
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_dog,
                storyNameId = R.string.story_name_september_dog,
                positionId = "September-dog",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 500L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = SceneGroup.combine(
                    listOf(
                        StoryUtils.sceneAnimation(
                            AnimationPresets2.revealIn(4000L),
                            AnimationPresets.wrapOut(AnimationPresets.slideOut()),
                            duration = 200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimationPresets2.fadeIn(),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            duration = 200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimatorExtensions.delayed(AnimationPresets2.fadeIn(), 0L),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            1000L,
                            200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimatorExtensions.delayed(AnimationPresets2.fadeIn(), 0L),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            1700L,
                            200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimatorExtensions.delayed(AnimationPresets2.fadeIn(), 0L),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            2400L,
                            200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimatorExtensions.delayed(AnimationPresets2.fadeIn(), 0L),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            3200L,
                            200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimatorExtensions.delayed(AnimationPresets2.fadeIn(), 0L),
                            AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                            3900L,
                            200L
                        ),
                        StoryUtils.sceneAnimation(
                            AnimationPresets2.revealIn(4600L),
                            AnimationPresets.wrapOut(AnimationPresets.scaleOut()),
                            duration = 200L
                        )
                    )
                ),
                startOffset = 15000L
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_nine,
                storyNameId = R.string.story_name_september_nine,
                positionId = "September-nine",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 500L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.zoomIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.zoomOut()),
                    duration = 200L
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_stork,
                storyNameId = R.string.story_name_september_stork,
                positionId = "September-stork",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 500L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.zoomIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                    duration = 400L
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_pelican,
                storyNameId = R.string.story_name_september_pelican,
                positionId = "September-pelican",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 500L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.fadeIn(),
                    AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                    duration = 200L
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_straw_bag,
                storyNameId = R.string.story_name_september_strawbag,
                positionId = "September-strawbag",
                isPremium = false,
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 100L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(1500L),
                    AnimationPresets.wrapOut(AnimationPresets.dissolveOut(1500L)),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "ACCENT_BG1" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            0L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG2" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            0L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG3" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            1400L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG4" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            1400L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG5" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG6" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG7" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG8" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = strawBagAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_sunflower_macro,
                storyNameId = R.string.story_name_september_sunflower_macro,
                positionId = "September-sunflowermacro",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 100L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(1500L),
                    AnimationPresets.wrapOut(AnimationPresets.dissolveOut(1500L)),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "ACCENT_BG1" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            0L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG2" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            0L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG3" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            1400L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG4" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            1400L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG5" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG6" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG7" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG8" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = sunflowerMacroAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_sunflower_picture,
                storyNameId = R.string.story_name_september_sunflower_art,
                positionId = "September-sunflowerandart",
                isPremium = false,
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 100L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(1500L),
                    AnimationPresets.wrapOut(AnimationPresets.dissolveOut(1500L)),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "ACCENT_BG1" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG2" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG3" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG4" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = sunflowerArtAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_horse,
                storyNameId = R.string.story_name_september_horse,
                positionId = "September-horse",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 100L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "ACCENT_BG1" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG2" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG4" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG3" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG5" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            1900L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG6" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            1900L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG7" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            1900L
                                        ),
                                        2000L
                                    )
                                )
                            ),
                            "ACCENT_BG8" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            1900L
                                        ),
                                        2000L
                                    )
                                )
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = horseAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_white_horse,
                storyNameId = R.string.story_name_september_white_horse,
                positionId = "September-whitehorse",
                controllableElementsWithProgress = mapOf(
                    "TEXT1" to AnimationBuilder.repeating(
                        AnimationBuilder.easeOut(
                            AnimationBuilder.duration(
                                AnimationBuilder.startDelay(TransitionKind.ZOOM_IN.builder(), 100L),
                                1000L
                            )
                        )
                    )
                ),
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.dissolveOut(1500L)),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "ACCENT_BG1" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG2" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                1.0F,
                                                0.0F
                                            ),
                                            0L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG3" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            1400L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG4" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            1400L
                                        ),
                                        1500L
                                    )
                                )
                            ),
                            "ACCENT_BG5" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.horizontalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            ),
                            "ACCENT_BG6" to AnimationBuilder.repeating(
                                AnimationBuilder.easeOut(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(
                                            AnimationBuilder.alpha(
                                                AnimationBuilder.verticalOffset(TransitionKind.NONE.builder(), 0.0F),
                                                0.0F,
                                                1.0F
                                            ),
                                            2700L
                                        ),
                                        1000L
                                    )
                                )
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = whiteHorseAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_eagle,
                storyNameId = R.string.story_name_september_eagle,
                positionId = "September-eagle",
                isPremium = false,
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.bounceOut(-1.0F, 0.5F)),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "FRAME2" to AnimationBuilder.move(
                                AnimationBuilder.scale(
                                    AnimationBuilder.duration(
                                        AnimationBuilder.startDelay(TransitionKind.NONE.builder(), 1500L),
                                        4000L
                                    ),
                                    0.9F
                                ),
                                -1.0F,
                                1.0F,
                                3.0F
                            ),
                            "FRAME1" to AnimationBuilder.move(
                                AnimationBuilder.scale(
                                    AnimationBuilder.duration(TransitionKind.NONE.builder(), 4000L),
                                    0.9F
                                ),
                                -1.0F,
                                1.0F,
                                3.0F
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = eagleAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_swan,
                storyNameId = R.string.story_name_september_swan,
                positionId = "September-swan",
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.fadeOut()),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "FRAME1" to AnimationBuilder.move(
                                AnimationBuilder.duration(
                                    AnimationBuilder.scale(TransitionKind.NONE.builder(), 0.9F),
                                    5000L
                                ),
                                -1.0F,
                                -1.0F,
                                3.0F
                            ),
                            "FRAME2" to AnimationBuilder.move(
                                AnimationBuilder.repeating(
                                    AnimationBuilder.duration(TransitionKind.NONE.builder(), 5000L)
                                ),
                                -1.0F,
                                -1.0F,
                                3.0F
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = swanAnimationMapper
                )
            ),
            AntiguaStoryV2(
                sceneLayoutId = R.layout.scene_september_falcon,
                storyNameId = R.string.story_name_september_falcon,
                positionId = "September-falcon",
                isPremium = false,
                animationFactory = StoryUtils.sceneAnimation(
                    AnimationPresets2.revealIn(2000L),
                    AnimationPresets.wrapOut(AnimationPresets.bounceOut(-1.0F, 0.5F)),
                    duration = 200L,
                    additionalAnimationConfig = ActionHandler.toExtraConfigs(
                        mapOf(
                            "FRAME1" to AnimationBuilder.move(
                                AnimationBuilder.scale(
                                    AnimationBuilder.duration(TransitionKind.NONE.builder(), 4000L),
                                    0.9F
                                ),
                                -1.0F,
                                1.0F,
                                3.0F
                            ),
                            "FRAME2" to AnimationBuilder.move(
                                AnimationBuilder.duration(
                                    AnimationBuilder.scale(
                                        AnimationBuilder.duration(
                                            AnimationBuilder.startDelay(TransitionKind.NONE.builder(), 1000L),
                                            4000L
                                        ),
                                        0.9F
                                    ),
                                    4000L
                                ),
                                -1.0F,
                                1.0F,
                                3.0F
                            )
                        ),
                        ActionHandler.defaultTiming()
                    ),
                    animationPattern = falconAnimationMapper
                )
            )
        )
    )

}
