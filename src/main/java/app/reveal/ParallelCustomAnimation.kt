/*
 * Combines several AnimationControllers into one AbstractAnimation that runs them side by side.
 * cancel, reset and start first invoke an optional hook and then forward to every item, while
 * playFrom seeks all items to one time. The items' automation regions are shifted by the delay and
 * appended after the additional regions to form frames. keyframes groups those frames by property,
 * merges each group and caches the result. duration is also cached on first read, while animator
 * builds a fresh AnimatorSet on every read.
 */
package app.reveal

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.animation.Interpolator
import app.anim.AnimatedProperty
import app.anim.AutomationPack
import app.anim.AutomationTrack
import app.anim.AutomationTrackData
import app.animation2.AnimationHelper

data class ParallelCustomAnimation(
    val items: Set<AnimationController> = mutableSetOf(),
    val tag: String,
    val interpolator: Interpolator? = null,
    val delay: Long,
    val reverted: Boolean = false,
    val onPrepareFunc: (()->Unit)? = null,
    val onCancelFunc: (()->Unit)? = null,
    val onStartFunc: (()->Unit)? = null,
    val onEndFunc: (()->Unit)? = null,
    val onDisposeFunc: (()->Unit)? = null,
    val additionalAutomationRegions: List<AutomationRegionEntity>
) : AbstractAnimation(){

    /**
     * Incremented each time playFrom is called with a finish callback.
     */
    var runCount = 0

     // Regions of all items, shifted by this animation's delay
     private val automationRegions: List<AutomationRegionEntity> =
        items.map { item ->
            item.frames.map { frame ->
                @Suppress("UNCHECKED_CAST")
                val shiftedTracks: List<AutomationTrack<Any?>> = frame.automations.data.regions
                    .map { AnimationHelper.Companion.shiftTrack(it, delay) as AutomationTrack<Any?> }
                // Only the tracks are shifted; the initial value is carried over unchanged and the
                // property settings are reused as they are.
                val data: AutomationTrackData<Any?> = AutomationTrackData(
                    initialValue = frame.automations.data.initialValue,
                    regions = shiftedTracks
                )

                @Suppress("UNCHECKED_CAST")
                val shiftedAutomations: AutomationPack<Any?> = AutomationPack(
                    frame.automations.settings as AnimatedProperty<Any?>,
                    data
                )

                // One entity per frame of each item; flatten keeps them in item order.
                AutomationRegionEntity(shiftedAutomations)
            }
        }.flatten()

    override fun releaseResources() {
        items.forEach { it.play() }
    }

    /**
     * With a callback, it runs once, after the last item's onComplete; e.g. three items count
     * remaining down 3, 2, 1, 0 and it fires on the third report.
     */
    override fun playFrom(time: Long, onFinish: (() -> Unit)?) {
        if (onFinish == null) {
            items.forEach {
                it.seek(time, onComplete = null)
                onFinish?.invoke()
            }
        } else {
            runCount++
            // Number of items that have not finished yet; onFinish runs once the last one reports.
            var remaining = items.size
            // With no items no onComplete would ever arrive, so the callback runs at once.
            if (remaining == 0) onFinish.invoke()
            items.forEach { item ->
                item.seek(time, onComplete = { if (--remaining == 0) onFinish.invoke() })
            }
        }
    }

    /**
     * The cancel hook runs before any item is cancelled.
     */
    override fun cancel() {
        onCancelFunc?.invoke()
        items.forEach { it.cancel() }
    }

    override fun pauseAnimation() {
        items.forEach { it.release() }
    }

    override fun start() {
        onDisposeFunc?.invoke()
        items.forEach { it.start() }
    }

    /**
     * Reports the delay as this animation's start offset.
     */
    override val currentTime get() = delay
    override val onStarted: (() -> Unit)? get() = onStartFunc
    override val onFinished: (() -> Unit)? get() = onEndFunc

    /**
     * Recomputed on each read: additional regions first, then the shifted item regions.
     */
    override val frames: List<AutomationRegionEntity>
        get() = additionalAutomationRegions + automationRegions

    /**
     * Groups frames by their AnimatedProperty and merges each group into a single AutomationPack;
     * built on the first keyframes read and reused afterwards.
     */
    private val regionsLazy = lazy {
        frames.groupBy { region -> region.automations.settings }
            .map { (key, frames) ->
                return@map  mergeSettings<Any>(key, frames)
                    ?:  mergeSettings(key, frames)
                    ?:  mergeSettings(key, frames)
                    ?:  mergeSettings(key, frames)
            }
            .mapNotNull { it?.let { AutomationRegionEntity(it) } }
    }

    override val keyframes get() = regionsLazy.value

    /**
     * Concatenates the tracks of every region in the group under one property.
     */
    fun <T> mergeSettings(
        settings: AnimatedProperty<*>,
        regions: List<AutomationRegionEntity>
    ): AutomationPack<T>? {
        if (settings !is AnimatedProperty<*>) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        val flatList = regions.map { item -> item.automations.data.regions.toList() }.flatten() as List<AutomationTrack<T>>
        // The region whose earliest track starts first supplies the initial value; e.g. region A
        // with tracks at 100 and 300 and region B with one at 50 gives B, and regions without
        // tracks rank as Long.MAX_VALUE.
        val initial = regions.minByOrNull { it.automations.data.regions.minOfOrNull { item -> item.getStartPos() } ?: Long.MAX_VALUE }
        return AutomationPack(
            settings as AnimatedProperty<T>,
            AutomationTrackData(
                initialValue = initial?.automations?.data?.initialValue as T,
                regions = flatList
            )
        )
    }

  /**
   * End of the latest item, e.g. items at (0, 300) and (200, 500) give 700; no items give 0.
   * Cached after the first read.
   */
  private val durationLazy = lazy { items.map { it.currentTime + it.duration }.maxOrNull() ?: 0L }

    override val duration get() = durationLazy.value

    override fun reset() {
        onPrepareFunc?.invoke()
        items.forEach { it.reset() }
    }

    /**
     * Each read builds a new set that plays all item animators together after delay, with start
     * and end listeners that receive this animation.
     */
    override val animator: Animator get() {
        val set = AnimatorSet()
        set.playTogether(items.map { it.animator })
        set.startDelay = delay
        set.addListener(OnStartAnimatorListener(this))
        set.addListener(OnEndAnimatorListener(this))
        return set
    }
}
