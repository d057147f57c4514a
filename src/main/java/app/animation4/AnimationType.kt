/*
 * Lists the scene transitions a user can pick, each built from a preset of
 * AnimationPresets.fadeOutPreset, with an optional label and a hidden flag. Each read of anim
 * builds a new CrossoverAnimation from the preset's in and out sides, and crossover, transition
 * and showCrown all go through that getter. For each side, sceneReveal takes the noCrop reveal
 * unless its isNone is true, then falls back to crop, and last to a copy of TransitionKind.NONE's
 * animation.
 */
package app.animation4

import app.animation.AnimationPresets
import app.reveal.CrossoverAnimation
import app.reveal.RevealAnimation
import app.reveal.TransitionKind

/**
 * The entries are built once, when the enum class loads, so each preset call runs once per entry
 * and every later read shares that InOutReveal.
 */
enum class AnimationType(val animation: InOutReveal, val label: String? = null, val hidden: Boolean = false) {
    SHOW(
        AnimationPresets.fadeOutPreset.createDefaultShow(),
        label = "Alpha"
    ),
    ALPHA(
        AnimationPresets.fadeOutPreset.createAlphaFade(1000L),
        label = "Alpha"
    ),
    CIRCULAR_ON_TOP(
        AnimationPresets.fadeOutPreset.createCircularFade(1000L),
        label = "Circular top"
    ),
    CURTAIN_DOWN(
        AnimationPresets.fadeOutPreset.createZoomInDefault(),
        label = "Curtain down"
    ),
    CURTAIN_UP(
        AnimationPresets.fadeOutPreset.createVerticalShift(),
        label = "Curtain up"
    ),
    /**
     * The horizontal parallax pair passes mirrored bounce arguments: 1 and -1.5 here, -1 and 1.5
     * in the next entry.
     */
    HOR_CLIP_PARALLAX_LEFT(
        AnimationPresets.fadeOutPreset.createBounce(1f, -1.5f),
        label = "Parallax left"
    ),
    HOR_CLIP_PARALLAX_RIGHT(
        AnimationPresets.fadeOutPreset.createBounce(-1f, 1.5f),
        label = "Parallax left"
    ),
    /**
     * The vertical pair mirrors its signs in the same way: scale1 -1 with scale2 1.5 here, 1 with
     * -1.5 below.
     */
    VERT_CLIP_PARALLAX_UP(
        AnimationPresets.fadeOutPreset.createScaleAlpha(
            scale1 = -1f,
            scale2 = 1.5f
        ),
        label = "Parallax up"
    ),
    VERT_CLIP_PARALLAX_DOWN(
        AnimationPresets.fadeOutPreset.createScaleAlpha(
            scale1 = 1f,
            scale2 = -1.5f
        ),
        label = "Parallax down"
    ),
    TURN_IN(
        AnimationPresets.fadeOutPreset.createRotateCircular(),
        label = "Turn in"
    ),
    CURTAIN_LEFT(
        AnimationPresets.fadeOutPreset.createBounceLeftDefault(1000L),
        label = "Curtain left"
    ),
    CURTAIN_RIGHT(
        AnimationPresets.fadeOutPreset.createBounceRightDefault(1000L),
        label = "Curtain Right"
    )
    ;

    /**
     * The transition between two scenes (app.reveal.AnimationTypeEnum): the incoming scene takes
     * the show side, drawn over the outgoing one, which takes the hide side.
     */
    val anim: CrossoverAnimation
        get() = CrossoverAnimation(inAnim = sceneReveal(animation.inAnim), outAnim = sceneReveal(animation.outAnim), isOnTop = false)

    /** ViewUtilsBase's name. */
    val crossover: CrossoverAnimation get() = anim

    /** RevealCrossoverAdapter's name. */
    val transition: CrossoverAnimation get() = anim

    /**
     * Builds a new anim on every read and returns that object's paid flag.
     */
    val showCrown: Boolean get() = anim.paid

    /** A whole scene moves as one: the layer's reveal, or the clipped photo's where the layer keeps still. */
    private fun sceneReveal(side: ComplexReveal?): RevealAnimation =
        side?.noCrop?.takeUnless { it.isNone == true } ?: side?.crop ?: TransitionKind.NONE.animation.copy()
}
