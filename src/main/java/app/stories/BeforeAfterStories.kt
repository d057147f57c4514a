/*
 * Builds the before/after story category as one CategoryInfo: a title, a preview drawable and an
 * ordered list of AntiguaStoryV2 entries. Each entry pairs a preview layout with reveal animations
 * keyed by TEXT1 and TEXT2 and a scene. Most scenes are a stencil wipe over an instantly shown
 * background, built with SceneFactory. The rest use SceneGroup, either with morph-in transforms or
 * with extra animations whose timings are registered here and read back by MoveExtrasFactory or
 * PhotosExtrasFactory through applyExtraTiming. All of it, including the TagRegistry calls and the
 * path loading, runs once when the object is initialized.
 */
package app.stories

import a8.toExtraConfig

import app.animation.AnimationPresets
import app.animation.BackgroundAnimations
import app.animation.ExportRepository
import app.animation.pathStencilAnimation
import app.animation.stencilAnimation

import app.animation2.SceneGroup
import app.animation2.density

import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PathStencilStrategyData

import f1.SceneFactory

import app.reveal.EasingType
import app.reveal.TransitionKind
import app.reveal.delayed
import app.reveal.keepingEndState
import app.reveal.repeating
import app.reveal.reversing
import app.reveal.scale
import app.reveal.smoothed
import app.reveal.startScale
import app.reveal.withDuration
import app.reveal.withEasing
import app.reveal.withScaleXY
import app.reveal.withStartDelay

import app.animation4.CategoryInfo
import app.animation4.TagRegistry

import stencil.impl.SplitStencils

import app.stories2.StoryUtils

import app.helpers.looped

/**
 * Holds no mutable state: category is built during object initialization, so the first access runs
 * every TagRegistry registration and the ExportRepository.loadPaths call below, and later accesses
 * reuse that instance. In the first story, befor_after_roll, TEXT1 zooms in at 500 ms and TEXT2 at
 * 1500 ms. Both then pulse from scale 1.0 to 1.2 and back in loops with a period of 1000 ms, and
 * TEXT2's effect has a 1000 ms start delay. Its scene joins two 200 ms transforms, each a
 * point-morph background with one fade-out slide preset.
 */
object BeforeAfterStories {

