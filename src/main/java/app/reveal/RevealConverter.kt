/*
 * Maps every shared field one to one between the two reveal types. toV2 also takes the end
 * animation, which fromV2 does not carry back into the RevealAnimation.
 */
package app.reveal

/**
 * Converts a RevealAnimation to and from RevealAnimationV2, the form it is stored in. The fields
 * that V2 lacks (slice, prepare actions, show and hide flags) take their defaults when read back.
 */
object RevealConverter {

    /**
     * The arguments up to loopType are positional, so they must stay in the V2 constructor's
     * order. The scales go fromScaleX, fromScaleY, toScaleX, toScaleY, and toRotation comes before
     * fromRotation; a swap of two Floats would still compile.
     */
    fun toV2(reveal: RevealAnimation, endAnimation: RevealAnimationV2?): RevealAnimationV2 = with(reveal) {
        RevealAnimationV2(
            tag, fromAlpha, toAlpha, ignoreAlpha, fromOffsetX, toOffsetX, fromOffsetY, toOffsetY,
            fromScaleX, fromScaleY, toScaleX, toScaleY, toRotation, fromRotation, circular, lottieParams,
            extraAnimation, pivotX, pivotY, overridenSize, visibleDuration, endAnimation, typingParams,
            hideAlphaBeforeStart, reversed, animationDuration, animationDelay, interpolation, toParent, toChild,
            loopType, onPrepare = onPrepare, onStart = onStart, onEnd = onEnd
        )
    }

    /**
     * Named arguments are used here, so their order does not matter, and any RevealAnimation field
     * not named takes its default.
     */
    fun fromV2(v2: RevealAnimationV2): RevealAnimation = with(v2) {
        RevealAnimation(
            tag = tag, fromAlpha = fromAlpha, toAlpha = toAlpha, ignoreAlpha = ignoreAlpha,
            fromOffsetX = fromOffsetX, toOffsetX = toOffsetX, fromOffsetY = fromOffsetY, toOffsetY = toOffsetY,
            fromScaleX = fromScaleX, fromScaleY = fromScaleY, toScaleX = toScaleX, toScaleY = toScaleY,
            toRotation = toRotation, fromRotation = fromRotation, circular = circular, lottieParams = lottieParams,
            extraAnimation = extraAnimation, pivotX = pivotX, pivotY = pivotY, overridenSize = overridenSize,
            visibleDuration = visibleDuration, typingParams = typingParams, hideAlphaBeforeStart = hideAlphaBeforeStart,
            reversed = reversed, animationDuration = animationDuration, animationDelay = animationDelay,
            interpolation = interpolation, toParent = toParent, toChild = toChild, loopType = loopType,
            onPrepare = onPrepare, onStart = onStart, onEnd = onEnd
        )
    }
}
