/*
 * Gathers unrelated helpers: one class that acts as task host, JSON value reader, preset
 * repository and flag supplier, plus top-level functions for reveal specs, files and directories,
 * media format setup, JSON error messages and event-name mapping. Preset lookups go through
 * getPresets, which fills the shared presetPacks cache on first use. Each RevealSpec extension
 * returns a copy with some of its primary, secondary and tertiary tracks replaced or re-timed. The
 * two animator builders reset track automations, compute a clamped run length and drive a position
 * setter through an ObjectAnimator. decodingErrorWithInput trims the input with minify and then
 * hands off to decodingError.
 */
package app.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.MediaFormat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.automation.AutomationListener
import app.anim.FloatAutomationTrackRegion
import app.anim.TextAutomationTrackRegion
import app.anim.TextProperty
import app.callbacks2.TransformableView
import app.common.createAutomation
import app.config.FlagSource
import app.defaults.DefaultPresets
import app.flags.ValueSupplier
import app.json.TokenReader
import app.measurement.NameMapping
import app.parser.JsonValues
import app.parser.TypeAdapter
import app.presets.Preset
import app.presets.PresetPack
import app.presets.RevealSpec
import app.repository.PresetRepository
import app.reveal.AnimationEndCallbackListener
import app.reveal.AnimationPauseLogger
import app.reveal.AnimationResumeLogger
import app.reveal.AutomationHolder
import app.reveal.EndLoggingListener
import app.reveal.PauseLoggingListener
import app.reveal.PlainEndLoggingListener
import app.reveal.PlainFinishListener
import app.reveal.ResumeLoggingListener
import app.reveal.RevealAnimation
import app.reveal.SegmentTransform
import app.reveal.StartLoggingAnimatorListener
import app.reveal.StartLoggingListener
import app.reveal.TransitionKind
import app.reveal.TypeInEndAction
import app.reveal.TypeInRevealParams
import app.reveal.TypeInStartAction
import app.reveal.TypeInUpdateAction
import app.reveal.TypingEndAction
import app.reveal.TypingStartAction
import app.reveal.TypingUpdateAction
import app.reveal.animatedFor
import app.reveal.endingAt
import app.reveal.inverted
import app.reveal.mutableCopy
import app.reveal.startingAt
import app.reveal.toInterpolator
import app.reveal.withLength
import app.serial.TypeDescriptor
import app.state.IntState
import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.PlainPositionSetter
import com.obnotra.storymaker.utils.TreePositionSetter
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException

/**
 * Implements four unrelated interfaces so one type can back several companion singletons;
 * instances hold no state of their own, and the preset cache lives in the companion, so every
 * instance shares it.
 */
class AnimatorExtensions : TaskHost, TypeAdapter, PresetRepository, ValueSupplier {

    /**
     * Returns the first preset whose name is exactly equal, so when packs share a name the earlier
     * pack wins; returns null if none match.
     */
    override fun findPreset(name: String): Preset? = getPresets().firstOrNull { it.name == name }

    override fun read(reader: TokenReader, scale: Float): Any? = JsonValues.readValue(reader, scale)

    override fun getPresets(): List<Preset> {
        // Fills the shared cache with the default pack only while it is still null; an empty list
        // assigned from elsewhere is kept and yields no presets.
        if (presetPacks == null) {
            presetPacks = listOf(DefaultPresets.pack)
        }
        // Builds a fresh list on every call by concatenating each pack's presets in pack order.
        val packs: Iterable<PresetPack> = presetPacks ?: emptyList()
        val result = ArrayList<Preset>()
        for (pack in packs) {
            result.addAll(pack.presets)
        }
        return result
    }

    override fun get(): Any? = FlagSource.DEFAULT.get().currentValue()

    /**
     * Fixed priority of 1, which tasks report through BaseTask.getHostPriority.
     */
    override fun getPriority(): Int = 1

    /**
     * Nothing happens when a RunnableTask finishes with this host.
     */
    override fun onTaskComplete() {}

