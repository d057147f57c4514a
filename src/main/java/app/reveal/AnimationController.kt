package app.reveal

import android.animation.Animator

/**
 * Controls playback of an animation. currentTime is where the animation starts on its parent's
 * timeline and duration how long it runs; onStarted runs when it starts and onFinished when it
 * ends. seek takes a time together with a callback run once the frame is applied, and an optional
 * isUser flag (a seek the user started) that defaults to false.
 */
interface AnimationController {

    val frames: List<AutomationRegionEntity>
    val keyframes: List<AutomationRegionEntity>

    val animator: Animator
    val duration: Long
    val currentTime: Long

    val onStarted: (() -> Unit)?
    val onFinished: (() -> Unit)?

    fun play()
    fun start()
    fun seek(
        step: Long,
        isUser: Boolean = false,
        onComplete: (() -> Unit)?
    )
    fun cancel()
    fun reset()
    fun release()
}
