/*
 * Builds the "Mag" category of story templates once: ten AntiguaStoryV2 entries, each pairing a
 * layout resource and title string with named per-element effects, optional image animations keyed
 * by element name, and a scene animation. Each story is put together inside its own run block,
 * which writes into one slot of a ten-element array. The closing expression wraps that array in a
 * CategoryInfo that also carries a title and a cover drawable. Scene animations come from three
 * builders: layered animations grouped by SceneGroups.createGroup, reveal animations from
 * RevealFactory.createReveal, and one screen animation from ScreenAnimations.create. The only
 * order the code needs is that every array slot is assigned before that final wrap.
 */
package app.stories

import app.animation4.BaseAnimationFactory
import app.animation4.CategoryInfo
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.utils.PrepareAction
import extras.ExtraAnimationFactory
import app.helpers.StoryHelper
import lists.ListFactory
import maps.DefaultMap
import maps.Maps
import app.media.MediaHelper
import media.createPair
import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import reveal.RevealFactory
import scenes.SceneGroups
import screens.ScreenAnimations
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.TransitionKind

/**
 * Because this is a Kotlin object, pack is evaluated during the singleton's initialisation on
 * first access to MagStories. It is never rebuilt here, so every caller sees the same
 * CategoryInfo.
 */
object MagStories {
    