    companion object {
        // Lazily filled cache of the preset packs
        @JvmField
        var presetPacks: List<PresetPack>? = null

        /**
         * Host that BaseTask uses when no host is passed in.
         */
        @JvmField
        val DEFAULT_HOST = AnimatorExtensions()

        @JvmField
        val PARSER = AnimatorExtensions()

        @JvmField
        val INITIAL_STATE = IntState(0)

        @JvmField
        val REPOSITORY = AnimatorExtensions()

        @JvmField
        val FLAG_SUPPLIER = AnimatorExtensions()

        /**
         * Thirty-three full names whose position matters, since the mapping functions pair each
         * entry with the entry at the same index in EVENT_ABBREVIATIONS; the four app_store_*
         * entries map to themselves, and "_cmp" appears twice in the short list, at the
         * ga_campaign and firebase_campaign positions.
         */
        @JvmField
        val EVENT_NAMES = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view",
            "ga_extra_parameter", "firebase_campaign"
        )

        @JvmField
        val IMPRESSION_EVENTS = arrayOf("ad_impression")

        // Short forms, index by index matching EVENT_NAMES
        @JvmField
        val EVENT_ABBREVIATIONS = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"
        )

        @JvmField
        val ECOMMERCE_EVENTS = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"
        )
    }
}

/**
 * Re-times all three tracks to duration, and also inverts the primary track and sets its range to
 * 0 through 1; copy keeps all other fields of the receiver.
 */
fun RevealSpec.invertedFromZero(duration: Long): RevealSpec {
    val newPrimary = primary.mutableCopy().withLength(duration).inverted().startingAt(0.0F).endingAt(1.0F)
    val newTertiary = tertiary.mutableCopy().withLength(duration)
    return copy(primary = newPrimary, secondary = secondary.mutableCopy().withLength(duration), tertiary = newTertiary)
}

/**
 * Same as invertedFromZero, except that the primary range starts at 0.99 instead of 0.
 */
fun RevealSpec.invertedFromAlmostOne(duration: Long): RevealSpec {
    val newPrimary = primary.mutableCopy().withLength(duration).inverted().startingAt(0.99F).endingAt(1.0F)
    val newTertiary = tertiary.mutableCopy().withLength(duration)
    return copy(primary = newPrimary, secondary = secondary.mutableCopy().withLength(duration), tertiary = newTertiary)
}

/**
 * With clean set, a regular file at the path is deleted first so the directory can be created;
 * without clean, such a file stays and the returned File is not a directory. The results of delete
 * and mkdirs are ignored, so the path comes back even if creation failed.
 */
fun ensureDirectory(d: File, clean: Boolean): File {
    if (clean && d.exists() && !d.isDirectory) d.delete()
    if (!d.exists()) d.mkdirs()
    return d
}

/**
 * Maps a short event name to its full form by passing the abbreviation array as the source and the
 * full-name array as the target; shortEventName swaps the two.
 */
fun fullEventName(name: String?): String? = NameMapping.map(
    name,
    AnimatorExtensions.EVENT_ABBREVIATIONS,
    AnimatorExtensions.EVENT_NAMES
)

// Codec-specific data buffers built from a stream header
fun opusInitializationData(header: ByteArray): List<ByteArray> {
    // Needs a header of at least 12 bytes; byte 11 is the high half and byte 10 the low half of an
    // unsigned 16-bit little-endian value.
    val high = header[11]
    val low = header[10]
    // Three buffers in order: the header itself, the derived value and a fixed value, the last two
    // as 8-byte native-order longs.
    val list = ArrayList<ByteArray>(3)
    list.add(header)
    // Converts the 16-bit count to nanoseconds at 48000 per second, multiplying in Long before
    // dividing to keep precision; bytes 0x38 and 0x01 give 312, and 312 * 1,000,000,000 / 48,000 =
    // 6,500,000.
    list.add(longToBytes((((high.toInt() and 0xff) shl 8) or (low.toInt() and 0xff)) * 1000000000L / 48000L))
    list.add(longToBytes(80000000L))
    return list
}

fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
    // -1 marks an unset value, so the key stays absent from the format instead of being written.
    if (value != -1) {
        format.setInteger(key, value)
    }
}

fun childFile(dirName: String?, fileName: String?, parent: File): File? {
    // Both names must be non-empty; the directory is created as a side effect before the child
    // File is returned, but the file itself is not created.
    if (!TextUtils.isEmpty(dirName) && !TextUtils.isEmpty(fileName)) {
        return File(childDirectory(dirName, parent), fileName)
    }
    return null
}

fun shortEventName(name: String?): String? = NameMapping.map(
    name,
    AnimatorExtensions.EVENT_NAMES,
    AnimatorExtensions.EVENT_ABBREVIATIONS
)

/**
 * Stores the buffers under csd-0, csd-1 and so on in list order; ByteBuffer.wrap shares each array
 * instead of copying it.
 */
fun setCsdBuffers(format: MediaFormat, csd: List<ByteArray>) {
    for (i in csd.indices) {
        format.setByteBuffer("csd-$i", ByteBuffer.wrap(csd[i]))
    }
}

fun childDirectory(name: String?, parent: File): File? {
    // An empty or null name yields null without touching the file system.
    if (TextUtils.isEmpty(name)) {
        return null
    }
    val dir = File(parent, name)
    // Creates the directory if it is missing, but with clean false a regular file already at the
    // path is left in place.
    ensureDirectory(dir, false)
    return dir
}

/**
 * Uses native byte order, so the byte layout follows the device and has no fixed endianness.
 */
fun longToBytes(value: Long): ByteArray =
    ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array()

fun deleteTree(file: File): Boolean {
    // A missing path counts as already deleted.
    if (!file.exists()) {
        return true
    }
    // listFiles returns null for a regular file, so a plain file goes straight to its own
    // deletion.
    val files = file.listFiles()
    var success = true
    if (files != null) {
        for (child in files) {
            // success is checked last, so a failed child does not short-circuit deletion of the
            // remaining siblings; any failure still makes the result false.
            success = child != null && deleteTree(child) && success
        }
    }
    // delete runs first, so the node itself is still attempted after a child failed; a directory
    // that kept children fails here as well.
    return file.delete() && success
}

/**
 * Overwrites any existing content; returns false if opening, writing or flushing throws
 * IOException, and ignores errors while closing.
 */
