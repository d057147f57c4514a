package app.reveal

import android.animation.Animator

/**
 * Controls playback of an animation. seek takes a time together with an apply callback, and an
 * optional isSmooth flag that defaults to false.
 */
interface AnimationController {

    val frames: List<AutomationRegionEntity>
    val keyframes: List<AutomationRegionEntity>

    val animator: Animator?
    val duration: Long
    val currentTime: Long

    val onCancel: () -> Unit
    val onFinish: () -> Unit

    fun play()
    fun start()
    fun seek(
        time: Long,
        isSmooth: Boolean = false,
        apply: () -> Unit
    )
    fun cancel()
    fun reset()
    fun release()
}
