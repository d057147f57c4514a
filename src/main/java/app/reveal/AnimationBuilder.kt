/*
 * Makes copies of RevealAnimation values with one or a few fields changed, and turns them into
 * AnimationControllers for views. The builders that call copy leave the given reveal, including
 * the TransitionKind presets, unchanged. Many methods are just other names that call a few core
 * ones: regenerate, withDuration, delayed and withEasing. toAnimation passes every field of a
 * reveal, together with the parameters and any start actions, to ArrayUtils.createAnimation, which
 * builds the controller. createRevealWithActions wraps the reveal's own onStart so that it runs
 * before the extra callback.
 */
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
import com.obnotra.storymaker.utils.PrepareAction

/**
 * Builds RevealAnimations (from a TransitionKind, a name or another reveal) and turns them into
 * AnimationControllers for views.
 */
object AnimationBuilder {

    /**
     * One shared RevealAnimationParams instance, used by build(reveal, view) and exposed to Java
     * as a static field.
     */
    @JvmField
    val defaultParams = RevealAnimationParams()

    /**
     * The reveal of the transition named [name] (e.g. a layout's myTransitionKind), lasting
     * [duration] when it is positive and starting after [delay] when one is given. Null for an
     * unknown name, or when the element does not [listen] for a reveal.
     */
    @JvmStatic
    fun build(name: String?, duration: Long, delay: Long?, listen: Boolean): RevealAnimation? {
        // When listen is false, the name is never looked up, and the result is null even for a
        // known transition.
        if (!listen) return null
        // A name that TransitionKind.byName does not find returns null without copying anything.
        val reveal = TransitionKind.byName(name)?.animation ?: return null
        // A non-positive duration and a null delay keep the preset's own values. For example, with
        // a 500 ms preset, duration 0 gives 500 ms and duration 800 gives 800 ms. A delay of 0,
        // which is not null, does replace the preset delay.
        return reveal.copy(
            animationDuration = duration.takeIf { it > 0 } ?: reveal.animationDuration,
            animationDelay = delay ?: reveal.animationDelay
        )
    }

    /**
     * This build overload only replaces the duration. Unlike the named build above, it takes any
     * value as given, including zero or a negative number.
     */
    @JvmStatic
    fun build(reveal: RevealAnimation, duration: Long): RevealAnimation = withDuration(reveal, duration)

    /**
     * The reveal as a controller for [view], with the default reveal parameters.
     */
    @JvmStatic
    fun build(reveal: RevealAnimation, view: View): AnimationController = reveal.toAnimation(view, defaultParams)

    /**
     * Like build(reveal, view), but with parameters chosen by the caller instead of defaultParams;
     * the start actions stay empty.
     */
    @JvmStatic
    fun createRevealAnimation(reveal: RevealAnimation, view: View, params: RevealAnimationParams): AnimationController =
        reveal.toAnimation(view, params)

    /**
     * A fresh copy, so that its timing fields can change without touching the shared original.
     */
    @JvmStatic
    fun regenerate(reveal: RevealAnimation): RevealAnimation = reveal.copy()

    /**
     * A null reveal falls back to a copy of TransitionKind.NONE's animation, so the caller always
     * gets its own instance.
     */
    @JvmStatic
    fun withDefaults(reveal: RevealAnimation?): RevealAnimation = regenerate(reveal ?: TransitionKind.NONE.animation)

