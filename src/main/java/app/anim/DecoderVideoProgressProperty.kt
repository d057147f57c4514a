/*
 * Drives a video's position from an animated value. prepare starts the VideoToFrames player, and
 * then each applyValue sends the value as a Float to the frame animator.
 */
package app.anim

import app.reveal.FrameAnimatorImpl
import app.videoframes.VideoToFrames

data class VideoProgressProperty(
    val player: VideoToFrames,
    val v: FrameAnimatorImpl
) : AnimatedProperty<Any>() {
    override val type: Int = 1

    override fun prepare() {
        // Starts the frame source before any progress is applied; applyValue assumes frames
        // are already being produced.
        player.start2()
    }

    override fun applyValue(value: Any, callback: Function0<Unit>?) {
        // A value that is not a Number throws ClassCastException, and integers and doubles alike
        // become Float.
        val newValue = (value as Number).toFloat()
        // The callback is handed on to the frame animator, so its timing depends on when the
        // frame update finishes.
        v.updateFrame(newValue, callback)
    }
}
