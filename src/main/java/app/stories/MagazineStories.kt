/*
 * Declares the fixed set of magazine-style story templates and bundles them into one category that
 * callers read through a single property. Each template is an AntiguaStoryV2 that pairs a name
 * string resource, an asset folder name and a scene layout with two kinds of motion. The first is
 * a per-element effect map keyed by tags such as TEXT1, BAR1 or BACK. The second is a scene-level
 * animation builder made by StoryUtils.instanceB.buildLayeredAnimation, sometimes several of them
 * combined through SceneGroup.instance.createGroup. Everything is built once inside the object's
 * init block and handed to CategoryInfo, and nothing is reassigned afterwards.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation2.SceneGroup
import app.animation2.ScalePresets
import app.animation2.TextSlideEffect
import app.animation4.AnimFactoryFullParams
import app.animation4.CategoryInfo
import app.reveal.EasingType
import app.reveal.TransitionKind
import app.reveal.build
import app.reveal.withDelay
import app.reveal.withDuration
import app.reveal.withFactor
import app.reveal.withFade
import app.reveal.withOffset
import app.reveal.withScale
import app.reveal.withTranslation
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * Being a Kotlin object, there is one instance, and its initializer runs once, on first access,
 * under the JVM's class-initialization lock. Any thread reading magazineCategory1 therefore sees
 * the fully built category. Because every template is constructed eagerly in that initializer, an
 * exception from any factory call below fails the whole object's initialization. That includes
 * preset builders, TextTransitions.create, RevealTransitions.create and ActionHandler calls. Later
 * accesses then throw NoClassDefFoundError rather than retrying, so a single bad entry makes the
 * entire category unreachable.
 */
object MagazineStories {

   /**
    * Declared without an initializer, so the compiler requires init to assign it exactly once on
    * every path before the block ends. It is a read-only reference to the one CategoryInfo built
    * at the end of init and never changes after that.
    */
   val magazineCategory1 : CategoryInfo

