/*
 * Gathers unrelated helpers behind one open class and its companion object: view visibility-flag
 * access through reflection, a document-picker intent, dp-to-pixel rounding, media duration
 * lookup, rounded-rectangle paths, hash mixing, animation duration scaling, byte-string escaping,
 * WAV header parsing, Bundle comparison and bulk set removal. The instance side implements
 * Deserializer, and its view hooks are open for subclasses to replace. The companion object holds
 * the shared mutable state: the cached reflective View field and the flag recording that the
 * lookup already ran. setTransitionVisibility therefore triggers fetchViewFlagsField once before
 * any write. readWavHeader relies on readWavBytes and the private chunk constants below it.
 */
package app.animation.utils

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import app.activity.ActivityHost
import app.animation2.ByteArrays
import app.animation2.Checks
import app.animation2.ChunkHeader
import app.animation2.CollectionWrapper
import app.animation2.ScalePresets
import app.animation2.WavHeader
import app.animation2.WavRandomAccessSource
import app.animation2.WavScratch
import app.animation2.WavSource
import app.animation2.applyEndReveal
import app.animation2.copyTapePhase
import app.bytes.ByteTable
import app.functional.AnimationFactoryFn
import app.gms.ByteSequence
import app.gms.ConfigHolder
import app.gmscommon.ObjectEquality
import app.gmsflags.Deserializer
import app.gmsflags.RegistryHolder
import app.gmsflags.TypeRegistry
import app.reveal.AnimationTypeEnum
import app.reveal.CrossoverAnimation
import app.reveal.RevealAnimation
import app.reveal.scaleReveal
import app.swipe.EndAnimPayload
import app.swipe.ImagesBindingNoop
import app.swipe.ImagesTimelineData
import app.swipe.InitialRevealAnimationPayload
import app.swipe.OverlayAnimationFactory
import app.swipe.PhaseAnimPayload
import app.swipe.withDurations
import app.timeline.drawer.FractionItem
import app.timeline.drawer.TimeLineItem
import app.videoframes.VideoSource
import app.animation4.AnimationFactory
import app.animation4.ComplexReveal
import app.animation4.InitialReveal
import app.animation4.ItemProvider
import app.animation4.Story
import com.obnotra.storymaker.data.animatiofactories.AnimPhase
import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.OverlayAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.ScrollAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipePhase
import com.obnotra.storymaker.data.animatiofactories.TapeAnimInit
import com.obnotra.storymaker.data.animatiofactories.TapeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.TapeAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.TapePhase
import java.lang.reflect.Field
import java.util.Objects
import kotlin.math.min
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Open so subclasses can replace the view hooks; the companion object carries every static helper
 * and the shared reflection cache.
 */
open class ViewUtilsBase() : Deserializer {

    /**
     * Calls load() on the shared ConfigHolder instance each time and returns its value; nothing is
     * cached here.
     */
    override fun getDefaultValue(): Any {
        val registry: TypeRegistry = RegistryHolder.registry
        return ConfigHolder.instance.load().value()
    }

    open fun r(view: View, matrix: Matrix) { throw NullPointerException() }
    open fun s(view: View, matrix: Matrix) { throw NullPointerException() }
    open fun getTransitionAlpha(view: View): Float { throw NullPointerException() }
    open fun setTransitionAlpha(view: View, alpha: Float) { throw NullPointerException() }
    open fun c(view: View) { throw NullPointerException() }

    open fun m(view: View) { throw NullPointerException() }

    open fun setLeftTopRightBottom(v: View, left: Int, top: Int, right: Int, bottom: Int) { throw NullPointerException() }

    /**
     * Overwrites only the bits cleared by the mask and keeps every other bit of the view's flags.
     * Example: stored 0x1C with flags 0x08 gives (0x1C and not 0xC) = 0x10, then 0x10 or 0x08 =
     * 0x18.
     */
    open fun setTransitionVisibility(v: View, flags: Int) {
        // The lookup runs at most once per process, because the fetched flag is set even when the
        // field is missing.
        if (!sViewFlagsFieldFetched) {
            fetchViewFlagsField()
        }
        // When the field could not be found, the call does nothing and the view keeps its current
        // visibility.
        sViewFlagsField?.let {
            try {
                val value = it.getInt(v)
                // 0xC masks the visibility bits of mViewFlags
                it.setInt(v, flags or (value and 0xC.inv()))
            } catch (e: IllegalAccessException) {
                // flags stay unchanged
            }
        }
    }

