/*
 * Defines the "Loupe" story category as one CategoryInfo that holds twelve AntiguaStoryV2 entries,
 * each pairing a name resource, an id, a layout and text effects with an initializer that drives
 * its image animation. Eleven initializers come from InitialReveal.createInitializer, which takes
 * a show preset and a list of animations. The Santa Barbara entry instead uses
 * StoryUtils.buildLayeredAnimation with stencil masks and a callback that decorates image layers.
 * Each animation is assembled inside-out: a source from UriUtils.reveal, UriUtils.panReveal,
 * AnimationBuilder.fromTransition or AnimationBuilder.fromExtraAnimation is wrapped by
 * AnimationBuilder calls that add duration, delay, scale, offsets, fades, holds or repetition. The
 * object declares no mutable fields, and every value is built once when it is first accessed.
 */
package app.stories

import android.graphics.Color
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.TransitionKind
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.StencilExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.SantaBarbaraStencilStrategyData
import app.decor.ArcDecor
import app.stories2.StoryUtils
import metrics.ScreenMetrics
import app.animation4.CategoryInfo
import app.animation4.ComplexReveal
import app.animation4.InOutReveal
import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation.ExportRepository
import app.animation.UriUtils
import app.animation4.InitialReveal

/**
 * As a Kotlin object, it has a single instance, and its property initializer runs once, on first
 * access. After that, every caller sees the same CategoryInfo and the same AntiguaStoryV2
 * instances. The object declares no var fields and no functions, so stories are added, removed or
 * reordered only by editing the list literal below. Because every story is built eagerly inside
 * that initializer, an exception thrown by any builder call here surfaces when LoupeStories is
 * first touched, not when a particular story is opened.
 */
