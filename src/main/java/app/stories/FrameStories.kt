/*
 * Defines the "Frame" story category as one `CategoryInfo` that bundles a title, a drawable and a
 * list of `AntiguaStoryV2` stories. Each story ties a string resource, an asset folder name and a
 * scene layout to a map of text reveals keyed "TEXT1" to "TEXT5". Each also carries an animation
 * factory built from an image motion, a list of frame motions and a 200 transition duration, or
 * from `OverlaySceneFactory`. Most stories add extra animations keyed "FRAME1" (some also
 * "FRAME2"): `ActionHandler.buildActions` builds them from `TransitionKind` time ranges, and
 * `ActionHandler.createAnimation` turns them into animations.
 */
package app.stories

import animation.SceneAnimationFactory
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import composite.OverlaySceneFactory
import composite.SceneSequence
import app.media.StatusUtil
import app.animation4.CategoryInfo
import motion.FrameMotions
import motion.ImageMotions
import app.reveal.TransitionKind
import reveal.inverted
import reveal.slice
import reveal.withDelay
import reveal.withDuration
import reveal.withFrom
import reveal.withInterpolation
import reveal.withOffsetX
import reveal.withOffsetY
import reveal.withPivot
import reveal.withScale
import reveal.withTo
import reveal.withZoom

// Stories of the "Frame" category.
object FrameStories {

