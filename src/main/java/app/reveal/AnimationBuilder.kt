package app.reveal

import android.view.View
import android.view.animation.Interpolator
import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.animation.createAutomationPack
import app.animation2.ArrayUtils
import app.callbacks2.CircleClipAnimator
import com.obnotra.storymaker.utils.ExtraAnimation
import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.RevealAnimationParams

/**
 * Builds RevealAnimations (from a TransitionKind, a name or another reveal) and turns them into
 * AnimationControllers for views.
 */
object AnimationBuilder {

    @JvmField
    val defaultParams = RevealAnimationParams()

    /**
     * The reveal of the transition named [name] (e.g. a layout's myTransitionKind), lasting
     * [duration] when it is positive and starting after [delay] when one is given. Null for an
     * unknown name, or when the element does not [listen] for a reveal.
     */
    @JvmStatic
    fun build(name: String?, duration: Long, delay: Long?, listen: Boolean): RevealAnimation? {
        if (!listen) return null
        val reveal = TransitionKind.byName(name)?.animation ?: return null
        return reveal.copy(
            animationDuration = duration.takeIf { it > 0 } ?: reveal.animationDuration,
            animationDelay = delay ?: reveal.animationDelay
        )
    }

    @JvmStatic
    fun build(reveal: RevealAnimation, duration: Long): RevealAnimation = withDuration(reveal, duration)

    /**
     * The reveal as a controller for [view], with the default reveal parameters.
     */
    @JvmStatic
    fun build(reveal: RevealAnimation, view: View): AnimationController = reveal.toAnimation(view, defaultParams)

    @JvmStatic
    fun createRevealAnimation(reveal: RevealAnimation, view: View, params: RevealAnimationParams): AnimationController =
        reveal.toAnimation(view, params)

    /**
     * A fresh copy, so that its timing fields can change without touching the shared original.
     */
    @JvmStatic
    fun regenerate(reveal: RevealAnimation): RevealAnimation = reveal.copy()

    @JvmStatic
    fun withDefaults(reveal: RevealAnimation?): RevealAnimation = regenerate(reveal ?: TransitionKind.NONE.animation)

