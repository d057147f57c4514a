/*
 * Repeats an inner track over a longer range. The offset from startPos is split into whole cycles
 * of the inner track's length plus a remainder. MIRROR flips the remainder on odd cycles, and the
 * inner track is sampled at it, counted from 0.
 */
package app.anim

data class LoopedAnimationTrack<T>(
        private val innerTrack: AutomationTrack<T>,
        private val loopType: LoopType,
        private val tag: String,
        private val startPos: Long,
        private val endPos: Long
) : AutomationTrack<T>() {
    private val period = innerTrack.getEndPos() - innerTrack.getStartPos()
    override fun getStartPos(): Long {
        return startPos
    }

    override fun getEndPos(): Long {
        return endPos
    }

    override fun valueAt(pos: Long): T? {
        return if (pos in startPos..endPos) {
            val localProgress = pos - startPos
            if (localProgress < 0) return null
            val cycleId = localProgress / period
            // MIRROR runs every odd cycle backwards
            val direction = when (loopType) {
                LoopType.PERIOD -> 1L
                // With period 100, offset 130 is cycle 1, so direction is -1 and the inner track
                // gets 100 - 30 = 70.
                LoopType.MIRROR -> 1L - cycleId % 2 * 2
            }
            val cycleProgress = localProgress - cycleId * period
            val value = if (direction == 1L) cycleProgress
            else period - cycleProgress
            innerTrack.valueAt(value)
        } else {
            null
        }
    }

    override fun getTag(): String {
        return tag
    }
}
