/*
 * Holds one value that stays fixed across an inclusive position range, or a single position since
 * endPos defaults to startPos; outside it valueAt gives null.
 */
package app.anim

data class AutomationEvent<T>(private val startPos: Long, private val endPos: Long = startPos, private val tag: String, val value: T?): AutomationTrack<T>() {
    override fun getEndPos(): Long {
        return endPos
    }

    override fun getStartPos(): Long {
        return startPos
    }
    override fun valueAt(pos: Long): T? {
        return if (pos in startPos..endPos) value else null
    }
    override fun getTag(): String {
        return tag
    }
}
