/*
 * Interpolates a Float between from and to over an inclusive position range. The position becomes
 * a 0 to 1 progress, the interpolator reshapes it, and lerp maps it onto from..to. When cycleLimit
 * is set, the result is wrapped.
 */
package app.anim

import android.view.animation.Interpolator

data class FloatAutomationTrackRegion(
        private val from: Float = 0f,
        private val to: Float = 1f,
        private val interpolator: Interpolator,
        private val cycleLimit: Float? = null,
        private val tag: String,
        private val startPos: Long,
        private val endPos: Long
) : AutomationTrack<Float>() {
    override fun getStartPos(): Long {
        return startPos
    }

    override fun getEndPos(): Long {
        return endPos
    }

    override fun valueAt(pos: Long): Float? {
        return if (pos in startPos..endPos) {
            val delta = endPos - startPos
            val localProgress = pos - startPos
            return if (localProgress >= 0)
            {
                var progress = localProgress.toFloat()/delta.toFloat()
                progress = interpolator?.getInterpolation(progress) ?: progress
                // From 2 to 6 at progress 0.25, lerp gives 2 + 4 × 0.25 = 3.
                val v = lerp(to, from, progress, from)
                // wraps the value into the cycle limit; an exact multiple maps to the limit itself
                cycleLimit?.let { limit ->
                    when {
                        v == 0f -> 0f
                        // limit % limit is 0 for a non-zero limit. So with from 0, to 3 and limit
                        // 1, v 1.5 gives 0.5, while v 3 gives 1 rather than 0.
                        v % limit == limit % limit -> limit
                        else -> v % limit
                    }
                } ?: v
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
