package app.anim

/**
 * A track maps a position to a value inside its own range and returns null outside it.
 */
sealed class AutomationTrack<T> {
    abstract fun getStartPos(): Long
    abstract fun getEndPos(): Long
    abstract fun valueAt(pos: Long): T?
    abstract fun getTag(): String
}
