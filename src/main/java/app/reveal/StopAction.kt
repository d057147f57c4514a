/*
 * Action that calls reset() on the given OffsetAnimatable when invoked.
 */
package app.reveal

import app.callbacks2.OffsetAnimatable

class StopAction(private val target: OffsetAnimatable): () -> Unit {

    override fun invoke() {
        target.reset()
    }
}