    /**
     * cycledComplexAnims defaults to wrapping each entry of cycledAnims with a null first
     * argument, and Kotlin evaluates defaults in order, so that default sees the cycledAnims that
     * was actually passed.
     */
    fun createCycledAnimation(
        reveal: InitialReveal,
        looping: Boolean = false,
        cycledAnims: List<RevealAnimation> = emptyList(),
        cycledComplexAnims: List<ComplexReveal> = cycledAnims.map { ComplexReveal(null, it) },
        createExtraAnimationFun: AnimationFactoryFn = ImagesBindingNoop,
        placeholderImage: ItemProvider? =null
    ) : AnimationFactory {
        // The factory receives the extra-animation function, the reveal, the complex reveals and
        // the looping flag in that order, with null in the second slot.
        return OverlayAnimationFactory(createExtraAnimationFun, null, reveal, cycledComplexAnims, looping)
    }

    companion object {
        /**
         * Two separate shared instances of the base class; they share the companion state below,
         * including the reflection cache.
         */
        val primaryInstance = ViewUtilsBase()
        val secondaryInstance = ViewUtilsBase()
        /**
         * Records that the field lookup has been tried, so a failed lookup is not repeated on
         * every call.
         */
        var sViewFlagsFieldFetched = false
        /**
         * Stays null when View has no such field; callers must treat null as "cannot set flags".
         */
        var sViewFlagsField: Field? = null

        /**
         * Reads the private field through reflection and makes it accessible, so later getInt and
         * setInt calls do not fail the access check.
         */
        private fun fetchViewFlagsField() {

            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags").also {
                        it.isAccessible = true
                    }
            } catch (e: NoSuchFieldException) {
                android.util.Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // Set outside the try so a NoSuchFieldException also ends further attempts.
            sViewFlagsFieldFetched = true
        }

