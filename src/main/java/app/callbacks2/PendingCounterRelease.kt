/*
 * Finishing callback that completes a Completable emitter and then decrements a shared IntRef box
 * by one, so any code holding the same box sees the count drop.
 */
package app.callbacks2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Lambda
import io.reactivex.CompletableEmitter

class PendingCounterRelease(
    private val observable: CompletableEmitter,
    private val counter: IntRef
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        observable.onComplete()
        counter.element = counter.element - 1
    }
}
