package app.animation2

import android.os.Bundle
import android.util.Log
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.ConfigurableEndReveal
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.InitPhase
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.PickableReveal
import com.obnotra.storymaker.data.animatiofactories.ScrollAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapeAnimInit
import com.obnotra.storymaker.data.animatiofactories.TapeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.TapeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapePhase
import org.json.JSONException
import org.json.JSONObject
import app.animation4.InitialReveal
import app.reveal.RevealAnimation
import app.reveal.EasingType
import app.reveal.withDelay
import app.reveal.withDuration
import app.anim.AutomationTrack
import app.anim.AutomationTrackData
import app.anim.AutomationEvent
import app.anim.LoopedAnimationTrack
import app.anim.TextAutomationTrackRegion
import app.anim.EnsureShownAlphaAutomationTrackRegion
import app.anim.FloatAutomationTrackRegion
import app.anim.SliceAutomationTrackRegion
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.FractionItem
import app.animation3.TagAnimationConfig
import app.animation3.StickerAnimationConfig
import app.animation3.TagAnimationFullConfig
import app.animation3.TagAnimationSimpleConfig
import app.animation3.TextAnimationConfig
import app.swipe.EndAnimPayload
import app.swipe.ItemAnimationPayload
import app.measurement.FlagHolder
import app.measurement.ScriptArgs
import app.measurement.ScriptFunction
import app.measurement.ScriptObject
import app.measurement.ScriptString
import app.measurement.ScriptValue
import app.tasks.PendingTask
import app.tasks.TaskCallback
import app.inject.ValueProvider
import app.config.ConfigLookup
import app.config.FlagDefaultsHolder
import app.config.FlagSupplier
import app.setup.SetupContext
import app.ads.AdLog
import app.util.StreamUtils