        /**
         * Builds the openable-document request; primaryMime sets the intent type, and mimeTypes is
         * passed as an array extra that narrows the choice further, empty when no varargs are
         * given.
         */
        fun openDocumentPicker(
            activityHost: ActivityHost,
            requestCode: Int,
            allowMultiple : Boolean,
            primaryMime: String,
            vararg mimeTypes: String
        ) {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits results to documents that can be
            // opened as streams; the chosen item returns through requestCode on the host.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = primaryMime
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            }
            activityHost.startActivityForResult(intent, requestCode)
        }

        /**
         * Converts using the display density, then rounds half up for positive values. Example: 10
         * dp at density 2.625 gives 26.25, plus 0.5 is 26.75, truncated to 26.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val floatValue = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            )
            // toInt truncates toward zero, so negative values round differently: -1.7 becomes -1.2
            // and then -1.
            val round = (floatValue + 0.5).toInt()
            // Keeps any positive size visible: 0.3 px rounds to 0, so 1 is returned instead.
            return if (round == 0 && floatValue > 0.0f) 1 else round
        }

        /**
         * Each source kind gets its own retriever; the duration is read as a metadata string and
         * parsed, and a missing value yields 0.
         */
        fun getMediaDurationMs(source: VideoSource): Long {
            return when (source) {
                is VideoSource.FileDescriptorSource -> {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(source.fileDescriptor)
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong() ?: 0L
                    retriever.release()
                    duration
                }
                is VideoSource.PathSource ->{
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(source.path)
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong() ?: 0L
                    retriever.release()
                    duration
                }
                is VideoSource.AssetFileDescriptorSource -> {
                    val retriever = MediaMetadataRetriever()
                    // Passes the asset's offset and length so only that slice of the shared
                    // descriptor is read as media.
                    retriever.setDataSource(
                        source.assetFileDescriptor.fileDescriptor,
                        source.assetFileDescriptor.startOffset,
                        source.assetFileDescriptor.length
                    )
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong() ?: 0L
                    retriever.release()
                    duration
                }
            }
        }


        /**
         * Negative radii become 0 and each radius is capped at half the shorter side. Corners are
         * drawn as quadratic curves with the rectangle corner as control point, so they are not
         * exact circular arcs. The path starts on the right edge below the top-right corner and
         * runs counter-clockwise on screen, going top, left, bottom and back up the right edge.
         */
        fun createRoundedRectPath(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            topLeft: Float,
            topRight: Float,
            bottomRight: Float,
            bottomLeft: Float
        ): Path {
            val path = Path()

            // Ensure radii are not negative
            val radiusTopLeft = if (topLeft < 0) 0f else topLeft
            val radiusTopRight = if (topRight < 0) 0f else topRight
            val radiusBottomRight = if (bottomRight < 0) 0f else bottomRight
            val radiusBottomLeft = if (bottomLeft < 0) 0f else bottomLeft

            val width = right - left
            val height = bottom - top

            // Example: a 100 x 40 rectangle gives maxRadius 20, so a requested radius of 50
            // shrinks to 20.
            val maxRadius = min(width, height) / 2f

            // Ensure radii do not exceed half the shorter side of the rectangle
            val limitedTopLeft = if (radiusTopLeft > maxRadius) maxRadius else radiusTopLeft
            val limitedTopRight = if (radiusTopRight > maxRadius) maxRadius else radiusTopRight
            val limitedBottomRight =
                if (radiusBottomRight > maxRadius) maxRadius else radiusBottomRight
            val limitedBottomLeft =
                if (radiusBottomLeft > maxRadius) maxRadius else radiusBottomLeft

            // When all four radii reach that cap, the whole rectangle is drawn with that radius on
            // every corner. For 100 x 40 this is a pill, and for a square it is a circle.
            if (limitedTopLeft == limitedTopRight &&
                limitedTopRight == limitedBottomRight &&
                limitedBottomRight == limitedBottomLeft &&
                limitedTopLeft == maxRadius
            ) {
                // All corners are fully rounded; create a rounded rectangle
                val radius = min(width, height) / 2f
                path.addRoundRect(
                    left, top, right, bottom,
                    radius,
                    radius,
                    Path.Direction.CW
                )
                return path
            }

            // Start drawing the rounded rectangle
            path.moveTo(right, top + limitedTopRight)
            // With radius 0 the else branch adds zero-length lines, leaving a sharp corner at the
            // current point.
            if (limitedTopRight > 0) {
                path.rQuadTo(
                    0f,
                    -limitedTopRight,
                    -limitedTopRight,
                    -limitedTopRight
                )
            } else {
                path.rLineTo(0f, -limitedTopRight)
                path.rLineTo(-limitedTopRight, 0f)
            }

            // Straight edges are what remains after both corner radii. Example: 100 x 40 with
            // radii TL 10, TR 30, BR -5, BL 50 gives 10, 20, 0, 20, so the top is 70, left 10,
            // bottom 80 and right 20.
            path.rLineTo(-(width - limitedTopRight - limitedTopLeft), 0f)
            if (limitedTopLeft > 0) {
                path.rQuadTo(
                    -limitedTopLeft,
                    0f,
                    -limitedTopLeft,
                    limitedTopLeft
                )
            } else {
                path.rLineTo(-limitedTopLeft, 0f)
                path.rLineTo(0f, limitedTopLeft)
            }

            path.rLineTo(0f, height - limitedTopLeft - limitedBottomLeft)
            if (limitedBottomLeft > 0) {
                path.rQuadTo(
                    0f,
                    limitedBottomLeft,
                    limitedBottomLeft,
                    limitedBottomLeft
                )
            } else {
                path.rLineTo(0f, limitedBottomLeft)
                path.rLineTo(limitedBottomLeft, 0f)
            }

            path.rLineTo(width - limitedBottomLeft - limitedBottomRight, 0f)
            if (limitedBottomRight > 0) {
                path.rQuadTo(
                    limitedBottomRight,
                    0f,
                    limitedBottomRight,
                    -limitedBottomRight
                )
            } else {
                path.rLineTo(limitedBottomRight, 0f)
                path.rLineTo(0f, -limitedBottomRight)
            }

            // Returns to the start point below the top-right corner before closing, so close()
            // adds no extra segment.
            path.rLineTo(0f, -(height - limitedBottomRight - limitedTopRight))
            path.close()

            return path
        }

        /**
         * Order-independent sum of element hashes with nulls counted as 0; overflow wraps, which
         * matches the sum rule java.util.Set uses for hashCode.
         */
        fun sumHashCodes(elements: Set<*>) : Int {
            var hc = 0
            for (element in elements) {
                hc += element?.hashCode() ?: 0
            }
            return hc
        }

        /**
         * Multiplies, rotates left by 15 and multiplies again with Int overflow wrapping, so
         * low-bit differences in h reach the high bits of the result.
         */
        fun scrambleHash(h: Int): Int {
            var z = h
            z *= -862048943
            z = z.rotateLeft(15)
            return z * 461845907
        }

        /**
         * Only the main duration is scaled; revealDuration is passed through unchanged. Any phase
         * other than TapePhase or SwipePhase throws.
         */
        fun List<AnimPhase>.scalePhases(koef: Float): List<AnimPhase> {
            return map {
                // Truncated toward zero: 1000 ms at 0.333 becomes 333, and 1500 ms at 0.5 becomes
                // 750.
                val newDuration = (it.duration * koef).toLong()
                when (it) {
                    is TapePhase -> it.copyTapePhase(newDuration, it.revealDuration)
                    is SwipePhase -> it.withDurations(newDuration, it.revealDuration)
                    else -> {
                        throw IllegalStateException("unknow phase type")
                    }
                }
            }
        }

        /**
         * Only codes below 0x7E are looked up, so 0x7E itself and every higher char return 0
         * without touching the table.
         */
        fun charToByte(c: Char): Byte {
            return if (c.code < 0x7E) ByteTable.charClasses[c.code] else 0
        }

        /**
         * Printable ASCII is kept, named control and quote characters get backslash escapes, and
         * every other byte becomes a backslash with exactly three octal digits.
         */
        fun escapeByteString(bytes: ByteSequence): String {
            val info = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // toInt sign-extends, so a byte 0xFF arrives as -1; it then fails the printable
                // range test and takes the octal branch.
                val b = bytes[i].toInt()
                when (b) {
                    // Java does not recognize \a or \v, apparently.
                    0x07 -> info.append("\\a")
                    '\b'.code -> info.append("\\b")
                    '\n'.code -> info.append("\\n")
                    '\r'.code -> info.append("\\r")
                    '\t'.code -> info.append("\\t")
                    0x0b -> info.append("\\v")
                    '\u000c'.code -> info.append("\\f")
                    '\''.code -> info.append("\\\'")
                    '\"'.code -> info.append("\\\"")
                    '\\'.code -> info.append("\\\\")
                    else -> if (b >= 0x20 && b <= 0x7e) {
                        info.append(b.toChar())
                    } else {
                        info.append('\\')
                        // The masks keep only 2, 3 and 3 bits, so sign extension cannot leak
                        // through: -1 yields "\377", and 0x01 yields "\001".
                        info.append((48 + (b ushr 6 and 3)).toChar())
                        info.append((48 + (b ushr 3 and 7)).toChar())
                        info.append((48 + (b and 7)).toChar())
                    }
                }
            }
            return info.toString()
        }

        /**
         * Returns null when the outer chunk or form type does not match; malformed sizes fail in
         * Checks.requireTrue. The RIFF header, form type, skipped chunks and fmt body are read in
         * that order from the same stream position.
         */
        fun readWavHeader(input: WavSource): WavHeader? {
            val scratch = WavScratch(16)
            val riffHeader = ChunkHeader.read(input, scratch)
            if (riffHeader.id != RIFF_FOURCC) { return null }
            // From here the source must be the random-access kind, since readFully and skipFully
            // are needed; any other WavSource fails the cast.
            val input = input as WavRandomAccessSource
            input.readFully(scratch.data, 0, RIFF_FORM_TYPE_SIZE, false)
            scratch.setPosition(0)
            val riffFormat = scratch.readInt()
            if (riffFormat != WAVE_FOURCC) {
                Log.e("WavHeaderReader", "Unsupported RIFF format: $riffFormat"); return null; }
            var chunkHeader = ChunkHeader.read(input, scratch)
            // Chunks before fmt are skipped by their declared size, and each size must fit in an
            // Int before skipFully.
            while (chunkHeader.id != ID_FMT) {
                Checks.requireTrue(chunkHeader.size >= 0 && chunkHeader.size <= Int.MAX_VALUE)
                input.skipFully(chunkHeader.size.toInt(), false)
                chunkHeader = ChunkHeader.read(input, scratch)
            }
            // The fixed fmt fields take exactly 16 bytes: two 2-byte values, two 4-byte values,
            // then two more 2-byte values.
            Checks.requireTrue(chunkHeader.size >= WAVE_FMT_CHUNK_MIN_SIZE)
            Checks.requireTrue(chunkHeader.size <= Int.MAX_VALUE)
            input.readFully(scratch.data, 0, WAVE_FMT_CHUNK_MIN_SIZE, false)
            scratch.setPosition(0)
            val formatTag = scratch.readLeUnsignedShort()
            val channelCount = scratch.readLeUnsignedShort()
            val sampleRate = scratch.readLeUnsignedIntToInt()
            // average bytes per second, not kept
            scratch.readLeUnsignedIntToInt()
            val blockAlign = scratch.readLeUnsignedShort()
            val bitsPerSample = scratch.readLeUnsignedShort()
            // Any bytes past the 16 fixed ones are kept raw. Example: a fmt size of 18 yields 2
            // extra bytes, and a size of 16 yields ByteArrays.EMPTY.
            val extraDataSize = chunkHeader.size.toInt() - WAVE_FMT_CHUNK_MIN_SIZE
            val extraData = when {
                extraDataSize > 0 -> readWavBytes(input, extraDataSize)
                else -> {
                    ByteArrays.EMPTY
                }
            }
            return WavHeader(formatTag, channelCount, sampleRate, blockAlign, bitsPerSample, extraData)
        }

        // Reads in blocks so that memory grows only with the data actually present in the source
        private fun readWavBytes(input: WavRandomAccessSource, length: Int): ByteArray {
            // Example: length 10000 reads 4096, 4096 and then 1808 bytes; a length of 100 uses a
            // single 100-byte block.
            val blockSize = min(length, WAV_READ_BLOCK_SIZE)
            val out = java.io.ByteArrayOutputStream(blockSize)
            val block = ByteArray(blockSize)
            var remaining = length
            while (remaining > 0) {
                val count = min(remaining, blockSize)
                input.readFully(block, 0, count, false)
                out.write(block, 0, count)
                remaining -= count
            }
            return out.toByteArray()
        }

        /**
         * Upper bound for one read in readWavBytes and for the initial buffer size.
         */
        private const val WAV_READ_BLOCK_SIZE: Int = 4096

        // "RIFF", "WAVE" and "fmt " as big-endian ints
        private val RIFF_FOURCC: Int = 0x52494646
        private val WAVE_FOURCC: Int = 0x57415645
        /**
         * Number of bytes holding the form type right after the RIFF chunk header.
         */
        val RIFF_FORM_TYPE_SIZE: Int = 4
        private val ID_FMT: Int = 0x666D7420
        /**
         * Smallest fmt chunk accepted; readWavHeader always reads this many bytes from the fmt
         * body.
         */
        private val WAVE_FMT_CHUNK_MIN_SIZE: Int = 16

        /**
         * Combines the serial name, the type parameters, then element serial names and element
         * kinds in index order, each with a 31 multiplier.
         */
        fun SerialDescriptor.computeTypeHash(typeParams: Array<SerialDescriptor>): Int {
            val hash = serialName.hashCode() * 31 + typeParams.contentHashCode()
            var namesHash = 1
            var remaining = elementsCount
            while (remaining > 0) {
                // remaining-- is a post-decrement, so with three elements the indices are 0, 1 and
                // 2, in that order.
                val element = getElementDescriptor(elementsCount - remaining--)
                namesHash = namesHash * 31 + element.serialName.hashCode()
            }
            var kindsHash = 1
            remaining = elementsCount
            while (remaining > 0) {
                val kind = getElementDescriptor(elementsCount - remaining--).kind
                kindsHash = kindsHash * 31 + kind.hashCode()
            }
            // Element serial names and kinds are hashed in separate passes, so swapping two
            // element types changes both partial hashes.
            return (hash * 31 + namesHash) * 31 + kindsHash
        }

        /**
         * Two nulls are equal, and a single null is unequal. Otherwise the sizes and keys must
         * match, nested Bundles are compared recursively, arrays are compared element by element,
         * and other values use equals.
         */
        fun bundlesEqual(first: Bundle?, second: Bundle?): Boolean {
            if (first != null && second != null) {
                // Equal sizes plus every first key being present in second means both key sets are
                // identical.
                if (first.size() != second.size()) {
                    return false
                }
                for (key in first.keySet()) {
                    if (!second.containsKey(key)) {
                        return false
                    }
                    val firstValue = first.get(key)
                    val secondValue = second.get(key)
                    if (firstValue != null && secondValue != null) {
                        if (firstValue is Bundle) {
                            if (secondValue is Bundle && bundlesEqual(firstValue, secondValue)) {
                                continue
                            }
                            return false
                        }
                        // Reflection-based access works for primitive arrays too, so int[] and
                        // Object[] values are both compared element-wise.
                        if (firstValue.javaClass.isArray) {
                            val length = java.lang.reflect.Array.getLength(firstValue)
                            if (secondValue.javaClass.isArray && length == java.lang.reflect.Array.getLength(secondValue)) {
                                for (i in 0 until length) {
                                    if (!ObjectEquality.areEqual(
                                            java.lang.reflect.Array.get(firstValue, i),
                                            java.lang.reflect.Array.get(secondValue, i)
                                        )
                                    ) {
                                        return false
                                    }
                                }
                                continue
                            }
                            return false
                        }
                        if (firstValue != secondValue) {
                            return false
                        }
                        continue
                    }
                    // Reached only when at least one value is null; both null counts as equal, and
                    // exactly one null does not.
                    if (firstValue != null || secondValue != null) {
                        return false
                    }
                }
                return true
            }
            return first == null && second == null
        }

        /**
         * Unwraps a CollectionWrapper to its element set, then picks the cheaper loop and returns
         * whether set changed.
         */
        fun removeAllFrom(set: MutableSet<Any?>, collection: Collection<Any?>): Boolean {
            Objects.requireNonNull(collection)
            var elements: Collection<Any?> = collection
            if (elements is CollectionWrapper) {
                elements = elements.elementSet()
            }
            // When elements is a larger Set, it walks the smaller target instead. Example: a
            // 3-item set against a 1000-item set does 3 lookups rather than 1000 removals.
            return if (elements is Set<*> && elements.size > set.size) {
                val iterator = set.iterator()
                var modified = false
                while (iterator.hasNext()) {
                    if (elements.contains(iterator.next())) {
                        iterator.remove()
                        modified = true
                    }
                }
                modified
            } else {
                removeAllIterated(set, elements.iterator())
            }
        }

        /**
         * Tries to remove every element the iterator yields from set; duplicates are harmless
         * because a second removal just returns false.
         */
        fun removeAllIterated(set: MutableSet<Any?>, iterator: Iterator<Any?>): Boolean {
            var modified = false
            while (iterator.hasNext()) {
                // The non-short-circuit or keeps calling set.remove after the first success; with
                // || later elements would be skipped.
                modified = modified or set.remove(iterator.next())
            }
            return modified
        }


        /**
         * Scales only the in and out reveals by v; paid, duration and isOnTop are copied
         * unchanged.
         */
        fun CrossoverAnimation.scaleSegment(v: Long): CrossoverAnimation {
            val inAnim1 = scaleReveal(inAnim, v)
            val outAnim1 = scaleReveal(outAnim, v)
            return CrossoverAnimation(paid, inAnim1, outAnim1, duration, isOnTop)
        }


        /**
         * Adds the durations of the subsequent stories, then subtracts one crossover for each
         * adjacent pair, because neighbouring stories overlap during that crossover.
         */
        fun calculateStoryDuration(story: Story): Long {
            // 15000 ms is used where no duration is set
            val durations = story.subsequentStories.map { it.globalProps?.animationDuration ?: 15000L }
            // Falls back to the story's own duration, then 15000, when the sum is not positive,
            // which includes the case of no subsequent stories.
            val customDuration = durations.sum().takeIf { it > 0 }
                ?: story.globalProps?.animationDuration
                ?: 15000L


            // n stories have n - 1 crossovers; a missing entry uses the ALPHA crossover duration,
            // and with 0 or 1 stories the range is empty.
            val crossovers = (0 until story.subsequentStories.size - 1).map {
                (story.storiesCrossoverAnims.getOrNull(it) ?: AnimationTypeEnum.ALPHA.crossover).duration
            }

            // Example: durations 10000, default and 5000 sum to 30000; with crossovers of 500 and
            // 300 the result is 29200.
            return customDuration - crossovers.sum()
        }

    }
}