    /**
     * The tag methods below only replace the tag, and toAnimation passes that tag on to
     * createAnimation with the other fields.
     */
    @JvmStatic
    fun titleReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "TITLE")

    @JvmStatic
    fun textReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "TEXT")

    @JvmStatic
    fun smallTextReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "TEXT_SMALL")

    @JvmStatic
    fun imageReveal(reveal: RevealAnimation): RevealAnimation = reveal.copy(tag = "IMG")

    /**
     * Another name for regenerate; it converts nothing, since the input is already a
     * RevealAnimation.
     */
    @JvmStatic
    fun toRevealAnimation(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    /**
     * A reveal that shows its view as it is and runs only [extraAnimation] on it.
     */
    @JvmStatic
    fun create(extraAnimation: ExtraAnimation): RevealAnimation =
        TransitionKind.SHOW.animation.copy(extraAnimation = extraAnimation)

    /**
     * Replaces animationDelay, and revealEndTime moves with it; for example, delay 300 with
     * duration 500 ends at 800.
     */
    @JvmStatic
    fun delayed(reveal: RevealAnimation, delay: Long): RevealAnimation = reveal.copy(animationDelay = delay)

    /**
     * Only animationDuration changes. Because withFadeOut copies the duration into visibleDuration
     * at the time it is called, calling withDuration after it leaves visibleDuration at the old
     * length.
     */
    @JvmStatic
    fun withDuration(reveal: RevealAnimation, durationMs: Long): RevealAnimation = reveal.copy(animationDuration = durationMs)

    /**
     * Plays [speed] times as fast: a 1000 ms reveal at speed 2 lasts 500 ms.
     */
    @JvmStatic
    fun withSpeed(reveal: RevealAnimation, speed: Float): RevealAnimation =
        withDuration(reveal, (reveal.animationDuration / speed).toLong())

    /**
     * A null easing is stored as it is. toAnimation then passes a null interpolator to
     * createAnimation instead of calling toInterpolator.
     */
    @JvmStatic
    fun withEasing(reveal: RevealAnimation, easing: EasingType?): RevealAnimation = reveal.copy(interpolation = easing)

    @JvmStatic
    fun withBounce(reveal: RevealAnimation): RevealAnimation = withEasing(reveal, EasingType.BOUNCE)

    /**
     * fromScale and toScale set X and Y together, while withScaleX and withScaleY below change the
     * end scale of one axis only.
     */
    @JvmStatic
    fun fromScale(reveal: RevealAnimation, scale: Float): RevealAnimation = reveal.copy(fromScaleX = scale, fromScaleY = scale)

    @JvmStatic
    fun toScale(reveal: RevealAnimation, scale: Float): RevealAnimation = reveal.copy(toScaleX = scale, toScaleY = scale)

    /**
     * Applies fromScale and then toScale to the copy; for example, from 0.5 to 1 grows the view
     * from half size to full size.
     */
    @JvmStatic
    fun withScale(reveal: RevealAnimation, from: Float, to: Float): RevealAnimation = toScale(fromScale(reveal, from), to)

    /**
     * Each translation method sets one end of one axis, and the other end keeps the reveal's
     * value. withOffsetX below sets both ends so that the offset holds throughout.
     */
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

    /**
     * A value of 0.5 on each axis puts the pivot at the middle of the view.
     */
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
        // Null equals only null: two nulls count as the same, while one null against a reveal does
        // not.
        if (first == null || second == null) return first == second
        // In strict mode every field is compared through the reveal's equality.
        if (strict) return first == second
        // Copies the second reveal's tag, duration, delay and easing into the first, so that
        // equality then depends only on the other fields. For example, two fades that differ only
        // in their 300 ms and 500 ms durations count as the same.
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

    /**
     * timer and createLinearFloat build the same LinearFloatAnimator, which spans duration under
     * the given tag.
     */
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
        // The label holds the tag and both radii, for example "intro - circle [0.0 - 120.0]". It
        // names both the animator and its automation region.
        val label = "$tag - circle [$startRadius - $endRadius]"
        // onStart sets the clip pivot before the radius changes, and onReset calls view.reset().
        // func writes each radius it receives to circleClipRadius and then invokes the callback
        // when one is given.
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

    /**
     * ofType, build(reveal), fromTransition, fromBase, baseOnly and prepareReveal all just return
     * regenerate's copy.
     */
    @JvmStatic
    fun ofType(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    /**
     * The one-argument form applies DEFAULT_EASING, and withEase below calls it.
     */
    @JvmStatic
    fun withEasing(reveal: RevealAnimation): RevealAnimation = withEasing(reveal, DEFAULT_EASING)

    /**
     * An alias of asShow, which sets showOnStart only.
     */
    @JvmStatic
    fun showOnly(reveal: RevealAnimation): RevealAnimation = asShow(reveal)

    /**
     * Only toAlpha changes and fromAlpha keeps the reveal's value, unlike alpha(), which sets both
     * ends.
     */
    @JvmStatic
    fun withAlpha(reveal: RevealAnimation, endAlpha: Float): RevealAnimation = reveal.copy(toAlpha = endAlpha)

    /**
     * Moves from ([startX], [startY]) to ([endX], [endY]), fractions of the view's size, turning
     * from [startRotation] degrees.
     */
    @JvmStatic
    fun withTranslate(reveal: RevealAnimation, endX: Float, endY: Float, startX: Float, startY: Float, startRotation: Float): RevealAnimation =
        reveal.copy(fromOffsetX = startX, fromOffsetY = startY, toOffsetX = endX, toOffsetY = endY, fromRotation = startRotation)

    // Forms of SeptemberStories

    @JvmStatic
    fun duration(reveal: RevealAnimation, durationMs: Long): RevealAnimation = withDuration(reveal, durationMs)

    @JvmStatic
    fun startDelay(reveal: RevealAnimation, delay: Long): RevealAnimation = delayed(reveal, delay)

    /** Starts over on every repeat. */
    @JvmStatic
    fun repeating(reveal: RevealAnimation): RevealAnimation = reveal.repeating()

    /**
     * easeOut and overshoot are withEasing with a fixed EasingType. toInterpolator maps EASY_OUT
     * to a cubic path and OVERSHOOT to OvershootInterpolator.
     */
    @JvmStatic
    fun easeOut(reveal: RevealAnimation): RevealAnimation = withEasing(reveal, EasingType.EASY_OUT)

    @JvmStatic
    fun overshoot(reveal: RevealAnimation): RevealAnimation = withEasing(reveal, EasingType.OVERSHOOT)

    /**
     * Sets both alpha ends; for example, 0 to 1 fades the view in fully.
     */
    @JvmStatic
    fun alpha(reveal: RevealAnimation, from: Float, to: Float): RevealAnimation = reveal.copy(fromAlpha = from, toAlpha = to)

    /** Comes in from [offset] of its width to the side. */
    @JvmStatic
    fun horizontalOffset(reveal: RevealAnimation, offset: Float): RevealAnimation = fromTranslationX(reveal, offset)

    /** Comes in from [offset] of its height above or below. */
    @JvmStatic
    fun verticalOffset(reveal: RevealAnimation, offset: Float): RevealAnimation = fromTranslationY(reveal, offset)

    /**
     * Only the end scale changes, on both axes, and the start scale stays as the reveal had it.
     */
    @JvmStatic
    fun scale(reveal: RevealAnimation, scale: Float): RevealAnimation = toScale(reveal, scale)

    /** SeptemberStories' name for withTransform: about the pivot ([pivotX], [pivotY]), the scaling [zoom] times as deep. */
    @JvmStatic
    fun move(reveal: RevealAnimation, pivotX: Float, pivotY: Float, zoom: Float): RevealAnimation = withTransform(reveal, pivotX, pivotY, zoom)

    // The steps of ElementEntries.createEntry (those of StateNames.scheduleTransition, RevealAnimations)

    @JvmStatic
    fun withStart(reveal: RevealAnimation, start: Long): RevealAnimation = RevealAnimations.atTime(reveal, start)

    @JvmStatic
    fun normalize(reveal: RevealAnimation): RevealAnimation = RevealAnimations.resolve(reveal)

    /**
     * ratio may be null, and speed is an Int here, unlike withSpeed's Float; both are passed to
     * RevealAnimations.withRatio unchanged.
     */
    @JvmStatic
    fun withVolume(reveal: RevealAnimation, ratio: Float?, speed: Int): RevealAnimation = RevealAnimations.withRatio(reveal, ratio, speed)
    // Forms of StoryCatalog and TwinStories

    /**
     * The reveal scaling about ([pivotX], [pivotY]), fractions of the view's size, with its change
     * of scale made [zoom] times as large: 0.9 at zoom 2 gives 0.8.
     */
    @JvmStatic
    fun withTransform(reveal: RevealAnimation, pivotX: Float, pivotY: Float, zoom: Float): RevealAnimation {
        // Scales the distance from 1. Zoom 0 gives 1 on every axis, zoom 1 keeps each scale, and a
        // scale of 1 stays 1 at any zoom; for example, 1.2 at zoom 0.5 gives 1.1.
        fun zoomed(scale: Float) = 1f + (scale - 1f) * zoom
        // The zoom is computed from the original reveal's scales, and withPivot's copy changes
        // only the pivot, so the order of the two steps makes no difference.
        return withPivot(reveal, pivotX, pivotY).copy(
            fromScaleX = zoomed(reveal.fromScaleX), fromScaleY = zoomed(reveal.fromScaleY),
            toScaleX = zoomed(reveal.toScaleX), toScaleY = zoomed(reveal.toScaleY)
        )
    }

    /**
     * withDelay, withStartDelay and startDelay all call delayed, which replaces animationDelay
     * instead of adding to it: a 200 ms delay given 300 becomes 300.
     */
    @JvmStatic
    fun withDelay(reveal: RevealAnimation, delay: Long): RevealAnimation = delayed(reveal, delay)

    @JvmStatic
    fun withTiming(reveal: RevealAnimation, duration: Long): RevealAnimation = withDuration(reveal, duration)

    @JvmStatic
    fun build(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    // Forms of FashionStories, LoupeStories, MagStories and ExtraRevealConfigs

    /** The reveal scaling its view to [scale]. */
    @JvmStatic
    fun withScale(reveal: RevealAnimation, scale: Float): RevealAnimation = toScale(reveal, scale)


    /** The reveal scaling about ([pivotX], [pivotY]) with its change of scale made [zoom] times as large. */
    @JvmStatic
    fun withPivotZoom(reveal: RevealAnimation, pivotX: Float, pivotY: Float, zoom: Float): RevealAnimation =
        withTransform(reveal, pivotX, pivotY, zoom)

    /** The view grows from [factor] of its size. */
    @JvmStatic
    fun withFactor(reveal: RevealAnimation, factor: Float): RevealAnimation = fromScale(reveal, factor)

    /** The view stands moved by [offset] of its width all along. */
    @JvmStatic
    fun withOffsetX(reveal: RevealAnimation, offset: Float): RevealAnimation = reveal.copy(fromOffsetX = offset, toOffsetX = offset)

    /**
     * Like withOffsetX, but vertical: both ends get the same offset, so the view holds it
     * throughout.
     */
    @JvmStatic
    fun withOffsetY(reveal: RevealAnimation, offset: Float): RevealAnimation = reveal.copy(fromOffsetY = offset, toOffsetY = offset)

    /** The view comes back from [offset] of its width. */
    @JvmStatic
    fun withStartOffsetX(reveal: RevealAnimation, offset: Float): RevealAnimation = fromTranslationX(reveal, offset)

    /**
     * Like withStartOffsetX, but vertical: only the start offset changes.
     */
    @JvmStatic
    fun withStartOffsetY(reveal: RevealAnimation, offset: Float): RevealAnimation = fromTranslationY(reveal, offset)

    /** The view fades in from [from]. */
    @JvmStatic
    fun withFadeIn(reveal: RevealAnimation, from: Float = 0f): RevealAnimation = reveal.copy(fromAlpha = from)

    /** Once the reveal is over, its view fades out. */
    @JvmStatic
    fun withFadeOut(reveal: RevealAnimation): RevealAnimation =
        reveal.copy(endAnimation = TransitionKind.ALPHA_OUT.animation.copy(), visibleDuration = reveal.animationDuration)

    /** The view ends [depth] faded. */
    @JvmStatic
    fun withFade(reveal: RevealAnimation, depth: Float): RevealAnimation = reveal.copy(toAlpha = 1f - depth)

    /** The reveal eased when any [amount] of it is. */
    @JvmStatic
    fun withEase(reveal: RevealAnimation, amount: Float): RevealAnimation = if (amount > 0f) withEasing(reveal) else reveal

    /** The view stays as the reveal leaves it. */
    @JvmStatic
    fun holdAfter(reveal: RevealAnimation): RevealAnimation = reveal.keepingEndState()

    /** The view stands as the reveal starts it until the reveal starts. */
    @JvmStatic
    fun holdBefore(reveal: RevealAnimation): RevealAnimation = reveal.copy(invisibleBeforeStart = false, hideAlphaBeforeStart = false)

    /**
     * withEnd and finish are aliases of holdAfter, which calls keepingEndState on the reveal.
     */
    @JvmStatic
    fun withEnd(reveal: RevealAnimation): RevealAnimation = holdAfter(reveal)

    @JvmStatic
    fun finish(reveal: RevealAnimation): RevealAnimation = holdAfter(reveal)

    /**
     * An alias of asHide, which sets hideOnEnd only.
     */
    @JvmStatic
    fun withHide(reveal: RevealAnimation): RevealAnimation = asHide(reveal)

    @JvmStatic
    fun repeated(reveal: RevealAnimation): RevealAnimation = reveal.repeating()

    /** Plays back and forth. */
    @JvmStatic
    fun withReverse(reveal: RevealAnimation): RevealAnimation = reveal.reversing()

    /** The circular reveal grown from ([x], [y]) to [radius], fractions of the view's size. */
    @JvmStatic
    fun withCenter(reveal: RevealAnimation, x: Float, y: Float, radius: Float): RevealAnimation = withCircularOrigin(reveal, x, y, radius)

    @JvmStatic
    fun fromTransition(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    @JvmStatic
    fun fromBase(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    @JvmStatic
    fun baseOnly(animation: RevealAnimation): RevealAnimation = regenerate(animation)

    /**
     * Copies twice, first with regenerate and then with withDuration, so the result equals
     * withDuration(animation, duration).
     */
    @JvmStatic
    fun fromBaseWithDuration(animation: RevealAnimation, duration: Long): RevealAnimation = withDuration(regenerate(animation), duration)

    /**
     * An alias of create: a SHOW reveal that carries only the extra animation.
     */
    @JvmStatic
    fun fromExtraAnimation(extraAnimation: ExtraAnimation): RevealAnimation = create(extraAnimation)

    /**
     * Sets only the end scale of X, while Y and the start scales keep the reveal's values.
     */
    @JvmStatic
    fun withScaleX(reveal: RevealAnimation, scale: Float): RevealAnimation = reveal.copy(toScaleX = scale)

    @JvmStatic
    fun withScaleY(reveal: RevealAnimation, scale: Float): RevealAnimation = reveal.copy(toScaleY = scale)

    /**
     * An alias of fromScale, so both axes start at scale.
     */
    @JvmStatic
    fun withScaleStart(reveal: RevealAnimation, scale: Float): RevealAnimation = fromScale(reveal, scale)

    /** The view moves to ([x], [y]), fractions of its size. */
    @JvmStatic
    fun withTranslate(reveal: RevealAnimation, x: Float, y: Float): RevealAnimation = reveal.copy(toOffsetX = x, toOffsetY = y)

    /** The view grows from [scale] while it moves from ([fromX], [fromY]) to ([toX], [toY]). */
    @JvmStatic
    fun withOffset(reveal: RevealAnimation, scale: Float, fromX: Float, toX: Float, fromY: Float, toY: Float): RevealAnimation =
        reveal.copy(fromScaleX = scale, fromScaleY = scale, fromOffsetX = fromX, toOffsetX = toX, fromOffsetY = fromY, toOffsetY = toY)

    /**
     * Replaces prepareActions with exactly the given actions in call order, and passing none
     * leaves an empty list.
     */
    @JvmStatic
    fun withPrepareActions(reveal: RevealAnimation, vararg actions: PrepareAction): RevealAnimation =
        reveal.copy(prepareActions = actions.toList())

    /** The view takes its scale when it is prepared. */
    @JvmStatic
    fun withPrepare(reveal: RevealAnimation): RevealAnimation = withPrepareActions(reveal, PrepareAction.APPLY_SCALE)

    @JvmStatic
    fun prepareReveal(reveal: RevealAnimation): RevealAnimation = regenerate(reveal)

    /** The reveal as a controller for [root], or null while there is no view. */
    @JvmStatic
    fun buildAnimation(reveal: RevealAnimation, root: View?, animationParams: RevealAnimationParams): AnimationController? =
        root?.let { createRevealAnimation(reveal, it, animationParams) }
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
    // An end animation that is not a RevealAnimation becomes null here, so only a reveal can act
    // as the end animation.
    val endReveal = endAnimation as? RevealAnimation
    // The arguments are positional and must match createAnimation's parameter order exactly. The
    // nullable flags hideOnEnd and showOnStart become false when null. The literal true, false and
    // trailing 0 values are the same for every reveal built here, and a null easing stays null
    // instead of becoming linear.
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
