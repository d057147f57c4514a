/*
 * Gathers unrelated helpers in a companion object: Base64 encoding and decoding with matching flag
 * sets, word shingles, a polynomial word hash and a modular power that share the modulus
 * 1073807359, a bounded insert into a priority queue, hash-table capacity sizing,
 * suppressed-exception pairing and coroutine stack recovery. The helpers share no state. The
 * companion's fields are fixed instances created once when the class loads. The class's own
 * interface members do little: one casts and delegates, one reads a static and returns a chained
 * call, and the rest are empty or return an empty string.
 */
package app.animation2

import app.callbacks2.SelectableAdapter
import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alvofen.AnimConfigFactory
import app.alvofen.AnimPreviewAdapter
import app.alvofen.AnimationSelector
import app.alvofen.DelaySeekBarListener
import app.alvofen.DurationSeekBarListener
import app.alvofen.ExportClickHandler
import app.alvofen.PickerDismissListener
import app.alvofen.PreviewDialogAction
import app.reveal.AnimationBuilder
import app.reveal.PromptController
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import app.timeline.drawer.TimeLineItem
import app.animation2.jo0
import app.animation2.o62
import app.animation2.p62
import app.animation2.pk1
import app.animation2.qp0
import app.animation2.rh
import app.animation2.uh
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.positiveButton
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtOverlayAnimation
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.ExtTime
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig
import com.warkiz.widget.IndicatorSeekBar
import java.util.PriorityQueue
import kotlin.jvm.internal.Ref
import ui.util.onIndicatorSeekChangedFloat

/**
 * Library code (ad signal hashing, Base64, coroutine stack recovery and the obfuscated interfaces it
 * implemented) that the decompiler merged into AppUtils; nothing in the app calls it.
 */
open class AppUtilsLibraryFragments() : qp0, pk1, j0.q_2, m7.n1_2 {

    /**
     * The source argument is not passed on, so the object is the same as one built with the
     * no-argument constructor.
     */
    constructor(source: android.support.v4.media.a_2) : this()

    /**
     * A target that is not a jo0 fails with ClassCastException, and a null target fails at the
     * cast because jo0 is non-null.
     */
    override fun h(target: Any?) {
        (target as jo0).g()
    }

    override fun zza_2(): Any? {
        // value unused; only the static read matters
        m7.p1_2.b
        return h7.ja_2.t.zza_2().t()
    }

    /**
     * Both a and c accept any view and change nothing, since their bodies are empty.
     */
    override fun a(view: View) { }

    override fun c(view: View) { }

    /**
     * Returns an empty string for any error, null included.
     */
    override fun h_3(error: Any?): Any = ""