open class AnimationHelper() : ExtractorSource, AnalyticsLogger, StreamSeeker, TaskCallback, ItemConsumer,
    ValueProvider, ConfigLookup, FlagSupplier {

    constructor(setupContext: SetupContext) : this()

    /**
     * Drops the event. At most a debug line is written, and only when that tag is loggable.
     */
    override fun logEvent(name: String, params: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    @Throws(JSONException::class)
    override fun transform(input: Any?): Any? {
        // Throws ClassCastException unless input is a JSONObject. The object is logged and then
        // returned unchanged.
        val signals = input as JSONObject
        AdLog.debug("Ad request signals:")
        AdLog.debug(signals.toString(2))
        return signals
    }

    override fun get(): Any? {
        val defaults = FlagDefaultsHolder.DEFAULT
        return FlagHolder.INSTANCE.get().flagValue()
    }

    /**
     * item must be a PendingAction. It is run synchronously on the caller's thread.
     */
    override fun accept(item: Any?) {
        (item as PendingAction).run()
    }

    override fun createExtractors(): Array<TrackExtractor> {
        val flags = ExtractorFlags.DEFAULT_FLAGS
        return arrayOf<TrackExtractor>(ContainerExtractor(), StreamExtractor(0), PacketExtractor(0))
    }

    override fun seekIndex(): SeekIndex {
        // Unseekable index with an unset duration sentinel and a start position of 0.
        return UnseekableIndex(-9223372036854775807L, 0L)
    }

    /**
     * Always returns -1.
     */
    override fun read(input: InputSource): Long {
        return -1L
    }

    override fun resolve(name: String?, fallback: String?): String? {
        return null
    }

    override fun startSeek(position: Long) {}

    override fun onComplete(task: PendingTask?): Any? {
        return null
    }

    companion object {
        @JvmField
        var scaleFactor: Float = 1.0f

        @JvmField
        val INSTANCE = AnimationHelper()

        @JvmField
        val SHARED_INSTANCE = AnimationHelper()

        @JvmField
        val STATIC_HANDLER = StaticHandler()

        @JvmField
        val DEFAULT_INSTANCE = AnimationHelper()

        @JvmField
        val TYPED_HANDLER = TypedHandler(1)

        @JvmField
        val EMPTY_INSTANCE = AnimationHelper()

        @JvmField
        val NO_OP_INSTANCE = AnimationHelper()

        // CoordinatorLayout attributes
        @JvmField
        val COORDINATOR_LAYOUT_ATTRS = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        // CoordinatorLayout child layout attributes
        @JvmField
        val COORDINATOR_LAYOUT_CHILD_ATTRS = intArrayOf(
            android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline
        )

        /**
         * Rescales delay and duration by targetDuration / sourceDuration. Going from a source of
         * 1000 to a target of 500 turns a 400 ms duration into 200. A non-positive source gives
         * scale 0, which zeroes both values instead of dividing by zero. Results are truncated
         * toward zero by toLong.
         */
        @JvmStatic
        fun scaleRevealTimes(
            reveal: RevealAnimation,
            sourceDuration: Long,
            targetDuration: Long
        ): RevealAnimation {
            val scale = if (sourceDuration > 0L) {
                targetDuration.toFloat() / sourceDuration.toFloat()
            } else {
                0f
            }
            return reveal.copy(
                animationDuration = (reveal.animationDuration * scale).toLong(),
                animationDelay = (reveal.animationDelay * scale).toLong(),
            )
        }

        @JvmStatic
        fun createFullAnimationConfig(
            list: List<BaseAnimatonConfig>,
            list1: List<BaseAnimatonConfig>?
        ): FullAnimationConfig = FullAnimationConfig(list, list1.orEmpty())

        /**
         * Requires 0 <= index < size, for element access. A negative size raises
         * IllegalArgumentException, but only once index is already out of range.
         */
        @JvmStatic
        fun checkIndexWithin(index: Int, size: Int, name: String): Int {
            if (index < 0 || index >= size) {
                val str = if (index < 0) StreamUtils.format("%s (%s) must not be negative", "index", index)
                else if (size >= 0) StreamUtils.format(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
                else throw IllegalArgumentException("negative size: $size")
                throw IndexOutOfBoundsException(str)
            }
            return index
        }

        /**
         * If the object has a property with this name, that property must be a function and is
         * called. Only when no such property exists does the built-in hasOwnProperty apply. It
         * takes exactly one argument, which is evaluated and then looked up by its string form.
         */
        @JvmStatic
        fun callObjectFunction(
            target: ScriptObject,
            value: ScriptValue,
            context: ScriptContext,
            args: List<ScriptValue>
        ): ScriptValue {
            val objectName = value as ScriptString
            if (target.hasProperty(objectName.value)) {
                val n = target.getProperty(objectName.value)
                if (n is ScriptFunction) {
                    return n.call(context, args)
                }
                throw IllegalArgumentException(String.format("%s is not a function", objectName.value))
            }
            if ("hasOwnProperty" == objectName.value) {
                ScriptArgs.checkArgCount("hasOwnProperty", 1, args)
                return if (target.hasProperty(context.evaluate(args[0]).stringValue())) {
                    ScriptValue.TRUE
                } else {
                    ScriptValue.FALSE
                }
            }
            throw IllegalArgumentException(String.format("Object has no function %s", objectName.value))
        }

        /**
         * Allows index == size, for positions between elements.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int, name: String): Int {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
            }
            return index
        }

        /**
         * Requires 0 <= start <= end <= size. The message names start first, then end, then the
         * ordering.
         */
        @JvmStatic
        fun checkStartEndIndex(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) {
                        outOfBoundsMessage(start, size, "start index")
                    } else if (end < 0 || end > size) {
                        outOfBoundsMessage(end, size, "end index")
                    } else {
                        StreamUtils.format(
                            "end index (%s) must not be less than start index (%s)",
                            end,
                            start
                        )
                    }
                )
            }
        }

        /**
         * Message builder only. It does not check the range itself, and it throws for a negative
         * size.
         */
        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                StreamUtils.format("%s (%s) must not be negative", desc, index)
            } else if (size >= 0) {
                StreamUtils.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            } else {
                throw IllegalArgumentException("negative size: $size")
            }
        }

        /**
         * Keeps every item but the last. It then appends two copies of the last item: one moved
         * earlier by the end reveal duration, and one at the original time that carries the
         * EndAnimPayload. With a last item at time 1000 and a duration 300, the tail becomes items
         * at 700 and 1000. An empty list is returned unchanged. A single item yields just the two
         * copies.
         */
        @JvmStatic
        fun applyEndReveal(
            timeLiens: List<FractionItem>,
            endReveal: ConfigurableEndReveal
        ): List<FractionItem> {
            val lastRevealTime = endReveal.duration
            val last = timeLiens.lastOrNull() ?: return timeLiens
            // amount is size minus 1 and at least 1 here, so the branch that copies the whole list
            // is never taken. Only the first amount items survive.
            val amount = maxOf(timeLiens.size - 1, 0)
            val init2 = when {
                amount == 0 -> {
                    emptyList<FractionItem>()
                }

                amount >= timeLiens.size -> {
                    timeLiens.toList()
                }

                amount == 1 -> {
                    listOf(timeLiens.first())
                }

                else -> {
                    val list = ArrayList<FractionItem>(amount)
                    var count = 0
                    for (item in timeLiens) {
                        list.add(item)
                        if (++count == amount) {
                            break
                        }
                    }
                    list
                }
            }
            // The shifted time is not clamped, so a duration longer than last.time gives a
            // negative time.
            return init2 + listOf(
                last.copy(time = last.time - lastRevealTime),
                last.copy(
                    payload = EndAnimPayload(
                        reveal = endReveal.endReveal
                    )
                )
            )
        }

        /**
         * The reveal argument is ignored. The config keeps its own endRevealAnimation and
         * isDefaultTiming.
         */
        @JvmStatic
        fun withEndReveal(config: BaseAnimatonConfig, reveal: ConfigurableEndReveal): BaseAnimatonConfig {
            return copyConfigWithEndReveal(config, config.endRevealAnimation)
        }

        /**
         * Identical references, including two nulls, compare equal. null sorts before any value.
         */
        @JvmStatic
        fun compareNullable(
            comparable: Comparable<Any>?,
            comparable1: Comparable<Any>?
        ): Int = when {
            comparable === comparable1 -> 0
            comparable == null -> -1
            comparable1 == null -> 1
            else -> comparable.compareTo(comparable1)
        }

        @JvmStatic
        fun toInitPhase(reveal: PickableReveal, initialReveal: InitialReveal): InitPhase {
            return when (reveal) {
                is SwipeAnimInit -> reveal.copy(initialReveal = initialReveal)
                is TapeAnimInit -> reveal.copy(initialReveal = initialReveal)
                else -> error("Unknown type")
            }
        }

        @JvmStatic
        fun copyTapePhase(phase: TapePhase, duration: Long, revealDuration: Long): TapePhase {
            return when (phase) {
                is TapeAnimPhase -> phase.copy(duration = duration, revealDuration = revealDuration)
                is TapeAnimInit -> phase.copy(duration = duration, revealDuration = revealDuration)
                else -> throw IllegalStateException("Unknown type")
            }
        }

        /**
         * Only the four listed config types are copied. Any other type is returned as is, with
         * reveal and isDefaultTiming ignored.
         */
        @JvmStatic
        fun copyConfigWithEndReveal(
            config: BaseAnimatonConfig,
            reveal: ConfigurableEndReveal = config.endRevealAnimation,
            isDefaultTiming: Boolean = config.isDefaultTiming,
        ): BaseAnimatonConfig {
            return when (config) {
                is TapeAnimationConfig -> {
                    config.copy(endRevealAnimation = reveal, isDefaultTiming = isDefaultTiming)
                }

                is SwipeAnimationConfig -> {
                    config.copy(endRevealAnimation = reveal, isDefaultTiming = isDefaultTiming)
                }

                is OverlayAnimationConfig -> {
                    config.copy(
                        endRevealAnimation = reveal,
                        isDefaultTiming = isDefaultTiming,
                    )
                }

                is ScrollAnimationConfig -> {
                    config.copy(endRevealAnimation = reveal, isDefaultTiming = isDefaultTiming)
                }

                else -> config
            }
        }

        @JvmStatic
        fun copyTapePhaseWithDefaults(
            phase: TapePhase,
            duration: Long = phase.duration,
            revealDuration: Long = phase.revealDuration
        ): TapePhase {
            return copyTapePhase(phase, duration, revealDuration)
        }

        /**
         * Only the first entry with the tag is checked. If its parameter has another type, the
         * result is null even when a later entry would match.
         */
        @JvmStatic
        fun findAnimation(
            list: List<ExtraAnimationConfig>,
            str: String
        ): ExtAnimation? {
            return list.find {
                it.tag == str
            }?.parameter as? ExtAnimation
        }

        @JvmStatic
        fun findReveal(
            list: List<ExtraAnimationConfig>,
            str: String
        ): ExtReveal? {
            return list.find { it.tag == str }?.parameter as? ExtReveal
        }

        /**
         * Longest delay plus duration among the non-null initial reveals, or 0 when all are null.
         */
        @JvmStatic
        fun totalDuration(initialReveal: InitialReveal): Long = listOf(
            initialReveal.frameReveal,
            initialReveal.firstItemInReveal,
            initialReveal.firstItemInRevealCliped,
        ).mapNotNull { it?.animationDuration?.plus(it.animationDelay) }
            .maxOrNull() ?: 0

        /**
         * Compares durations only, without delays, and gives 0 only for an empty list.
         */
        @JvmStatic
        fun longestRevealDuration(
            config: TapeAnimationConfig,
        ): Long =
            listOf(
                config.postOutReveal,
                config.outReveal,
                config.inReveal
            ).map { it.animationDuration }
                .maxOrNull() ?: 0

        /**
         * Returns the value of the regions covering frame, where both endpoints count. When any
         * covering region is EnsureShownAlphaAutomationTrackRegion, only those regions are used
         * for the merge modes. Mode 2 multiplies the Float values and treats non-Float values as
         * 1. Mode 3 adds them to a starting value of 1, so 0.5 and 0.25 give 1.75, not 0.75. Any
         * other mode, or no covering region, falls through to the chain at the end.
         */
        @JvmStatic
        fun resolveValueAt(
            data: AutomationTrackData,
            frame: Long,
            mergeMode: Int
        ): Any? {
            val list = data.regions.filter { frame >= it.startPos && frame <= it.endPos }
            list.size
            val enabledAutomations = list.filterIsInstance<EnsureShownAlphaAutomationTrackRegion>().ifEmpty { list }
            val values = enabledAutomations.map { it.valueAt(frame) }
            when {
                mergeMode == 2 && values.isNotEmpty() -> {
                    return values.fold(1.0f) { item, element ->
                        item * (element as? Float ?: 1.0f)
                    }
                }

                mergeMode == 3 && values.isNotEmpty() -> {
                    return values.fold(1.0f) { item, element ->
                        item + (element as? Float ?: 0.0f)
                    }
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
                ?: data.regions.filter { it.startPos < frame && it.endPos < frame }
                    .maxByOrNull { it.endPos }?.let { it.valueAt(it.endPos) }
                ?: data.initialValue

        }

        /**
         * Moves a track by shift on both ends. A looped track whose endPos is Long.MAX_VALUE is
         * open ended and keeps that end, so adding shift cannot overflow it. Other ends are added
         * without an overflow check.
         */
        @JvmStatic
        fun shiftTrack(track: AutomationTrack, shift: Long): AutomationTrack = when (track) {
            is AutomationEvent -> track.copy(
                startPos = track.startPos + shift,
                endPos = track.endPos + shift,
            )

            is EnsureShownAlphaAutomationTrackRegion -> track.copy(
                startPos = track.startPos + shift,
                endPos = track.endPos + shift,
            )

            is FloatAutomationTrackRegion -> track.copy(
                startPos = track.startPos + shift,
                endPos = track.endPos + shift,
            )

            is SliceAutomationTrackRegion -> track.copy(
                startPos = track.startPos + shift,
                endPos = track.endPos + shift,
            )

            is TextAutomationTrackRegion -> track.copy(
                startPos = track.startPos + shift,
                endPos = track.endPos + shift,
            )

            is LoopedAnimationTrack -> track.copy(
                startPos = track.startPos + shift,
                endPos = if (track.endPos == Long.MAX_VALUE) {
                    Long.MAX_VALUE
                } else {
                    track.endPos + shift
                },
            )
        }

        @JvmStatic
        fun withInterpolator(reveal: RevealAnimation, easing: EasingType?): RevealAnimation = reveal.copy(
            interpolation = easing ?: reveal.interpolation
        )

        /**
         * "w:h" yields h / w, so "16:9" gives 0.5625. Missing or non-numeric parts give 1. A zero
         * width yields Infinity or NaN rather than an error.
         */
        @JvmStatic
        fun parseAspectRatio(str: String): Float {
            val parts = str.split(":")
            val x = parts.getOrNull(0)?.toFloatOrNull()
            val y = parts.getOrNull(1)?.toFloatOrNull()
            return if (x != null && y != null) {
                y / x
            } else {
                1f
            }
        }

        /**
         * Smallest power of two that is at least value, for example 5 gives 8 and 8 gives 8. For 0
         * and 1, numberOfLeadingZeros of -1 or 0 makes the shift 32 or 0, and Int shl uses only
         * the low 5 bits, so both return 1. Inputs above 2^30 overflow.
         */
        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int {
            return 1 shl 32 - Integer.numberOfLeadingZeros(value - 1)
        }

        /**
         * A matching tagged ExtAnimation overrides delay and duration separately. A null field, a
         * null list or no match falls back to the given argument.
         */
        @JvmStatic
        fun applyExtraTiming(
            reveal: RevealAnimation,
            list: List<ExtraAnimationConfig>?,
            str: String,
            delay: Long,
            duration: Long
        ): RevealAnimation {
            return reveal
                .withDelay(
                    list?.let { findAnimation(it, str) }?.delay ?: delay
                )
                .withDuration(
                    list?.let { findAnimation(it, str) }?.duration ?: duration
                )
        }

        /**
         * bindingInfo must hold at least 3 entries. The payload at index 2 is cast without a safe
         * cast, so anything other than an ItemAnimationPayload throws there.
         */
        @JvmStatic
        fun rebuildItemAnimation(
            config: TagAnimationConfig,
            item: TimeLineItem
        ): TagAnimationConfig? {
            val overlayPayload = item.bindingInfo[0].payload as? ItemAnimationPayload
            var overlayReveal = overlayPayload?.reveal
            val textPayload = item.bindingInfo[2].payload as? ItemAnimationPayload
            var textReveal = textPayload?.reveal
            val stickerPayload = item.bindingInfo[2].payload as ItemAnimationPayload
            val startTime = item.startValue
            val overlayDuration = item.bindingInfo[0].time - startTime
            val stickerDuration = item.animationFeatures as? TagAnimationConfig
            val textDuration = item.bindingInfo[1].time
            val stickerEndTime = item.bindingInfo[2].time
            val stickerDelay = stickerEndTime - textDuration
            val stickerOriginalDuration = stickerEndTime - startTime
            // The text reveal falls back to the config's textRevealAnimation, and the overlay
            // reveal falls back to the item's animationFeatures reveal and then to a default
            // RevealAnimation.
            if (textReveal == null) {
                textReveal = config.reveal.textRevealAnimation as? RevealAnimation
            }
            if (overlayReveal == null) {
                overlayReveal = stickerDuration?.reveal
            }
            overlayReveal = overlayReveal ?: RevealAnimation()
            // Timings come from item times: the delay is startValue, the duration runs from start
            // to binding 0, and the full duration from start to binding 2. The text duration is
            // binding 2 minus binding 1.
            val stickerReveal = overlayReveal.copy(
                textRevealAnimation = textReveal?.copy(
                    animationDuration = stickerDelay.toLong(),
                ),
                fullDuration = stickerOriginalDuration.toLong(),
                animationDuration = overlayDuration.toLong(),
                animationDelay = startTime.toLong(),
            )
            return when (config) {
                is StickerAnimationConfig -> {
                    config.copy(reveal = stickerReveal)
                }

                is TextAnimationConfig -> {
                    config.copy(reveal = stickerReveal)
                }

                is TagAnimationFullConfig -> {
                    config.copy(reveal = stickerReveal)
                }

                is TagAnimationSimpleConfig -> {
                    config.copy(reveal = stickerReveal)
                }

                else -> null
            }
        }
    }

}
