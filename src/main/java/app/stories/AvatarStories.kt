/*
 * Builds the "Avatar" story category as constant data: a CategoryInfo made from the string
 * "Avatar", a drawable and twenty AntiguaStoryV2 entries, each pairing a layout resource with
 * effects keyed by tag strings. Each entry gives a preview map of timed transitions made with the
 * reveal chain builders. Most entries add a roller map of pingPong, repeatInfinitely scale or
 * translation chains. Each entry sets one background reveal: a single layered mask animation, or
 * several joined by SceneGroup.concurrent. Entries 10 and 16 also register named extra animations
 * and pass a factory lambda that later looks them up, resolves tagged views and builds move
 * controllers.
 */
package app.stories

import app.animation4.CategoryInfo
import animation.ExtraAnimNames
import animation.HideTransition
import app.animation4.RevealMode
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.utils.PrepareAction
import effects.shownEntry
import extras.extraConfig
import layers.LayerAnimations
import presets.LayerEffects
import presets.MaskMotions
import app.reveal.EasingType
import app.reveal.TransitionKind
import reveal.asAlpha
import reveal.asSkew
import reveal.buildFor
import reveal.followedBy
import reveal.fromAlpha
import reveal.fromRotation
import reveal.fromScale
import reveal.fromTranslationX
import reveal.fromTranslationY
import reveal.idleController
import reveal.inverted
import reveal.mirrored
import reveal.move
import reveal.pingPong
import reveal.prepare
import reveal.repeatInfinitely
import reveal.repeating
import reveal.resetOnRepeat
import reveal.startHidden
import reveal.toScale
import reveal.toTranslationX
import reveal.withDelay
import reveal.withDuration
import reveal.withPivot
import roller.toRollerEffect
import app.animation2.SceneGroup
import scenes.findAnimation
import timeline.concurrentTimeline
import timing.timedEntry

/**
 * A Kotlin object, so avatarPack is built once, on first access to AvatarStories. The
 * ExtraAnimNames.register calls in entries 10 and 16 run at that moment as a side effect, not when
 * a story plays. Entries 8, 10 and 16 pass loopable = false. Entries 8, 10, 16 and 18 give no
 * rollerEffectsMap, while entry 0 gives an empty one, and only entry 15 passes extraEffectsMap.
 * Entries 1, 2 and 9 share identical preview and roller maps and differ in name, layout and
 * background reveal; entry 9 also sets scenesGroup to true.
 */
object AvatarStories {