    /**
     * Because `mapOf` needs `Pair` entries, `TextEffectFactory.create` and `StatusUtil.createPair`
     * yield pairs just like the literal `"TEXT2" to TransitionKind.NONE.toTimeRange()` entries,
     * and iteration keeps the written key order. Stories that omit `textMaps`, `backgroundImage`
     * or other arguments take the `AntiguaStoryV2` defaults. `SceneSequence.combine` joins two
     * scene factories: a pan forward then a pan backward, or a -2f shift then a 2f shift.
     * `overlayRevealList` repeats one `ZOOM_OUT` slice with delays of 0, 500 and 1000. Every
     * `extraAnimationFactory` lambda passes its two parameters straight to
     * `ActionHandler.createAnimation`.
     */
    val frameConfig = CategoryInfo(
        "Frame", R.drawable.main_frame,
        listOf(
            AntiguaStoryV2(
                name = R.string.story_name_frame_alps,
                folderName = "Frame-alps",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_alps,
                musicTrack = null,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_OUT,
                        2500,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_RIGHT,
                        3500,
                        textKey = "TEXT2"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_RIGHT,
                        4000,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.slide(-1f, 0.5f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1000)
                                .withDuration(3000)
                                .withPivot(0.5f, 0.5f, 1f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Spectre,
                folderName = "Frame-spectre",
                layoutId = R.layout.scene_frame_spectre,
                deadBitmapsColor = null,
                backgroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_LEFT,
                        1000,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_LEFT,
                        1500,
                        textKey = "TEXT2"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_LEFT,
                        2000,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.fade()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1500)
                                .withDuration(3000)
                                .withPivot(-1f, 1f, 3f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_machapuchare,
                folderName = "Frame-machapuchare",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_machapuchare,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        1500,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.slide(-1f, 0.5f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1500)
                                .withDuration(3000)
                                .withZoom(0.9f)
                                .withPivot(-0.5f, 0f, 2f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_the_moon,
                folderName = "Frame-themoon",
                layoutId = R.layout.scene_frame_the_moon,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        1500,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(1000),
                    listOf(FrameMotions.fade()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(500)
                                .withDuration(3000)
                                .withZoom(0.9f)
                                .withPivot(-0.5f, 0f, 2f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_the_comet,
                folderName = "Frame-thecomet",
                layoutId = R.layout.scene_frame_the_comet,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        1500, textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(500),
                    listOf(FrameMotions.slide(-1f, 0.5f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(500)
                                .withDuration(3000)
                                .withZoom(0.9f)
                                .withPivot(-0.5f, 0f, 2f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_the_sun,
                folderName = "Frame-thesun",
                layoutId = R.layout.scene_frame_the_sun,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        1500,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(500),
                    listOf(FrameMotions.slide(-1f, 0.5f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(500)
                                .withDuration(3000)
                                .withZoom(0.9f)
                                .withPivot(0.5f, 0f, 2f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_alpamayo,
                folderName = "Frame-alpamao",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_alpamayo,
                deadBitmapsColor = null,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        3000,
                        textKey = "TEXT1"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(1500),
                    listOf(FrameMotions.move(fromY = -1f, toX = 0f, toY = 2f, rotation = 0f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1000)
                                .withDuration(3000)
                                .withOffsetY(-1f)
                                .withOffsetX(1f)
                                .withScale(0f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_mount_eiger,
                folderName = "Frame-mounteiger",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_mount_eiger,
                backgroundImage = null,
                textMaps = mapOf(
                    StatusUtil.createPair(
                        TransitionKind.NONE,
                        0,
                        "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_LEFT,
                        1000,
                        textKey = "TEXT2"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_RIGHT,
                        1500,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.enter()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1500)
                                .withDuration(3000)
                                .withPivot(-1f, 1f, 2f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_pumori,
                folderName = "Frame-pumori",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_pumori,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        1000,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_TOP,
                        2000,
                        textKey = "TEXT2"
                    )
                ),
                animationFactory = SceneSequence.combine(
                    listOf(
                        SceneAnimationFactory.create(
                            ImageMotions.panForward(),
                            listOf(FrameMotions.enter(), FrameMotions.exit()),
                            transitionDuration = 200
                        ),
                        SceneAnimationFactory.create(
                            ImageMotions.panBackward(),
                            listOf(FrameMotions.exit(), FrameMotions.enter()),
                            transitionDuration = 200
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_denali,
                folderName = "Frame-denali",
                layoutId = R.layout.scene_frame_denali,
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.slide(-1f, 0.5f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.toTimeRange().withDelay(1200)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_kirkjufell,
                folderName = "Frame-kikjufell",
                layoutId = R.layout.scene_frame_kirkjufell,
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.fade()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.toTimeRange().withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_table_Mountain,
                folderName = "Frame-tablemountain",
                layoutId = R.layout.scene_frame_table_mountain,
                deadBitmapsColor = null,
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.fade()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.toTimeRange().withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_matterhorn,
                folderName = "Frame-thematterhorn",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_matterhorn,
                deadBitmapsFont = null,
                deadBitmapsColor = null,
                backgroundImage = null,
                foregroundImage = null,
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.tilt(),
                    listOf(FrameMotions.move(fromY = -1f, toX = 0f, toY = -1f, rotation = 0f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withDelay(1500)
                                .withDuration(3000)
                                .withZoom(0.9f)
                                .withPivot(0f, 0f, 2f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_altai,
                folderName = "Frame-altai",
                layoutId = R.layout.scene_frame_altai,
                backgroundImage = null,
                foregroundImage = null,
                animationFactory = OverlaySceneFactory.create(
                    1f,
                    overlayAlpha = 1f,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1000)
                                .withDuration(3000)
                                .withPivot(0.5f, 0.5f, 1f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                ),
                overlayRevealList = listOf(
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation(),
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation().withDelay(500),
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation().withDelay(1000)
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Mount_Roraima,
                folderName = "Frame-mountroraima",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_mount_roraima,
                backgroundImage = null,
                foregroundImage = null,
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.still(),
                    listOf(FrameMotions.hold()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1000)
                                .withDuration(3000)
                                .withOffsetY(-1f)
                                .withOffsetX(-1f)
                                .withScale(0f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Huayna_Picchu,
                folderName = "Frame-huayanapicchu",
                layoutId = R.layout.scene_frame_huayna_picchu,
                deadBitmapsColor = null,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_LEFT,
                        1000,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_RIGHT,
                        2000,
                        textKey = "TEXT2"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        3000,
                        textKey = "TEXT3"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_OUT,
                        4000,
                        textKey = "TEXT4"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_LEFT,
                        5000,
                        textKey = "TEXT5"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.still(),
                    listOf(FrameMotions.hold()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.FROM_BOTTOM.toTimeRange()
                                .withInterpolation()
                                .withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Half_Dome,
                folderName = "Frame-halfdome",
                layoutId = R.layout.scene_frame_half_dome,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.ALPHA,
                        3500,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.ALPHA,
                        4000,
                        textKey = "TEXT2"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.drift(),
                    listOf(FrameMotions.slide(1f, -0.5f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.NONE.toTimeRange()
                                .withScale(0.9f)
                                .withDelay(1500)
                                .withDuration(3000)
                                .withPivot(1f, 1f, 2f)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Chacraraju,
                folderName = "Frame-chacraraju",
                layoutId = R.layout.scene_frame_chacraraju,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.ALPHA,
                        1500,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.ALPHA,
                        2500,
                        textKey = "TEXT2"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_OUT,
                        3000,
                        textKey = "TEXT3"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.ALPHA,
                        3500,
                        textKey = "TEXT4"
                    )
                ),
                animationFactory = OverlaySceneFactory.create(
                    1f,
                    overlayAlpha = 0.5f,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.FROM_TOP.toTimeRange()
                                .withFrom(0f)
                                .withDelay(1500)
                                .withInterpolation()
                                .withDuration(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Dent_Blanche,
                folderName = "Frame-dentblanche",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_dent_blanche,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_LEFT,
                        2500,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_RIGHT,
                        3000,
                        textKey = "TEXT2"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.drift(),
                    listOf(FrameMotions.slide(-1f, -0.5f)),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.FROM_TOP.toTimeRange()
                                .withTo(0f)
                                .withDelay(1500)
                                .withDuration(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                ),
                overlayRevealList = listOf(
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation(),
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation().withDelay(500),
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation().withDelay(1000)
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Fitz_Roy,
                folderName = "Frame-fitzroy",
                layoutId = R.layout.scene_frame_fitz_roy,
                backgroundImage = null,
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.still(),
                    listOf(FrameMotions.hold()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.FROM_TOP.toTimeRange()
                                .withTo(2f)
                                .withDelay(1500)
                                .withDuration(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Mauna_Loa,
                folderName = "Frame-maunaloa",
                layoutId = R.layout.scene_frame_mauna_loa,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_OUT,
                        2000,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = OverlaySceneFactory.create(
                    1f,
                    overlayAlpha = 0.5f,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_OUT.toTimeRange()
                                .withInterpolation()
                                .withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_Cerro_Torre,
                folderName = "Frame-cerrotorre",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_cerro_torre,
                musicTrack = null,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_OUT,
                        500,
                        textKey = "TEXT1"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.fade()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ALPHA.toTimeRange().withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_mustagh_tower,
                folderName = "Frame-mustangtower",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_mustagh_tower,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_IN,
                        2500,
                        textKey = "TEXT1"
                    )
                ),
                animationFactory = OverlaySceneFactory.create(
                    1f,
                    overlayAlpha = 0.5f,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.toTimeRange()
                                .withInterpolation()
                                .withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                ),
                overlayRevealList = listOf(
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation(),
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation().withDelay(500),
                    TransitionKind.ZOOM_OUT.toTimeRange().slice().withInterpolation().withDelay(1000)
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_nanda_devi,
                folderName = "Frame-nandadevi",
                layoutId = R.layout.scene_frame_nanda_devi,
                musicTrack = null,
                backgroundImage = null,
                foregroundImage = null,
                textMaps = mapOf(
                    "TEXT2" to TransitionKind.NONE.toTimeRange(),
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_IN,
                        1000,
                        textKey = "TEXT1"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.fade()),
                    transitionDuration = 200
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_peitlerkofel,
                folderName = "Frame-peitlerkofel",
                layoutId = R.layout.scene_frame_peitlerkofel,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.ZOOM_OUT,
                        1000,
                        textKey = "TEXT1"
                    ),
                    "TEXT2" to TransitionKind.NONE.toTimeRange()
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.enter()),
                    transitionDuration = 200
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_shuta_punkya,
                folderName = "Frame-shutapunkya",
                layoutId = R.layout.scene_frame_shuta_punkya,
                backgroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_TOP,
                        500,
                        textKey = "TEXT1"
                    )
                ),
                animationFactory = SceneSequence.combine(
                    listOf(
                        SceneAnimationFactory.create(
                            ImageMotions.shifted(-2f),
                            listOf(FrameMotions.slideLeft()),
                            transitionDuration = 200
                        ),
                        SceneAnimationFactory.create(
                            ImageMotions.shifted(2f),
                            listOf(FrameMotions.slideRight()),
                            transitionDuration = 200
                        )
                    ),
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            StatusUtil.createPair(TransitionKind.FROM_RIGHT, 1000, "FRAME1"),
                            StatusUtil.createPair(TransitionKind.FROM_LEFT, 1000, "FRAME2")
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_yerupaja,
                folderName = "Frame-yerupaja",
                layoutId = R.layout.scene_frame_yerupaja,
                backgroundImage = null,
                animationFactory = SceneSequence.combine(
                    listOf(
                        SceneAnimationFactory.create(
                            ImageMotions.shifted(-2f),
                            listOf(FrameMotions.slideLeft()),
                            transitionDuration = 200
                        ),
                        SceneAnimationFactory.create(
                            ImageMotions.shifted(2f),
                            listOf(FrameMotions.slideRight()),
                            transitionDuration = 200
                        )
                    ),
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.toTimeRange().inverted().withDelay(1000),
                            "FRAME2" to TransitionKind.ZOOM_IN.toTimeRange().inverted().withDelay(1500)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_mt_assiniboine,
                folderName = "Frame-mtassiniboine",
                layoutId = R.layout.scene_frame_mt_assiniboine,
                backgroundImage = null,
                textMaps = mapOf(
                    TextEffectFactory.create(
                        TransitionKind.FROM_TOP,
                        1500,
                        textKey = "TEXT1"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        2500,
                        textKey = "TEXT2"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        3500,
                        textKey = "TEXT3"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.still(),
                    listOf(FrameMotions.hold()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.toTimeRange().inverted().withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            ),
            AntiguaStoryV2(
                name = R.string.story_name_frame_mt_cook,
                folderName = "Frame-mtcook",
                paintUpDeadBitmaps = false,
                layoutId = R.layout.scene_frame_mt_cook,
                deadBitmapsFont = "Cormorantinfantsemibold.ttf",
                backgroundImage = null,
                textMaps = mapOf(
                    "TEXT1" to TransitionKind.NONE.toTimeRange(),
                    "TEXT2" to TransitionKind.NONE.toTimeRange(),
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        2500,
                        textKey = "TEXT3"
                    ),
                    TextEffectFactory.create(
                        TransitionKind.FROM_BOTTOM,
                        2500,
                        textKey = "TEXT4"
                    )
                ),
                animationFactory = SceneAnimationFactory.create(
                    ImageMotions.moving(2000),
                    listOf(FrameMotions.enter()),
                    transitionDuration = 200,
                    extraAnimations = ActionHandler.buildActions(
                        mapOf(
                            "FRAME1" to TransitionKind.ZOOM_IN.toTimeRange().inverted().withDelay(1000)
                        ),
                        ActionHandler.defaultActionConfig()
                    ),
                    extraAnimationFactory = { animFactoryParams, list ->
                        ActionHandler.createAnimation(animFactoryParams, list)
                    }
                )
            )
        )
    )
}