    companion object {
        /**
         * DEFAULT, SHARED, NO_OP and STATELESS are four separate AppUtils objects, so identity
         * comparisons between them are false.
         */
        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val EMPTY_ITERATOR: Iterator<*> = o62()

        @JvmField
        val EMPTY_ITERABLE: Iterable<*> = p62()

        @JvmField
        val NO_OP = AppUtils()

        /**
         * A one-element attribute array, so seekBarRotation sits at index 0 in any lookup that
         * uses it.
         */
        @JvmField
        val SEEK_BAR_ATTRS = intArrayOf(R.attr.seekBarRotation)

        @JvmField
        val STATELESS = AppUtils()

        @JvmStatic
        fun addSuppressedException(e: Throwable, suppressed: Throwable) {
            // A throwable cannot suppress itself, since Throwable.addSuppressed throws
            // IllegalArgumentException for that, so self-pairs are skipped.
            if (e !== suppressed) {
                ma.b_2.a.a(e, suppressed)

            }
        }

        @JvmStatic
        fun recoverStackTrace(coroutine: xa.a_2<*>?, exception: Throwable): Throwable {
            // The exception comes back unchanged unless coroutine is a za.v_2 with a non-null v.
            val continuation = (coroutine as? za.v_2<*>)?.v
            if (continuation != null) {
                // The caller receives whatever za.w.b returns, which need not be the same
                // Throwable object as exception.
                return za.w.b(exception, continuation)
            }
            return exception
        }


        /**
         * URL-safe output drops padding, so it must be decoded with the same urlSafe flag.
         */
        @JvmStatic
        fun encodeBase64(bytes: ByteArray, urlSafe: Boolean): String? =
            Base64.encodeToString(
                bytes,
                if (urlSafe) Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING else Base64.NO_WRAP
            )



        /**
         * Example: words ["a", "b", "c", "d"], start 1 and shingleSize 2 give end 3 and the result
         * "b c".
         */
        @JvmStatic
        fun shingle(words: Array<String?>, start: Int, shingleSize: Int): String? {
            val builder = java.lang.StringBuilder()
            val end = start + shingleSize
            // The window must fit in words: start 2 with size 3 needs at least 5 entries,
            // otherwise "" is returned.
            if (words.size < end) {
                 f6.e1_2.g("Unable to construct shingle")
                return ""
            }
            // Words are joined by single spaces with no trailing space; a null entry is written as
            // "null".
            for (i in start until end - 1) {
                builder.append(words[i]).append(' ')
            }
            builder.append(words[end - 1])
            return builder.toString()
        }

        @JvmStatic
        fun decodeBase64(base64String: String, urlSafe: Boolean): ByteArray? {
            // Base64.decode throws IllegalArgumentException on malformed text, so the require
            // below only sees input that decoded, possibly to nothing.
            val bytes = Base64.decode(
                base64String,
                if (urlSafe) Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING else Base64.NO_WRAP
            )
            // Empty input may decode to empty output, but non-empty input that yields no bytes is
            // rejected.
            require(!(bytes!!.size == 0 && !base64String.isEmpty())) { "Unable to decode $base64String" }
            return bytes
        }

        /**
         * Keeps at most numberOfTopHashes uh entries in pq. Example with a limit of 2 and a full
         * queue whose head has c 5 and a 10: count 3 is dropped, count 7 with n 8 is dropped
         * because the head's a of 10 is larger, and count 7 with n 12 is added, after which the
         * poll removes whatever element pq's ordering puts at the head.
         */
        @JvmStatic
        fun offerTopK(
            numberOfTopHashes: Int,
            n: Long,
            hash: String?,
            count: Int,
            pq: PriorityQueue<uh?>
        ) {
            val element = uh(n, hash, count)
            // Once the queue holds numberOfTopHashes entries, a new entry is dropped if the head
            // has a larger c than count or a larger a than n. Equal entries are never added twice.
            if (pq.size == numberOfTopHashes && (pq.peek()!!.c > count || pq.peek()!!.a > n)) return
            if(pq.contains(element)) return
            pq.add(element)
            // Adding may exceed the limit by one, and the poll removes the head to keep the size
            // at numberOfTopHashes.
            if (pq.size > numberOfTopHashes) pq.poll()
        }

        // Polynomial hash of words[start until start + num], modulo 1073807359.
        @JvmStatic
        fun polynomialHash(words: Array<String?>, start: Int, num: Int): Long {
            // Every term and the accumulator stay below 1073807359, so acc * 16785407 (under about
            // 1.8e16) cannot overflow a Long.
            var acc = (rh.a(words[start]) +
                    2147483647L) % 1073807359L
            // For num 3 the loop runs for j 1 and 2, giving ((t0·16785407 + t1)·16785407 + t2) mod
            // 1073807359, where tj is rh.a of word start+j plus 2147483647, reduced. A num of 1 or
            // less skips the loop and returns t0, and every index from start through start+num-1
            // must exist in words.
            for (j in 1 until num) {
                acc = (acc * 16785407L % 1073807359L + (rh.a(words[start + j])
                        + 2147483647L) % 1073807359L) % 1073807359L
            }
            return acc
        }


        // Exponentiation by squaring modulo 1073807359.
        @JvmStatic
        fun modPow(base: Long, exponent: Int): Long {
            // The exponent must be at least 1; with 0 the halving never reaches this base case.
            // For example, modPow(b, 5) is modPow(b², 2) * b, which is modPow(b⁴, 1) * b. The base
            // should already be below the modulus so that squaring it fits in a Long.
            if (exponent == 1) return base
            // Each step squares the base and halves the exponent, and an odd exponent multiplies
            // in one extra base afterwards. Every product is reduced before the next multiply.
            // Example: modPow(3, 4) squares to 9 with exponent 2, then to 81 with exponent 1, and
            // returns 81.
            return if ((exponent and 1) == 0) {
                modPow(base * base % 1073807359L, exponent shr 1) % 1073807359L
            } else modPow(base * base % 1073807359L, exponent shr 1) % 1073807359L * base % 1073807359L
        }

        @JvmStatic
        fun computeHashCapacity(expectedSize : Int) : Int {

            // Sizes below 3 get one extra slot. Larger sizes are sized for a 0.75 load factor, so
            // 12 gives 17. From 2^30 upward the result is Int.MAX_VALUE.
            return when {
                // Example: 2 gives 3 and 0 gives 1. A negative size also takes this branch and
                // yields size plus one.
                expectedSize < 3 -> expectedSize + 1
                // The result of the float division plus 1 is truncated, so 13 gives 18.33 and then
                // 18. Above 2^24 a float cannot hold every int, so the result is approximate.
                expectedSize < 1 shl 30 -> (expectedSize / 0.75f + 1.0f).toInt()
                else -> Int.MAX_VALUE
            }
        }
        }
}
