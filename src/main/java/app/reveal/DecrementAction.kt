/*
 * No-argument callback that casts the wrapped emitter to TaskSource.Emitter, completes it, then
 * lowers the shared counter by one.
 */
package app.reveal

import app.tasks.TaskEmitter
import app.tasks.TaskSource
import kotlin.jvm.internal.Ref

class DecrementAction(
	val action: TaskEmitter,
	val counter: Ref.IntRef
) : () -> Unit {
	override fun invoke() {
		(action as TaskSource.Emitter).complete()
		counter.element = counter.element - 1
	}
}
