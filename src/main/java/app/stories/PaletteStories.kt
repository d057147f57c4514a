/*
 * Declares the Palette category: one CategoryInfo whose stories list holds fourteen AntiguaStoryV2
 * entries, each pairing a scene layout and preview name with a main animation and a map of
 * effects. Most main animations come from StoryUtils.buildLayeredAnimation, which takes a
 * background preset and a list of layers. One story instead wraps two such builds in a
 * CompositeAnimationFactory, and one uses ScalePresets.createScaleAnimation. Three stories also
 * register the "move" extra animation name and pass one of the PaletteMove factories as
 * imageAnimation. Effects are Kotlin pairs, written either with `to` or produced by
 * EffectFactory2.Static, TextEffectFactory2.textEffect, TypingEffectFactory.typingEffect or
 * StoryFactory2.offsetEffect.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation2.ScalePresets
import app.animation2.StoryFactory2
import app.animation4.CategoryInfo
import app.animation4.CompositeAnimationFactory
import app.animation4.ExtraAnimationNames
import app.extras.toExtraAnimation
import app.reveal.TransitionKind
import app.reveal.inverted
import app.reveal.looped
import app.reveal.prepared
import app.reveal.withDelay
import app.reveal.withOffsetX
import app.reveal.withOffsetY
import app.stories2.StoryUtils
import app.typing.TypingEffectFactory
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * As a Kotlin object, PaletteStories is initialized once, on first access. The palette property is
 * therefore built a single time, and every register call, preset and factory reference below is
 * evaluated during that initialization. The same CategoryInfo instance is then reused. An
 * exception thrown while building any story would surface as a failure to initialize the whole
 * object, not just that one story.
 */