    /**
     * The CategoryInfo at the end of this run block becomes the value of pack. The ten story
     * blocks above it run in source order only to fill the stories array. Each block scopes its
     * own locals, so names such as map1 and group1 can be reused in later stories without
     * clashing.
     */
    val pack: CategoryInfo = run {
        // Slot i holds story i. The size is fixed at 10 to match the ten run blocks. Adding a
        // story needs the size raised and its index assigned, and removing one needs the size
        // lowered, because the final list is built from every slot, including any that are left
        // null.
        val stories = arrayOfNulls<AntiguaStoryV2>(10)
        
        // Story 0: Avatar Items Names
        run {
            // The nested run keeps the animations array local. The block's value is the group
            // returned by createGroup, which later becomes this story's sceneAnimation.
            val sceneGroup1 = run {
                // There are four layers, passed to createGroup in index order: a fade-started
                // layer, two circular-started zoom layers, and a closing fade-started layer.
                val animations = arrayOfNulls<BaseAnimationFactory>(4)
                // Layers 0 and 3 are built with identical arguments: no transition, a single fade
                // as start animation, 0 as nextAnimationDelay, backgroundScene off and the
                // SPEC_EASY_OUT_LONG_TAIL easing. Layers 1 and 2 leave backgroundScene and
                // easingType at buildLayeredAnimation's defaults.
                animations[0] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.noTransition(),
                    startAnimation = AnimationPresets.singletonList2(
                        AnimationPresets.createFade()
                    ),
                    nextAnimationDelay = 0,
                    backgroundScene = false,
                    easingType = EasingType.SPEC_EASY_OUT_LONG_TAIL
                )
                // Layers 1 and 2 share a circular start and the zoomInSequence preset. They differ
                // only in its delay: 1000 ms here and 2000 ms in layer 2.
                animations[1] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.zoomInSequence(delay = 1000L),
                    startAnimation = AnimationPresets.singletonList2(
                        AnimationPresets.createCircular()
                    ),
                    nextAnimationDelay = 0
                )
                animations[2] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.zoomInSequence(delay = 2000L),
                    startAnimation = AnimationPresets.singletonList2(
                        AnimationPresets.createCircular()
                    ),
                    nextAnimationDelay = 0
                )
                animations[3] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.noTransition(),
                    startAnimation = AnimationPresets.singletonList2(
                        AnimationPresets.createFade()
                    ),
                    nextAnimationDelay = 0,
                    backgroundScene = false,
                    easingType = EasingType.SPEC_EASY_OUT_LONG_TAIL
                )
                // arrayOfNulls gives Array<BaseAnimationFactory?>. The cast to a non-null element
                // type does not check each element on the JVM, so all four slots must be assigned
                // above or a null reaches the group. The spread passes the elements in index
                // order.
                SceneGroups.createGroup(
                    animations = AnimationPresets.listOf(*animations as Array<out BaseAnimationFactory>)
                )
            }
            
            // Story 0 is the only entry that sets commonFolder, here to false. It uses DefaultMap
            // for both effectMap and imageMap, so no element gets a named effect, and all of its
            // motion comes from the four-layer group.
            stories[0] = AntiguaStoryV2(
                enabled = true,
                commonFolder = false,
                titleResId = R.string.story_name_avatar_items_names,
                customId = "avatar_items_names_empty",
                layoutId = R.layout.scene_empty,
                foregroundImage = null,
                effectMap = DefaultMap,
                imageMap = DefaultMap,
                sceneAnimation = sceneGroup1
            )
        }
        
        // Story 1: Mag Big Pulse
        run {
            // Effects are keyed by element-name strings. TEXT1 gets a NONE-kind animation and
            // TEXT2 a ZOOM_IN transition of 1500 ms. The null and 1 passed to createTransition are
            // the same in every such call in this file.
            val effectMap1 = Maps.mapOf(
                ExtraAnimationFactory.named("TEXT1",
                    animation = TransitionKind.NONE.newAnimation()
                ),
                TextTransitions.createTransition(TransitionKind.ZOOM_IN, 1500L, null, 1, "TEXT2")
            )
            
            // group1 and group2 feed one layered animation rather than a group. Unlike story 0's
            // layers, this one passes 200 as nextAnimationDelay and leaves backgroundScene and
            // easingType unset.
            val group1 = AnimationPresets2.showInstant()
            // ListFactory.listOf is used here, where the other stories use
            // AnimationPresets.listOf. It holds the single slide-left start animation.
            val group2 = ListFactory.listOf(
                AnimationPresets.createSlideLeft()
            )
            val startAnimation1 = StoryUtils.buildLayeredAnimation(
                animation = group1,
                startAnimation = group2,
                nextAnimationDelay = 200
            )
            
            // The limg1 image animation reads inside-out. It starts from a NONE base, gets a 1000
            // ms duration, then withEnd and withReverse, then withScaleY given 1f and withScaleX
            // given 1.05f, and the result goes to toLoopedAnimWithDefaults. Story 9 builds the
            // same chain for the same key separately, so a change meant for both must be made in
            // both places.
            val map1 = MediaHelper.pairToMap(
                ExtraAnimationFactory.named("limg1",
                    StoryHelper.toLoopedAnimWithDefaults(
                        loop = AnimationBuilder.withScaleX(
                            AnimationBuilder.withScaleY(
                                AnimationBuilder.withReverse(
                                    AnimationBuilder.withEnd(
                                        AnimationBuilder.withDuration(
                                            AnimationBuilder.fromBase(TransitionKind.NONE.newAnimation()),
                                            1000L
                                        )
                                    )
                                ),
                                1f
                            ),
                            1.05f
                        )
                    )
                )
            )
            
            // The layered animation built above is passed straight in as sceneAnimation, without
            // SceneGroups.createGroup. commonFolder is not given, so the constructor default
            // applies.
            stories[1] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_scene_mag_big_pulse,
                customId = "mag_big_pulse",
                layoutId = R.layout.scene_mag_big_pulse,
                backgroundImage = null,
                foregroundImage = null,
                effectMap = effectMap1,
                imageMap = map1,
                sceneAnimation = startAnimation1
            )
        }
        
        // Story 2: Swipe Slide (Thin)
        run {
            // TEXT1 uses a TYPING animation. TEXT2 wraps BY_LETTER_KEEP_SIZE_RANDOM in
            // fromBaseWithDuration at 1000 ms and then in baseOnly, whereas stories 3, 5 and 6
            // give TEXT2 that kind and duration through createTransition. ACCENT_BG1 zooms in over
            // 1500 ms.
            val effectMap2 = Maps.mapOf(
                ExtraAnimationFactory.named("TEXT1",
                    animation = TransitionKind.TYPING.newAnimation()
                ),
                ExtraAnimationFactory.named("TEXT2",
                    animation = AnimationBuilder.baseOnly(
                        animation = AnimationBuilder.fromBaseWithDuration(
                            animation = TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM.newAnimation(),
                            duration = 1000L
                        )
                    )
                ),
                TextTransitions.createTransition(TransitionKind.ZOOM_IN, 1500L, null, 1, "ACCENT_BG1")
            )
            
            // This is the only story whose scene animation is a screen animation rather than a
            // group or a reveal. It is a NONE loop with pointScale 1.005, which is 0.005 above 1.
            val screen = ScreenAnimations.create(
                loop = TransitionKind.NONE.newAnimation(),
                pointScale = 1.005f
            )
            
            // Story 2 passes no imageMap, so any image animation comes only from the constructor
            // default. fonts, colors and the three image fields are set to null explicitly.
            stories[2] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_swipe_slide_thin,
                customId = "Swipe_slide",
                layoutId = R.layout.scene_swipe_slide,
                fonts = null,
                colors = null,
                backgroundImage = null,
                foregroundImage = null,
                overlayImage = null,
                effectMap = effectMap2,
                sceneAnimation = screen
            )
        }
        
        // Story 3: Mag Swipe 3-4
        run {
            // This map has three entries: TEXT1 typing, TEXT2 BY_LETTER_KEEP_SIZE_RANDOM over 1000
            // ms, and ACCENT_BG1 zoom-in over 1500 ms. Story 5 repeats the TEXT2 and ACCENT_BG1
            // entries but gives TEXT1 a FROM_TOP pair of 2100 ms instead.
            val effectMap3 = Maps.mapOf(
                ExtraAnimationFactory.named("TEXT1",
                    animation = TransitionKind.TYPING.newAnimation()
                ),
                TextTransitions.createTransition(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2"),
                TextTransitions.createTransition(TransitionKind.ZOOM_IN, 1500L, null, 1, "ACCENT_BG1")
            )
            
            // Both layers start from the same three start animations. The first is a slide from x
            // 1.1 to x -1.1, a travel of 2.2, at alpha 1 over 1500 ms; the other two are identical
            // createRotate calls. Stories 5 and 6 copy this pattern, so a shared change has to be
            // repeated in each.
            val sceneGroup3 = run {
                val animations = arrayOfNulls<BaseAnimationFactory>(2)
                // The first layer uses no transition and passes 0 as delayBetweenLayersMs. That is
                // a different parameter from the nextAnimationDelay used in stories 0 and 1.
                animations[0] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.noTransition(),
                    startAnimation = AnimationPresets.listOf(
                        AnimationPresets.createSlideFromX(
                            startX = 1.1f,
                            endX = -1.1f,
                            alpha = 1f,
                            duration = 1500L
                        ),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f)
                    ),
                    delayBetweenLayersMs = 0
                )
                // The second layer differs from the first only in its main animation, a
                // point-morph bounce with EASY_IN_OUT_SPECIAL easing, and in a
                // delayBetweenLayersMs of 50 instead of 0.
                animations[1] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.showWithPointMorphBounce(easingType = EasingType.EASY_IN_OUT_SPECIAL),
                    startAnimation = AnimationPresets.listOf(
                        AnimationPresets.createSlideFromX(
                            startX = 1.1f,
                            endX = -1.1f,
                            alpha = 1f,
                            duration = 1500L
                        ),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f)
                    ),
                    delayBetweenLayersMs = 50
                )
                // This is the same unchecked cast as in story 0's group, over two slots instead of
                // four, so both must be set above.
                SceneGroups.createGroup(
                    animations = AnimationPresets.listOf(*animations as Array<out BaseAnimationFactory>)
                )
            }
            
            // The scene group above is passed as sceneAnimation, and imageMap is left at its
            // default.
            stories[3] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_mag_swipe3_4,
                customId = "mag_swipe3_4",
                layoutId = R.layout.scene_mag_swipe3_4,
                fonts = null,
                colors = null,
                backgroundImage = null,
                foregroundImage = null,
                overlayImage = null,
                effectMap = effectMap3,
                sceneAnimation = sceneGroup3
            )
        }
        
        // Story 4: Mag Reflection Big
        run {
            // group1 becomes the reveal's waitAnimation and group2 its animations list.
            val group1 = AnimationPresets2.showInstant()
            // These are four SHOW animations at alpha 1. Each is scaled in x by a factor that
            // drops 0.05 per entry (0.95, 0.9, 0.85, 0.8). The durations grow 1000, 2000, 3000,
            // then 3500 ms, so the last step adds 500 ms where the earlier ones add 1000. Each
            // chain reads inside-out: alpha first, then scale x, then duration.
            val group2 = AnimationPresets.listOf(
                AnimationBuilder.withDuration(
                    AnimationBuilder.withScaleX(
                        AnimationBuilder.withAlpha(
                            TransitionKind.SHOW.newAnimation(),
                            1f
                        ),
                        0.95f
                    ),
                    1000L
                ),
                AnimationBuilder.withDuration(
                    AnimationBuilder.withScaleX(
                        AnimationBuilder.withAlpha(
                            TransitionKind.SHOW.newAnimation(),
                            1f
                        ),
                        0.9f
                    ),
                    2000L
                ),
                AnimationBuilder.withDuration(
                    AnimationBuilder.withScaleX(
                        AnimationBuilder.withAlpha(
                            TransitionKind.SHOW.newAnimation(),
                            1f
                        ),
                        0.85f
                    ),
                    3000L
                ),
                AnimationBuilder.withDuration(
                    AnimationBuilder.withScaleX(
                        AnimationBuilder.withAlpha(
                            TransitionKind.SHOW.newAnimation(),
                            1f
                        ),
                        0.8f
                    ),
                    3500L
                )
            )
            // This reveal passes neither delayed nor preTransition, unlike the reveals in stories
            // 7 and 8.
            val revealAnim1 = RevealFactory.createReveal(
                waitAnimation = group1,
                animations = group2
            )
            
            // effectMap is DefaultMap and imageMap is omitted, so the reveal is the only animation
            // this entry defines.
            stories[4] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_mag_reflection_big,
                customId = "mag_reflection_big",
                layoutId = R.layout.scene_mag_reflection_big,
                backgroundImage = null,
                foregroundImage = null,
                effectMap = DefaultMap,
                sceneAnimation = revealAnim1
            )
        }
        
        // Story 5: Mag Dark Big Open
        run {
            // createPair is a TransitionKind extension that takes a duration and an element name;
            // story 8 uses it too. Here TEXT1 gets FROM_TOP over 2100 ms.
            val effectMap4 = Maps.mapOf(
                TransitionKind.FROM_TOP.createPair(2100L, "TEXT1"),
                TextTransitions.createTransition(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2"),
                TextTransitions.createTransition(TransitionKind.ZOOM_IN, 1500L, null, 1, "ACCENT_BG1")
            )
            
            // This group has the same two-layer shape as story 3's, including delayBetweenLayersMs
            // of 0 and then 50.
            val sceneGroup5 = run {
                val animations = arrayOfNulls<BaseAnimationFactory>(2)
                animations[0] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.noTransition(),
                    startAnimation = AnimationPresets.listOf(
                        AnimationPresets.createSlideFromX(
                            startX = 1.1f,
                            endX = -1.1f,
                            alpha = 1f,
                            duration = 1500L
                        ),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f)
                    ),
                    delayBetweenLayersMs = 0
                )
                // Only this layer's main animation differs from story 3. It is
                // showWithSideMorphBounce with no easingType argument, so that preset's default
                // easing applies.
                animations[1] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.showWithSideMorphBounce(),
                    startAnimation = AnimationPresets.listOf(
                        AnimationPresets.createSlideFromX(
                            startX = 1.1f,
                            endX = -1.1f,
                            alpha = 1f,
                            duration = 1500L
                        ),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f)
                    ),
                    delayBetweenLayersMs = 50
                )
                SceneGroups.createGroup(
                    animations = AnimationPresets.listOf(*animations as Array<out BaseAnimationFactory>)
                )
            }
            
            // Stories 5, 6 and 7 set premium to false explicitly. The other stories leave premium
            // at the constructor default.
            stories[5] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_mag_dark_big_open,
                customId = "mag_darkbig_open",
                premium = false,
                layoutId = R.layout.scene_swipe_darkbig_open,
                fonts = null,
                colors = null,
                backgroundImage = null,
                foregroundImage = null,
                overlayImage = null,
                effectMap = effectMap4,
                sceneAnimation = sceneGroup5
            )
        }
        
        // Story 6: Mag Darkbig Open Square
        run {
            // TEXT2 is listed before TEXT1 here, and entries are keyed by name. TEXT1's chain is a
            // SHOW base at alpha 1, an offset given 0.5, -1, 1, 0 and 0, a 2000 ms duration and a
            // final finish call. Story 7 builds the identical chain for its own TEXT1.
            val effectMap5 = Maps.mapOf(
                TextTransitions.createTransition(TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, 1000L, null, 1, "TEXT2"),
                ExtraAnimationFactory.named("TEXT1",
                    animation = AnimationBuilder.finish(
                        AnimationBuilder.withDuration(
                            AnimationBuilder.withOffset(
                                AnimationBuilder.withAlpha(
                                    TransitionKind.SHOW.newAnimation(),
                                    1f
                                ),
                                0.5f,
                                -1f,
                                1f,
                                0f,
                                0f
                            ),
                            2000L
                        )
                    )
                ),
                TextTransitions.createTransition(TransitionKind.ZOOM_IN, 1500L, null, 1, "ACCENT_BG1")
            )
            
            // This group matches story 3's except in the second layer.
            val sceneGroup6 = run {
                val animations = arrayOfNulls<BaseAnimationFactory>(2)
                animations[0] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.noTransition(),
                    startAnimation = AnimationPresets.listOf(
                        AnimationPresets.createSlideFromX(
                            startX = 1.1f,
                            endX = -1.1f,
                            alpha = 1f,
                            duration = 1500L
                        ),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f)
                    ),
                    delayBetweenLayersMs = 0
                )
                // This layer uses showWithBounce with EASY_IN_OUT_SPECIAL easing. Its third start
                // animation is a second slide from 1.1 to -1.1 over 1500 ms instead of a second
                // rotate, so the layer has a rotate between two slides.
                animations[1] = StoryUtils.buildLayeredAnimation(
                    animation = AnimationPresets2.showWithBounce(easingType = EasingType.EASY_IN_OUT_SPECIAL),
                    startAnimation = AnimationPresets.listOf(
                        AnimationPresets.createSlideFromX(
                            startX = 1.1f,
                            endX = -1.1f,
                            alpha = 1f,
                            duration = 1500L
                        ),
                        AnimationPresets.createRotate(1f, 0f, 0f, -3.5f, 3.5f),
                        AnimationPresets.createSlideFromX(
                            startX = 1.1f,
                            endX = -1.1f,
                            alpha = 1f,
                            duration = 1500L
                        )
                    ),
                    delayBetweenLayersMs = 50
                )
                SceneGroups.createGroup(
                    animations = AnimationPresets.listOf(*animations as Array<out BaseAnimationFactory>)
                )
            }
            
            // Story 6 supplies no imageMap, so its text effects come only from effectMap5.
            stories[6] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_mag_darkbig_open_square,
                customId = "mag_darkbig_open_square",
                premium = false,
                layoutId = R.layout.scene_mag_darkbig_open_square,
                fonts = null,
                colors = null,
                backgroundImage = null,
                foregroundImage = null,
                overlayImage = null,
                effectMap = effectMap5,
                sceneAnimation = sceneGroup6
            )
        }
        
        // Story 7: Mag Reflection Middle
        run {
            // The text effect here comes from MediaHelper.pairToMap over one named pair rather
            // than from Maps.mapOf. The map is passed as effectMap, not imageMap, and TEXT1 is the
            // only element it names.
            val map1 = MediaHelper.pairToMap(
                ExtraAnimationFactory.named("TEXT1",
                    animation = AnimationBuilder.finish(
                        AnimationBuilder.withDuration(
                            AnimationBuilder.withOffset(
                                AnimationBuilder.withAlpha(
                                    TransitionKind.SHOW.newAnimation(),
                                    1f
                                ),
                                0.5f,
                                -1f,
                                1f,
                                0f,
                                0f
                            ),
                            2000L
                        )
                    )
                )
            )
            
            // This reveal sets delayed, takes showWithScaleBounce(0f, 1f) as its wait animation,
            // and builds its preTransition by passing four chains to toExtraAnimation. Each chain
            // reads inside-out from a SHOW base with a 1000 ms fromBaseWithDuration, then a 6000
            // ms withDuration and withPrepare. The first three pass 0.5, 0 to withTranslate, 0.7
            // to withScaleY and 0 to withScaleStart. They vary only in withFade (0.6, 0.45, 0.2),
            // withScaleX (0.9, 0.8, 0.7) and withEase (0.10000001, 0.050000004, 0). The fourth
            // drops withFade and withScaleX, sets alpha 0.999, adds the APPLY_SCALE and
            // SHOW_ON_PREPARE prepare actions, and eases by 0.15.
            val revealAnim2 = RevealFactory.createReveal(
                waitAnimation = AnimationPresets2.showWithScaleBounce(0f, 1f),
                delayed = true,
                preTransition = ExtraAnimationFactory.toExtraAnimation(
                    AnimationPresets.listOf(
                        AnimationBuilder.withPrepare(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withEase(
                                    AnimationBuilder.withScaleX(
                                        AnimationBuilder.withScaleStart(
                                            AnimationBuilder.withScaleY(
                                                AnimationBuilder.withTranslate(
                                                    AnimationBuilder.withFade(
                                                        AnimationBuilder.withAlpha(
                                                            AnimationBuilder.fromBaseWithDuration(
                                                                TransitionKind.SHOW.newAnimation(),
                                                                1000L
                                                            ),
                                                            1f
                                                        ),
                                                        0.6f
                                                    ),
                                                    0.5f,
                                                    0f
                                                ),
                                                0.7f
                                            ),
                                            0f
                                        ),
                                        0.9f
                                    ),
                                    0.10000001f
                                ),
                                6000L
                            )
                        ),
                        AnimationBuilder.withPrepare(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withEase(
                                    AnimationBuilder.withScaleX(
                                        AnimationBuilder.withScaleStart(
                                            AnimationBuilder.withScaleY(
                                                AnimationBuilder.withTranslate(
                                                    AnimationBuilder.withFade(
                                                        AnimationBuilder.withAlpha(
                                                            AnimationBuilder.fromBaseWithDuration(
                                                                TransitionKind.SHOW.newAnimation(),
                                                                1000L
                                                            ),
                                                            1f
                                                        ),
                                                        0.45f
                                                    ),
                                                    0.5f,
                                                    0f
                                                ),
                                                0.7f
                                            ),
                                            0f
                                        ),
                                        0.8f
                                    ),
                                    0.050000004f
                                ),
                                6000L
                            )
                        ),
                        AnimationBuilder.withPrepare(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withEase(
                                    AnimationBuilder.withScaleX(
                                        AnimationBuilder.withScaleStart(
                                            AnimationBuilder.withScaleY(
                                                AnimationBuilder.withTranslate(
                                                    AnimationBuilder.withFade(
                                                        AnimationBuilder.withAlpha(
                                                            AnimationBuilder.fromBaseWithDuration(
                                                                TransitionKind.SHOW.newAnimation(),
                                                                1000L
                                                            ),
                                                            1f
                                                        ),
                                                        0.2f
                                                    ),
                                                    0.5f,
                                                    0f
                                                ),
                                                0.7f
                                            ),
                                            0f
                                        ),
                                        0.7f
                                    ),
                                    0f
                                ),
                                6000L
                            )
                        ),
                        AnimationBuilder.withPrepare(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withEase(
                                    AnimationBuilder.withScaleStart(
                                        AnimationBuilder.withScaleY(
                                            AnimationBuilder.withTranslate(
                                                AnimationBuilder.withAlpha(
                                                    AnimationBuilder.withPrepareActions(
                                                        AnimationBuilder.fromBaseWithDuration(
                                                            TransitionKind.SHOW.newAnimation(),
                                                            1000L
                                                        ),
                                                        PrepareAction.APPLY_SCALE,
                                                        PrepareAction.SHOW_ON_PREPARE
                                                    ),
                                                    0.999f
                                                ),
                                                0.5f,
                                                0f
                                            ),
                                            0.7f
                                        ),
                                        0f
                                    ),
                                    0.15f
                                ),
                                6000L
                            )
                        )
                    )
                )
            )
            
            // Story 7 leaves imageMap unset, so, unlike stories 1, 8 and 9, it defines no looped
            // image animation.
            stories[7] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_mag_reflection_middle,
                customId = "mag_reflection_middle",
                premium = false,
                layoutId = R.layout.scene_mag_reflaction_middle,
                backgroundImage = null,
                foregroundImage = null,
                effectMap = map1,
                sceneAnimation = revealAnim2
            )
        }
        
        // Story 8: Mag Reflection Right
        run {
            // TEXT1's offset is applied directly to a NONE base with 0.5, -2, 2, 0, 0. That is the
            // shape of story 6's offset with the second and third values doubled, and without its
            // alpha, duration or finish wrap. TEXT2 gets an ALPHA pair of 1000 ms.
            val effectMap6 = Maps.mapOf(
                ExtraAnimationFactory.named("TEXT1",
                    animation = AnimationBuilder.withOffset(
                        TransitionKind.NONE.newAnimation(),
                        0.5f,
                        -2f,
                        2f,
                        0f,
                        0f
                    )
                ),
                TransitionKind.ALPHA.createPair(1000L, "TEXT2")
            )
            
            // TEXT2 also gets a looped image animation, so it appears in both maps. The chain
            // resembles limg1's in stories 1 and 9, but it starts from baseOnly on a NONE base and
            // passes 1000L as toLoopedAnimWithDefaults' duration instead of wrapping withDuration.
            // The scale arguments stay 1f for y and 1.05f for x.
            val map2 = MediaHelper.pairToMap(
                ExtraAnimationFactory.named("TEXT2",
                    StoryHelper.toLoopedAnimWithDefaults(
                        loop = AnimationBuilder.withScaleX(
                            AnimationBuilder.withScaleY(
                                AnimationBuilder.withReverse(
                                    AnimationBuilder.withEnd(
                                        AnimationBuilder.baseOnly(
                                            TransitionKind.NONE.newAnimation()
                                        )
                                    )
                                ),
                                1f
                            ),
                            1.05f
                        ),
                        duration = 1000L
                    )
                )
            )
            
            // This reveal uses an instant wait animation and no delayed flag. Its preTransition
            // holds four chains, read inside-out from a SHOW base at alpha 1. The first three are
            // wrapped in withHide, and their durations fall 3300, 2500, then 2000 ms. Across them
            // withFade rises 0.2, 0.45, 0.6 and withFadeIn falls 0.15, 0.1, 0.05. Each ease value
            // is half its fadeIn value: 0.075, 0.05, 0.025. The last chain has no withHide or
            // withFade, alpha 0.999, fadeIn and ease of 0, and a 1 ms duration.
            val revealAnim3 = RevealFactory.createReveal(
                waitAnimation = AnimationPresets2.showInstant(),
                preTransition = ExtraAnimationFactory.toExtraAnimation(
                    AnimationPresets.listOf(
                        AnimationBuilder.withHide(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withEase(
                                    AnimationBuilder.withFadeIn(
                                        AnimationBuilder.withFade(
                                            AnimationBuilder.withAlpha(
                                                TransitionKind.SHOW.newAnimation(),
                                                1f
                                            ),
                                            0.2f
                                        ),
                                        0.15f
                                    ),
                                    0.075f
                                ),
                                3300L
                            )
                        ),
                        AnimationBuilder.withHide(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withEase(
                                    AnimationBuilder.withFadeIn(
                                        AnimationBuilder.withFade(
                                            AnimationBuilder.withAlpha(
                                                TransitionKind.SHOW.newAnimation(),
                                                1f
                                            ),
                                            0.45f
                                        ),
                                        0.1f
                                    ),
                                    0.05f
                                ),
                                2500L
                            )
                        ),
                        AnimationBuilder.withHide(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withEase(
                                    AnimationBuilder.withFadeIn(
                                        AnimationBuilder.withFade(
                                            AnimationBuilder.withAlpha(
                                                TransitionKind.SHOW.newAnimation(),
                                                1f
                                            ),
                                            0.6f
                                        ),
                                        0.05f
                                    ),
                                    0.025f
                                ),
                                2000L
                            )
                        ),
                        AnimationBuilder.withDuration(
                            AnimationBuilder.withEase(
                                AnimationBuilder.withFadeIn(
                                    AnimationBuilder.withAlpha(
                                        TransitionKind.SHOW.newAnimation(),
                                        0.999f
                                    ),
                                    0f
                                ),
                                0f
                            ),
                            1L
                        )
                    )
                )
            )
            
            // Story 8 is the only entry that gives the same element name, TEXT2, both an effect
            // and an image animation.
            stories[8] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_mag_reflection_right,
                customId = "mag_reflection_right",
                layoutId = R.layout.scene_mag_reflection_right,
                backgroundImage = null,
                foregroundImage = null,
                effectMap = effectMap6,
                imageMap = map2,
                sceneAnimation = revealAnim3
            )
        }
        
        // Story 9: Avatar Round Edges
        run {
            // Both effects use createTransition: TEXT1 FROM_TOP over 500 ms and TEXT2 ALPHA over
            // 1500 ms.
            val effectMap7 = Maps.mapOf(
                TextTransitions.createTransition(TransitionKind.FROM_TOP, 500L, null, 1, "TEXT1"),
                TextTransitions.createTransition(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2")
            )
            
            // This is the same limg1 loop chain as story 1's map1. The two are built separately,
            // so edits must be kept in step if both stories should match.
            val map3 = MediaHelper.pairToMap(
                ExtraAnimationFactory.named("limg1",
                    StoryHelper.toLoopedAnimWithDefaults(
                        loop = AnimationBuilder.withScaleX(
                            AnimationBuilder.withScaleY(
                                AnimationBuilder.withReverse(
                                    AnimationBuilder.withEnd(
                                        AnimationBuilder.withDuration(
                                            AnimationBuilder.fromBase(TransitionKind.NONE.newAnimation()),
                                            1000L
                                        )
                                    )
                                ),
                                1f
                            ),
                            1.05f
                        )
                    )
                )
            )
            
            // Story 9 is the only entry that passes no sceneAnimation, so the constructor's
            // default for that parameter is used.
            stories[9] = AntiguaStoryV2(
                enabled = true,
                titleResId = R.string.story_name_avatar_round_edges,
                customId = "mag_round_edges",
                layoutId = R.layout.scene_mag_round_edges,
                backgroundImage = null,
                foregroundImage = null,
                effectMap = effectMap7,
                imageMap = map3
            )
        }
        
        // The title is a literal string and the cover a drawable resource. The cast to a non-null
        // element type is unchecked, as with the scene-group arrays, so a slot left unassigned
        // would pass null into stories. The spread keeps index order, so story i ends up at
        // position i.
        CategoryInfo(
            title = "Mag",
            coverImage = R.drawable.white_combines3,
            stories = AnimationPresets.listOf(*stories as Array<out AntiguaStoryV2>)
        )
    }
}
