package app.story

import io.reactivex.CompletableEmitter

/**
 * Completes the emitter once the scene is set up.
 */
internal class ClearSceneAction(private val callback: CompletableEmitter) : () -> Unit {

	override fun invoke() {
		callback.onComplete()
	}
}
