package app.anim

/**
 * Equality and hashing cover both the initial value and the regions, so two data sets match only
 * when every region matches in order for list inputs.
 */
class AutomationTrackData<T>(var initialValue: T, regions: Collection<AutomationTrack<T>>) {
    val regions = regions
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AutomationTrackData<*>
        if (initialValue != other.initialValue) return false
        return regions == other.regions
    }
    override fun hashCode(): Int {
        // A null initial value hashes as 0 rather than throwing.
        var result = initialValue?.hashCode() ?: 0
        result = 31 * result + regions.hashCode()
        return result
    }
    override fun toString(): String {
        return "AutomationTrackData(initialValue=$initialValue, regions=$regions)"
    }
}
