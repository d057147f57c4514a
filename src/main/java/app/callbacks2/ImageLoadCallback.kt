/*
 * Fails the given completable with an error when invoked, unless the emitter is null or disposed.
 */
package app.callbacks2

import io.reactivex.CompletableEmitter

class ImageLoadCallback(private val emitter: CompletableEmitter?) : () -> Unit {
    override fun invoke() {
        if (emitter?.isDisposed() == true) {
            return
        }
        emitter?.onError(IllegalArgumentException("Image load failed"))
    }
}
