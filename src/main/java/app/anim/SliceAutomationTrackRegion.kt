/*
 * Interpolates between two SliceXState values over a position range. The interpolator is applied
 * once, and each offset is lerped with that same progress.
 */
package app.anim

import android.view.animation.Interpolator

data class SliceAutomationTrackRegion(
        private val from: SliceXState,
        private val to: SliceXState,
        private val interpolator: Interpolator,
        private val tag: String,
        private val startPos: Long,
        private val endPos: Long
) : AutomationTrack<SliceXState>() {
    override fun getStartPos(): Long {
        return startPos
    }

    override fun getEndPos(): Long {
        return endPos
    }

    override fun valueAt(pos: Long): SliceXState? {
        // Positions past endPos give null here. Positions before startPos are caught by the
        // negative localProgress check below, so both ends of the range are included.
        return if (pos <= endPos) {
            val delta = endPos - startPos
            val localProgress = pos - startPos
            return if (localProgress >= 0)
            {
                var progress = localProgress.toFloat()/delta.toFloat()
                progress = interpolator?.getInterpolation(progress) ?: progress
                // From (0, 10) to (20, 30) at progress 0.5, this yields (10, 20).
                SliceXState(lerp(to.offsexX1, from.offsexX1, progress, from.offsexX1), lerp(to.offsexX2, from.offsexX2, progress, from.offsexX2))
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getTag(): String {
        return tag
    }
}
