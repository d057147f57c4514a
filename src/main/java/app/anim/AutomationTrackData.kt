package app.anim

/**
 * Equality and hashing cover both the initial value and the regions, so two data sets match only
 * when every region matches in order for list inputs.
 */
class AutomationTrackData<T>(var initialValue: T?, regions: Collection<AutomationTrack<T>>) {
    val regions = regions

    /**
     * Returns the value of the regions covering frame, where both endpoints count. When any
     * covering region is EnsureShownAlphaAutomationTrackRegion, only those regions are used
     * for the merge modes. Mode 2 multiplies the Float values and treats non-Float values as
     * 1. Mode 3 adds them up from 0, so 0.5 and 0.25 give 0.75. Any
     * other mode, or no covering region, falls through to the chain at the end.
     */
    @Suppress("UNCHECKED_CAST")
    fun getValueAt(
        frame: Long,
        mergeMode: Int
    ): T? {
        val list = regions.filter { frame >= it.getStartPos() && frame <= it.getEndPos() }
        list.size
        val enabledAutomations = list.filterIsInstance<EnsureShownAlphaAutomationTrackRegion>().ifEmpty { list }
        val values = enabledAutomations.map { it.valueAt(frame) }
        when {
            mergeMode == 2 && values.isNotEmpty() -> {
                return values.fold(1.0f) { item, element ->
                    item * (element as? Float ?: 1.0f)
                } as T
            }

            mergeMode == 3 && values.isNotEmpty() -> {
                return values.fold(0.0f) { item, element ->
                    item + (element as? Float ?: 0.0f)
                } as T
            }
        }
        val distinct = values.distinctBy { it }
        if (distinct.size > 1) {
            val hasEnsureshownTrack = list.isNotEmpty() &&
                        list.any {
                            it is EnsureShownAlphaAutomationTrackRegion
                        }
            if (hasEnsureshownTrack){
                if (distinct.isNotEmpty()){
                    // the result of this check is not used
                    distinct.all { it != null && it is Float && it > 0.9f }
                }
            }
        }
        // Priority order. First the last covering region that is not an AutomationEvent, then
        // the last covering region of any kind. Next, the region that ended before frame with
        // the greatest endPos, read at its own endPos so its final value holds. Last,
        // initialValue. Order in data.regions decides ties among covering regions.
        return list.filterNot { it is AutomationEvent }.lastOrNull()?.valueAt(frame)
            ?: list.lastOrNull()?.valueAt(frame)
            ?: regions.filter { it.getStartPos() < frame && it.getEndPos() < frame }
                .maxByOrNull { it.getEndPos() }?.let { it.valueAt(it.getEndPos()) }
            ?: initialValue

    }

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
