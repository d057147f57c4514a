/*
 * Builds, once, the fixed catalogue of stories for the "Album" category, and exposes it as a
 * single CategoryInfo. Each of its 20 AntiguaStoryV2 entries pairs a header string, a sound id, a
 * scene layout and a mainAnimation, and may add a customEffects map keyed by "TEXT1" to "TEXT4".
 * mainAnimation is built in one of two ways: it is either one StoryUtils.buildLayeredAnimation
 * result, or a SceneGroup built from a list of those layers. Every layer reads the same three
 * private helpers declared above album. Those helpers must be initialised before the list is
 * assembled, so their declaration order matters.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation2.SceneGroup
import app.animation4.CategoryInfo
import app.media.MediaHelper
import app.reveal.EasingType
import app.reveal.TransitionKind
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import app.animation.AnimationPresets2
import app.reveal.AnimationBuilder
import app.factory.ExtraAnimationFactory
import app.animator.AnimatorExtensions
import app.effects.EffectMapBuilder

/**
 * Kotlin creates this singleton on first access, and its property initialisers run top to bottom.
 * Moving album above presets, presets2 or builder would make the story list read them before they
 * are set. Entries use MediaHelper.pairToMap when there is exactly one custom effect and
 * EffectMapBuilder.toEffectMap when there are two or four. Grouped scenes hold between 2 and 7
 * layers each, for example 4 for sicily and 7 for octopus and tea time. Only bougatsa sets
 * isAutoPlay and maxPlaybackDurationMs: its TEXT1 transition of 9000 sits under its 10000 ms cap.
 */
object AlbumStories {

    /**
     * Shared by every layer that needs it, either as the fadeOut argument of AnimationPresets
     * helpers such as createTranslateDefault, createFade, createBounceLeft and
     * createScaleWithOffset, or as the receiver of createCircularFade, createAlpha,
     * createDefaultShow and the createBounce*Default calls. The result always feeds
     * listOfTranslation, never listOfAlpha. Changing this value changes the translation side of
     * all 20 stories at once.
     */
    private val presets = AnimationPresets.fadeOutPreset
    /**
     * Feeds the listOfAlpha side of each layer, in one of two ways. It is passed as fadeIn or show
     * to AnimationPresets2 helpers such as fadeInDefault, fadeInWithOffset and fadeZoomOut. It is
     * also the receiver of noTransition, showInstant, showWithDuration, slideFromLeft/Right and
     * the pointMorphIn variants. Some of these results are then wrapped by
     * AnimatorExtensions.withDelay, withStartDelay or withRepeat before use, always with a delay
     * or repeat count of 0.
     */
    private val presets2 = AnimationPresets2.getSecondInstance()
    /**
     * Passed as the builder argument to every StoryUtils.buildLayeredAnimation call in the list,
     * so all layers of all stories share this one instance. Layers that leave out paperViewDelay
     * or startDelay rely on the defaults declared by buildLayeredAnimation. Layers that set them
     * mostly use paperViewDelay = 200; bougatsa and gemista use 1500. Where startDelay is given,
     * it staggers layers in the same scene: for example, teatree starts layers at 1000, 3000 and
     * 2000, and its fourth layer uses the default.
     */
    private val builder = StoryUtils.getInstanceB()

    /**
     * Public entry point, named "Album" and shown with R.drawable.main_album. Grouped scenes often
     * alternate the translation direction from layer to layer. In sicily, the layers go from
     * startY 1.0 to endY -0.5, then -1.0 to 0.5, then repeat, with delays of 1500, 1500, 1500 and
     * 2000. Three groups also delay the whole scene through layoutStartDelay: moussaka by 450,
     * octopus by 500 and feta by 700. Olives, dakos, bougatsa and gemista skip SceneGroup and use
     * a single layer as mainAnimation.
     */
    val album = CategoryInfo(
        name = "Album", iconResId = R.drawable.main_album, stories = AnimationPresets.listOf(

            AntiguaStoryV2(
                header = R.string.story_name_album_sicily,
                defaultSoundResId = "Album-sicily",
                layoutId = R.layout.scene_album_sicily,
                customEffects = MediaHelper.pairToMap(
                    ExtraAnimationFactory.entry(
                        "TEXT1",
                        AnimationBuilder.withEasing(
                            AnimationBuilder.transition(TransitionKind.ZOOM_IN.toAnimationType(), 500)
                        )
                    )
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 1500
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 1500
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 1500
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        )
                    )
                ),

                ),