fun writeToFile(file: File, bytes: ByteArray): Boolean {
    var closeable: Closeable? = null
    try {
        val stream = FileOutputStream(file)
        // Assigned only after the stream opens, so a failed open leaves nothing to close.
        closeable = stream
        stream.write(bytes)
        stream.flush()
        return true
    } catch (e: IOException) {
        return false
    } finally {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * Builds a message naming the descriptor's type name and kind; the exception is returned, not
 * thrown.
 */
fun invalidMapKeyError(descriptor: TypeDescriptor): JsonEncodingException = JsonEncodingException(
    "Value of type '${descriptor.typeName()}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, " +
            "but its kind is '${descriptor.kind()}'.\n" +
            "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
)

/**
 * A negative offset drops the position prefix and leaves the message bare.
 */
fun decodingError(offset: Int, message: String): JsonDecodingException =
    JsonDecodingException(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)

/**
 * Appends the input, shortened by minify to about 30 characters on either side of offset, and then
 * delegates to decodingError.
 */
fun decodingErrorWithInput(offset: Int, message: String, input: CharSequence): JsonDecodingException =
    decodingError(offset, message + "\nJSON input: " + input.minify(offset))

/**
 * Replaces only the primary track with FROM_LEFT's animation for duration; secondary and tertiary
 * stay as they were.
 */
fun RevealSpec.fromLeft(duration: Long): RevealSpec =
    copy(primary = TransitionKind.FROM_LEFT.animation.animatedFor(duration))

/**
 * Same as fromLeft, but uses FROM_RIGHT.
 */
fun RevealSpec.fromRight(duration: Long): RevealSpec =
    copy(primary = TransitionKind.FROM_RIGHT.animation.animatedFor(duration))

/**
 * Replaces the secondary track with the ALPHA animation as is, without setting any duration.
 */
fun RevealSpec.withAlpha(): RevealSpec = copy(secondary = TransitionKind.ALPHA.animation)

/**
 * Builds the animator without starting it; it drives TreePositionSetter's pos from 0 to the start
 * offset plus the run length. onEnd goes to the end listener and does nothing by default.
 */
fun RevealAnimation.createTreeAnimator(durationLimit: Long?, onEnd: () -> Unit = {}): Animator {
    for (holder in allTracks()) {
        // Resets the automation on every track from allTracks; createPlainAnimator resets only
        // tracks().
        holder.automation.reset()
    }
    // durationLimit can only shorten the run, since null or a larger limit keeps duration; with
    // duration 3000, limit 1000 and startOffset 500, total is 1500, so pos goes from 0 to 1500
    // over 1500 ms.
    val min = Math.min(durationLimit ?: duration, duration)
    val total = startOffset() + min
    // ObjectAnimator resolves the property name pos to a setPos method on the setter object.
    val animator = ObjectAnimator.ofInt(TreePositionSetter(this), "pos", 0, total.toInt())
    animator.duration = total
    prepare()
    animator.addListener(StartLoggingAnimatorListener(this))
    animator.addListener(EndLoggingListener())
    animator.addListener(AnimationEndCallbackListener(onEnd))
    animator.addPauseListener(PauseLoggingListener())
    animator.addPauseListener(ResumeLoggingListener())
    return animator
}

/**
 * Built the same way as createTreeAnimator, but with PlainPositionSetter, tracks() instead of
 * allTracks(), its own logging listeners and no end callback.
 */
fun RevealAnimation.createPlainAnimator(durationLimit: Long?): Animator {
    for (holder in tracks()) {
        holder.automation.reset()
    }
    val min = Math.min(durationLimit ?: duration, duration)
    val total = startOffset() + min
    val animator = ObjectAnimator.ofInt(PlainPositionSetter(this), "pos", 0, total.toInt())
    animator.duration = total
    prepare()
    animator.addListener(StartLoggingListener(this))
    animator.addListener(PlainEndLoggingListener())
    animator.addListener(PlainFinishListener())
    animator.addPauseListener(AnimationPauseLogger())
    animator.addPauseListener(AnimationResumeLogger())
    return animator
}

/**
 * Replaces only the primary track with the CIRCULAR animation for duration.
 */
fun RevealSpec.circular(duration: Long): RevealSpec =
    copy(primary = TransitionKind.CIRCULAR.animation.animatedFor(duration))

// Shortens long input around the offset (or to its tail) for error messages
fun CharSequence.minify(offset: Int = -1): CharSequence {
    // Input shorter than 200 characters is returned unchanged.
    if (length < 200) {
        return this
    }
    // Without an offset, only the last 60 characters are kept, with five dots in front.
    if (offset == -1) {
        val start = length - 60
        if (start <= 0) {
            return this
        }
        return "....." + subSequence(start, length).toString()
    }
    // Otherwise keeps a window of 30 characters on each side of offset, with dots on each side
    // that was cut; with length 500 and offset 100 the result is dots, characters 70 to 129, dots,
    // while offset 10 gives characters 0 to 39 with only trailing dots.
    val start = offset - 30
    val end = offset + 30
    val prefix = if (start <= 0) "" else "....."
    val suffix = if (end >= length) "" else "....."
    val from = if (start < 0) 0 else start
    val to = if (end > length) length else end
    return prefix + subSequence(from, to).toString() + suffix
}

/**
 * Re-times all three tracks to duration without changing their direction or range.
 */
fun RevealSpec.withDuration(duration: Long): RevealSpec {
    val newPrimary = primary.mutableCopy().withLength(duration)
    val newTertiary = tertiary.mutableCopy().withLength(duration)
    return copy(primary = newPrimary, secondary = secondary.mutableCopy().withLength(duration), tertiary = newTertiary)
}