    /**
     * Each effectMap is built with mapOf, which keeps insertion order and, on a repeated tag,
     * silently keeps only the last value, so copying an entry without renaming its tag drops the
     * earlier effect. The create helpers sit beside inline "TAG" to kind.toEffect() entries, so
     * they must return a Pair of tag and effect. In the inline chains, each withFactor, withDelay,
     * withDuration, withFade, withOffset, withScale or withTranslation call adds one setting
     * before build(). For example, borma's TEXT2 has delay 1000 and duration 600, and TEXT3 has
     * delay 1200 and duration 1200, so TEXT3's delay is 200 greater than TEXT2's.
     */
    init {

        // Templates appear in this list in source order, and the trailing comma after the last
        // entry is legal Kotlin. Entries that omit isPremium, fonts or palette take
        // AntiguaStoryV2's defaults, while some set fonts or palette to null explicitly. Grouped
        // scenes pass a list of layered builders plus an optional group startDelay on top of each
        // layer's own startDelay. For example, gulab jamun uses group delay 1000, two layers with
        // startDelay 200 each, and showRotated with -2f and 2f. Cardamom buns is the only entry
        // here that supplies extraAnimations and animationFactory, so its scene motion is defined
        // by ActionHandler.
        val allSlides =  listOf(

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_strudel,
                folderName = "Magazine-strudel",
                isPremium = false,
                contentLayout = R.layout.scene_magazine_strudel,
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createTranslateDefault(startPos = -1f, endPos = 0.5f)),
                    startDelay = 200L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_baklava,
                folderName = "Magazine-baklava",
                contentLayout = R.layout.scene_magazine_baklava,
                effectMap =  mapOf(

                    TextTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),

                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 1000L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 1000L
                    ),
                    TextSlideEffect.create(
                        propertyTag ="TEXT4",
                        kind = TransitionKind.ALPHA,
                        factor = -0.5f,
                        duration = 3000L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT5",
                        kind = TransitionKind.ALPHA,
                        factor = -0.5f,
                        duration = 3000L
                    )

                ),
                animationBuilder = SceneGroup.instance.createGroup(
                    items = listOf(

                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 1000L),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.fadeSlideLeftPreset()),
                            startDelay = 500L

                        ),

                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 1000L),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createSlideRight()),
                            startDelay = 500L
                        )
                    )
                )

            ),
            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_black_forest_cake,
                folderName = "Magazine-applepie",
                isPremium = false,
                effectMap = mapOf(

                    TextTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),

                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 1000L
                    ),

                    TextTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.FROM_BOTTOM,
                        startDelay = 1000L
                    ),
                ),
                animationBuilder = ScalePresets.defaultScale. createScale(
                    fromX = 1f,
                    duration = 1f
                ),
                duration = 10000,
                contentLayout = R.layout.scene_magazine_apple_pie,
                ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_borma,
                folderName = "Magazine-borma",
                isPremium = false,
                contentLayout = R.layout.scene_magazine_borma,
                fonts = null,
                effectMap = mapOf(
                    TextTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ALPHA,
                        startDelay = 500L
                    ),
                    "TEXT2" to TransitionKind.ZOOM_OUT.toEffect().withFactor(-0.5f).withDelay(1000L).withDuration(600L).withFade().build(),
                    "TEXT3" to TransitionKind.FROM_BOTTOM.toEffect().withDelay(1200L).withFade().withDuration(1200L).build()
                ),
                animationBuilder = SceneGroup.instance.createGroup(
                    items = listOf(
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 1000L),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createExit()),
                            startDelay = 500L
                        ),
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 1000L),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createSlideRight()),
                            startDelay = 500L
                        )
                    )
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_brownies,
                folderName = "Magazine-brownies",
                contentLayout = R.layout.scene_magazine_brownies,
                palette = null,
                effectMap = mapOf(
                    TextTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 1000L
                    ),
                    "TEXT3" to TransitionKind.NONE.toEffect()
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createTranslateDefault(startPos = -1f, endPos = 0.5f)),
                    startDelay = 200L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_cannoli,
                folderName = "Magazine-cannoli",
                contentLayout = R.layout.scene_magazine_cannoli,
                effectMap = mapOf(
                    RevealTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showScaled(),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createBasicExit()),
                    startDelay = 500L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_cardamom_buns,
                folderName = "Magazine-cardamombuns",
                isPremium = false,
                contentLayout = R.layout.scene_magazine_cardamom_buns,
                effectMap = mapOf(
                    RevealTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createExit(1000L)),
                    startDelay = 200L,
                    extraAnimations = ActionHandler.buildExtraAnimations(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toEffect().withDelay(1500L).withDuration(3000L).withScale(0.9f)
                                .withTranslation(0f, 0f, 2f)
                        ),
                        ActionHandler.defaultConfig()
                    ),
                    animationFactory = { animFactoryParams: AnimFactoryFullParams, extraAnimations: List<ExtraAnimationConfig>? ->
                        ActionHandler.buildAnimations(animFactoryParams, extraAnimations)
                    }
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_cendol,
                folderName = "Magazine-cendol",
                isPremium = false,
                contentLayout = R.layout.scene_magazine_cendol,
                effectMap = mapOf(
                    "TEXT1" to TransitionKind.FROM_TOP_ZOOM.toEffect().withDelay(1500L).build()
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showEased(easing = EasingType.EASY_IN_OUT_SPECIAL),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createExit()),
                    startDelay = 200L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_chocolate_mousse,
                folderName = "Magazine-chocolatemousse",
                contentLayout = R.layout.scene_magazine_chocolate_mousse,
                effectMap = mapOf(
                    RevealTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    RevealTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 1000L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createShortExit()),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_coconut_cake,
                folderName = "Magazine-coconutcake",
                contentLayout = R.layout.scene_magazine_coconut_cake,
                effectMap = mapOf(
                    RevealTransitions.create(
                        propertyTag = "BAR1",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 700L
                    ),
                    RevealTransitions.create(
                        propertyTag = "BAR2",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 1200L
                    ),
                    RevealTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    RevealTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.ZOOM_IN,
                        startDelay = 1000L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createShortExit()),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_cornes_de_gazelle,
                folderName = "Magazine-cornesdegazelle",
                contentLayout = R.layout.scene_magazine_cornes_de_gazelle,
                effectMap = mapOf(
                    TextSlideEffect.create(
                        propertyTag = "BACK",
                        kind = TransitionKind.FROM_TOP,
                        factor = -0.5f,
                        duration = 200L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.ZOOM_OUT,
                        startDelay = 1500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.BY_LINE,
                        startDelay = 2000L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT4",
                        kind = TransitionKind.FROM_BOTTOM,
                        startDelay = 300L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createShortExit()),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_creme_brulee,
                folderName = "Magazine-cremebrulle",
                contentLayout = R.layout.scene_magazine_creme_brulee,
                effectMap = mapOf(
                    TextSlideEffect.create(
                        propertyTag = "BACK",
                        kind = TransitionKind.FROM_TOP,
                        factor = -0.5f,
                        duration = 200L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.ZOOM_OUT,
                        startDelay = 1500L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.BY_LINE_KEEP_SIZE,
                        startDelay = 2000L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createShortExit()),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_dan_tats,
                folderName = "Magazine-dantats",
                isPremium = false,
                contentLayout = R.layout.scene_magazine_dan_tats,
                effectMap = mapOf(
                    "TEXT1" to TransitionKind.ZOOM_OUT.toEffect().withFactor(-0.5f).withDelay(500L).withFade().build()
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createTranslateDefault(startPos = -1f, endPos = 0.5f)),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_doughnuts,
                folderName = "Magazine-doughnuts",
                isPremium = false,
                contentLayout = R.layout.scene_magazine_doughnuts,
                effectMap = mapOf(
                    TextTransitions.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 500L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createTranslateDefault(startPos = 1f, endPos = -0.5f)),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_eszterhazy,
                folderName = "Magazine-esterhazy",
                contentLayout = R.layout.scene_magazine_eszterhazy,
                effectMap = mapOf(
                    TextTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 1000L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.FROM_BOTTOM,
                        startDelay = 1500L
                    )
                ),
                animationBuilder = SceneGroup.instance.createGroup(
                    items = listOf(
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createExit()),
                            startDelay = 200L
                        ),
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.hideWithDuration(3000L),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createTranslateDefault(startPos = 1f, endPos = -0.5f)),
                            startDelay = 200L
                        )
                    ),
                    startDelay = 500L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_pear_pie,
                folderName = "Magazine-pearpie",
                contentLayout = R.layout.scene_magazine_pear_pie,
                effectMap = mapOf(
                    "BAR1" to TransitionKind.FROM_BOTTOM.toEffect().withOffset(-0.5f).withDelay(1500L).build(),
                    TextTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.FROM_RIGHT,
                        startDelay = 1000L
                    ),
                    "TEXT2" to TransitionKind.NONE.toEffect(),
                    "TEXT3" to TransitionKind.NONE.toEffect()
                ),
                animationBuilder = SceneGroup.instance.createGroup(
                    items = listOf(
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showInstant(),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createShortExit()),
                            startDelay = 800L
                        ),
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showDelayed(),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createBasicExit()),
                            startDelay = 800L
                        )
                    ),
                    startDelay = 100L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_kashata,
                folderName = "Magazine-kashata",
                contentLayout = R.layout.scene_magazine_kashata,
                effectMap = mapOf(
                    TextTransitions.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.NONE,
                        startDelay = 0L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.ZOOM_OUT,
                        factor = -0.5f,
                        duration = 1000L
                    ),
                    TextTransitions.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.FROM_BOTTOM,
                        startDelay = 1000L
                    ),
                    RevealTransitions.create(
                        propertyTag = "BAR1",
                        kind = TransitionKind.FROM_TOP,
                        startDelay = 200L
                    ),
                    RevealTransitions.create(
                        propertyTag = "BAR2",
                        kind = TransitionKind.FROM_BOTTOM,
                        startDelay = 500L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createShortExit()),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_gelato,
                folderName = "Magazine-gelato",
                contentLayout = R.layout.scene_magazine_gelato,
                fonts = null,
                effectMap = mapOf(
                    RevealTransitions.create(
                        propertyTag = "BAR1",
                        kind = TransitionKind.FROM_BOTTOM,
                        startDelay = 2500L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.FROM_RIGHT,
                        factor = -0.5f,
                        duration = 2000L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.FROM_LEFT,
                        factor = -0.5f,
                        duration = 1000L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createExit(1000L)),
                    startDelay = 200L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_gulab_jamun,
                folderName = "Magazine-gulabjamur",
                contentLayout = R.layout.scene_magazine_gulab_jamun,
                fonts = null,
                effectMap = mapOf(
                    RevealTransitions.create(
                        propertyTag = "BAR1",
                        kind = TransitionKind.FROM_BOTTOM,
                        startDelay = 4500L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.FROM_RIGHT,
                        factor = -0.5f,
                        duration = 2000L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.FROM_LEFT,
                        factor = -0.5f,
                        duration = 3000L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT3",
                        kind = TransitionKind.FROM_LEFT,
                        factor = -0.5f,
                        duration = 4000L
                    )
                ),
                animationBuilder = SceneGroup.instance.createGroup(
                    items = listOf(
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showRotated(-2f),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.fadeSlideLeftPreset()),
                            startDelay = 200L
                        ),
                        StoryUtils.instanceB.buildLayeredAnimation(
                            initialReveal = AnimationPresets2.secondInstance.showRotated(2f),
                            exitAnimations = listOf(AnimationPresets.fadeOutPreset.createSlideRight()),
                            startDelay = 200L
                        )
                    ),
                    startDelay = 1000L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_flan,
                folderName = "Magazine-flan",
                contentLayout = R.layout.scene_magazine_flan,
                effectMap = mapOf(
                    "BAR1" to TransitionKind.FROM_TOP.toEffect().withOffset(-0.5f).withDelay(700L).build(),
                    "BAR2" to TransitionKind.FROM_BOTTOM.toEffect().withOffset(-0.5f).withDelay(1500L).build(),
                    TextSlideEffect.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.FROM_RIGHT,
                        factor = -0.5f,
                        duration = 2000L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.FROM_LEFT,
                        factor = -0.5f,
                        duration = 3000L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createShortExit()),
                    startDelay = 700L
                )
            ),

            AntiguaStoryV2(
                nameId = R.string.story_name_magazine_kifli,
                folderName = "Magazine-kifli",
                contentLayout = R.layout.scene_magazine_kifli,
                fonts = null,
                effectMap = mapOf(
                    "BAR1" to TransitionKind.FROM_TOP.toEffect().withOffset(-0.5f).withDelay(200L).build(),
                    "BAR2" to TransitionKind.FROM_BOTTOM.toEffect().withOffset(-0.5f).withDelay(500L).build(),
                    TextSlideEffect.create(
                        propertyTag = "TEXT1",
                        kind = TransitionKind.FROM_RIGHT,
                        factor = -0.5f,
                        duration = 1000L
                    ),
                    TextSlideEffect.create(
                        propertyTag = "TEXT2",
                        kind = TransitionKind.FROM_LEFT,
                        factor = -0.5f,
                        duration = 2000L
                    )
                ),
                animationBuilder = StoryUtils.instanceB.buildLayeredAnimation(
                    initialReveal = AnimationPresets2.secondInstance.showWithDuration(duration = 2000L),
                    exitAnimations = listOf(AnimationPresets.fadeOutPreset.createTranslateDefault(startPos = -1f, endPos = 0.5f)),
                    startDelay = 700L
                )
            ),
        )

        // Runs last, after allSlides is fully built, and fixes the category title "Magazine" and
        // its drawable. This assignment satisfies the definite-assignment rule for
        // magazineCategory1, so any new step in init must stay above it.
        magazineCategory1 = CategoryInfo("Magazine", R.drawable.main_recipe, allSlides)
    }
}
