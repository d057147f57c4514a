/*
 * Maps a progress fraction onto a target's two horizontal offsets by linear interpolation between
 * the slice parameters' start and end values, then redraws the target.
 */
package app.reveal

import app.callbacks2.OffsetAnimatable

class OffsetAnimationAction(private val target: OffsetAnimatable,
                            private val params: SliceParams) : Function2<Float, (()->Unit)?, Unit> {
    override fun invoke(percentage: Float, onFinished: (()->Unit)?) {
        // With fromX1 0 and toX1 100, a fraction of 0.25 gives 25.
        target.setOffsetX1(params.toX1 * percentage + params.fromX1 * (1 - percentage))
        target.setOffsetX2(percentage * params.toX2 + (1 - percentage) * params.fromX2)

        target.invalidate()

        onFinished?.invoke()
    }
}