    @JvmField
    val avatarPack: CategoryInfo = CategoryInfo(
        "Avatar",
        R.drawable.avatar_avatar,
        listOf(
            // 0
            AntiguaStoryV2(
                scenesGroup = false,
                isNew = false,
                textRes = R.string.story_name_avatar_empty,
                name = "avatar_empty",
                resId = R.layout.scene_empty,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = emptyMap(),
                rollerEffectsMap = emptyMap(),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.staticMaskProgress(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 1
            AntiguaStoryV2(
                scenesGroup = false,
                isNew = false,
                textRes = R.string.story_name_avatar_skin,
                name = "avatar_skin2",
                resId = R.layout.scene_avatar_skin2,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.FROM_TOP, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2"),
                    "TEXT3" to TransitionKind.SHOW.anim().withDelay(2000L).fromAlpha(1f)
                        .asSkew(0.5f, -1f, 1f, 0f, 0f).withDuration(2000L).asAlpha(),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(1500L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.02f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG3" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG4" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.staticMaskProgress(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 2
            AntiguaStoryV2(
                scenesGroup = false,
                isNew = false,
                textRes = R.string.story_name_avatar_skin,
                name = "avatar_skin1",
                resId = R.layout.scene_avatar_skin1,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.FROM_TOP, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2"),
                    "TEXT3" to TransitionKind.SHOW.anim().withDelay(2000L).fromAlpha(1f)
                        .asSkew(0.5f, -1f, 1f, 0f, 0f).withDuration(2000L).asAlpha(),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(1500L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.02f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG3" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG4" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.staticMaskOffsetY(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 3
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_beuaty,
                name = "avatar_beuaty",
                resId = R.layout.scene_avatar_beauty,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.ZOOM_IN, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2"),
                    "TEXT3" to TransitionKind.SHOW.anim().withDelay(2000L).fromAlpha(1f)
                        .asSkew(0.5f, -1f, 1f, 0f, 0f).withDuration(2000L).asAlpha(),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromScale(0f).startHidden().withDelay(1500L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.05f).withDuration(900L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.03f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .withDelay(1000L).toScale(1.03f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.zoomInSequence(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 4
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_items_names,
                name = "avatar_items_names",
                resId = R.layout.scene_avatar_items_names,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.BY_LINE_KEEP_SIZE.anim().withDelay(50L).withDuration(1200L).asAlpha(),
                    timedEntry(TransitionKind.BY_WORD_KEEP_SIZE, 1000L, 2500L, null, 1, "TEXT2"),
                    delayedEntry(TransitionKind.FROM_TOP_ZOOM, 1500L, null, 1, "TEXT3"),
                    delayedEntry(TransitionKind.FROM_TOP_ZOOM, 2500L, null, 1, "TEXT4"),
                    delayedEntry(TransitionKind.ALPHA, 5000L, null, 1, "TEXT5"),
                    delayedEntry(TransitionKind.ALPHA, 5000L, null, 1, "TEXT6"),
                    delayedEntry(TransitionKind.ALPHA, 4000L, null, 1, "TEXT7"),
                    delayedEntry(TransitionKind.ALPHA, 4000L, null, 1, "TEXT8"),
                    delayedEntry(TransitionKind.ALPHA, 3000L, null, 1, "TEXT9"),
                    delayedEntry(TransitionKind.ALPHA, 3000L, null, 1, "TEXT10"),
                    delayedEntry(TransitionKind.ALPHA, 6000L, null, 1, "TEXT11"),
                    delayedEntry(TransitionKind.ALPHA, 6000L, null, 1, "TEXT12")
                ),
                rollerEffectsMap = mapOf(
                    "TEXT3" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.04f).withDuration(800L).toRollerEffect(RevealMode.ABSOLUTE),
                    "TEXT4" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.04f).withDelay(800L).withDuration(800L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false,
                            easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 1000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 2000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false,
                            easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                        )
                    )
                )
            ),

            // 5
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_ellipse,
                name = "avatar_ellipse",
                resId = R.layout.scene_avatar_ellipse,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.FROM_LEFT, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.FROM_LEFT, 2000L, null, 1, "TEXT2"),
                    delayedEntry(TransitionKind.FROM_LEFT, 3500L, null, 1, "TEXT3"),
                    shownEntry(TransitionKind.SHOW, 1500L, "OVERLAY_ANIM1"),
                    shownEntry(TransitionKind.SHOW, 3000L, "OVERLAY_ANIM2"),
                    shownEntry(TransitionKind.SHOW, 4500L, "OVERLAY_ANIM3")
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.05f).withDelay(1000L).withDuration(900L).toRollerEffect(RevealMode.ABSOLUTE),
                    "TEXT2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.05f).withDelay(2500L).withDuration(900L).toRollerEffect(RevealMode.ABSOLUTE),
                    "TEXT3" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.05f).withDelay(3500L).withDuration(900L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.03f).toRollerEffect(RevealMode.ABSOLUTE, 0L)
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 1000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 2000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 3000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        )
                    )
                )
            ),

            // 6
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_sews,
                name = "avatar_sews",
                resId = R.layout.scene_avatar_sews,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.FROM_TOP, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2"),
                    delayedEntry(TransitionKind.FROM_RIGHT, 1000L, null, 1, "TEXT3"),
                    delayedEntry(TransitionKind.FROM_RIGHT, 2000L, null, 1, "TEXT4"),
                    delayedEntry(TransitionKind.FROM_RIGHT, 3000L, null, 1, "TEXT6"),
                    delayedEntry(TransitionKind.FROM_LEFT, 4000L, null, 1, "TEXT7"),
                    delayedEntry(TransitionKind.FROM_LEFT, 5000L, null, 1, "TEXT5"),
                    delayedEntry(TransitionKind.FROM_LEFT, 6000L, null, 1, "TEXT8"),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(1500L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(2500L),
                    "OVERLAY_IMG3" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(3500L),
                    "OVERLAY_IMG4" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(4500L),
                    "OVERLAY_IMG5" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(5500L),
                    "OVERLAY_IMG6" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(6500L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.02f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG3" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG4" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.glowingEdge(),
                    listOf(LayerEffects.fade()),
                    startOffset = 0L,
                    inverse = false,
                    easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                )
            ),

            // 7
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_items_names,
                name = "avatar_bottom_item_names",
                resId = R.layout.scene_avatar_items_stairs,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.BY_WORD_KEEP_SIZE.anim().withDelay(50L).withDuration(1500L).asAlpha(),
                    delayedEntry(TransitionKind.ZOOM_IN, 1400L, null, 1, "TEXT2"),
                    delayedEntry(TransitionKind.FROM_TOP_ZOOM, 600L, null, 1, "TEXT3"),
                    delayedEntry(TransitionKind.ALPHA, 800L, null, 1, "TEXT4"),
                    delayedEntry(TransitionKind.FROM_BOTTOM_ZOOM, 2000L, null, 1, "TEXT5"),
                    delayedEntry(TransitionKind.ALPHA, 2200L, null, 1, "TEXT6"),
                    delayedEntry(TransitionKind.FROM_TOP_ZOOM, 3500L, null, 1, "TEXT7"),
                    delayedEntry(TransitionKind.ALPHA, 3700L, null, 1, "TEXT8"),
                    delayedEntry(TransitionKind.FROM_TOP_ZOOM, 5100L, null, 1, "TEXT9"),
                    delayedEntry(TransitionKind.ALPHA, 5300L, null, 1, "TEXT10"),
                    delayedEntry(TransitionKind.FROM_BOTTOM_ZOOM, 6700L, null, 1, "TEXT11"),
                    delayedEntry(TransitionKind.ALPHA, 7000L, null, 1, "TEXT12"),
                    shownEntry(TransitionKind.SHOW, 100L, "OVERLAY_ANIM1"),
                    shownEntry(TransitionKind.SHOW, 1400L, "OVERLAY_ANIM2"),
                    shownEntry(TransitionKind.SHOW, 2900L, "OVERLAY_ANIM3"),
                    shownEntry(TransitionKind.SHOW, 4500L, "OVERLAY_ANIM4"),
                    shownEntry(TransitionKind.SHOW, 6100L, "OVERLAY_ANIM5")
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.05f).withDuration(900L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false,
                            easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 1000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 2000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false,
                            easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                        )
                    )
                )
            ),

            // 8
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_circle5,
                name = "avatar_circle5",
                loopable = false,
                resId = R.layout.scene_avatar_circle5,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim(),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2")
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false,
                            easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 1000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 2000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 3000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 4000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        )
                    )
                )
            ),

            // 9
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_skin,
                name = "avatar_skin",
                resId = R.layout.scene_avatar_skin,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.FROM_TOP, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2"),
                    "TEXT3" to TransitionKind.SHOW.anim().withDelay(2000L).fromAlpha(1f)
                        .asSkew(0.5f, -1f, 1f, 0f, 0f).withDuration(2000L).asAlpha(),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(1500L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.02f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG3" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG4" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.zoomInSequence(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 10
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_textbox,
                name = "avatar_textbox",
                loopable = false,
                resId = R.layout.scene_avatar_textbox,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().fromScale(0f).withPivot(0.5f, 0f).withDelay(3500L),
                    "TEXT2" to TransitionKind.NONE.anim()
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    extraAnimations = run {
                        // Because run executes immediately while the SceneGroup.concurrent
                        // arguments are evaluated, this registration happens during avatarPack's
                        // initialization and before the config on the next line is created. The
                        // string "move" appears here, as the extraConfig receiver and first
                        // argument, and again in findAnimation inside animFactory. When that
                        // lookup finds nothing, the ?.let block is skipped and the factory returns
                        // null.
                        ExtraAnimNames.register("move", R.string.anim_extra_move)
                        // run returns its last expression, so extraAnimations is this one-element
                        // list. The factory below takes delay and duration from the looked-up
                        // animation rather than from literals inside the lambda, so this entry's
                        // move timing is not written anywhere in animFactory.
                        listOf("move".extraConfig("move", ExtAnimation(2000L, 1500L)))
                    },
                    layers = listOf(
                        LayerAnimations.layered(
                            MaskMotions.zoomPulse(3000L, 1f, 1.1f),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.scaleReveal(500L),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false
                        )
                    ),
                    // moves the first picture onto the second one
                    animFactory = { animFactoryParams, extraAnims ->
                        extraAnims?.findAnimation("move")?.let { animation ->
                            val delay = animation.delay
                            // delay and duration come from the found extra animation and are
                            // applied near the end of the chain, after prepare and asAlpha. This
                            // block runs only when extraAnims is non-null and
                            // findAnimation("move") returns a match. Otherwise the whole factory
                            // result is null, since nothing outside the let supplies a fallback.
                            val duration = animation.duration
                            // Both views are resolved through the tagsResolver carried in the
                            // factory parameters. getTagView may return null, so both results are
                            // checked before the move chain uses them.
                            val needTag = animFactoryParams.tagsResolver.getTagView("limg1")
                            // needTag2 is passed to move after needTag and is also the view given
                            // to buildFor, so the controller is built for limg2, not limg1.
                            val needTag2 = animFactoryParams.tagsResolver.getTagView("limg2")
                            // Both views must resolve for the move to be built. For example, if
                            // limg1 resolves but limg2 does not, needTag2 is null and the else
                            // branch returns the idle fallback, skipping the move chain.
                            if (needTag != null && needTag2 != null) {
                                // move receives both views plus 0.75f and 3, arguments the entry
                                // 16 factories leave out. fromAlpha(0.96f) and inverted() follow,
                                // then prepare with RECOUNT and APPLY_SCALE, then asAlpha; entry
                                // 16 passes only RECOUNT and has no asAlpha. buildFor can yield
                                // null, and in that case the elvis operator substitutes the same
                                // idle fallback used when a view is missing.
                                TransitionKind.NONE.spec
                                    .move(needTag, needTag2, 0.75f, 3)
                                    .fromAlpha(0.96f)
                                    .inverted()
                                    .prepare(PrepareAction.RECOUNT, PrepareAction.APPLY_SCALE)
                                    .asAlpha()
                                    .withDelay(delay)
                                    .withDuration(duration)
                                    .buildFor(needTag2, animFactoryParams.revealAnimationParams)
                                    ?: idleController("ext", animFactoryParams.animationDuration)
                            } else {
                                // This fallback runs when either tag fails to resolve.
                                // idleController gets the label "ext" and the factory's
                                // animationDuration, the same call made after the elvis above, so
                                // a missing view and a failed build give the same kind of result.
                                idleController("ext", animFactoryParams.animationDuration)
                            }
                        }
                    }
                )
            ),

            // 11
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_cream,
                name = "avatar_cream",
                resId = R.layout.scene_avatar_cream,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.ZOOM_IN, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2"),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromScale(0f).startHidden().withDelay(500L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(1800L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .toScale(1.1f).withDuration(900L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.03f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .withDelay(500L).toScale(1.03f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.zoomInSequence(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 12
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_kolobok,
                name = "avatar-kolobok",
                resId = R.layout.scene_avatar_kolobok,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.FROM_TOP, 500L, null, 1, "TEXT1"),
                    delayedEntry(TransitionKind.ALPHA, 1500L, null, 1, "TEXT2")
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.slideMask(),
                            listOf(LayerEffects.circularEased(2000L, EasingType.EASY_IN_OUT_SPECIAL)),
                            startOffset = 200L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(
                                LayerEffects.swing(1.1f, -1.1f, 1f, 1500L),
                                LayerEffects.shake(1f, 0f, 0f, -3.5f, 3.5f),
                                LayerEffects.shake(1f, 0f, 0f, -3.5f, 3.5f)
                            ),
                            0L
                        )
                    )
                ),
                rollerEffectsMap = mapOf(
                    "limg2" to TransitionKind.NONE.anim().inverted().withDuration(2000L).pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.1f).toRollerEffect(),
                    "limg1" to TransitionKind.NONE.anim().inverted().withDelay(1000L).withDuration(2000L).pingPong()
                        .repeatInfinitely().fromScale(1f).toScale(1.05f).toRollerEffect()
                )
            ),

            // 13
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_text,
                name = "avatar_text",
                resId = R.layout.scene_avatar_text,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.ZOOM_IN.anim().withDelay(500L).resetOnRepeat().repeating()
                        .followedBy(HideTransition.ALPHA.anim().withDelay(1000L).withDuration(1000L), 3000L),
                    "TEXT2" to TransitionKind.ALPHA.anim().withDelay(2500L).resetOnRepeat().repeating()
                        .followedBy(HideTransition.ALPHA.anim().withDelay(1000L).withDuration(1000L), 3000L),
                    "TEXT3" to TransitionKind.SHOW.anim().withDelay(4000L).fromAlpha(1f)
                        .asSkew(0.5f, -1f, 1f, 0f, 0f).withDuration(2000L).asAlpha()
                        .followedBy(HideTransition.ALPHA.anim().withDelay(1000L).withDuration(1000L), 3000L),
                    delayedEntry(TransitionKind.ALPHA, 6000L, null, 1, "TEXT4"),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromScale(0f).startHidden().withDelay(500L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().fromScale(0f).startHidden().withDelay(800L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.02f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(500L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(800L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.zoomInSequence(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 14
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_bottom_rounds,
                name = "avatar_bottom_rounds",
                resId = R.layout.scene_avatar_bottom_rounds,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.SHOW.anim().withDelay(1000L).fromAlpha(1f)
                        .asSkew(0.5f, -1f, 1f, 0f, 0f).withDuration(2000L).asAlpha()
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(2000L)
                        .fromTranslationX(-1f).toTranslationX(1f).mirrored().withDuration(1000L)
                        .toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 1000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(startOffset = 2000L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false,
                            easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                        )
                    )
                )
            ),

            // 15
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_afisha,
                name = "avatar_afisha",
                resId = R.layout.scene_avatar_afisha,
                introEffectsMap = null,
                outroEffectsMap = null,
                extraEffectsMap = null,
                previewEffectsMap = mapOf(
                    delayedEntry(TransitionKind.FROM_LEFT, 2000L, null, 1, "TEXT1"),
                    "TEXT2" to TransitionKind.ZOOM_IN.anim().fromAlpha(0.97f).withDelay(1000L).resetOnRepeat().repeating(),
                    delayedEntry(TransitionKind.FROM_RIGHT, 2500L, null, 1, "TEXT3"),
                    delayedEntry(TransitionKind.FROM_LEFT, 2500L, null, 1, "TEXT4"),
                    delayedEntry(TransitionKind.ZOOM_IN, 2800L, null, 1, "TEXT5"),
                    delayedEntry(TransitionKind.ZOOM_IN, 3000L, null, 1, "TEXT6"),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(1500L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().fromRotation(0f).startHidden().withDelay(1500L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT5" to TransitionKind.NONE.anim().resetOnRepeat().repeating().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.2f).toRollerEffect(offset = 1000L),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.02f).toRollerEffect(RevealMode.ABSOLUTE, 0L)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.zoomInSequence(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 16
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_parts_catalog_circle,
                name = "parts_circle4",
                loopable = false,
                resId = R.layout.scene_parts_catalog_circle,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim(),
                    "TEXT2" to TransitionKind.NONE.anim()
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    extraAnimations = run {
                        // Registers "moveA" with R.string.anim_extra_move; "moveB" below is
                        // registered with the same resource. Like entry 10's registration, this
                        // runs once, while avatarPack is initialized, because run executes during
                        // the evaluation of the concurrent arguments.
                        ExtraAnimNames.register("moveA", R.string.anim_extra_move)
                        // Holding configA in a local lets the moveB registration sit between its
                        // creation and the list. The order is therefore: register moveA, build
                        // configA, register moveB, build configB, return both. Both configs get
                        // identical ExtAnimation(2000L, 1500L) arguments.
                        val configA = "moveA".extraConfig("moveA", ExtAnimation(2000L, 1500L))
                        // Second registration, under "moveB", with the same string resource as
                        // moveA. Each name is looked up separately in animFactory, so the two
                        // moves succeed or fall back on their own.
                        ExtraAnimNames.register("moveB", R.string.anim_extra_move)
                        // run's last expression becomes the extraAnimations list, configA first.
                        // "moveA" and "moveB" are also the strings findAnimation receives below,
                        // so all three places must match for each lookup to find its entry.
                        listOf(configA, "moveB".extraConfig("moveB", ExtAnimation(2000L, 1500L)))
                    },
                    layers = listOf(
                        LayerAnimations.layered(
                            MaskMotions.zoomPulse(2000L, 1f, 1.1f),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(),
                            listOf(LayerEffects.steady(2000L)),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false
                        ),
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false
                        )
                    ),
                    // moves the second picture onto the third and the fourth one at the same time
                    animFactory = { animFactoryParams, extraAnims ->
                        val extraAnimationA = extraAnims?.findAnimation("moveA")?.let { animation ->
                            val delay = animation.delay
                            // As in entry 10, timing comes from the found animation and is applied
                            // after inverted() and prepare(). This block runs only when extraAnims
                            // is non-null and holds "moveA"; otherwise extraAnimationA is null.
                            val duration = animation.duration
                            // Both moves in this factory use limg2 as the first view; A pairs it
                            // with limg3 and B with limg4. Each pair is resolved independently.
                            // For example, with limg2 and limg4 present but limg3 absent, A gets
                            // the idle fallback and B gets a real move.
                            val needTag = animFactoryParams.tagsResolver.getTagView("limg2")
                            // limg3 is A's second view and also the one A's controller is built
                            // for, so A's animation belongs to limg3 while B's belongs to limg4.
                            val needTag2 = animFactoryParams.tagsResolver.getTagView("limg3")
                            // This is the same null guard as in entry 10. A missing view gives A
                            // the idle fallback instead of dropping it.
                            if (needTag != null && needTag2 != null) {
                                // Unlike entry 10, move here takes just the two views, prepare
                                // gets only RECOUNT, and asAlpha is absent; fromAlpha(0.96f) and
                                // inverted() are the same. buildFor targets limg3 with the shared
                                // revealAnimationParams, and a null result falls back to
                                // idleController.
                                TransitionKind.NONE.spec
                                    .move(needTag, needTag2)
                                    .fromAlpha(0.96f)
                                    .inverted()
                                    .prepare(PrepareAction.RECOUNT)
                                    .withDelay(delay)
                                    .withDuration(duration)
                                    .buildFor(needTag2, animFactoryParams.revealAnimationParams)
                                    ?: idleController("ext", animFactoryParams.animationDuration)
                            } else {
                                // Idle fallback for A when limg2 or limg3 does not resolve. It
                                // uses the same "ext" label and animationDuration as B's
                                // fallbacks.
                                idleController("ext", animFactoryParams.animationDuration)
                            }
                        }

                        val extraAnimationB = extraAnims?.findAnimation("moveB")?.let { animation ->
                            val delay = animation.delay
                            // B follows A's pattern with the "moveB" lookup. If extraAnims is
                            // null, both lookups are skipped, both variables are null, and the
                            // timeline below receives an empty list.
                            val duration = animation.duration
                            // limg2 is resolved again here rather than shared with A, so
                            // getTagView is called for it twice per factory run, and both moves
                            // take it as their first view.
                            val needTag = animFactoryParams.tagsResolver.getTagView("limg2")
                            // limg4 is B's second view and the one B's controller is built for.
                            val needTag2 = animFactoryParams.tagsResolver.getTagView("limg4")
                            // B's guard is independent of A's, so each move falls back on its own
                            // when one of its views is missing.
                            if (needTag != null && needTag2 != null) {
                                // This is the same chain as A with limg4 in place of limg3, so the
                                // two controllers differ in their target view. Their delay and
                                // duration match whenever the moveA and moveB animations carry the
                                // same timing, as their configs above do.
                                TransitionKind.NONE.spec
                                    .move(needTag, needTag2)
                                    .fromAlpha(0.96f)
                                    .inverted()
                                    .prepare(PrepareAction.RECOUNT)
                                    .withDelay(delay)
                                    .withDuration(duration)
                                    .buildFor(needTag2, animFactoryParams.revealAnimationParams)
                                    ?: idleController("ext", animFactoryParams.animationDuration)
                            } else {
                                // Idle fallback for B. Below, both results go into one
                                // concurrentTimeline labelled "extra - move", with null as its
                                // second argument and an empty last list. listOfNotNull drops a
                                // null A or B, so the timeline holds two children when both moves
                                // are found, one when only one is found, and none when neither is.
                                idleController("ext", animFactoryParams.animationDuration)
                            }
                        }

                        concurrentTimeline(
                            "extra - move",
                            null,
                            listOfNotNull(extraAnimationA, extraAnimationB),
                            emptyList()
                        )
                    }
                )
            ),

            // 17
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_image_text,
                name = "avatar_image_text",
                resId = R.layout.scene_avatar_image_text,
                introEffectsMap = null,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.ZOOM_IN.anim().withDelay(500L).resetOnRepeat().repeating()
                        .followedBy(HideTransition.ALPHA.anim().withDelay(1000L).withDuration(1000L), 3000L),
                    "TEXT2" to TransitionKind.ALPHA.anim().withDelay(2500L).resetOnRepeat().repeating()
                        .followedBy(HideTransition.ALPHA.anim().withDelay(1000L).withDuration(1000L), 3000L),
                    "TEXT3" to TransitionKind.ALPHA.anim().withDelay(4500L).resetOnRepeat().repeating()
                        .followedBy(HideTransition.ALPHA.anim().withDelay(1000L).withDuration(1000L), 3000L),
                    "TEXT4" to TransitionKind.ALPHA.anim().withDelay(6500L).resetOnRepeat().repeating()
                        .followedBy(HideTransition.ALPHA.anim().withDelay(1000L).withDuration(1000L), 3000L),
                    delayedEntry(TransitionKind.ALPHA, 8500L, null, 1, "TEXT5"),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromScale(0f).startHidden().withDelay(500L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().fromScale(0f).startHidden().withDelay(800L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(1000L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "limg1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.02f).toRollerEffect(RevealMode.ABSOLUTE, 0L),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(500L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely().withDelay(800L)
                        .fromTranslationX(-1f).toTranslationX(1f).withDuration(500L).toRollerEffect(RevealMode.ABSOLUTE)
                ),
                backStoryRevealAnim1 = LayerAnimations.layered(
                    MaskMotions.fullReveal(),
                    listOf(LayerEffects.circular()),
                    startOffset = 0L
                )
            ),

            // 18
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_sketch,
                name = "parts_circle_sketch",
                resId = R.layout.scene_avatar_sketch,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    "TEXT1" to TransitionKind.NONE.anim(),
                    "TEXT2" to TransitionKind.NONE.anim(),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().fromTranslationY(0f).startHidden().withDelay(1500L)
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.zoomInSequence(),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.glowingEdge(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L,
                            inverse = false,
                            easing = EasingType.SPEC_EASY_OUT_LONG_TAIL
                        )
                    )
                )
            ),

            // 19
            AntiguaStoryV2(
                scenesGroup = true,
                textRes = R.string.story_name_avatar_quote,
                name = "avatar_quote",
                resId = R.layout.scene_avatar_quote,
                outroEffectsMap = null,
                previewEffectsMap = mapOf(
                    shownEntry(TransitionKind.ALPHA, 1000L, "TEXT1"),
                    shownEntry(TransitionKind.FROM_LEFT, 2000L, "TEXT2"),
                    "OVERLAY_IMG1" to TransitionKind.FROM_TOP.anim().fromAlpha(0f).withDelay(3000L),
                    "OVERLAY_IMG2" to TransitionKind.FROM_BOTTOM.anim().fromAlpha(0f).withDelay(3000L)
                ),
                rollerEffectsMap = mapOf(
                    "TEXT2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.05f).toRollerEffect(offset = 1000L),
                    "OVERLAY_IMG1" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.05f).toRollerEffect(offset = 0L),
                    "OVERLAY_IMG2" to TransitionKind.NONE.anim().resetOnRepeat().pingPong().repeatInfinitely()
                        .fromScale(1f).toScale(1.05f).toRollerEffect(offset = 0L)
                ),
                backStoryRevealAnim1 = SceneGroup.concurrent(
                    listOf(
                        LayerAnimations.layered(
                            MaskMotions.waveReveal(700L),
                            listOf(LayerEffects.circular()),
                            startOffset = 0L
                        ),
                        LayerAnimations.layered(
                            MaskMotions.fullReveal(),
                            listOf(LayerEffects.fade()),
                            startOffset = 0L
                        )
                    )
                )
            )
        )
    )
}
