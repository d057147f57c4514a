package app.callbacks2

import app.reactive.ResultEmitter

/**
 * The emitter may be null; then a failure is dropped without notice.
 */
class ImageLoadCallback(private val emitter: ResultEmitter?) : () -> Unit {
    override fun invoke() {
        // No error is sent once the subscriber has disposed.
        if (emitter?.isDisposed() == true) {
            return
        }
        emitter?.onError(IllegalArgumentException("Image load failed"))
    }
}