            AntiguaStoryV2(
                header = R.string.story_name_album_corfu,
                defaultSoundResId = "Album-corfu",
                layoutId = R.layout.scene_album_korfu,
                customEffects = EffectMapBuilder.toEffectMap(
                    ExtraAnimationFactory.entry("TEXT1", TransitionKind.NONE.toAnimationType()),
                    EffectFactory.create(TransitionKind.FROM_TOP, 500, null, 1, "TEXT2")
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        )
                    )
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_teatree,
                defaultSoundResId = "Album-teatree",
                layoutId = R.layout.scene_album_teatree,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.slideFromLeftDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createBounceLeft(
                                    fadeOut = presets
                                )
                            ),
                            startDelay = 1000, paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.slideFromLeftDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createBounceLeft(
                                    fadeOut = presets
                                )
                            ),
                            startDelay = 3000, paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.slideFromRightDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createBounceRight(
                                    fadeOut = presets
                                )
                            ),
                            startDelay = 2000, paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.slideFromRightDefault(
                                fadeIn = presets2
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createBounceRight(
                                    fadeOut = presets
                                )
                            ),
                            paperViewDelay = 200,
                        ),

                        )
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_olives,
                defaultSoundResId = "Album-Olives",
                layoutId = R.layout.scene_album_olives,
                customEffects = MediaHelper.pairToMap(
                    ExtraAnimationFactory.entry(
                        "TEXT1",
                        AnimationBuilder.showOnly(
                            AnimationBuilder.withDuration(
                                AnimationBuilder.withTranslate(
                                    AnimationBuilder.withAlpha(
                                        TransitionKind.SHOW.toAnimationType(),
                                        endAlpha = 1.0f
                                    ),
                                    endX = 0.5f, endY = -0.4f, 0.4f, 0.0f, 0.0f
                                ),
                                durationMs = 2000
                            ),
                        )
                    )
                ),
                mainAnimation = StoryUtils.buildLayeredAnimation(
                    builder = builder,
                    listOfAlpha = AnimationPresets2.showWithBounce(
                        show = presets2, easing = EasingType.EASY_IN_OUT_SPECIAL
                    ),
                    listOfTranslation = AnimationPresets.singletonList2(
                        AnimationPresets.createZoomInDefault(fadeOut = presets)
                    ),
                    paperViewDelay = 200,
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_dolmades,
                defaultSoundResId = "Album-Dolmades",
                layoutId = R.layout.scene_album_dolmades,
                customEffects = MediaHelper.pairToMap(
                    ExtraAnimationFactory.entry(
                        "TEXT1",
                        AnimationBuilder.withEasing(
                            AnimationBuilder.transition(TransitionKind.ZOOM_IN.toAnimationType(), 500)
                        )
                    )
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        )
                    )
                ),

                ),

            AntiguaStoryV2(
                header = R.string.story_name_album_grilled_meat,
                defaultSoundResId = "Album-Grilledmeat",
                layoutId = R.layout.scene_album_grilled_meat,
                customEffects = MediaHelper.pairToMap(
                    ExtraAnimationFactory.entry(
                        "TEXT1",
                        AnimationBuilder.withEasing(
                            AnimationBuilder.transition(TransitionKind.ZOOM_IN.toAnimationType(), 500)
                        )
                    )
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000
                                )
                            ),
                            paperViewDelay = 200
                        )
                    )
                ),

                ),

            AntiguaStoryV2(
                header = R.string.story_name_album_moussaka,
                defaultSoundResId = "Album-Moussaka",
                layoutId = R.layout.scene_album_moussaka,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withStartDelay(
                                source = presets2.slideFromRight(
                                    1500
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                presets.createBounceRightDefault(2000)
                            ),
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withStartDelay(
                                source = presets2.slideFromLeft(
                                    1500
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                presets.createBounceLeftDefault(2000)
                            ),
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withStartDelay(
                                source = presets2.slideFromRight(
                                    1500
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                presets.createBounceRightDefault(2000)
                            ),
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.slideFromLeft(
                                1500
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                presets.createBounceLeftDefault(2000)
                            ),
                        )
                    ), layoutStartDelay = 450
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_fish,
                defaultSoundResId = "Album-Fish",
                layoutId = R.layout.scene_album_fish,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInDefault(
                                fadeIn = presets2
                            ),
                            listOfTranslation = AnimationPresets.listOf(
                                AnimationPresets.createFade(fadeOut = presets),
                                presets.createCircularFade(1000)
                            ),
                            paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.fadeInWithDuration(1000),
                            listOfTranslation = AnimationPresets.listOf(
                                AnimationPresets.createFade(fadeOut = presets),
                                AnimationPresets.createFade(fadeOut = presets)
                            ),
                            paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.pointMorphInLeft(
                                delay = 1500
                            ),
                            listOfTranslation = AnimationPresets.listOf(
                                presets.createCircularFade(1000),
                                AnimationPresets.createFade(fadeOut = presets)
                            ),
                            paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.pointMorphInBottom(1500),
                            listOfTranslation = AnimationPresets.listOf(
                                presets.createCircularFade(1000),
                                AnimationPresets.createFade(fadeOut = presets)
                            ),
                            paperViewDelay = 200,

                            ),
                    )
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_rome_vacation,
                defaultSoundResId = "Album-Romevacation",
                layoutId = R.layout.scene_album_coffee_pizza,
                customEffects = EffectMapBuilder.toEffectMap(
                    ExtraAnimationFactory.entry("TEXT1", TransitionKind.NONE.toAnimationType()),
                    ExtraAnimationFactory.entry("TEXT2", TransitionKind.NONE.toAnimationType())
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInAlphaWithScale(
                                fadeIn = presets2,
                                scaleX = 0.5f,
                                scaleY = 0.5f,
                                0.0f
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInAlphaWithScale(
                                fadeIn = presets2,
                                scaleX = -0.5f,
                                scaleY = 0.5f,
                                0.0f
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInAlphaWithScale(
                                fadeIn = presets2,
                                scaleX = 0.5f,
                                scaleY = -0.5f,
                                0.0f
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInAlphaWithScale(
                                fadeIn = presets2,
                                scaleX = -0.5f,
                                scaleY = -0.5f,
                                0.0f
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                    )
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_weddingoutside,
                defaultSoundResId = "Album-outdoorweddingceremony",
                layoutId = R.layout.scene_album_wedding2,
                customEffects = MediaHelper.pairToMap(
                    ExtraAnimationFactory.entry(
                        "TEXT1",
                        TransitionKind.NONE.toAnimationType()
                    )
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = 1.0f, toY = -0.0f,
                                    fromX = 1.0f, toX = -0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = 1.0f, toY = -0.0f,
                                    fromX = -1.0f, toX = 0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = -1.0f, toY = 0.0f,
                                    fromX = 1.0f, toX = -0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = -1.0f, toY = 0.0f,
                                    fromX = -1.0f, toX = 0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                    )
                ),

                ),

            AntiguaStoryV2(
                header = R.string.story_name_album_dakos,
                defaultSoundResId = "Album-Dakos",
                layoutId = R.layout.scene_album_dakos,
                mainAnimation = StoryUtils.buildLayeredAnimation(
                    builder = builder,
                    listOfAlpha = AnimationPresets2.fadeInDefault(
                        fadeIn = presets2
                    ),
                    listOfTranslation = AnimationPresets.listOf(
                        presets.createAlpha(),
                        presets.createCircularFade(1000)
                    ),
                    paperViewDelay = 200,
                )
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_rodos,
                defaultSoundResId = "Album-Corfu",
                layoutId = R.layout.scene_album_rodos,
                customEffects = EffectMapBuilder.toEffectMap(
                    ExtraAnimationFactory.entry("TEXT1", TransitionKind.NONE.toAnimationType()),
                    EffectFactory.create(TransitionKind.ZOOM_OUT, 500, null, 1, "TEXT2")
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.noTransition(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                    delay = 2000L
                                )
                            ),
                            paperViewDelay = 200,
                        )
                    )
                ),
            ),


            AntiguaStoryV2(
                header = R.string.story_name_album_octopus,
                defaultSoundResId = "Album-Octopus",
                layoutId = R.layout.scene_album_octopus,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInWithOffset(
                                fadeIn = presets2,
                                startX = -2f,
                                startY = 0f,
                                duration = 1000
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createScaleWithOffset(
                                    fadeOut = presets,
                                    scaleX = 1.5f,
                                    scaleY = 0.0f,
                                    fadeStartPercent = -0.6f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.pointMorphInRight(1500),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 1.0f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInWithOffset(
                                fadeIn = presets2,
                                startX = 2f,
                                startY = -2f,
                                duration = 1500
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createScaleWithOffset(
                                    fadeOut = presets,
                                    scaleX = 1.5f,
                                    scaleY = 0.0f,
                                    fadeStartPercent = -0.6f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.pointMorphInLeft(1500),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 1.0f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.pointMorphIn(1000),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createFade(
                                    fadeOut = presets
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInWithOffset(
                                fadeIn = presets2,
                                startX = 2f,
                                startY = -2f,
                                duration = 800
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createScaleWithOffset(
                                    fadeOut = presets,
                                    scaleX = 1.5f,
                                    scaleY = 0.0f,
                                    fadeStartPercent = -0.6f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInWithOffset(
                                fadeIn = presets2,
                                startX = 2f,
                                startY = 0f,
                                duration = 1000
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -1.0f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                    ), layoutStartDelay = 500
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_tea_time,
                defaultSoundResId = "Album-teatime",
                layoutId = R.layout.scene_album_teatime,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInDefault(
                                fadeIn = presets2
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.5f,
                                    endY = 0f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.fadeInDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createFade(
                                    fadeOut = presets
                                )
                            ),
                            startDelay = 2400,
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.fadeInDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createScaleWithOffset(
                                    fadeOut = presets,
                                    scaleX = 1.5f,
                                    scaleY = 0.0f,
                                    fadeStartPercent = -0.6f

                                )
                            ),
                            startDelay = 2000,
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.fadeInDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 1.0f,
                                )
                            ),
                            startDelay = 800,
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.fadeInDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                presets.createCircularFade(1000)
                            ),
                            startDelay = 1500,
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.fadeInDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createBounceRight(
                                    fadeOut = presets
                                )
                            ),
                            startDelay = 1800,
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withDelay(
                                source = AnimationPresets2.fadeInDefault(
                                    fadeIn = presets2
                                ),
                                delay = 0
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                presets.createCircularFade(1000)
                            ),
                            startDelay = 1800,
                            paperViewDelay = 200,
                        )
                    )
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_feta,
                defaultSoundResId = "Album-Feta",
                layoutId = R.layout.scene_album_feta,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeZoomOut(
                                fadeIn = presets2
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createFade(
                                    fadeOut = presets
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeZoomOut(
                                fadeIn = presets2
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createFade(
                                    fadeOut = presets
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeZoomOut(
                                fadeIn = presets2
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createFade(
                                    fadeOut = presets
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeZoomOut(
                                fadeIn = presets2
                            ),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createFade(
                                    fadeOut = presets
                                )
                            ),
                            paperViewDelay = 200,
                        )
                    ), layoutStartDelay = 700

                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_honey,
                defaultSoundResId = "Album-Honey",
                layoutId = R.layout.scene_album_honey,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = 1.0f, toY = -0.0f,
                                    fromX = 1.0f, toX = -0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = 1.0f, toY = -0.0f,
                                    fromX = -1.0f, toX = 0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = -1.0f, toY = 0.0f,
                                    fromX = 1.0f, toX = -0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = -1.0f, toY = 0.0f,
                                    fromX = -1.0f, toX = 0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),

                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = -1.0f, toY = 0.0f,
                                    fromX = 1.0f, toX = -0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showInstant(),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createCustomTranslate(
                                    fadeOut = presets,
                                    fromY = -1.0f, toY = 0.0f,
                                    fromX = -1.0f, toX = 0.0f
                                )
                            ),
                            paperViewDelay = 200,
                        )

                    )
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_baklava,
                defaultSoundResId = "Album-Baklava",
                layoutId = R.layout.scene_album_baklava,
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withRepeat(
                                source = presets2.pointMorphIn(1000), repeatCount = 0
                            ),
                            listOfTranslation = AnimationPresets.listOf(
                                AnimationPresets.createFade(fadeOut = presets),
                                presets.createCircularFade(1000)
                            ),
                            startDelay = 2000,
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withRepeat(
                                source = presets2.pointMorphInLeft(1000), repeatCount = 0
                            ),
                            listOfTranslation = AnimationPresets.listOf(
                                presets.createCircularFade(1000),
                                AnimationPresets.createFade(fadeOut = presets)
                            ),
                            startDelay = 1000,
                            paperViewDelay = 200,
                        ), StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimationPresets2.fadeInDefault(fadeIn = presets2),
                            listOfTranslation = AnimationPresets.listOf(
                                presets.createCircularFade(1000),
                                AnimationPresets.createFade(fadeOut = presets)
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withRepeat(
                                source = presets2.pointMorphInBottom(1000), repeatCount = 0
                            ),
                            listOfTranslation = AnimationPresets.listOf(
                                presets.createCircularFade(1000),
                                AnimationPresets.createFade(fadeOut = presets)
                            ),
                            startDelay = 1000,
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = AnimatorExtensions.withRepeat(
                                source = presets2.pointMorphInRight(1000), repeatCount = 0
                            ),
                            listOfTranslation = AnimationPresets.listOf(
                                presets.createCircularFade(1000),
                                AnimationPresets.createFade(fadeOut = presets)
                            ),
                            startDelay = 2000,
                            paperViewDelay = 200,
                        ),
                    )
                ),
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_taramasalata,
                defaultSoundResId = "Album-taramasalata",
                layoutId = R.layout.scene_album_taramasalata,
                customEffects = EffectMapBuilder.toEffectMap(
                    ExtraAnimationFactory.entry("TEXT1", AnimationBuilder.ofType(TransitionKind.NONE.toAnimationType())),
                    ExtraAnimationFactory.entry("TEXT2", AnimationBuilder.ofType(TransitionKind.NONE.toAnimationType())),
                    ExtraAnimationFactory.entry("TEXT3", AnimationBuilder.ofType(TransitionKind.NONE.toAnimationType())),
                    ExtraAnimationFactory.entry(
                        "TEXT4",
                        AnimationBuilder.withEasing(
                            AnimationBuilder.ofType(TransitionKind.FROM_BOTTOM_ZOOM.toAnimationType())
                        )
                    )
                ),
                mainAnimation = SceneGroup.getInstance().create(
                    AnimationPresets.listOf(
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showWithDuration(500),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = 1.0f,
                                    endY = -0.5f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                        StoryUtils.buildLayeredAnimation(
                            builder = builder,
                            listOfAlpha = presets2.showWithDuration(500),
                            listOfTranslation = AnimationPresets.singletonList2(
                                AnimationPresets.createTranslateDefault(
                                    fadeOut = presets,
                                    startY = -1.0f,
                                    endY = 0.5f,
                                )
                            ),
                            paperViewDelay = 200,
                        ),
                    )
                ),
            ),


            AntiguaStoryV2(
                header = R.string.story_name_album_bougatsa,
                defaultSoundResId = "Album-Bougatsa",
                layoutId = R.layout.scene_album_bougatsa,
                isAutoPlay = true,
                customEffects = MediaHelper.pairToMap(
                    ExtraAnimationFactory.entry(
                        "TEXT1",
                        AnimationBuilder.transition(
                            AnimationBuilder.withEasing(
                                AnimationBuilder.ofType(TransitionKind.FROM_BOTTOM_ZOOM.toAnimationType())
                            ),
                            9000
                        )
                    )
                ),
                mainAnimation = StoryUtils.buildLayeredAnimation(
                    builder = builder,
                    listOfAlpha = presets2.noTransition(),
                    listOfTranslation = AnimationPresets.listOf(
                        presets.createDefaultShow(),
                        presets.createCircularFade(1000)
                    ),
                    paperViewDelay = 1500,
                ),
                maxPlaybackDurationMs = 10000
            ),

            AntiguaStoryV2(
                header = R.string.story_name_album_gemista,
                defaultSoundResId = "Album-Gemista",
                layoutId = R.layout.scene_album_gemista,
                mainAnimation = StoryUtils.buildLayeredAnimation(
                    builder = builder, listOfAlpha = AnimationPresets2.fadeInDefault(
                        fadeIn = presets2
                    ),
                    listOfTranslation = AnimationPresets.listOf(
                        presets.createAlpha(),
                        presets.createCircularFade(1000)
                    ),
                    paperViewDelay = 1500,
                )
            ),

            )

    )

}
