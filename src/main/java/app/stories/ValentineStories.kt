/*
 * Builds one fixed catalog entry: a CategoryInfo named "Valentine" that holds ten AntiguaStoryV2
 * scenes. Each scene ties a layout and a string resource to a map of per-element effects and to a
 * scene-level transition group. Every effect value starts from an AnimationType code and is passed
 * outward through helpers such as withDelay, withDuration, withOscillation, mirrored, repeating
 * and withEasing. The innermost call runs first, and each outer helper takes the previous result
 * as its first argument. The transition group is built separately with SceneGroup.of over one or
 * two ExtraAnimationFactory.layered entries. Each entry pairs an AnimationPresets2 value with a
 * list of AnimationPresets layers and a duration.
 */
package app.stories

import app.animation.AnimationPresets
import app.animation.AnimationPresets2
import app.animation2.SceneGroup
import app.animation3.ExtraAnimationFactory
import app.animation4.CategoryInfo
import app.reveal.AnimationType
import app.reveal.endRange
import app.reveal.mirrored
import app.reveal.repeating
import app.reveal.startRange
import app.reveal.withDelay
import app.reveal.withDirection
import app.reveal.withDuration
import app.reveal.withEasing
import app.reveal.withEnd
import app.reveal.withOscillation
import app.reveal.withStart
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

/**
 * Because the pack lives in a Kotlin object, the whole story list is built once, when the object
 * is first accessed, and that one instance is shared by every reader of valentinePack. This
 * includes every nested effect call.
 */
