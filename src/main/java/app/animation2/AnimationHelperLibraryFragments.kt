/*
 * Implements a set of single-method interfaces with fixed or pass-through behaviour. Events are
 * dropped, a JSON object is logged and returned as is, reads report -1, lookups and completions
 * yield null, and seeking does nothing. The companion holds shared instances and attribute arrays
 * alongside static helpers. These include index and range checks that take their messages from
 * outOfBoundsMessage, a dispatcher for calls on script objects, and a power-of-two rounding. The
 * checks return the index on success, so they can wrap an index inline in an expression.
 */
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

/**
 * Library code (media extractors, analytics logging, script objects, index checks and the
 * CoordinatorLayout attributes) that the decompiler merged into AnimationHelper; nothing in the app
 * calls it.
 */
open class AnimationHelperLibraryFragments() : ExtractorSource, AnalyticsLogger, StreamSeeker, TaskCallback, ItemConsumer,
    ValueProvider, ConfigLookup, FlagSupplier {

    /**
     * Delegates to the no-argument constructor; setupContext is not stored, so both constructors
     * build the same object.
     */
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
        // toString(2) pretty-prints with an indent of two spaces, and it can throw JSONException,
        // which is why the method declares that exception.
        AdLog.debug(signals.toString(2))
        return signals
    }

    override fun get(): Any? {
        val defaults = FlagDefaultsHolder.DEFAULT
        // The flag is read from FlagHolder.INSTANCE on every call; nothing is cached in this
        // object.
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
        // Each call builds a new array of three new extractors, so no two calls share extractor
        // instances.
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

    /**
     * Returns null whatever name and fallback are, so the fallback is never handed back.
     */
    override fun resolve(name: String?, fallback: String?): String? {
        return null
    }

    override fun startSeek(position: Long) {}

    override fun onComplete(task: PendingTask?): Any? {
        return null
    }

    companion object {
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
         * Requires 0 <= index < size, for element access. A negative size raises
         * IllegalArgumentException, but only once index is already out of range.
         */
        @JvmStatic
        fun checkIndexWithin(index: Int, size: Int, name: String): Int {
            if (index < 0 || index >= size) {
                // The negative-size branch is reached only when index is non-negative. For index
                // -1 and size -4, the result is still the "must not be negative" message about the
                // index. For index 3 and size 3, the second format is used with 3 and 3 as its
                // arguments.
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
            // value must be a ScriptString or this cast throws ClassCastException; its text is
            // used as the function name for every lookup below.
            val objectName = value as ScriptString
            if (target.hasProperty(objectName.value)) {
                val n = target.getProperty(objectName.value)
                if (n is ScriptFunction) {
                    return n.call(context, args)
                }
                throw IllegalArgumentException(String.format("%s is not a function", objectName.value))
            }
            if ("hasOwnProperty" == objectName.value) {
                // The argument count is checked before args[0] is read, so an empty list is caught
                // by the count check and never reaches the index access.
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
            // For size 4, indices 0 through 4 pass and 5 throws. This differs from
            // checkIndexWithin, where 4 would already throw.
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
            // For start 2, end 1 and size 5, both indices lie within 0..5, so the third message
            // reports end 1 below start 2. For start 6, end 7 and size 5, start is tested first,
            // so only the start-index message appears.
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
            // With index 7, size 5 and desc "end index", the result comes from the
            // greater-than-size format with those three arguments.
            return if (index < 0) {
                StreamUtils.format("%s (%s) must not be negative", desc, index)
            } else if (size >= 0) {
                StreamUtils.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            } else {
                throw IllegalArgumentException("negative size: $size")
            }
        }

        /**
         * Smallest power of two that is at least value, for example 5 gives 8 and 8 gives 8. For 0
         * and 1, numberOfLeadingZeros of -1 or 0 makes the shift 32 or 0, and Int shl uses only
         * the low 5 bits, so both return 1. Inputs above 2^30 overflow.
         */
        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int {
            // Infix shl binds looser than subtraction, so this shifts by 32 minus the leading
            // zeros. For 9, the value 8 has 28 leading zeros, so the shift is 4 and the result is
            // 16. For 2^30, the value 2^30-1 has 2 leading zeros and the result is 2^30, the
            // largest exact answer. For a negative input such as -5, -6 has no leading zeros, so
            // the shift is 32, its low 5 bits are 0, and the result is 1.
            return 1 shl 32 - Integer.numberOfLeadingZeros(value - 1)
        }

    }
}
