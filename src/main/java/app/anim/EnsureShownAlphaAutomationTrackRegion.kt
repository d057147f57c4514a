/*
 * Region whose value is 1.0 anywhere in its inclusive range and null outside it. In
 * AutomationTrackData.getValueAt, covering regions of this type replace all others for merge
 * modes.
 */
package app.anim

data class EnsureShownAlphaAutomationTrackRegion(
        private val startPos: Long,
        private val endPos: Long,
        private val tag: String
) : AutomationTrack<Float>() {

    override fun getStartPos(): Long {
        return startPos
    }

    override fun getEndPos(): Long {
        return endPos
    }

    override fun valueAt(pos: Long): Float? {
        return if (pos in startPos..endPos) {
            return 1.0f
        } else {
            null
        }
    }

    override fun getTag(): String {
        return tag
    }
}