    @JvmField
    val category = CategoryInfo(
        "Before/after",
        R.drawable.photo_of_before_after,
        listOf(
            AntiguaStoryV2(
                isFree = true,
                nameRes = R.string.story_name_befor_after_two_roll,
                storyId = "befor_after_roll",
                defaultFlipVertical = false,
                indexPreview = R.layout.scene_befor_after_two_roll,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.ZOOM_IN.reveal.delayed(500L),
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneGroup.createScene(
                    listOf(
                        StoryUtils.createTransform(
                            BackgroundAnimations.pointMorphIn(1000L),
                            listOf(AnimationPresets.fadeOutPreset.createSlideRightBy(0f)),
                            duration = 200L
                        ),
                        StoryUtils.createTransform(
                            BackgroundAnimations.pointMorphInRight(1000L),
                            listOf(AnimationPresets.fadeOutPreset.createSlideRight()),
                            duration = 200L
                        )
                    ),
                    1300L
                ),
                effects = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal.reversing().repeating().smoothed().keepingEndState()
                        .startScale(1.0f).scale(1.2f).looped(period = 1000L),
                    "TEXT2" to TransitionKind.NONE.reveal.withStartDelay(1000L).repeating().reversing().smoothed()
                        .keepingEndState().startScale(1.0f).scale(1.2f).looped(period = 1000L)
                )
            ),
            AntiguaStoryV2(
                isFree = true,
                nameRes = R.string.story_name_befor_after_top,
                storyId = "befor_after_vert_top",
                defaultFlipVertical = true,
                indexPreview = R.layout.scene_befor_after_top,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        stencilAnimation(
                            SplitStencils.create(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, mode = 4, strokeWidth = density * 4.0f)
                        ).withDuration(5000L).withEasing(EasingType.SPECIAL_BEFORE_AFTER)
                    )
                )
            ),

            AntiguaStoryV2(
                group = null,
                isFree = true,
                nameRes = R.string.story_name_befor_after_two_chairs,
                storyId = "loupe_befor_after_chairs",
                indexPreview = R.layout.scene_befor_after_two_chairs,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        stencilAnimation(
                            SplitStencils.create(0.0f, 0.0f, 1.0f, 0.0f, y4 = 1.0f, mode = 2, strokeWidth = density * 4.0f)
                        ).keepingEndState().withStartDelay(2000L).withDuration(5000L)
                            .withEasing(EasingType.SPECIAL_BEFORE_AFTER_MID)
                    )
                )
            ),
            AntiguaStoryV2(
                group = null,
                isFree = true,
                nameRes = R.string.story_name_befor_after_two,
                storyId = "befor_after_two",
                indexPreview = R.layout.scene_befor_after_two,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.ZOOM_IN.reveal.delayed(100L),
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(800L)
                ),
                scene = SceneGroup.createScene(
                    // each extra animation key is registered with its display name before its config is built
                    extraAnimations = listOf(
                        run {
                            // The receiver and the first toExtraConfig argument are the same key.
                            // ExtAnimation(2000L, 1000L) is the same pair MoveExtrasFactory passes
                            // to applyExtraTiming for move1, so both places agree on the timing of
                            // the first guideline step. In this story the texts zoom in at 100 ms
                            // and 800 ms, ahead of that step.
                            TagRegistry.register("move1", R.string.anim_extra_move)
                            "move1".toExtraConfig("move1", ExtAnimation(2000L, 1000L))
                        },
                        run {
                            // move2 carries 3000 ms and 1800 ms, the pair MoveExtrasFactory uses
                            // for its second guideline step, the one with from 0.3 and fromOffset
                            // 0.7.
                            TagRegistry.register("move2", R.string.anim_extra_move)
                            "move2".toExtraConfig("move2", ExtAnimation(3000L, 1800L))
                        },
                        run {
                            // move3 carries 4800 ms and 1000 ms and times the third and last
                            // guideline step. All three keys reuse the anim_extra_move string as
                            // their display name.
                            TagRegistry.register("move3", R.string.anim_extra_move)
                            "move3".toExtraConfig("move3", ExtAnimation(4800L, 1000L))
                        }
                    ),
                    transforms = listOf(
                        StoryUtils.createTransform(BackgroundAnimations.showInstant(), emptyList(), duration = 200L)
                    ),
                    extrasFactory = MoveExtrasFactory
                )
            ),
            AntiguaStoryV2(
                group = null,
                isFree = true,
                nameRes = R.string.story_name_befor_after_photos,
                storyId = "befor_after_photos",
                indexPreview = R.layout.scene_befor_after_photos,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.ZOOM_IN.reveal.delayed(4100L),
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1300L)
                ),
                scene = SceneGroup.createScene(
                    extraAnimations = listOf(
                        run {
                            // move1 is registered here a second time, with the same string
                            // resource as in the befor_after_two story but with
                            // ExtAnimation(1000L, 5000L). PhotosExtrasFactory reads this key to
                            // time its single guideline animation. Here TEXT2 zooms in at 1300 ms,
                            // well before TEXT1 at 4100 ms.
                            TagRegistry.register("move1", R.string.anim_extra_move)
                            "move1".toExtraConfig("move1", ExtAnimation(1000L, 5000L))
                        }
                    ),
                    transforms = listOf(
                        StoryUtils.createTransform(BackgroundAnimations.showInstant(), emptyList(), duration = 200L)
                    ),
                    extrasFactory = PhotosExtrasFactory
                )
            ),


            AntiguaStoryV2(
                group = null,
                nameRes = R.string.story_name_befor_after_circle,
                storyId = "loupe_befor_after_circle",
                defaultFlipVertical = false,
                indexPreview = R.layout.scene_befor_after_circle,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        pathStencilAnimation(ExportRepository.loadPaths().map {
                            // Each path returned by ExportRepository.loadPaths becomes one
                            // PathStencilStrategyData, in the same order, and the whole list
                            // drives a single path stencil. The paths are loaded only once, while
                            // the category is built. The wipe starts after 100 ms and runs for
                            // 6000 ms, so it ends at 6100 ms.
                            PathStencilStrategyData(it)
                        }).withScaleXY(1.0f, 1.0f).withStartDelay(100L).withDuration(6000L)
                            .withEasing(EasingType.SPECIAL_BEFORE_AFTER)
                    )
                )
            ),

            AntiguaStoryV2(
                group = null,
                nameRes = R.string.story_name_loupe_befor_after_half,
                storyId = "loupe_befor_after_half",
                defaultFlipVertical = false,
                indexPreview = R.layout.scene_befor_after_full,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        stencilAnimation(
                            SplitStencils.create(0.0f, 0.0f, 1.0f, 0.0f, y4 = 1.0f, mode = 2, strokeWidth = density * 4.0f)
                        ).withStartDelay(100L).withDuration(4000L).withEasing(EasingType.SPECIAL_BEFORE_AFTER)
                    )
                )
            ),
            AntiguaStoryV2(
                group = null,
                nameRes = R.string.story_name_loupe_befor_after_vert_full,
                storyId = "befor_after_vert_full",
                defaultFlipVertical = true,
                indexPreview = R.layout.scene_befor_after_half,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        stencilAnimation(
                            SplitStencils.create(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, mode = 4, strokeWidth = density * 4.0f)
                        ).withDuration(10000L).withEasing(EasingType.SPECIAL_BEFORE_AFTER_LONG)
                    )
                )
            ),
            AntiguaStoryV2(
                group = null,
                nameRes = R.string.story_name_loupe_befor_after_full,
                storyId = "loupe_befor_after_full",
                defaultFlipVertical = false,
                indexPreview = R.layout.scene_befor_after_full,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        stencilAnimation(
                            SplitStencils.create(0.0f, 0.0f, 1.0f, 0.0f, y4 = 1.0f, mode = 2, strokeWidth = density * 4.0f)
                        ).withDuration(10000L).withEasing(EasingType.SPECIAL_BEFORE_AFTER_LONG)
                    )
                )
            ),
            AntiguaStoryV2(
                group = null,
                nameRes = R.string.story_name_loupe_befor_after_vert_bottom_full,
                storyId = "befor_after_angle_bottom_up",
                defaultFlipVertical = true,
                indexPreview = R.layout.scene_befor_after_angle_fast,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        stencilAnimation(
                            SplitStencils.create(1.0f, 0.0f, 1.0f, 1.0f, x4 = 0.0f, mode = 3, strokeWidth = density * 4.0f)
                        ).withDuration(10000L).withEasing(EasingType.SPECIAL_BEFORE_AFTER_LONG)
                    )
                )
            ),
            AntiguaStoryV2(
                group = null,
                nameRes = R.string.story_name_befor_after_top_twise,
                storyId = "befor_after_vert_half",
                defaultFlipVertical = true,
                indexPreview = R.layout.scene_befor_after_top_twise,
                previewVideo = null,
                previewImage = null,
                textAnimations = mapOf(
                    "TEXT1" to TransitionKind.NONE.reveal,
                    "TEXT2" to TransitionKind.ZOOM_IN.reveal.delayed(1500L)
                ),
                scene = SceneFactory.createScene(
                    BackgroundAnimations.showInstant(),
                    transforms = listOf(
                        stencilAnimation(
                            SplitStencils.create(1.0f, 0.0f, 1.0f, 1.0f, x4 = 0.0f, mode = 3, strokeWidth = density * 4.0f)
                        ).withDuration(4000L).withEasing(EasingType.SPECIAL_BEFORE_AFTER)
                    )
                )
            )
        )
    )

}
