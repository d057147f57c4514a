/*
 * Extension helpers for views: visibility, parent lookup, resetting transforms, colour alpha,
 * layout callbacks, hiding the keyboard, and building parallel animation timelines. Several
 * extensions have a plain-function twin under a @JvmName. The twin's static signature would
 * otherwise clash with the extension's, since both compile to the same parameters.
 */
package ui.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity
import app.reveal.LinearFloatAnimator
import app.reveal.ParallelCustomAnimation

/**
 * Null when the parent is not a View, for example at the root of the hierarchy, or when there is
 * no parent.
 */
fun View.getParentView(): View? {
    val p = parent
    return p as? View
}

/**
 * Does nothing when the parent is not a View.
 */
fun View.setParentVisibility(visible: Boolean) {
    val p = parent
    (p as? View)?.setVisibleOrGone(visible)
}

/**
 * The form without an argument, which R8 gave the same name: shows the view itself, e.g. a revealed
 * view as its reveal starts (ViewSetupAction, ResetViewAlpha) or a picker.
 */
fun View.setParentVisibility() = makeVisible()

/**
 * Only progress changes are forwarded; the start and end of tracking are ignored. Any listener set
 * before is replaced.
 */
fun SeekBar.onSeekBarChanged(action: (SeekBar?, Int, Boolean) -> Unit) {
    this.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            action(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) { }

        override fun onStopTrackingTouch(seekBar: SeekBar?) { }
    })
}

@JvmName("setParentVisibilityOf")
fun setParentVisibility(view: View) = view.setParentVisibility()

@JvmName("setViewVisibleOrGone")
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

fun View.setVisibleOrGone(visible: Boolean = true) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.makeGone() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

fun View.show() = makeVisible()

fun View.hide() = makeGone()

/** Stops the view's running animation and puts its transform and alpha back at rest. */
fun View.resetView() {
    // The running animator is cancelled first so that it does not write the properties again after
    // they are reset.
    animate().cancel()
    clearAnimation()
    translationX = 0f
    translationY = 0f
    scaleX = 1f
    scaleY = 1f
    rotation = 0f
    alpha = 1f
}

/**
 * Null for a null receiver, a view that is not a group, or an empty group.
 */
fun View?.getFirstChild(): View? {
    return (this as? ViewGroup)?.getChildAt(0)
}

/**
 * For example, 0x80FF0000 has alpha 128, which gives 128 / 255 ≈ 0.502.
 */
fun Int.alphaFraction(): Float {
    return (Color.alpha(this).toFloat() / 255)
}

@JvmName("alphaFractionOf")
fun alphaFraction(color: Int): Float = color.alphaFraction()

@JvmName("colorWithAlphaOf")
fun colorWithAlpha(color: Int, alphaFraction: Float): Int = color.colorWithAlpha(alphaFraction)

/**
 * Keeps the RGB channels and rounds the fraction onto 0..255, so 0.5 gives Math.round(127.5) =
 * 128. The fraction is expected to lie in 0..1.
 */
fun Int.colorWithAlpha(alphaFraction: Float): Int {
    return Color.argb(Math.round(alphaFraction * 255), Color.red(this),
        Color.green(this), Color.blue(this))
}

/**
 * Uses the view as both the measured and the observed view. The listener removes itself after the
 * action runs, so the action runs at most once.
 */
fun View.runOnLayout(requireWidth: Boolean = true, action: (View) -> Unit) {
    val view = this
    val obs = view.viewTreeObserver
    val listener = OneShotLayoutListener(view, requireWidth, view, action)
    if (obs != null) {
        obs.addOnGlobalLayoutListener(listener)
    }
}

/**
 * The vararg controllers all start at zero delay.
 */
fun createTimelineFrom(tag: String, duration: Long?, regionList: List<AutomationRegionEntity>,
                       vararg items: AnimationController): ParallelCustomAnimation {
    return createTimeline(tag, duration, 0L, items.toList(), regionList)
}

/** The extras factories' form: [children] from the start, with the automation [dependencies]. */
fun createTimelineFrom(label: String, children: List<AnimationController?>, dependencies: List<AutomationRegionEntity>): ParallelCustomAnimation =
    createTimeline(label, null, 0L, children, dependencies)

/**
 * Nulls are dropped and equal controllers are merged by toSet, keeping their first order. A
 * LinearFloatAnimator named after the tag is appended, with a duration of 1 when none is given.
 */
fun createTimeline(tag: String, duration: Long? = null, delay: Long = 0, animations: Collection<AnimationController?>,
                   extras: List<AutomationRegionEntity>): ParallelCustomAnimation {
    val uniqueItems = animations.filterNotNull().toSet()
    val seekBarTimer = LinearFloatAnimator(tag, duration ?: 1L)
    return ParallelCustomAnimation(uniqueItems + seekBarTimer, tag, LinearInterpolator(),
        delay = delay, additionalAutomationRegions = extras)
}

fun createTimelineAtZero(tag: String, duration: Long? = null, animations: Collection<AnimationController?>,
                         extras: List<AutomationRegionEntity>): ParallelCustomAnimation {
    return createTimeline(tag, duration, 0L, animations, extras)
}

fun hideKeyboard(view: View) {
    view.clearFocus()
    // When the service is missing, only the focus is cleared.
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

@JvmName("hideKeyboardOf")
fun View.hideKeyboard() = hideKeyboard(this)

// Adds up the values of [count] elements from [startIndex]; positions past the end count as zero.
fun <T> List<T>.sumOfRange(startIndex: Int, count: Int, predicate: (T) -> Long): Long {
    // A negative count throws IllegalArgumentException. Missing elements, including those at
    // negative indices, add 0. For example, on [5, 7] with startIndex 1 and count 3, the offsets
    // 1, 2 and 3 give 7 + 0 + 0 = 7.
    require(count >= 0) { "Requested element count $count is less than zero." }
    var total = 0L
    (0 until count).map { offset ->
        total += getOrNull(offset + startIndex)?.let(predicate) ?: 0L
    }
    return total
}

/** ExtraRevealConfigs' form: [layers] together from the start, with the automation [extras]. */
fun animationGroup(name: String, layers: List<AnimationController?>, extras: List<AutomationRegionEntity>): ParallelCustomAnimation =
    createTimelineAtZero(name, animations = layers, extras = extras)