object LoupeStories {
    /**
     * Passes the category title "Loupe", a drawable resource and the story list to CategoryInfo by
     * position, so their order must match CategoryInfo's constructor. The list is built with
     * AnimationPresets.listOf from twelve run blocks, and each block only returns the
     * AntiguaStoryV2 it constructs. Entries sit in the list in the order written here. Every entry
     * uses the same effectMap: "TEXT1" with TransitionKind.NONE and a "TEXT2" entry from
     * TextTransitions.transitionEntry with ZOOM_IN and 1500L. Since mapOf takes pairs,
     * transitionEntry has to yield a Pair, and a duplicate key would let the later pair win.
     */
    val loupeStory = CategoryInfo(
        "Loupe",
        R.drawable.photo_of_woman_hat2,
        AnimationPresets.listOf(
            run {
                // Sets isPremium to false explicitly; entries that omit it fall back to the
                // AntiguaStoryV2 default. Each of the three masks wraps an ExportRepository shape
                // in UriUtils.reveal, then adds duration, delay, a scale pair, an X offset and
                // finally a Y offset. The timings chain: delay 500 plus duration 2000 gives 2500,
                // the second delay, and 2500 plus 1300 gives 3800, the third delay. Changing one
                // duration without shifting the later delays breaks that chain. The first two
                // masks are inverted ellipses at 0.6, 0.6, and the third is a growing inverted
                // circle. The X offsets are 0.0, 0.0 and 0.1, and the Y offsets are -0.07, -0.05
                // and -0.0.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_window_vert,
                    id = "loupe_window_vert",
                    isPremium = false,
                    layoutRes = R.layout.scene_loupe_scale3,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.listOf(
                            AnimationBuilder.withOffsetY(
                                AnimationBuilder.withOffsetX(
                                    AnimationBuilder.withScale(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withDuration(
                                                UriUtils.reveal(
                                                    ExportRepository.growing(
                                                        ExportRepository.inverted(
                                                            ExportRepository.ellipse(0.6f, 0.6f)
                                                        )
                                                    )
                                                ), 2000L
                                            ), 500L
                                        ), 1.3f, 1.4f
                                    ), 0.0f
                                ), -0.07f
                            ),
                            AnimationBuilder.withOffsetY(
                                AnimationBuilder.withOffsetX(
                                    AnimationBuilder.withScale(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withDuration(
                                                UriUtils.reveal(
                                                    ExportRepository.inverted(
                                                        ExportRepository.ellipse(0.6f, 0.6f)
                                                    )
                                                ), 1300L
                                            ), 2500L
                                        ), 1.3f, 1.4f
                                    ), 0.0f
                                ), -0.05f
                            ),
                            AnimationBuilder.withOffsetY(
                                AnimationBuilder.withOffsetX(
                                    AnimationBuilder.withScale(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withDuration(
                                                UriUtils.reveal(
                                                    ExportRepository.growing(
                                                        ExportRepository.inverted(
                                                            ExportRepository.circle(0.5f, 0.5f, 0.5f)
                                                        )
                                                    )
                                                ), 3000L
                                            ), 3800L
                                        ), 1.3f, 1.4f
                                    ), 0.1f
                                ), -0.0f
                            )
                        )
                    )
                )
            },
            run {
                // All three masks share the same timing (duration 3000L, delay 500L), the scale
                // pair 1.3 and 1.4, X offset -0.1, Y offset 0.1 and the ellipse at 0.3, 0.3. They
                // differ only in the mask wrapper: the first is inverted, the second is growing
                // and inverted, and the third is the plain ellipse. The numbers are copied into
                // each wrapper chain rather than shared, so a timing or position change must be
                // made in all three to keep them aligned. isPremium is not passed, so the
                // constructor default applies.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_lady_leopard,
                    id = "loupe_lady_leopard",
                    layoutRes = R.layout.scene_loupe_lady_leopard,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.listOf(
                            AnimationBuilder.withOffsetY(
                                AnimationBuilder.withOffsetX(
                                    AnimationBuilder.withScale(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withDuration(
                                                UriUtils.reveal(
                                                    ExportRepository.inverted(
                                                        ExportRepository.ellipse(0.3f, 0.3f)
                                                    )
                                                ), 3000L
                                            ), 500L
                                        ), 1.3f, 1.4f
                                    ), -0.1f
                                ), 0.1f
                            ),
                            AnimationBuilder.withOffsetY(
                                AnimationBuilder.withOffsetX(
                                    AnimationBuilder.withScale(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withDuration(
                                                UriUtils.reveal(
                                                    ExportRepository.growing(
                                                        ExportRepository.inverted(
                                                            ExportRepository.ellipse(0.3f, 0.3f)
                                                        )
                                                    )
                                                ), 3000L
                                            ), 500L
                                        ), 1.3f, 1.4f
                                    ), -0.1f
                                ), 0.1f
                            ),
                            AnimationBuilder.withOffsetY(
                                AnimationBuilder.withOffsetX(
                                    AnimationBuilder.withScale(
                                        AnimationBuilder.withDelay(
                                            AnimationBuilder.withDuration(
                                                UriUtils.reveal(
                                                    ExportRepository.ellipse(0.3f, 0.3f)
                                                ), 3000L
                                            ), 500L
                                        ), 1.3f, 1.4f
                                    ), -0.1f
                                ), 0.1f
                            )
                        )
                    )
                )
            },
            run {
                // Uses a single animation, passed through AnimationPresets.singletonList2. Its
                // chain differs from the earlier entries in three ways: withStartOffsetX -0.1 and
                // withStartOffsetY 0.1 take the place of withOffsetX and withOffsetY, the scale
                // pair is 1.4 and 1.4, and withFadeOut and then withFadeIn wrap everything, with
                // the fade-in outermost. The mask is a growing circle with arguments 0.4, 0.4 and
                // 0.25, revealed with duration 4000L after delay 1000L, so the delay plus the
                // duration reaches 5000.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_lady_reading,
                    id = "loupe_lady_reading",
                    layoutRes = R.layout.scene_loupe_lady_reading,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.singletonList2(
                            AnimationBuilder.withFadeIn(
                                AnimationBuilder.withFadeOut(
                                    AnimationBuilder.withStartOffsetY(
                                        AnimationBuilder.withStartOffsetX(
                                            AnimationBuilder.withScale(
                                                AnimationBuilder.withDelay(
                                                    AnimationBuilder.withDuration(
                                                        UriUtils.reveal(
                                                            ExportRepository.growing(
                                                                ExportRepository.circle(0.4f, 0.4f, 0.25f)
                                                            )
                                                        ), 4000L
                                                    ), 1000L
                                                ), 1.4f, 1.4f
                                            ), -0.1f
                                        ), 0.1f
                                    )
                                )
                            )
                        )
                    )
                )
            },
            run {
                // Uses the same wrapper chain, scale pair, delay and start offsets as the lady
                // reading entry; only two values change. The growing circle's first two arguments
                // are 1.0, 1.0 instead of 0.4, 0.4, with the third kept at 0.25. The duration is
                // 5000L instead of 4000L, so the delay plus the duration is 1000 + 5000 = 6000.
                // The two entries share no helper, so keeping them in step means editing both
                // chains.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_lady_back_italy,
                    id = "loupe_lady_back_italy",
                    layoutRes = R.layout.scene_loupe_lady_back_italy,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.singletonList2(
                            AnimationBuilder.withFadeIn(
                                AnimationBuilder.withFadeOut(
                                    AnimationBuilder.withStartOffsetY(
                                        AnimationBuilder.withStartOffsetX(
                                            AnimationBuilder.withScale(
                                                AnimationBuilder.withDelay(
                                                    AnimationBuilder.withDuration(
                                                        UriUtils.reveal(
                                                            ExportRepository.growing(
                                                                ExportRepository.circle(1.0f, 1.0f, 0.25f)
                                                            )
                                                        ), 5000L
                                                    ), 1000L
                                                ), 1.4f, 1.4f
                                            ), -0.1f
                                        ), 0.1f
                                    )
                                )
                            )
                        )
                    )
                )
            },
            run {
                // Builds three masks around ExportRepository.point: a plain point at 0.5, 0.5, the
                // same point inverted, and a shrinking inverted point at 0.0, 0.0. The first two
                // carry scale pairs (1.3, 1.4) and (1.5, 1.5). The third has no withScale and is
                // wrapped in holdAfter instead. Delay plus duration gives 1000 + 3000 = 4000, 2000
                // + 3000 = 5000 and 4700 + 2000 = 6700. If the delays count from the same start,
                // the second begins at 2000, before the first ends at 4000, and the third begins
                // at 4700, before the second ends at 5000.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_man_playing_guitar,
                    id = "l_man_playing_guitar",
                    layoutRes = R.layout.scene_loupe_man_guitar,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.listOf(
                            AnimationBuilder.withScale(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.reveal(
                                            ExportRepository.point(0.5f, 0.5f)
                                        ), 3000L
                                    ), 1000L
                                ), 1.3f, 1.4f
                            ),
                            AnimationBuilder.withScale(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.reveal(
                                            ExportRepository.inverted(
                                                ExportRepository.point(0.5f, 0.5f)
                                            )
                                        ), 3000L
                                    ), 2000L
                                ), 1.5f, 1.5f
                            ),
                            AnimationBuilder.holdAfter(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.reveal(
                                            ExportRepository.shrinking(
                                                ExportRepository.inverted(
                                                    ExportRepository.point(0.0f, 0.0f)
                                                )
                                            )
                                        ), 2000L
                                    ), 4700L
                                )
                            )
                        )
                    )
                )
            },
            run {
                // All three masks are centred on point 0.0, 0.5 with duration 1000L: growing with
                // delay 0L, inverted with delay 500L, and growing again with delay 1000L. The
                // second is wrapped in holdBefore and the third in holdAfter, both outside their
                // withScale calls; the first has neither. The scale pairs are (1.3, 1.3), (1.9,
                // 1.8) and (1.1, 1.0), so only the middle mask goes above 1.3. Measured from the
                // same start, the windows 0–1000, 500–1500 and 1000–2000 each overlap the next by
                // 500.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_lady_cafee_hat,
                    id = "cafee_hat",
                    layoutRes = R.layout.scene_loupe_lady_cafee_hat,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.listOf(
                            AnimationBuilder.withScale(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.reveal(
                                            ExportRepository.growing(
                                                ExportRepository.point(
                                                    0.0f,
                                                    0.5f
                                                )
                                            )
                                        ), 1000L
                                    ), 0L
                                ), 1.3f, 1.3f
                            ),
                            AnimationBuilder.holdBefore(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withDuration(
                                            UriUtils.reveal(
                                                ExportRepository.inverted(
                                                    ExportRepository.point(
                                                        0.0f,
                                                        0.5f
                                                    )
                                                )
                                            ), 1000L
                                        ), 500L
                                    ), 1.9f, 1.8f
                                )
                            ),
                            AnimationBuilder.holdAfter(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withDuration(
                                            UriUtils.reveal(
                                                ExportRepository.growing(
                                                    ExportRepository.point(
                                                        0.0f,
                                                        0.5f
                                                    )
                                                )
                                            ), 1000L
                                        ), 1000L
                                    ), 1.1f, 1.0f
                                )
                            )
                        )
                    )
                )
            },
            run {
                // Uses three repeating circular transitions instead of ExportRepository masks.
                // Each starts from TransitionKind.CIRCULAR.toAnimation() and passes through
                // AnimationBuilder.fromTransition and withCenter. It then gets duration 1000L,
                // alpha 1.0f, a delay and a scale pair, and AnimationBuilder.repeated wraps the
                // result. The centres are (0.3, 0.7), (0.7, 0.6) and (0.4, 0.3), each with a third
                // argument of 2.0f. The delays 0, 1000 and 2000 each equal the previous delay plus
                // the shared 1000 duration, so the circles are staggered back to back; changing
                // the duration without the delays breaks that spacing. The delay sits inside
                // repeated, so its effect on later repeats depends on repeated.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_greens,
                    id = "loupe_greens_cirles",
                    layoutRes = R.layout.scene_loupe_greens,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.listOf(
                            AnimationBuilder.repeated(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withAlpha(
                                            AnimationBuilder.withDuration(
                                                AnimationBuilder.withCenter(
                                                    AnimationBuilder.fromTransition(
                                                        TransitionKind.CIRCULAR.toAnimation()
                                                    ), 0.3f, 0.7f, 2.0f
                                                ), 1000L
                                            ), 1.0f
                                        ), 0L
                                    ), 1.1f, 1.2f
                                )
                            ), AnimationBuilder.repeated(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withAlpha(
                                            AnimationBuilder.withDuration(
                                                AnimationBuilder.withCenter(
                                                    AnimationBuilder.fromTransition(
                                                        TransitionKind.CIRCULAR.toAnimation()
                                                    ), 0.7f, 0.6f, 2.0f
                                                ), 1000L
                                            ), 1.0f
                                        ), 1000L
                                    ), 1.3f, 1.4f
                                )
                            ), AnimationBuilder.repeated(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withAlpha(
                                            AnimationBuilder.withDuration(
                                                AnimationBuilder.withCenter(
                                                    AnimationBuilder.fromTransition(
                                                        TransitionKind.CIRCULAR.toAnimation()
                                                    ), 0.4f, 0.3f, 2.0f
                                                ), 1000L
                                            ), 1.0f
                                        ), 2000L
                                    ), 1.1f, 1.0f
                                )
                            )
                        )
                    )
                )
            },
            run {
                // Builds two pan reveals from UriUtils.panReveal with named arguments. The first
                // sets right 0.4, bottom 0.2 and EASY_IN, runs with duration 3000L after delay
                // 2000L, and has the scale pair 1.4, 1.6. The second passes only BEZIER_SEMISHOOT,
                // so every edge takes panReveal's defaults; it has duration 7000L after delay
                // 1000L and the scale pair 1.1, 1.2. Delay plus duration gives 5000 for the first
                // and 8000 for the second, so the second starts earlier by its delay and also ends
                // later.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_leo_back,
                    id = "leo_back",
                    layoutRes = R.layout.scene_loupe_leo_back,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.listOf(
                            AnimationBuilder.withScale(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.panReveal(
                                            right = 0.4f,
                                            bottom = 0.2f,
                                            interpolator = EasingType.EASY_IN
                                        ), 3000L
                                    ), 2000L
                                ), 1.4f, 1.6f
                            ),
                            AnimationBuilder.withScale(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.panReveal(
                                            interpolator = EasingType.BEZIER_SEMISHOOT
                                        ),
                                        7000L
                                    ), 1000L
                                ), 1.1f, 1.2f
                            )
                        )
                    )
                )
            },
            run {
                // Sets isPremium to false and builds its initializer with
                // StoryUtils.buildLayeredAnimation instead of InitialReveal.createInitializer. The
                // first mask is fadeInAlphaWithScale with duration 1000L. The second layers are a
                // single InOutReveal whose inAnim is a ComplexReveal of two stencil animations,
                // each with duration 1500L. Each of the two constructs its own
                // StencilExtraAnimation and SantaBarbaraStencilStrategyData, so they share no
                // instance. returnDelta 200L, isLongMask true and EASY_OUT are passed by name.
                // layersInitializer receives the LayeredAnimatedImageView places and sets their
                // decorations; it is the only callback of its kind in this category.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_santabarb,
                    id = "loupe_santabarb",
                    isPremium = false,
                    layoutRes = R.layout.scene_loupe_santa_barbora,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = StoryUtils.buildLayeredAnimation(
                        antiguaFirstMask = AnimationPresets2.fadeInAlphaWithScale(
                            duration = 1000L
                        ),
                        antiguaSecondLayers = AnimationPresets.singletonList2(
                            InOutReveal(
                                inAnim = ComplexReveal(
                                    AnimationBuilder.withDuration(AnimationBuilder.fromExtraAnimation(
                                        StencilExtraAnimation(SantaBarbaraStencilStrategyData())), 1500L),
                                    AnimationBuilder.withDuration(AnimationBuilder.fromExtraAnimation(
                                        StencilExtraAnimation(SantaBarbaraStencilStrategyData())), 1500L),
                                )
                            )
                        ),
                        returnDelta = 200L, isLongMask = true, interpolator = EasingType.EASY_OUT,
                        layersInitializer = { places: List<LayeredAnimatedImageView> ->
                            // Every layer except the first one gets a white arc decoration
                            for (view in places) {
                                // 1 until layersCount excludes both layer 0 and layersCount
                                // itself. With 3 layers the loop visits 1 and 2; with 0 or 1
                                // layers it runs zero times and the view gets no decor. Each view
                                // in places is handled on its own, so each view's layersCount
                                // bounds its loop.
                                for (layer in 1 until view.layersCount) {
                                    // Builds a fresh one-element list and a new ArcDecor for every
                                    // layer of every view, so no decor object is shared between
                                    // layers. The colour is Color.WHITE, and the second argument
                                    // is 12f scaled by ScreenMetrics.scaleFactor: a factor of 2.0
                                    // gives 24f, and 1.5 gives 18f. Because this sits inside the
                                    // lambda, scaleFactor is read when the callback runs, not when
                                    // LoupeStories is initialised.
                                    view.setLayerDecors(
                                        layer,
                                        AnimationPresets.singletonList2(
                                            ArcDecor(
                                                Color.WHITE,
                                                ScreenMetrics.scaleFactor * 12f
                                            )
                                        )
                                    )
                                }
                            }
                        },
                    )
                )
            },
            run {
                // Builds two masks at point 0.0, 0.5, each with withFadeOut outermost; the extra
                // parentheses around them only group and change nothing. The first reveals the
                // plain point with duration 1500L, delay 0L and the scale pair 1.3, 1.35. The
                // second reveals the inverted point with duration 700L after delay 1500L, with the
                // scale pair 1f, 1f. The second delay equals 0 + 1500, so it begins where the
                // first ends, and the pair finishes at 1500 + 700 = 2200.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_good_night,
                    id = "loupe_good_night",
                    layoutRes = R.layout.scene_loupe_good_night,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.listOf(
                            (AnimationBuilder.withFadeOut(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withDuration(
                                            UriUtils.reveal(
                                                ExportRepository.point(
                                                    0.0f,
                                                    0.5f
                                                )
                                            ), 1500L
                                        ), 0L
                                    ), 1.3f, 1.35f
                                )
                            )),
                            (AnimationBuilder.withFadeOut(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withDuration(
                                            UriUtils.reveal(
                                                ExportRepository.inverted(
                                                    ExportRepository.point(
                                                        0.0f,
                                                        0.5f
                                                    )
                                                )
                                            ), 700L
                                        ), 1500L
                                    ), 1f, 1f
                                )
                            ))
                        )
                    )
                )
            },
            run {
                // Passes a single mask through singletonList2: a shrinking circle at 0.5, 0.5 with
                // a third argument of 0.2, duration 4000L, delay 0L and the scale pair 1.1, 1.3,
                // wrapped by withFadeIn. Unlike the lady reading and lady back Italy entries, it
                // has no start offsets and no fade-out. The outer parentheses only group.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_lady_leo_hat,
                    id = "loupe_lady_leo_hat",
                    layoutRes = R.layout.scene_loupe_lady_leo_hat,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showInstant(),
                        animations = AnimationPresets.singletonList2(
                            (AnimationBuilder.withFadeIn(
                                AnimationBuilder.withScale(
                                    AnimationBuilder.withDelay(
                                        AnimationBuilder.withDuration(
                                            UriUtils.reveal(
                                                ExportRepository.shrinking(
                                                    ExportRepository.circle(0.5f, 0.5f, 0.2f)
                                                )
                                            ), 4000L
                                        ), 0L
                                    ), 1.1f, 1.3f
                                )
                            ))
                        )
                    ))
            },
            run {
                // Is the only entry whose first createInitializer argument is
                // AnimationPresets2.showWithTimedBounce instead of showInstant, and both of its
                // animations are pan reveals. The first sets right 0.3, bottom 0.1 and LIN, with
                // duration 4000L after delay 3000L and the scale pair 1.5, 1.8. The second sets
                // left -1.0 and top 1.0 along with right 0.1, bottom 0.3 and EASY_OUT, with
                // duration 6000L after delay 4000L and the scale pair 1.3, 1.5. Delay plus
                // duration is 7000 for the first and 10000 for the second, so the second outlasts
                // the first. This is the last story in the list.
                AntiguaStoryV2(
                    nameRes = R.string.story_name_loupe_road_triangle,
                    id = "loupe_road_triangle",
                    layoutRes = R.layout.scene_loupe_road_triangle,
                    overlay = null,
                    background = null,
                    effectMap = mapOf(
                        "TEXT1" to TransitionKind.NONE.toAnimation(),
                        TextTransitions.transitionEntry(TransitionKind.ZOOM_IN, 1500L, key = "TEXT2")
                    ),
                    initializer = InitialReveal.createInitializer(
                        AnimationPresets2.showWithTimedBounce(),
                        animations = AnimationPresets.listOf(
                            AnimationBuilder.withScale(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.panReveal(
                                            right = 0.3f,
                                            bottom = 0.1f,
                                            interpolator = EasingType.LIN
                                        ), 4000L
                                    ), 3000L
                                ), 1.5f, 1.8f
                            ),
                            AnimationBuilder.withScale(
                                AnimationBuilder.withDelay(
                                    AnimationBuilder.withDuration(
                                        UriUtils.panReveal(
                                            right = 0.1f,
                                            bottom = 0.3f,
                                            left = -1.0f,
                                            top = 1.0f,
                                            interpolator = EasingType.EASY_OUT
                                        ), 6000L
                                    ), 4000L
                                ), 1.3f, 1.5f
                            )
                        )
                    ))
            })
    )
}
