package app.reveal

abstract class AbstractAnimation : AnimationController {

    /**
     * State of the animation: 1 - not started, 2 - running, 3 - finished.
     * */
    protected var state: Int = 1
    /**
     * A callback to call when animation finished.
     * */
    var onFinish: (() -> Unit) = NoOpActionB
    /**
     * Last moment of time step which was set to seek function.
     * */
    private var lastTime: Long = Long.MIN_VALUE

    object NoOpActionB : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Moves the animation to the given time offset from its start.
     * */
    abstract fun playFrom(step: Long, callback: (() -> Unit)?)
    /**
     * Pause method should pause animation if it's possible.
     * */
    abstract fun pauseAnimation()
    /**
     * Release should release all resources from the animation.
     * */
    abstract fun releaseResources()
    /**
     * Invokes the onStarted callback if it is set and marks the animation as running.
     * */
    fun markStarted() {
        // The start hook runs before the state switches, so it still sees the earlier state.
        onStarted?.invoke()
        state = 2
    }

    override fun play() {
        // Finishing frees resources first, then fires both finish callbacks, and marks the state
        // as finished last.
        releaseResources()
        onFinished?.invoke()
        onFinish.invoke()
        state = 3
    }

    override fun seek(step: Long, isUser: Boolean, onComplete: (() -> Unit)?) {
        // Backward seek that the user did not start: a finished animation replays only if the
        // target lies within its duration.
        if ((step < lastTime) && !isUser) {
            when (state) {
                1 -> onComplete?.invoke()
                3 -> {
                    if ((step - currentTime) < duration) {
                        pauseAnimation()
                        state = 2
                        playFrom(step - currentTime, onComplete)
                    } else onComplete?.invoke()
                }
                2 -> {
                    // Seeking to before this animation's start resets it to not started and
                    // rewinds to offset zero.
                    if (step < currentTime) {
                        state = 1
                        playFrom(0, onComplete)
                    } else playFrom(step - currentTime, onComplete)
                }
                else -> onComplete?.invoke()
            }
        } else {
            when (state) {
                1 -> {
                    // A forward seek that skips past the whole span starts, jumps to the end and
                    // finishes in one call.
                    if ((step >= currentTime) && ((step - currentTime)) >= duration) {
                        markStarted()
                        playFrom(duration, onComplete)
                        // play() comes after the final frame so the finish callbacks see the
                        // completed position.
                        play()
                    } else if (step >= currentTime) {
                        markStarted()
                        playFrom(step - currentTime, onComplete)
                    } else onComplete?.invoke()
                }
                2 -> {
                    if ((step - currentTime) >= duration) {
                        // As above, the final frame comes before play(), so the finish callbacks
                        // see the completed position.
                        playFrom(duration, onComplete)
                        play()
                    } else playFrom(step - currentTime, onComplete)
                }
                else -> onComplete?.invoke()
            }
        }
        // Remembered so the next call can tell forward from backward seeks.
        lastTime = step
    }

    override fun release() {
        // Releasing only pauses and marks the animation as running; it does not call
        // releaseResources.
        pauseAnimation()
        state = 2
    }
}
