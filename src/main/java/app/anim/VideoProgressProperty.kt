/*
 * This is the same progress property as the decoder one, but it is backed by a VideoFrameSource
 * and has nothing to prepare.
 */
package app.anim

import app.reveal.VideoFrameSource

data class RetrieverVideoProgressProperty(
    val v: VideoFrameSource
) : AnimatedProperty<Any>() {
    override val type: Int = 1

    override fun applyValue(value: Any, callback: Function0<Unit>?) {
        // A value that is not a Number throws ClassCastException here.
        val newValue = (value as Number).toFloat()
        // The frame source receives the callback itself and decides when to call it, which
        // lets the caller wait until the frame is shown.
        v.showFrameAt(newValue, callback)
    }

    override fun prepare() {}
}