    @JvmStatic
    fun titleReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "TITLE")

    @JvmStatic
    fun textReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "TEXT")

    @JvmStatic
    fun smallTextReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "TEXT_SMALL")

    @JvmStatic
    fun imageReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "IMG")

    @JvmStatic
    fun toRevealAnimation(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    /**
     * A reveal that shows its view as it is and runs only [extraAnimation] on it.
     */
    @JvmStatic
    fun create(extraAnimation: ExtraAnimation): RevealAnimation =
        TransitionKind.SHOW.animation.copy(extraAnimation = extraAnimation)

    @JvmStatic
    fun delayed(reveal: RevealAnimation, delay: Long): RevealAnimation = reveal.copy(animationDelay = delay)

    @JvmStatic
    fun withDuration(reveal: RevealAnimation, durationMs: Long): RevealAnimation = reveal.copy(animationDuration = durationMs)

    /**
     * Plays [speed] times as fast: a 1000 ms reveal at speed 2 lasts 500 ms.
     */
    @JvmStatic
    fun withSpeed(reveal: RevealAnimation, speed: Float): RevealAnimation =
        withDuration(reveal, (reveal.animationDuration / speed).toLong())

    @JvmStatic
    fun withEasing(reveal: RevealAnimation, easing: EasingType?): RevealAnimation = reveal.copy(interpolation = easing)

    @JvmStatic
    fun withBounce(reveal: RevealAnimation): RevealAnimation = withEasing(reveal, EasingType.BOUNCE)

    @JvmStatic
    fun fromScale(reveal: RevealAnimation, scale: Float): RevealAnimation = reveal.copy(fromScaleX = scale, fromScaleY = scale)

    @JvmStatic
    fun toScale(reveal: RevealAnimation, scale: Float): RevealAnimation = reveal.copy(toScaleX = scale, toScaleY = scale)

    @JvmStatic
    fun withScale(reveal: RevealAnimation, from: Float, to: Float): RevealAnimation = toScale(fromScale(reveal, from), to)

    @JvmStatic
    fun fromTranslationX(reveal: RevealAnimation, offset: Float): RevealAnimation = reveal.copy(fromOffsetX = offset)

    @JvmStatic
    fun toTranslationX(reveal: RevealAnimation, offset: Float): RevealAnimation = reveal.copy(toOffsetX = offset)

    @JvmStatic
    fun fromTranslationY(reveal: RevealAnimation, offset: Float): RevealAnimation = reveal.copy(fromOffsetY = offset)

    @JvmStatic
    fun toTranslationY(reveal: RevealAnimation, offset: Float): RevealAnimation = reveal.copy(toOffsetY = offset)

    @JvmStatic
    fun fromRotation(reveal: RevealAnimation, degrees: Float): RevealAnimation = reveal.copy(fromRotation = degrees)

    @JvmStatic
    fun toRotation(reveal: RevealAnimation, degrees: Float): RevealAnimation = reveal.copy(toRotation = degrees)

    /**
     * Pivots are fractions of the view's size.
     */
    @JvmStatic
    fun withPivot(reveal: RevealAnimation, pivotX: Float, pivotY: Float): RevealAnimation =
        reveal.copy(pivotX = pivotX, pivotY = pivotY)

    @JvmStatic
    fun centered(reveal: RevealAnimation): RevealAnimation = withPivot(reveal, 0.5f, 0.5f)

    /**
     * Shows the view when the reveal starts.
     */
    @JvmStatic
    fun asShow(reveal: RevealAnimation): RevealAnimation = reveal.copy(showOnStart = true)

    /**
     * Hides the view when the reveal ends.
     */
    @JvmStatic
    fun asHide(reveal: RevealAnimation): RevealAnimation = reveal.copy(hideOnEnd = true)

    /**
     * True when both reveals move the view the same way; unless [strict], their tag, timing and
     * easing may differ.
     */
    @JvmStatic
    fun isSameAnimation(first: RevealAnimation?, second: RevealAnimation?, strict: Boolean): Boolean {
        if (first == null || second == null) return first == second
        if (strict) return first == second
        return first.copy(
            tag = second.tag,
            animationDuration = second.animationDuration,
            animationDelay = second.animationDelay,
            interpolation = second.interpolation
        ) == second
    }

    /**
     * Where the reveal ends on its element's timeline: delay plus duration.
     */
    @JvmStatic
    fun revealEndTime(reveal: RevealAnimation): Float = (reveal.animationDelay + reveal.animationDuration).toFloat()

    /**
     * A controller that only spans [duration], e.g. to give a timeline its length.
     */
    @JvmStatic
    fun createLinearFloat(tag: String, duration: Long): AnimationController = LinearFloatAnimator(tag, duration)

    @JvmStatic
    fun timer(tag: String, duration: Long): AnimationController = createLinearFloat(tag, duration)

    /**
     * Grows the circular clip of [view] from [startRadius] to [endRadius] (in pixels) around the
     * pivot ([centerX], [centerY]), given as fractions of the view's size.
     */
    @JvmStatic
    fun createCircleAnimation(
        tag: String,
        view: CircleClipAnimator,
        centerX: Float,
        centerY: Float,
        startRadius: Float,
        endRadius: Float,
        duration: Long,
        interpolator: Interpolator,
        loopType: LoopType?
    ): AnimationController {
        val label = "$tag - circle [$startRadius - $endRadius]"
        return FloatAnimator(
            label, startRadius, endRadius, interpolator, duration,
            onReset = { view.reset() },
            onStart = {
                view.circleClipPivotX = centerX
                view.circleClipPivotY = centerY
            },
            regions = listOf(
                AutomationRegionEntity(
                    createAutomationPack(
                        AnimatedProperty.CircleClipProperty(view),
                        listOf(FloatAutomationTrackRegion(startRadius, endRadius, interpolator, null, label, 0L, duration)),
                        loopType,
                        startRadius
                    )
                )
            ),
            func = { radius, callback ->
                view.circleClipRadius = radius
                callback?.invoke()
            }
        )
    }

    // AnimationPresets' names

    @JvmStatic
    fun withStartDelay(reveal: RevealAnimation, delay: Long): RevealAnimation = delayed(reveal, delay)

    /**
     * The circular reveal grown from ([x], [y]) to [endRadius], all fractions of the view's size.
     */
    @JvmStatic
    fun withCircularOrigin(reveal: RevealAnimation, x: Float, y: Float, endRadius: Float): RevealAnimation =
        reveal.copy(circular = (reveal.circular ?: CircularParams()).copy(fromX = x, fromY = y, endRadius = endRadius))

    // AlbumStories' names

    /** The reveal lasting [duration]. */
    @JvmStatic
    fun transition(reveal: RevealAnimation, duration: Long): RevealAnimation = withDuration(reveal, duration)

    @JvmStatic
    fun ofType(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    @JvmStatic
    fun withEasing(reveal: RevealAnimation): RevealAnimation = withEasing(reveal, DEFAULT_EASING)

    @JvmStatic
    fun showOnly(reveal: RevealAnimation): RevealAnimation = asShow(reveal)

    @JvmStatic
    fun withAlpha(reveal: RevealAnimation, endAlpha: Float): RevealAnimation = reveal.copy(toAlpha = endAlpha)

    /**
     * Moves from ([startX], [startY]) to ([endX], [endY]), fractions of the view's size, turning
     * from [startRotation] degrees.
     */
    @JvmStatic
    fun withTranslate(reveal: RevealAnimation, endX: Float, endY: Float, startX: Float, startY: Float, startRotation: Float): RevealAnimation =
        reveal.copy(fromOffsetX = startX, fromOffsetY = startY, toOffsetX = endX, toOffsetY = endY, fromRotation = startRotation)

    // Forms of StoryCatalog and TwinStories

    /**
     * The reveal scaling about ([pivotX], [pivotY]), fractions of the view's size, with its change
     * of scale made [zoom] times as large: 0.9 at zoom 2 gives 0.8.
     */
    @JvmStatic
    fun withTransform(reveal: RevealAnimation, pivotX: Float, pivotY: Float, zoom: Float): RevealAnimation {
        fun zoomed(scale: Float) = 1f + (scale - 1f) * zoom
        return withPivot(reveal, pivotX, pivotY).copy(
            fromScaleX = zoomed(reveal.fromScaleX), fromScaleY = zoomed(reveal.fromScaleY),
            toScaleX = zoomed(reveal.toScaleX), toScaleY = zoomed(reveal.toScaleY)
        )
    }

    @JvmStatic
    fun withDelay(reveal: RevealAnimation, delay: Long): RevealAnimation = delayed(reveal, delay)

    @JvmStatic
    fun withTiming(reveal: RevealAnimation, duration: Long): RevealAnimation = withDuration(reveal, duration)

    @JvmStatic
    fun build(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)
}

/**
 * The reveal as a controller for [view]: alpha, translation, scale, rotation, circular clip,
 * slice, typing, Lottie progress and the extra animation, each on its automation track, started
 * after the reveal's delay and hidden again by its end animation once its visible time is over.
 */
fun RevealAnimation.toAnimation(
    view: View,
    params: RevealAnimationParams,
    startActions: List<ViewAction> = emptyList()
): AnimationController {
    val endReveal = endAnimation as? RevealAnimation
    return ArrayUtils.createAnimation(
        view, tag, fromAlpha, toAlpha, ignoreAlpha, fromOffsetX, toOffsetX, fromOffsetY, toOffsetY,
        fromScaleX, fromScaleY, toScaleX, toScaleY, toRotation, fromRotation, circular, sliceX, overridenSize,
        animationDuration, hideAlphaBeforeStart, invisibleBeforeStart, typingParams, lottieParams, extraAnimation,
        visibleDuration, endReveal, pivotX, pivotY, hideOnEnd == true, false, showOnStart == true, true, true,
        onStart, loopType, startActions, onPrepare, onEnd, interpolation?.toInterpolator(), params, animationDelay, 0, 0
    )
}

/**
 * A sticker's reveal as a controller, or null while the sticker has no view.
 */
fun RevealAnimation.toStickerAnimation(view: View?, params: RevealAnimationParams): AnimationController? =
    view?.let { toAnimation(it, params, emptyList()) }

/**
 * The reveal kept visible for [visibleTime] after it starts, e.g. until the end of the story.
 */
fun RevealAnimation.shiftedBy(visibleTime: Long): RevealAnimation = copy(visibleDuration = visibleTime)

/**
 * [range] as a controller for [target] that also runs [afterStart] (e.g. showing more views) when it
 * starts, and [onStart] as it starts.
 */
fun createRevealWithActions(
    range: RevealAnimation,
    target: View,
    revealAnimationParams: RevealAnimationParams,
    afterStart: List<ViewAction>,
    onStart: () -> Unit
): AnimationController = range.copy(onStart = { view -> range.onStart?.invoke(view); onStart() })
    .toAnimation(target, revealAnimationParams, afterStart)
