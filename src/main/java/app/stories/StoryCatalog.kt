/*
 * Builds a fixed catalog of story templates under one category, and holds no logic beyond
 * constructing them. Each template ties together a string-resource name, a config name, a layout,
 * a map of per-view entry effects keyed by view ids such as "TEXT1" or "BAR1", and an animation
 * factory for the scene-level reveal and exit layers. An effect is a transition kind with a
 * duration, optionally wrapped in delay, alpha, timing or transform builders. A factory is either
 * one layered animation (reveal, layers, fade duration) or a SceneGroup that combines several
 * layered animations with per-item offsets.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation2.ScalePresets
import app.animation2.SceneGroup
import app.animation4.AnimFactoryFullParams
import app.animation4.CategoryInfo
import app.animator.withStartDelay
import app.effects.EffectBuilder
import app.layers.LayeredAnimation.buildLayeredAnimation
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.TransitionKind
import app.texteffects.delayedBuilder
import com.obnotra.storymaker.App
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * As a Kotlin object, its properties are built once, on first access to StoryCatalog, and every
 * caller then shares the same instances. That first access also evaluates
 * App.instance().resources.getColor for two entries. So StoryCatalog must not be touched before
 * App.instance() can supply resources. Each configName string in the list below is currently
 * distinct.
 */
object StoryCatalog {

