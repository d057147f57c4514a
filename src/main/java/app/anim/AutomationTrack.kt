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

/**
 * The value a fraction of the way from [from] to [to], counted from [start]: with start equal to
 * from, 0 gives from and 1 gives to.
 */
fun lerp(to: Float, from: Float, fraction: Float, start: Float): Float = start + (to - from) * fraction
