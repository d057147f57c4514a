/*
 * Builds a fixed catalogue of thirteen story templates grouped under one category named "Medium"
 * with its own drawable. Each template pairs a layout and header string resource with a layered
 * animation builder and, in most cases, a map of starting states for text slots. Nine builders
 * come from StoryUtils.buildLayeredAnimation, three from ScalePresets and one from
 * ScreenAnimations.build. All values are plain constructor arguments evaluated once, so the shared
 * state is just the resulting CategoryInfo, read through the medium field.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import app.stories2.StoryUtils
import app.reveal.EasingType
import reveal.RevealUtils
import app.reveal.StateNames
import app.reveal.TransitionKind
import app.animation2.ScalePresets
import app.animation4.CategoryInfo
import screen.ScreenAnimations

/**
 * As a Kotlin object this is a single instance whose property initializers run once, on first
 * access to the class, so every preset factory call below happens at that moment rather than per
 * use. The entries are listed in the order they are passed to listOf. Ids are distinct strings
 * that all share the "Simplemedium-" prefix. Arguments left out of an entry, such as isPremium on
 * lavander, melissa, gloxinia, rosemary, gladioli and magnolia, fall back to the AntiguaStoryV2
 * constructor defaults. Arguments that are written as null are passed explicitly.
 */
object MediumStories {