object PaletteStories {
    /**
     * run only groups the construction into one expression and adds no laziness beyond the
     * object's own initialization. In the goldmood story further down, five FROM_BOTTOM bars with
     * withOffsetY(0.5f) are staggered outward from the middle: BAR3 has no withDelay, BAR2 and
     * BAR4 use withDelay(800L), and BAR1 and BAR5 use withDelay(1600L). The flowers story adds
     * three looped, inverted ZOOM_OUT background animations with withDelay values of none, 500 and
     * 1000.
     */
    val palette = run {
        // Stories that omit isPremium, musicResId, videoResId or videoPreviewResId rely on
        // AntiguaStoryV2's default values for those parameters, while others pass them explicitly.
        // In each animationEffects map, mapOf keeps only the last pair for a repeated key, so two
        // effects with the same key cannot coexist. The circle_spoils story mirrors its two
        // layered builds: shiftBackground(-2f) pairs with a translate of (1f, -0.5f) and
        // shiftBackground(2f) with (-1f, 0.5f), each with a 1500L argument and delay 200. In
        // breakfast, BAR1 through BAR9 step by 200 from 0 to 1600, all with offset 0.5 except
        // BAR5, which uses 1f. In favorite colors, the steps are 400 from 0 to 2800.
        CategoryInfo(
            name = "Palette",
            titleImage = R.drawable.main_pallete,
            stories = listOf(
                AntiguaStoryV2(
                    name = R.string.story_name_palette_small,
                    previewName = "Pallete-small",
                    isPremium = false,
                    viewId = R.layout.scene_palette_small,
                    musicResId = null,
                    videoResId = null,
                    videoPreviewResId = null,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.zoomBackground(1000L),
                        listOf(AnimationPresets.fadeLayer()),
                        extraAnimations = run {
                            // the "move" extra animation needs its display name registered first
                            ExtraAnimationNames.register("move", R.string.anim_extra_move)
                            // The single entry uses the same "move" string that PaletteMoveFactory
                            // looks up with findAnimation. Its delay of 2000 and duration of 1500
                            // equal that factory's fallback values. The effects below use a 400L
                            // argument for BAR2 and BAR3 and 800L for BAR1 and BAR4.
                            listOf(
                                "move".toExtraAnimation("move", ExtAnimation(delay = 2000L, duration = 1500L))
                            )
                        },
                        imageAnimation = PaletteMoveFactory
                    ),
                    animationEffects = mapOf(
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR3"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 800L, null, 1, "BAR1"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 800L, null, 1, "BAR4")
                    )
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_circle_spoils,
                    viewId = R.layout.scene_palette_circle_spoils,
                    previewName = "Palette_circle_spoil",
                    animation = CompositeAnimationFactory(
                        listOf(
                            StoryUtils.buildLayeredAnimation(
                                AnimationPresets2.shiftBackground(-2f),
                                listOf(
                                    AnimationPresets.createTranslateDefault(1f, -0.5f, 1500L),
                                ),
                                delay = 200L
                            ),
                            StoryUtils.buildLayeredAnimation(
                                AnimationPresets2.shiftBackground(2f),
                                listOf(
                                    AnimationPresets.createTranslateDefault(-1f, 0.5f, 1500L),
                                ),
                                delay = 200L
                            ),
                        )
                    ),
                    animationEffects =
                        mapOf(
                            TypingEffectFactory.typingEffect(TransitionKind.TYPING, 4000L, 3000L, null, 1, "TEXT1"),
                            TextEffectFactory2.textEffect(TransitionKind.BY_WORD_KEEP_SIZE, 6000L, null, 1, "TEXT2"),
                            TextEffectFactory2.textEffect(TransitionKind.BY_WORD_KEEP_SIZE, 6500L, null, 1, "TEXT3"),
                            TextEffectFactory2.textEffect(TransitionKind.BY_LINE_KEEP_SIZE, 2000L, null, 1, "TEXT4"),
                            TextEffectFactory2.textEffect(TransitionKind.BY_LINE_KEEP_SIZE, 3000L, null, 1, "TEXT5"),

                            "OVERLAY_IMG1" to TransitionKind.ZOOM_IN.createAnimation().prepared(),
                            EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "OVERLAY_IMG2"),
                            EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "OVERLAY_IMG3"),
                            EffectFactory2.Static(TransitionKind.ZOOM_IN, 600L, null, 1, "OVERLAY_IMG4"),
                            EffectFactory2.Static(TransitionKind.ZOOM_IN, 800L, null, 1, "OVERLAY_IMG5"),
                            EffectFactory2.Static(TransitionKind.FROM_LEFT, 1500L, null, 1, "OVERLAY_IMG6"),
                            EffectFactory2.Static(TransitionKind.FROM_RIGHT, 1000L, null, 1, "OVERLAY_IMG7"),
                        ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_middle,
                    viewId = R.layout.scene_palette_moddle,
                    previewName = "Pallete-middle",
                    musicResId = null,
                    videoResId = null,
                    videoPreviewResId = null,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.zoomBackground(1000L),
                        listOf(AnimationPresets.fadeLayer()),
                        extraAnimations = run {
                            // Registers the "move" name again with the same string resource, this
                            // time for the middle story. Because listOf arguments are evaluated in
                            // order, this call runs after the small story's call, while palette is
                            // still being built.
                            ExtraAnimationNames.register("move", R.string.anim_extra_move)
                            // Uses the same delay of 2000 and duration of 1500 as the small story,
                            // and these match PaletteMoveShiftedFactory's fallbacks. This story
                            // differs from the small one in its layout, its preview name and that
                            // factory, which applies no 0.96 scale. Its bar effects repeat the
                            // small story's pattern of 400L for BAR2 and BAR3 and 800L for BAR1
                            // and BAR4.
                            listOf(
                                "move".toExtraAnimation("move", ExtAnimation(delay = 2000L, duration = 1500L))
                            )
                        },
                        imageAnimation = PaletteMoveShiftedFactory
                    ),
                    animationEffects = mapOf(
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR3"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 800L, null, 1, "BAR1"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 800L, null, 1, "BAR4")
                    )
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_pallete_horisont,
                    viewId = R.layout.scene_palette_horisontal,
                    previewName = "Palette-horisontal",
                    isPremium = false,
                    musicResId = null,
                    videoResId = null,
                    videoPreviewResId = null,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.zoomBackground(1000L),
                        listOf(AnimationPresets.fadeLayer()),
                        extraAnimations = run {
                            // This is the third registration of "move". As in the two stories
                            // above, it comes before the list so that the name is registered by
                            // the time the horizontal story's extra animation is built.
                            ExtraAnimationNames.register("move", R.string.anim_extra_move)
                            // Here the delay is 0, which matches PaletteMoveNoDelayFactory's
                            // fallback, while the duration stays at 1500. The overlay effects
                            // below take Long arguments of 1500 for BAR4, then 2000, 2200 and 2400
                            // for BAR2, BAR3 and BAR1, and 4200, 4500 and 4700 for TEXT1, TEXT2
                            // and TEXT3.
                            listOf(
                                "move".toExtraAnimation("move", ExtAnimation(delay = 0L, duration = 1500L))
                            )
                        },
                        imageAnimation = PaletteMoveNoDelayFactory
                    ),
                    animationEffects = mapOf(
                        EffectFactory2.Static(TransitionKind.FROM_TOP, 4200L, null, 1, "TEXT1"),
                        EffectFactory2.Static(TransitionKind.FROM_TOP, 4500L, null, 1, "TEXT2"),
                        EffectFactory2.Static(TransitionKind.FROM_BOTTOM, 4700L, null, 1, "TEXT3"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 2000L, null, 1, "BAR2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 2200L, null, 1, "BAR3"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 2400L, null, 1, "BAR1"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 1500L, null, 1, "BAR4"),
                    )
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_moodboard5,
                    previewName = "Palette-cookingzone",
                    isPremium = false,
                    viewId = R.layout.scene_palette_cooking_zone,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.fadeZoomOutPlaceholder(),
                        listOf(
                            AnimationPresets.createSlideFromRight(1f, -0.5f)
                        ),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 200L, null, 1, "TEXT1"),
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 600L, null, 1, "TEXT2"),
                        "BAR1" to TransitionKind.CIRCULAR.createAnimation().withOffsetX(-0.5f).prepared(),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 200L, null, 1, "BAR2"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 400L, null, 1, "BAR3"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 600L, null, 1, "BAR4"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_morningcoffee,
                    previewName = "Palette-morningcoffee",
                    isPremium = false,
                    viewId = R.layout.scene_palette_morningcoffee,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.showWithBounce(1000L),
                        listOf(AnimationPresets.baseLayer(), AnimationPresets.revealLayer(1000L)),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        TextEffectFactory2.textEffect(TransitionKind.ZOOM_IN, 0L, null, 1, "TEXT1"),
                        "TEXT2" to TransitionKind.NONE.createAnimation(),
                        "BAR3" to TransitionKind.ZOOM_IN.createAnimation().prepared(),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR4"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR1"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR5"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_coffeecakes,
                    previewName = "Palette-coffeeandcakes",
                    viewId = R.layout.scene_palette_coffeecakes,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.fadeBackground(1000L),
                        listOf(AnimationPresets.baseLayer(), AnimationPresets.revealLayer(1000L)),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 600L, null, 1, "TEXT1"),
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 600L, null, 1, "TEXT2"),
                        "BAR3" to TransitionKind.ZOOM_IN.createAnimation().prepared(),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR4"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR1"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR5"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_goldmood,
                    previewName = "Palette-goldmood",
                    isPremium = false,
                    viewId = R.layout.scene_palette_goldenmood,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.zoomBackground(2000L),
                        listOf(
                            AnimationPresets.createTranslateDefault(-1f, 0.5f),
                        ),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        "BAR1" to TransitionKind.FROM_BOTTOM.createAnimation().withOffsetY(0.5f).withDelay(1600L).prepared(),
                        "BAR2" to TransitionKind.FROM_BOTTOM.createAnimation().withOffsetY(0.5f).withDelay(800L).prepared(),
                        "BAR3" to TransitionKind.FROM_BOTTOM.createAnimation().withOffsetY(0.5f).prepared(),
                        "BAR4" to TransitionKind.FROM_BOTTOM.createAnimation().withOffsetY(0.5f).withDelay(800L).prepared(),
                        "BAR5" to TransitionKind.FROM_BOTTOM.createAnimation().withOffsetY(0.5f).withDelay(1600L).prepared(),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_orangemood,
                    previewName = "Palette-orangemood",
                    viewId = R.layout.scene_palette_orange_mood,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.fadeBackground(1000L),
                        listOf(AnimationPresets.baseLayer(), AnimationPresets.revealLayer(1000L)),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        "BAR3" to TransitionKind.ZOOM_IN.createAnimation().prepared(),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR4"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR1"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 400L, null, 1, "BAR5"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_breakfast,
                    previewName = "Palette-breakfast",
                    viewId = R.layout.scene_palette_breakfast,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.zoomBackground(2000L),
                        listOf(
                            AnimationPresets.createTranslateDefault(-1f, 0.5f),
                        ),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        "BAR1" to TransitionKind.FROM_LEFT.createAnimation().withOffsetX(0.5f).prepared(),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 0.5f, 200L, null, 1, "BAR2"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 0.5f, 400L, null, 1, "BAR3"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 0.5f, 600L, null, 1, "BAR4"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 1f, 800L, null, 1, "BAR5"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 0.5f, 1000L, null, 1, "BAR6"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 0.5f, 1200L, null, 1, "BAR7"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 0.5f, 1400L, null, 1, "BAR8"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, 0.5f, 1600L, null, 1, "BAR9"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_moodboard19,
                    previewName = "Palette-favoritecolors",
                    viewId = R.layout.scene_palette_favorite_colors,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.scaleBackground(),
                        listOf(
                            AnimationPresets.createTranslateDefault(-1f, 1f),
                        ),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 3000L, null, 1, "TEXT1"),
                        "BAR1" to TransitionKind.CIRCULAR.createAnimation().withOffsetX(-0.5f).prepared(),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 400L, null, 1, "BAR2"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 800L, null, 1, "BAR3"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 1200L, null, 1, "BAR4"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 1600L, null, 1, "BAR5"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 2000L, null, 1, "BAR6"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 2400L, null, 1, "BAR7"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 2800L, null, 1, "BAR8"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_flowers,
                    previewName = "Palette-flowers",
                    viewId = R.layout.scene_palette_flowers,
                    videoResId = null,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.scaleBackground(),
                        listOf(
                            AnimationPresets.createSlideFromX(-1.2f, 1.2f)
                        ),
                        delay = 1000L
                    ),
                    backgroundAnimations = listOf(
                        TransitionKind.ZOOM_OUT.createAnimation().inverted().looped(),
                        TransitionKind.ZOOM_OUT.createAnimation().inverted().looped().withDelay(500L),
                        TransitionKind.ZOOM_OUT.createAnimation().inverted().looped().withDelay(1000L),
                    ),
                    animationEffects = mapOf(
                        "TEXT1" to TransitionKind.NONE.createAnimation(),
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 3000L, null, 1, "TEXT2"),
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 500L, null, 1, "TEXT3"),
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 1500L, null, 1, "TEXT4"),
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 2500L, null, 1, "TEXT5"),
                        TextEffectFactory2.textEffect(TransitionKind.ALPHA, 3000L, null, 1, "TEXT6"),
                        "BAR1" to TransitionKind.FROM_LEFT.createAnimation().withOffsetX(-0.5f).prepared(),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, -0.5f, 1000L, null, 1, "BAR2"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, -0.5f, 2000L, null, 1, "BAR3"),
                        StoryFactory2.offsetEffect(TransitionKind.FROM_LEFT, -0.5f, 3000L, null, 1, "BAR4"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_weddingflowers,
                    previewName = "Palette-weddingflowers",
                    viewId = R.layout.scene_palette_weddingflowers,
                    videoResId = null,
                    videoPreviewResId = null,
                    animation = StoryUtils.buildLayeredAnimation(
                        AnimationPresets2.slideInFromTopDefault(),
                        listOf(
                            AnimationPresets.createTranslateDefault(-1f, 1f),
                        ),
                        delay = 200L
                    ),
                    animationEffects = mapOf(
                        "TEXT1" to TransitionKind.NONE.createAnimation(),
                        TextEffectFactory2.textEffect(TransitionKind.ZOOM_IN, 1000L, null, 1, "TEXT2"),
                        "BAR1" to TransitionKind.CIRCULAR.createAnimation().withOffsetX(-0.5f).prepared(),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 200L, null, 1, "BAR2"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 400L, null, 1, "BAR3"),
                        StoryFactory2.offsetEffect(TransitionKind.CIRCULAR, -0.5f, 600L, null, 1, "BAR4"),
                    ),
                ),

                AntiguaStoryV2(
                    name = R.string.story_name_palette_table,
                    previewName = "Palette-tablesetting",
                    viewId = R.layout.scene_palette_table,
                    videoResId = null,
                    videoPreviewResId = null,
                    animation = ScalePresets.createScaleAnimation(bias = -1f, animationDuration = 1f),
                    animationEffects = mapOf(
                        "TEXT1" to TransitionKind.NONE.createAnimation(),
                        TextEffectFactory2.textEffect(TransitionKind.ZOOM_OUT, 1000L, null, 1, "TEXT2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR3"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 200L, null, 1, "BAR2"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 800L, null, 1, "BAR4"),
                        EffectFactory2.Static(TransitionKind.ZOOM_IN, 800L, null, 1, "BAR1"),
                    ),
                ),

                )
        )
    }
}