  /**
   * Holds 20 stories in fixed list order, and the catalog presents them in that order. Effects
   * maps come from mapOf, so a repeated view id inside one map would keep only its last value.
   * Wrappers apply from the inside out: for OVERLAY_IMG1, the duration of 4000 is applied first,
   * then the 3000 delay, then alpha 0.9, then the transform 0f, 0f, 2f. The OVERLAY_ANIM1 timing
   * of 2 * 100_000L evaluates to 200000. Entries that omit effects, bgColor or totalDuration fall
   * back to the AntiguaStoryV2 defaults. For tulips, ACCENT_BG1 goes into actionList together with
   * ActionHandler.defaultExtras rather than into effects.
   */
  val bigOne = CategoryInfo(
    name = "Big one",
    titleImage = R.drawable.main_big,
    stories = listOf(
      AntiguaStoryV2(
        name = R.string.story_name_simple_big_hand,
        configName = "Simplebig-hand",
        layout= R.layout.scene_simple_big_hands,
        effects = mapOf(
          transition("BAR1", TransitionKind.ZOOM_OUT, duration = 1500),
          "OVERLAY_IMG1" to AnimationBuilder.withTransform(
            AnimationBuilder.withAlpha(
              AnimationBuilder.withDelay(AnimationBuilder.withDuration(TransitionKind.NONE.toConfig(), 4000), delay = 3000),
              0.9f
            ),
            0f, 0f, 2f
          ),
          builder("TEXT1", TransitionKind.FROM_TOP, duration = 200),
          builder("TEXT2", TransitionKind.ALPHA, duration = 2500),
          builder("TEXT3", TransitionKind.FROM_RIGHT, duration = 3500),

          ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.noTransition(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createFade(
            )
          ),
          fadeDuration = 800L,
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_pinetree,
        configName = "Simplebig-pinetree",
        layout = R.layout.scene_simplebig_pinetree,
        bgColor = null,
        effects = mapOf(
          "TEXT1" to TransitionKind.NONE.toConfig(),
          builder("TEXT2", TransitionKind.ZOOM_IN, duration = 1500),

          ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.slideFromLeftFade(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createSlideRightBy(
              scale = 0f
            )
          ),
          fadeDuration = 1000,
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_bigone_lady,
        configName = "Simplebig-lady",
        layout = R.layout.scene_bigone_lady,
        bgColor = null,
        effects = mapOf(
          "TEXT1" to TransitionKind.NONE.toConfig(),
          builder("TEXT2", TransitionKind.ZOOM_IN, duration = 1500),

          ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.showInstant(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.slideLeft(
            )
          ),
          fadeDuration = 200,
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_bigone_proteas,
        configName = "Simple-protwas",
        layout= R.layout.scene_bigone_proteas,
        bgColor = null,
        actionParams = null,
        effects = mapOf(

          "TEXT1" to AnimationBuilder.withDelay(TransitionKind.TYPING.toConfig(), delay = 3000),
          delayedBuilder("TEXT2", TransitionKind.BY_LETTER_KEEP_SIZE_RANDOM, delay = 1000, duration = 2000),
          builder("ACCENT_BG1", TransitionKind.ZOOM_IN, duration = 1500),
          ),
        animFactory = SceneGroup.group(
          animations = listOf(
            buildLayeredAnimation(
              reveal = AnimationPresets2.noTransition(),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createSlideFromX(
                  startFraction = 1.1f,
                  endFraction = -1.1f,
                  targetValue = 1f,
                  duration = 1500,
                )
              ),
              offset = 0
            ),
            buildLayeredAnimation(
              reveal = AnimationPresets2.showWithSideMorphBounce(easing = EasingType.EASY_IN_OUT_SPECIAL),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createSlideFromX(
                  startFraction = 1.1f,
                  endFraction = -1.1f,
                  targetValue = 1f,
                  duration = 1500,
                )
              ),
              offset = 50
            )
          ),

        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_poinsettia,
        configName = "Simplebig-poinsettia",
        layout= R.layout.scene_bigone_poinsettia,
        totalDuration = 13000,

        animFactory = SceneGroup.group(
          animations = listOf(
            buildLayeredAnimation(
              reveal = AnimationPresets2.fadeIn().withStartDelay(0L),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createTranslateDefault(
                  startFraction = 1f,
                  endFraction = -0.5f
                )
              ),
              offset = 1000,
              fadeDuration = 100
            ),
            buildLayeredAnimation(
              reveal = AnimationPresets2.fadeIn(),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createAlpha()
              ),
              fadeDuration = 200
            )
          ),
          offset = 100,
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_orange_coneflower,
        configName = "Simplebig-orangeconeflower",
        layout= R.layout.scene_bigone_orange_coneflower,
        effects = mapOf(

          builder("TEXT1", TransitionKind.ALPHA, duration = 1000),
          builder("TEXT2", TransitionKind.ALPHA, duration = 1000),
        ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.showInstant(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createAlpha(
            )
          ),
          fadeDuration = 200
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_statice,
        configName = "Simplebig-statice",
        layout= R.layout.scene_bigone_statice,
        totalDuration = 13000,
        effects = mapOf(
          "OVERLAY_ANIM1" to AnimationBuilder.withTiming(TransitionKind.NONE.toConfig(), 2 * 100_000L),
          builder("TEXT1", TransitionKind.FROM_TOP, duration = 500),
          builder("TEXT2", TransitionKind.ALPHA, duration = 1500),
        ),

        animFactory = SceneGroup.group(
          animations = listOf(
            buildLayeredAnimation(
              reveal = AnimationPresets2.fadeIn(),
              layers = listOf(
                  AnimationPresets.fadeOutPreset.createTranslateDefault(
                    startFraction = -1f,
                    endFraction = 0.5f
                  )
              ),
              fadeDuration = 100
            )
          )
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_oxeyedaisy,
        configName = "Simplebig-oxeyedaisy",
        layout= R.layout.scene_bigone_oxeyedaisy,
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.circularAlphaFade(1000L),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createAlpha()
          ),
          fadeDuration = 200
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_rose,
        configName = "Simplebig-rose",
        layout= R.layout.scene_simple_rose,
        effects = mapOf(
          builder("BAR1", TransitionKind.ZOOM_OUT, duration = 500),
          builder("TEXT1", TransitionKind.ALPHA, duration = 1500),
          builder("TEXT2", TransitionKind.ALPHA, duration = 3000),
          builder("TEXT3", TransitionKind.ALPHA, duration = 2000),
        ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.fadeZoomOut(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createTranslateDefault(
              startFraction = -1f,
              endFraction = 1f
            ),

          ),
          fadeDuration = 200
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_tulips,
        configName = "Simplebig-tulips",
        layout= R.layout.scene_simple_tulips,
        effects = mapOf(
          builder("TEXT1", TransitionKind.ZOOM_IN, duration = 2000),
          builder("TEXT2", TransitionKind.ALPHA, duration = 3000),
          builder("TEXT3", TransitionKind.ZOOM_IN, duration = 4000),

          ),

        animFactory = buildLayeredAnimation(
          actionList = ActionHandler.buildExtras(EffectBuilder.create("ACCENT_BG1", TransitionKind.ZOOM_OUT, duration = 500), ActionHandler.defaultExtras),
          actionParams = { animFactoryParams: AnimFactoryFullParams, list: List<ExtraAnimationConfig> ->
            ActionHandler.buildSceneParams(animFactoryParams, list)
          },
          reveal = AnimationPresets2.noTransition(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createTranslateDefault(
              startFraction = -1f,
              endFraction = 0.5f
            ),
          ),
          fadeDuration = 200,

        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_aster,
        configName = "Simplebig-aster",
        layout= R.layout.scene_simple_aster,
        effects = mapOf(
          builder("TEXT1", TransitionKind.ALPHA, duration = 1000),
          builder("TEXT2", TransitionKind.ALPHA, duration = 3000),
          builder("TEXT3", TransitionKind.ALPHA, duration = 2000),
        ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.showWithBounce(easing = EasingType.EASY_IN_OUT_SPECIAL),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createEasedFade(
            ),

            ),
          fadeDuration = 200
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_daisies,
        configName = "Simplebig-daisies",
        layout= R.layout.scene_bigone_daisies,
        effects = mapOf(
         builder(id = "TEXT1", key = TransitionKind.FROM_LEFT, duration = 1500),
         builder(id = "TEXT2", key = TransitionKind.ALPHA, duration = 3500),
         builder(id = "TEXT3", key = TransitionKind.FROM_RIGHT, duration = 2500),

        ),
        animFactory = ScalePresets.createScaleWithOffset(
          startFractionX = -1f,
          targetValue = 1f,
          fadeConfig = AnimationBuilder.build(
           AnimationBuilder.withDelay(TransitionKind.ALPHA.toConfig(), delay = 1000)
          )
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_boutonniere,
        configName = "Simplebig-boutonniere",
        layout= R.layout.scene_simple_boutonniere,
        effects = mapOf(
          builder("TEXT1", TransitionKind.FROM_TOP, duration = 500),
          builder("TEXT2", TransitionKind.ALPHA, duration = 3500),
          builder("TEXT3", TransitionKind.ZOOM_OUT, duration = 2500),

          ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.noTransition(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createFade(
            )
          ),
          fadeDuration = 800,
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_venicetour,
        configName = "Simplebig-venicetour",
        layout= R.layout.scene_bigone_venicetour,
        effects = mapOf(
          builder("TEXT1", TransitionKind.FROM_LEFT, duration = 1500),
          builder("TEXT2", TransitionKind.ALPHA, duration = 3500),
          builder("TEXT3", TransitionKind.FROM_RIGHT, duration = 2500),

          ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.noTransition(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createFade(
            )
          ),
          fadeDuration = 800,
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_orchid,
        configName = "Simplebig-orchid",
        layout= R.layout.scene_bigone_orchid,
        effects = mapOf(
          builder("TEXT1", TransitionKind.FROM_TOP, duration = 2000),
          builder("TEXT2", TransitionKind.FROM_BOTTOM, duration = 3000),
        ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.slideFromTopAlpha(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createTranslateDefault(
              startFraction = 1f,
              endFraction = -0.5f
            ),
          ),
          fadeDuration = 200
        )
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_oysterplant,
        configName = "Simplebig-oysterplant",
        layout= R.layout.scene_bigone_oysterplant,
        effects = mapOf(
          builder("TEXT1", TransitionKind.ZOOM_IN, duration = 2500),
          builder("TEXT2", TransitionKind.ZOOM_IN, duration = 3000),

        ),
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.revealWithDuration(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createTranslateDefault(
              startFraction = -1f,
              endFraction = 1f
            ),

          ),
          fadeDuration = 200
        ),

      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_sunflower,
        configName = "Simplebig-sunflower",
        effects = mapOf(
          builder("BACK", TransitionKind.ZOOM_IN, duration = 1000),
          builder("TEXT1", TransitionKind.ALPHA, duration = 2000),
          builder("TEXT2", TransitionKind.ALPHA, duration = 3000),
          builder("TEXT3", TransitionKind.ALPHA, duration = 6000),

          ),
        bgColor = App.instance().resources.getColor(R.color.bg_default_15),
        layout= R.layout.scene_bigone_sunflower,
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.showInstant(),
          layers = listOf(
            AnimationPresets.fadeOutPreset.createAlpha(
            ),
            AnimationPresets.fadeOutPreset.createCircularFade(
              durationMs = 1000
            )
          ),
          fadeDuration = 1000
        ),
        actionParams = null
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_hibiscus,
        configName = "Simplebig-hibiscus",
        effects = mapOf(
          delayedBuilder("BACK", TransitionKind.ZOOM_IN, delay = 1000, duration = 2000),
          builder("TEXT1", TransitionKind.ALPHA, duration = 2000),
          builder("TEXT2", TransitionKind.ALPHA, duration = 3000),
          builder("TEXT3", TransitionKind.ALPHA, duration = 4500),

          ),
        bgColor = App.instance().resources.getColor(R.color.bg_default_15),
        layout= R.layout.scene_simple_hibiscus,
        animFactory = buildLayeredAnimation(
          reveal = AnimationPresets2.fadeZoomOut(),
          layers = listOf(
             AnimationPresets.fadeOutPreset.createTranslateDefault(
                startFraction = -1f,
                endFraction = 1f
             ),
          ),
          fadeDuration = 2000
        ),
        actionParams = null
      ),
      AntiguaStoryV2(
        name = R.string.story_name_bigone_newbridge,
        configName = "Simplebig-newcolloction",
        layout = R.layout.scene_bigone_newbridge,
        effects = EffectBuilder.create("TEXT1", TransitionKind.ZOOM_OUT, duration = 4000),
        animFactory = SceneGroup.group(
          animations = listOf(
            buildLayeredAnimation(
              reveal = AnimationPresets2.slideFromLeftFade().withStartDelay(0L),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createZoomInAlphaOut()
              ),
              fadeDuration = 1000,
              offset = 1000,

              ),
            buildLayeredAnimation(
              reveal = AnimationPresets2.fadeIn(),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createFade(),
                AnimationPresets.fadeOutPreset.createCircularFade(durationMs = 1000)
              ),
              fadeDuration = 1000
            )
          )
        ),
      ),
      AntiguaStoryV2(
        name = R.string.story_name_simple_stock,
        configName = "Simplebig-stork",
        layout = R.layout.scene_bigone_stock,
        effects = EffectBuilder.create("TEXT1", TransitionKind.ZOOM_OUT, duration = 2000),
        animFactory = SceneGroup.group(
          animations = listOf(
            buildLayeredAnimation(
              reveal = AnimationPresets2.slideFromLeftFade().withStartDelay(0L),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createZoomInAlphaOutScaled()
              ),
              fadeDuration = 100,
              offset = 1000,

              ),
            buildLayeredAnimation(
              reveal = AnimationPresets2.showInstant(),
              layers = listOf(
                AnimationPresets.fadeOutPreset.createAlpha(),
                AnimationPresets.fadeOutPreset.createCircularFade(durationMs = 500)
              ),
              fadeDuration = 200
            )
          )
        ),
      ),
    )
  )
}