    @JvmField
    val medium = CategoryInfo("Medium",  R.drawable.main_middle, listOf(
        AntiguaStoryV2(
            id = "Simplemedium-mint",
            isPremium = false,
            layoutId = R.layout.scene_simple_mint,
            headerTextId = R.string.story_name_simple_mint,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            finalEffects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.noTransition(),
                listOf(AnimationPresets.createAlpha()),
                transitionDuration = 1000
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 1000, null, 1),
                "TEXT2" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 1500, null, 1),
                "TEXT3" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 2000, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-lupin",
            isPremium = false,
            layoutId = R.layout.scene_simple_lupin,
            headerTextId = R.string.story_name_simple_lupin,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.defaultTransition(),
                listOf(AnimationPresets.createTranslateDefault(speed = 1f, initialPosition = -0.5f)),
                transitionDuration = 200
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to TransitionKind.NONE.state,
                "TEXT2" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 1000, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-rondeletia",
            isPremium = false,
            layoutId = R.layout.scene_simple_rondeletia,
            headerTextId = R.string.story_name_simple_rondeletiaa,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.slideFromLeft(duration = 1500),
                listOf(AnimationPresets.createTranslate(-1f, 0.5f, 1500, EasingType.EASY_IN_OUT_SPECIAL)),
                transitionDuration = 200
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to TransitionKind.NONE.state,
                "TEXT2" to StateNames.scheduleTransition(TransitionKind.FROM_LEFT.state, 500, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-ranuculus",
            isPremium = false,
            layoutId = R.layout.scene_simple_ranunculus,
            headerTextId = R.string.story_name_simple_ranunculus,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.noTransition(),
                listOf(
                    AnimationPresets.createAlphaFade(1000),
                    AnimationPresets.createCircularFade(1500)
                ),
                transitionDuration = 200
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to TransitionKind.NONE.state,
                "TEXT2" to TransitionKind.NONE.state,
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-lavander",
            layoutId = R.layout.scene_simple_lavender,
            headerTextId = R.string.story_name_simple_lavender,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.pointMorphInBottom(3000),
                listOf(AnimationPresets.createBounceLeftDefault(1000)),
                transitionDuration = 200
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-melissa",
            layoutId = R.layout.scene_simple_melissa,
            headerTextId = R.string.story_name_simple_melissa,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            finalEffects = null,
            layeredAnimationBuilder = ScalePresets.createWithEasing(
                startTextWidth = -1.1f,
                endTextWidth = -1.0f,
                startTextHeight = 0f,
                endX1 = 1.0f,
                endY1 = 0.8f,
                endScale = 0.7f,
                easing = EasingType.EASY_IN_OUT_SPECIAL,
                duration = 1500,
                reveal = RevealUtils.toReveal(RevealUtils.withScale(TransitionKind.ZOOM_OUT.state, 1.3f))
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to StateNames.scheduleTransition(TransitionKind.FROM_LEFT.state, 1000, null, 1),
                "TEXT2" to StateNames.scheduleTransition(TransitionKind.FROM_LEFT.state, 1500, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-gloxinia",
            layoutId = R.layout.scene_simple_glocsinia,
            headerTextId = R.string.story_name_simple_gloxinia,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.pointMorphInLeft(3000),
                listOf(AnimationPresets.createOffset(1f, -0.5f)),
                transitionDuration = 200
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to TransitionKind.NONE.state,
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-rosemary",
            layoutId = R.layout.scene_simple_rosemary,
            headerTextId = R.string.story_name_simple_rosemary,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            finalEffects = null,
            layeredAnimationBuilder = ScreenAnimations.build(
                initialReveal = RevealUtils.toInitialReveal(RevealUtils.toReveal(TransitionKind.ALPHA.state)),
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 3000, null, 1),
                "TEXT2" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 3500, null, 1),
                "TEXT3" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 4000, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-lotus",
            isPremium = false,
            layoutId = R.layout.scene_simple_lotus,
            headerTextId = R.string.story_name_simple_lotus,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.pointMorphInBottom(3000),
                listOf(AnimationPresets.createSlideRight()),
                transitionDuration = 200
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to StateNames.scheduleTransition(TransitionKind.FROM_BOTTOM.state, 1500, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-amarallis",
            isPremium = false,
            layoutId = R.layout.scene_simple_amaryllis,
            headerTextId = R.string.story_name_simple_amaralis,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                AnimationPresets2.pointMorphInBottom(3000),
                listOf(
                    AnimationPresets.createBounceLeftDefault(1500),
                    AnimationPresets.createBounceRight(1500)
                ),
                transitionDuration = 200
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 2000, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-alstromeria",
            isPremium = false,
            layoutId = R.layout.scene_simple_alstromeria,
            headerTextId = R.string.story_name_simple_alstromeria,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            layeredAnimationBuilder = StoryUtils.buildLayeredAnimation(
                animation = AnimationPresets2.pointMorphInBottom(3000),
                effects = listOf(AnimationPresets.createCircularFade(duration = 2500)),
                transitionDuration = 200
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-gladioli",
            layoutId = R.layout.scene_simple_gladioli,
            headerTextId = R.string.story_name_simple_gladioli,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            finalEffects = null,
            layeredAnimationBuilder = ScalePresets.create(
                startTextWidth = -1.0f,
                startX1 = 1f,
                reveal = RevealUtils.toRevealGroup(RevealUtils.withTime(TransitionKind.ALPHA.state, 1000))
            ),
            defaultInitialEffects = mapOf(
                "TEXT1" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 2000, null, 1),
                "TEXT2" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 2500, null, 1),
                "TEXT3" to StateNames.scheduleTransition(TransitionKind.ALPHA.state, 3000, null, 1),
            )
        ),
        AntiguaStoryV2(
            id = "Simplemedium-magnolia",
            layoutId = R.layout.scene_simple_magnolia,
            headerTextId = R.string.story_name_simple_magnolia,
            backgroundImage = null,
            backgroundVideo = null,
            initialEffects = null,
            effects = null,
            layeredAnimationBuilder = ScalePresets.create(
                startTextWidth = -1.0f,
                startX1 = 0.5f,
                reveal = RevealUtils.toReveal(TransitionKind.FROM_LEFT.state)
            ),
            defaultInitialEffects = mapOf(
                "TEXT3" to StateNames.scheduleTransition(TransitionKind.FROM_RIGHT.state, 2500, null, 1),
            )
        ),
    ))
}