object ValentineStories {
    /**
     * The stories stay in the order written here, from scene_valentine6 first to scene_valentine_8
     * last. As a trace, the first story's OVERLAY_IMG6 starts from FROM_LEFT.code and gets
     * withDelay with start 2000L, then withDuration with d 2500L, then mirrored, then withEasing.
     * OVERLAY_IMG7 repeats that chain from FROM_RIGHT. The peach_stearers, pink_stearers and
     * four_flovers stories have identical effect maps. They differ only in layout, name and
     * transition: peach_stearers uses fade(1000L) and the other two use crossFade. Some stories
     * pass isPremium = false, while the others use the constructor's default.
     */
    val valentinePack = CategoryInfo(
        name = "Valentine",
        titleImage = R.drawable.main_valentine,
        stories = listOf(
            AntiguaStoryV2(
                layout = R.layout.scene_valentine6,
                category = "valentine_white_points",
                name = R.string.story_name_valentine_white_points,
                isPremium = false,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to startRange(AnimationType.NONE.code),
                    "OVERLAY_IMG1" to withEasing(
                        mirrored(
                            withDuration(
                                AnimationType.ALPHA.code,
                                d = 4500L
                            )
                        )
                    ),
                    "OVERLAY_IMG4" to withEasing(
                        mirrored(
                            withDuration(
                                AnimationType.NONE.code,
                                d = 2500L
                            )
                        )
                    ),
                    "OVERLAY_IMG6" to withEasing(
                        mirrored(
                            withDuration(
                                withDelay(
                                    AnimationType.FROM_LEFT.code,
                                    start = 2000L
                                ), d = 2500L
                            )
                        )
                    ),
                    "OVERLAY_IMG7" to withEasing(
                        mirrored(
                            withDuration(
                                withDelay(
                                    AnimationType.FROM_RIGHT.code,
                                    start = 2000L
                                ), d = 2500L
                            )
                        )
                    ),
                    "OVERLAY_IMG3" to withEasing(
                        repeating(
                            withDuration(
                                withOscillation(
                                    withDelay(
                                        AnimationType.NONE.code,
                                        start = 1000L
                                    ),
                                    baseScale = 0.5f,
                                    angleRange = -10f,
                                    pReps = 12f,
                                    qReps = 7f
                                ), 9500L
                            )
                        )
                    ),
                    "OVERLAY_IMG2" to withEasing(
                        repeating(
                            withDuration(
                                withOscillation(
                                    AnimationType.NONE.code,
                                    baseScale = 0.5f,
                                    angleRange = 10f,
                                    pReps = 12f,
                                    qReps = 7f
                                ), 9500L
                            )
                        )
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.fade(1000L)),
                            duration = 2000L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_9,
                category = "valentine_peach_stearers",
                name = R.string.story_name_valentine_peach_stearers,
                isPremium = false,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to withDelay(
                        withDuration(
                            startRange(
                                AnimationType.BY_LINE_KEEP_SIZE.code
                            ), d = 3500L
                        ), start = 1500L
                    ),
                    "OVERLAY_IMG3" to withDelay(
                        endRange(
                            AnimationType.ZOOM_OUT.code
                        ), start = 0L
                    ),
                    "OVERLAY_IMG2" to withDelay(
                        startRange(
                            AnimationType.ZOOM_OUT.code
                        ), start = 1000L
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.fade(1000L)),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_7,
                category = "valentine_dolmatine",
                name = R.string.story_name_valentine_dolmatine,
                isPremium = false,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to startRange(
                        withDelay(
                            AnimationType.ALPHA.code,
                            start = 4000L
                        )
                    ),
                    "OVERLAY_IMG3" to withDelay(
                        withEasing(
                            repeating(
                                withDuration(
                                    withOscillation(
                                        AnimationType.NONE.code,
                                        baseScale = 0.5f,
                                        angleRange = -10f,
                                        pReps = 12f,
                                        qReps = 10f
                                    ), 3500L
                                )
                            )
                        ), start = 3000L
                    ),
                    "OVERLAY_IMG2" to withDelay(
                        withEnd(
                            withStart(
                                AnimationType.ZOOM_IN.code,
                                from = -1f
                            ), to = 1f
                        ), start = 1500L
                    ),
                    "OVERLAY_IMG1" to withDelay(
                        withEnd(
                            withStart(
                                AnimationType.ZOOM_IN.code,
                                from = 1f
                            ), to = -1f
                        ), start = 2000L
                    ),
                    "OVERLAY_IMG4" to withDelay(
                        withEasing(
                            repeating(
                                withDuration(
                                    AnimationType.ALPHA.code,
                                    d = 2000L
                                )
                            )
                        ), start = 4000L
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.deepCenterTransform(1.0f, -0.5f)),
                            duration = 200L
                        ),
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.deepCenterTransform(-1.0f, 0.5f)),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_3,
                category = "valentine_pink_round",
                name = R.string.story_name_valentine_pink_round,
                isPremium = false,
                background = null,
                effectMap = mapOf(
                    "OVERLAY_IMG1" to withDelay(
                        startRange(
                            AnimationType.ALPHA.code
                        ), start = 500L
                    ),
                    "OVERLAY_IMG3" to withDelay(
                        startRange(
                            AnimationType.ALPHA.code
                        ), start = 1500L
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.fade(1000L)),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_1,
                category = "valentine_pink_pola",
                name = R.string.story_name_valentine_pola2,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to startRange(
                        AnimationType.ALPHA.code
                    ),
                    "OVERLAY_IMG2" to withEasing(
                        repeating(
                            withDuration(
                                withOscillation(
                                    withDelay(
                                        AnimationType.NONE.code,
                                        start = 500L
                                    ), baseScale = 0.5f, angleRange = -10f, pReps = 12f, qReps = 10f
                                ), 1500L
                            )
                        )
                    ),
                    "OVERLAY_IMG3" to withEasing(
                        repeating(
                            withDuration(
                                withOscillation(
                                    withDelay(
                                        AnimationType.NONE.code,
                                        start = 1500L
                                    ), baseScale = 0.5f, angleRange = -10f, pReps = 12f, qReps = 10f
                                ), 1500L
                            )
                        )
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.fade(1000L)),
                            duration = 200L
                        ),
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.crossFade()),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_10,
                category = "valentine_pink_stearers",
                name = R.string.story_name_valentine_pink_stearers,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to withDelay(
                        withDuration(
                            startRange(
                                AnimationType.BY_LINE_KEEP_SIZE.code
                            ), d = 3500L
                        ), start = 1500L
                    ),
                    "OVERLAY_IMG3" to withDelay(
                        endRange(
                            AnimationType.ZOOM_OUT.code
                        ), start = 0L
                    ),
                    "OVERLAY_IMG2" to withDelay(
                        startRange(
                            AnimationType.ZOOM_OUT.code
                        ), start = 1000L
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.crossFade()),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_11,
                category = "valentine_four_flovers",
                name = R.string.story_name_valentine_four_flovers,
                isPremium = false,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to withDelay(
                        withDuration(
                            startRange(
                                AnimationType.BY_LINE_KEEP_SIZE.code
                            ), d = 3500L
                        ), start = 1500L
                    ),
                    "OVERLAY_IMG3" to withDelay(
                        endRange(
                            AnimationType.ZOOM_OUT.code
                        ), start = 0L
                    ),
                    "OVERLAY_IMG2" to withDelay(
                        startRange(
                            AnimationType.ZOOM_OUT.code
                        ), start = 1000L
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.crossFade()),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_4,
                category = "valentine_pink_stroke",
                name = R.string.story_name_valentine_pink_stroke,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to startRange(
                        AnimationType.NONE.code
                    ),
                    "OVERLAY_IMG1" to withEasing(
                        withDuration(
                            withDelay(
                                startRange(
                                    withDirection(
                                        AnimationType.ALPHA.code,
                                        direction = 10f
                                    )
                                ), start = 2000L
                            ), d = 1500L
                        )
                    ),
                    "OVERLAY_IMG3" to withEasing(
                        repeating(
                            withDuration(
                                withOscillation(
                                    withDelay(
                                        AnimationType.NONE.code,
                                        start = 500L
                                    ), baseScale = 0.5f, angleRange = -10f, pReps = 12f, qReps = 10f
                                ), 6500L
                            )
                        )
                    ),
                    "OVERLAY_IMG2" to withEasing(
                        repeating(
                            withDuration(
                                withOscillation(
                                    AnimationType.NONE.code,
                                    baseScale = 0.5f, angleRange = -10f, pReps = 12f, qReps = 10f
                                ), 6500L
                            )
                        )
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.deepZoomInTransform()),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine5,
                category = "valentine_brown_points",
                name = R.string.story_name_valentine_brown_points,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to withDelay(
                        startRange(
                            AnimationType.ALPHA.code
                        ), start = 3500L
                    ),
                    "OVERLAY_IMG1" to withEasing(
                        withDuration(
                            startRange(
                                withDirection(
                                    AnimationType.ALPHA.code,
                                    direction = -10f
                                )
                            ), d = 2000L
                        )
                    ),
                    "OVERLAY_IMG2" to withEasing(
                        withDelay(
                            startRange(
                                AnimationType.ALPHA.code
                            ), start = 3000L
                        )
                    ),
                    "OVERLAY_IMG3" to withEasing(
                        withDelay(
                            startRange(
                                AnimationType.ALPHA.code
                            ), start = 2000L
                        )
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.noTransition(),
                            listOf(AnimationPresets.deepCenterTransform(1.0f, -0.5f)),
                            duration = 200L
                        )
                    )
                )
            ),
            AntiguaStoryV2(
                layout = R.layout.scene_valentine_8,
                category = "valentine_pola3",
                name = R.string.story_name_valentine_pola3,
                background = null,
                effectMap = mapOf(
                    "TEXT1" to startRange(
                        AnimationType.NONE.code
                    ),
                    "OVERLAY_IMG3" to startRange(
                        AnimationType.ZOOM_OUT.code
                    ),
                    "OVERLAY_IMG2" to withDelay(
                        startRange(
                            AnimationType.ZOOM_OUT.code
                        ), start = 1000L
                    ),
                    "OVERLAY_IMG9" to withDelay(
                        withEasing(
                            startRange(
                                AnimationType.ZOOM_OUT.code
                            )
                        ), start = 2000L
                    )
                ),
                animation = SceneGroup.of(
                    listOf(
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.crossFade()),
                            duration = 200L
                        ),
                        ExtraAnimationFactory.layered(
                            AnimationPresets2.show(500L),
                            listOf(AnimationPresets.crossFade()),
                            duration = 200L
                        )
                    )
                )
            )
        )
    )
}
