package app.story

import emitter.Emitter
import reactive.StoryEmitter

/**
 * Needs a callback that also implements Emitter.Listener; otherwise invoke throws
 * ClassCastException.
 */
internal class ClearSceneAction(private val callback: StoryEmitter) : () -> Unit {

	override fun invoke() {
		(callback as Emitter.Listener).onClear()
	}
}
