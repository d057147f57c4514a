/*
 * Converts internal ad-error codes and throwables into AdErrorParcel values and builds an app-open
 * loader as runtime flags decide. Also writes parcel fields in a header-and-size layout, reads
 * fixed-point and unsigned numbers from a ByteBuffer, and builds serial descriptors for kinds
 * other than CLASS. Errors flow from toAdErrorWithResponse through toAdError into createAdError or
 * buildAdError, where one internal code picks both a text and a public code. The parcel writers
 * share one pattern: writeHeaderPlaceholder writes a tagged header and a zero size slot and
 * returns the payload start. The payload is then written, and finishHeader seeks back to fill in
 * the size. Each placeholder call must be paired with exactly one finishHeader call that gets its
 * returned position.
 */
package app.animation

import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore

import app.animation2.AdErrorParcel
import app.animation2.AdFlags
import app.animation2.AdFormat
import app.animation2.AdLoaderFactory
import app.animation2.AdRequestParams
import app.animation2.AdResponse
import app.animation2.AdsClient
import app.animation2.AppOpenLoader
import app.animation2.HolderCallback
import app.animation2.LoaderImpl
import app.animation2.LoaderWrapper
import app.animation2.NoOpLoader
import app.animation2.PreloadingLoader
import app.animation2.QueueLoader
import app.animation2.ResponseInfoParcel
import app.animation2.ResultHolder
import app.animation2.TaskRunners

import app.billing.PremiumManager
import app.callbacks.BaseActivity
import app.callbacks.BaseApp
import app.callbacks.ImageSource
import app.color.ColorTypeAdapter
import app.functional.Consumer
import app.functional.Function0
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.FrameAnimator
import app.reveal.FrameAnimatorImpl
import app.reveal.Launcher
import app.reveal.PromptController
import app.reveal.RevealAnimation
import app.reveal.VideoFrameSource
import app.videoframes.VideoSource
import brush.AspectRatioMode

import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ResourceImage
import com.obnotra.storymaker.utils.LinearValue
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo
import com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies.SlideVerticallyGlareStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.StencilExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PathStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.SequenceStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.StencilStrategyDataItem
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.internal.util.zzbc
import com.google.android.gms.internal.ads.zzecd
import com.google.android.gms.internal.ads.zzehx

import config.ConfigHolder
import config.StringChecks

import descriptors.ClassSerialDescriptorBuilder
import descriptors.EmptyBuilder
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorImpl
import descriptors.SerialKind
import descriptors.StructureKind

import java.io.FileInputStream
import java.net.URLConnection
import java.nio.ByteBuffer

import providers.Providers

import registry.Deserializer
import registry.RegistryHolder
import registry.TypeRegistry

import services.AudioCodecSelectListener

import settings.SettingsStore

import stencil.api.StencilStrategyFactory

/**
 * Library code (Google Mobile Ads, Parcel writing, serial descriptors, MP4 box reading) that the
 * decompiler merged into UriUtils; nothing in the app calls it.
 */
object UriUtilsLibraryFragments: Deserializer {
    override fun get(): Any? {
        // Only read so that the registry is initialized first
        val registry: TypeRegistry = RegistryHolder.registry
        // current() is read on each call, so the result follows the holder's present content.
        return ConfigHolder.instance.current().value()
    }

    /**
     * Maps an internal code to an error and keeps adError as its cause. Only code 8 with the
     * keep-cause flag above zero returns adError itself, which may be null. For example, code 5
     * gives public code 2 with the text "Network error.".
     */
    @JvmStatic
    fun createAdError(i: Int, adError: AdErrorParcel?): AdErrorParcel? {
        val errorCode = when (i) {
            // Code 0 throws instead of mapping to an error.
            0 -> throw NullPointerException()
            // Code 8 is the only code that can bypass buildAdError.
            8 -> {
                // The original error is handed back unchanged when the flag is set
                if (AdsClient.instance.flags.get(AdFlags.keepMediationShowErrorCause) > 0) {
                    return adError
                } else {
                    // With the flag at zero or below, code 8 goes on to buildAdError and gives
                    // public code 4 with the mediation-show text.
                    8
                }
            }

            else -> i
        }

        // Passing a null description makes buildAdError use its default text for the code, and the
        // incoming error is kept as the cause.
        return buildAdError(errorCode, null, adError)
    }

    /**
     * Returns a preloading app-open loader when the flags allow it, otherwise a NoOpLoader. The
     * settings read here only feed the trigger check.
     */
    @JvmStatic
    fun createAppOpenLoader(context: Context, requestParams: AdRequestParams, loaderFactory: AdLoaderFactory): AppOpenLoader {
        // This flag decides only how the settings are read, not whether preloading happens.
        val enhancedAppOpenLoaderEnabled = AdsClient.instance.flags.get(AdFlags.enhancedAppOpenLoader)
        // With the flag off, the cached settings are read under the store's lock rather than from
        // currentSettings().
        val configuration = if (enhancedAppOpenLoaderEnabled) {
            (AudioCodecSelectListener.instance.settingsProvider.get() as SettingsStore).currentSettings()
        } else {
            // Holding store.lock means this read waits for any writer that holds the same lock.
            val store = AudioCodecSelectListener.instance.settingsProvider.get() as SettingsStore
            synchronized(store.lock) {
                store.cachedSettings
            }
        }
        // Missing settings count as disabled.
        val autoRegisterReceivers = configuration != null && configuration.enabled
        // Preloading needs a positive preload count, and when the trigger flag is on it also needs
        // enabled settings. Otherwise the no-op loader is returned.
        return if (AdsClient.instance.flags.get(AdFlags.appOpenPreloadCount) > 0 &&
            (!AdsClient.instance.flags.get(AdFlags.enhancedAppOpenLoaderTrigger) || autoRegisterReceivers)
        ) {
            // Each call creates a new ResultHolder, so two loaders never share results.
            val mediationApp =
                loaderFactory.create(AdFormat.AppOpen, context, requestParams, HolderCallback(ResultHolder()))
            // The queue size comes from the mediation loader's data, so that loader must be a
            // LoaderImpl or the cast throws. The wrapper and the preloader run on the same shared
            // task runner.
            PreloadingLoader(
                QueueLoader(NoOpLoader()),
                LoaderWrapper(mediationApp.loader, TaskRunners.shared),
                mediationApp.options,
                (mediationApp.loader as LoaderImpl).data.queueSize,
                TaskRunners.shared
            )
        } else {
            // A NoOpLoader is returned when the preload count is zero or below, or when the
            // trigger flag is on and the settings are missing or disabled.
            NoOpLoader()
        }
    }

    /**
     * Looks up the same internal code twice: once for the text and once for the public code. For
     * example, code 6 with a null str gives "Invalid request: Invalid ad unit ID." and public code
     * 1, while code 6 with str "x" keeps "x" and still gives code 1.
     */
    @JvmStatic
    fun buildAdError(i: Int, str: String?, adError: AdErrorParcel?): AdErrorParcel {
        // A caller-supplied description replaces the default text, but the code mapping below
        // still applies.
        val description = str ?: when (i) {
            0 ->
                throw NullPointerException()

            2 ->
                "Invalid request."

            3 ->
                "No fill."

            4 ->
                "App ID missing."

            5 ->
                "Network error."

            6 ->
                "Invalid request: Invalid ad unit ID."

            7 ->
                "Invalid request: Invalid ad size."

            8 ->
                "A mediation adapter failed to show the ad."

            9 ->
                "The ad is not ready."

            10 ->
                "The ad has already been shown."

            11 ->
                "The ad can not be shown when app is not in foreground."

            // The flag is read on every call, so changing it alters the text of errors built
            // afterwards.
            13 ->
                if (AdsClient.instance.flags.get(AdFlags.reportMediationNoFillAsNoFill) > 0) {
                    "No fill."
                } else {
                    "The mediation adapter did not return an ad."
                }

            14 ->
                "Mismatch request IDs."

            15 ->
                "Invalid ad string."

            16 ->
                "Ad inspector had an internal error."

            17 ->
                "Ad inspector failed to load."

            18 ->
                "Ad inspector cannot be opened because the device is not in test mode. See https://developers.google.com/admob/android/test-ads#enable_test_devices for more information."

            19 ->
                "Ad inspector cannot be opened because it is already open."

            else -> "Internal error."
        }

        // Any code outside 1..19, and 0 itself, throws here even when a description was passed in.
        // The two whens have to stay in step when codes are added.
        val errorCode = when (i) {
            0 ->
                throw NullPointerException()

            1 ->
                0

            2 ->
                1

            3 ->
                3

            4 ->
                8

            5 ->
                2

            6 ->
                1

            7 ->
                1

            8 ->
                4

            9 ->
                2

            10 ->
                1

            11 ->
                3

            // Code 12 has no branch in the text lookup, so it gets "Internal error." together with
            // public code 0.
            12 ->
                0

            // This branch and the description for 13 read the same flag, so the code (3 or 9)
            // always matches its text ("No fill." or the adapter message).
            13 ->
                if (AdsClient.instance.flags.get(AdFlags.reportMediationNoFillAsNoFill) <= 0) 9 else 3

            14 ->
                10

            15 ->
                11

            16 ->
                0

            17 ->
                1

            18 ->
                2

            19 ->
                3

            else ->
                throw AssertionError("Unknown SdkError: " + when (i) {
                    1 -> "INTERNAL_ERROR"
                    2 -> "INVALID_REQUEST"
                    3 -> "NO_FILL"
                    4 -> "APP_ID_MISSING"
                    5 -> "NETWORK_ERROR"
                    6 -> "INVALID_AD_UNIT_ID"
                    7 -> "INVALID_AD_SIZE"
                    8 -> "MEDIATION_SHOW_ERROR"
                    9 -> "NOT_READY"
                    10 -> "AD_REUSED"
                    11 -> "APP_NOT_FOREGROUND"
                    12 -> "INTERNAL_SHOW_ERROR"
                    13 -> "MEDIATION_NO_FILL"
                    14 -> "REQUEST_ID_MISMATCH"
                    15 -> "INVALID_AD_STRING"
                    16 -> "AD_INSPECTOR_INTERNAL_ERROR"
                    17 -> "AD_INSPECTOR_FAILED_TO_LOAD"
                    18 -> "AD_INSPECTOR_NOT_IN_TEST_MODE"
                    else -> "AD_INSPECTOR_ALREADY_OPEN"
                })
        }
        // Several internal codes collapse onto one public code. For example, 2, 6, 7, 10 and 17
        // all become 1. The given error becomes the cause.
        return AdErrorParcel(errorCode, description, "com.google.android.gms.ads", adError, null)
    }

    /**
     * Element names and count come only from what the builder registers. The default EmptyBuilder
     * registers nothing, which gives zero elements.
     */
    @JvmStatic
    inline fun buildSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        vararg typeParameters: SerialDescriptor,
        builder: Consumer<ClassSerialDescriptorBuilder> = EmptyBuilder.instance
    ): SerialDescriptor {
        // Blank names are rejected before the builder runs.
        require(!serialName.isBlank()) { "Blank serial names are prohibited" }
        // CLASS descriptors must come from buildClassSerialDescriptor.
        require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        // Every call gets a fresh builder named after the descriptor.
        val sdBuilder = ClassSerialDescriptorBuilder(serialName)
        // The builder has to run first, because the element count is taken from the names it
        // registers.
        builder.invoke(sdBuilder)
        // toList copies the vararg array, so later changes to a passed array do not reach the
        // descriptor. For example, a builder that adds two elements gives an element count of 2.
        return SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
    }

    // Writes a presence marker, then the parcelable, then patches in its size
    @JvmStatic
    fun writeParcelableWithSize(parcel: Parcel, parcelable: Parcelable, flags: Int) {
        val requestedPosition = parcel.dataPosition()
        parcel.writeInt(1)
        val startPosition = parcel.dataPosition()
        // The parcelable writes itself right after the slot, so the measured size covers its own
        // bytes only, not the slot.
        parcelable.writeToParcel(parcel, flags)
        val endPosition = parcel.dataPosition()
        // Seeks back to the marker slot, so the 1 written earlier is replaced by the byte count.
        // Example: marker at 100, payload 104 to 124, and 20 ends up at 100.
        parcel.setDataPosition(requestedPosition)
        val parcelableSize = endPosition - startPosition
        parcel.writeInt(parcelableSize)
        // Without returning to the end, the next write would overwrite the payload.
        parcel.setDataPosition(endPosition)
    }

    @JvmStatic
    fun hashOf(scalar: Any?): Int {
        // Kotlin's hashCode on null is 0, and 0 scrambles to 0, so hashOf(null) is 0.
        return scalar.hashCode().hashScramble()
    }

    // MurmurHash3 mixing constants
    @JvmStatic
    fun Int.hashScramble(): Int {
        return Integer.rotateLeft(this * -862048943, 15) * 461845907
    }

    @JvmStatic
    fun readUnsignedLong(buffer: ByteBuffer): Long {
        // shl(32) moves the first word into the high half. For example, a first word of 1 gives
        // 4294967296 before the low word is added.
        val a = readUnsignedInt(buffer).shl(32)
        // A high word of 2^31 or more pushes the shifted value past Long.MAX_VALUE, so it turns
        // negative here. By then only 4 bytes have been consumed.
        if (a < 0) {
            throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
        }
        // The low word is read after the high word, so the 8 bytes are taken big-endian.
        return a + readUnsignedInt(buffer)
    }

    // Signed 2.30 fixed-point value
    @JvmStatic
    fun readFixedPoint30(buffer: ByteBuffer): Double {
        // Takes exactly four bytes and advances the buffer by four. With fewer remaining,
        // ByteBuffer throws BufferUnderflowException.
        val bytes = ByteArray(4)
        buffer.get(bytes)
        // The masks undo the sign extension of each byte, and the bytes are combined most
        // significant first whatever the buffer's byte order. The top byte keeps its sign, so the
        // result is a signed int.
        val result =
            (bytes[0].toInt() shl 24) and -0x1000000 or ((bytes[1].toInt() shl 16) and 0xFF0000) or ((bytes[2].toInt() shl 8) and 0xFF00) or (bytes[3].toInt() and 0xFF)
        // Divides by 2^30 (4096 * 256 * 1024), so 0x40000000 reads as 1.0 and 0xC0000000 as -2.0.
        return result.toDouble() / 4096 / 256 / 1024
    }

    @JvmStatic
    fun readUnsignedShort(buffer: ByteBuffer): Int {
        // Reads single bytes, so the result is big-endian whatever the buffer's byte order.
        val a = buffer.get().toInt()
        val b = buffer.get().toInt()
        // Each byte is mapped into 0..255 before combining. Example: 0xFF, 0x01 gives 65281.
        return ((if (a < 0) a + 256 else a) shl 8) + (if (b < 0) b + 256 else b)
    }

    /**
     * Writes an optional Bundle field tagged with the id str. A present value is placed between a
     * header placeholder and finishHeader.
     */
    @JvmStatic
    fun writeBundleWithHeader(parcel: Parcel, str: Int, bundle: Bundle?, flag: Boolean) {
        if (bundle == null) {
            if (flag) {
                // With no value and the flag set, only the header is written, with its high half
                // zero and no size word. With the flag clear, the field is left out entirely.
                parcel.writeInt(0 or str)
            }
            return
        }
        // The returned payload start must reach finishHeader unchanged, because the size slot sits
        // at the 4 bytes just before it.
        val i5 = writeHeaderPlaceholder(parcel, str)
        parcel.writeBundle(bundle)
        finishHeader(parcel, i5)
    }

    /**
     * Same layout as writeBundleWithHeader, for a byte array. A null array follows the same flag
     * rule.
     */
    @JvmStatic
    fun writeByteArrayWithHeader(parcel: Parcel, str: Int, bArr: ByteArray?, flag: Boolean) {
        if (bArr == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i5 = writeHeaderPlaceholder(parcel, str)
        parcel.writeByteArray(bArr)
        finishHeader(parcel, i5)
    }

    /**
     * Same layout again, for a strong binder reference.
     */
    @JvmStatic
    fun writeBinderWithHeader(parcel: Parcel, str: Int, binder: IBinder?, flag: Boolean) {
        if (binder == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i5 = writeHeaderPlaceholder(parcel, str)
        parcel.writeStrongBinder(binder)
        finishHeader(parcel, i5)
    }

    /**
     * i5 is the flags value handed to writeToParcel and is separate from the field id str.
     */
    @JvmStatic
    fun writeParcelableWithHeader(
        parcel: Parcel,
        str: Int,
        p: Parcelable?,
        i5: Int,
        flag: Boolean
    ) {
        if (p == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i6 = writeHeaderPlaceholder(parcel, str)
        p.writeToParcel(parcel, i5)
        finishHeader(parcel, i6)
    }

    /**
     * Same layout, with the string written by Parcel.writeString.
     */
    @JvmStatic
    fun writeStringWithHeader(parcel: Parcel, str: Int, string: String?, flag: Boolean) {
        if (string == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i5 = writeHeaderPlaceholder(parcel, str)
        parcel.writeString(string)
        finishHeader(parcel, i5)
    }

    /**
     * Same layout, for a string array written as a whole.
     */
    @JvmStatic
    fun writeStringArrayWithHeader(parcel: Parcel, str: Int, strArr: Array<String>?, flag: Boolean) {
        if (strArr == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i5 = writeHeaderPlaceholder(parcel, str)
        parcel.writeStringArray(strArr)
        finishHeader(parcel, i5)
    }

    /**
     * Same layout, for a string list.
     */
    @JvmStatic
    fun writeStringListWithHeader(parcel: Parcel, str: Int, list: List<String>?, flag: Boolean) {
        if (list == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i5 = writeHeaderPlaceholder(parcel, str)
        parcel.writeStringList(list)
        finishHeader(parcel, i5)
    }

    /**
     * Inside one header, writes a count and then, for each element, either a lone 0 or a
     * size-prefixed parcelable. i5 is the flags value used for every element.
     */
    @JvmStatic
    fun writeParcelableArrayWithHeader(
        parcel: Parcel,
        str: Int,
        arr: Array<Parcelable?>?,
        i5: Int,
        flag: Boolean
    ) {
        if (arr == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i6 = writeHeaderPlaceholder(parcel, str)
        val length = arr.size
        // The count includes null elements, so exactly one entry follows for each array slot.
        parcel.writeInt(length)
        var i7 = 0
        while (i7 < length) {
            val p = arr[i7]
            if (p == null) {
                // A null element is a lone 0 in the size slot with no payload, while present
                // elements get their byte count there, so readers use this slot to tell them
                // apart.
                parcel.writeInt(0)
            } else {
                // Each present element has its own size slot, nested inside the size of the whole
                // field.
                writeParcelableWithSize(parcel, p, i5)
            }
            i7++
        }
        finishHeader(parcel, i6)
    }

    /**
     * Same layout as the array writer, for a List.
     */
    @JvmStatic
    fun writeParcelableListWithHeader(parcel: Parcel, str: Int, list: List<*>?, flag: Boolean) {
        if (list == null) {
            if (flag) {
                parcel.writeInt(0 or str)
            }
            return
        }
        val i5 = writeHeaderPlaceholder(parcel, str)
        val size = list.size
        // As with the array writer, nulls are counted, so the count equals list.size.
        parcel.writeInt(size)
        for (i6 in 0 until size) {
            // Every element must be a Parcelable or null, or this cast throws ClassCastException.
            // Elements are always written with flags 0.
            val p = list[i6] as Parcelable?
            if (p == null) {
                parcel.writeInt(0)
            } else {
                writeParcelableWithSize(parcel, p, 0)
            }
        }
        finishHeader(parcel, i5)
    }

    // Writes the field header with a size placeholder and returns where the payload starts
    @JvmStatic
    fun writeHeaderPlaceholder(parcel: Parcel, str: Int): Int {
        // Setting the high 16 bits to 0xFFFF marks the header as followed by a separate size word,
        // so the field id must fit in the low 16 bits or it would collide with the marker.
        // Example: id 5 is written as 0xFFFF0005.
        parcel.writeInt((str or -65536))
        // This zero is the size slot that finishHeader fills later. For a 32-byte payload it ends
        // up as 32.
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    // Fills the size placeholder in front of the payload that starts at the given position
    @JvmStatic
    fun finishHeader(parcel: Parcel, i: Int) {
        val dataPosition = parcel.dataPosition()
        // The size word sits in the 4 bytes just before the payload start returned by
        // writeHeaderPlaceholder. Example: payload from 48 to 80 writes 32 at position 44.
        parcel.setDataPosition(i - 4)
        parcel.writeInt(dataPosition - i)
        // The position is restored to the end so the next field is appended after this payload,
        // not over it.
        parcel.setDataPosition(dataPosition)
    }

    // Signed 16.16 fixed-point value
    @JvmStatic
    fun readFixedPoint16(buffer: ByteBuffer): Double {
        val bytes = ByteArray(4)
        buffer.get(bytes)
        // Builds the int the same way as readFixedPoint30; only the divisor differs, 2^16 here.
        // For example, 0x00018000 reads as 1.5.
        val result =
            (bytes[0].toInt() shl 24) and -0x1000000 or ((bytes[1].toInt() shl 16) and 0xFF0000) or ((bytes[2].toInt() shl 8) and 0xFF00) or (bytes[3].toInt() and 0xFF)
        // 0x00010000 reads as 1.0 and 0xFFFF0000 as -1.0.
        return result.toDouble() / 65536
    }

    @JvmStatic
    fun readUnsignedInt(buffer: ByteBuffer): Long {
        val a = buffer.int.toLong()
        // Reads in the buffer's byte order. A negative int is lifted by 2^32, so -1 becomes
        // 4294967295.
        return if (a < 0) a + 4294967296L else a
    }

    /**
     * Chooses the conversion by the throwable's type. Only the zzehx path passes a cause along,
     * and only the zzbc path skips the code mapping.
     */
    @JvmStatic
    fun toAdError(th: Throwable): AdErrorParcel? {
        return if (th is zzehx) {
            // th.t becomes the cause of the new error, or is returned as it is for code 8 when the
            // keep-cause flag is set.
            createAdError(th.s, th.t)
        } else if (th is zzecd) {
            // A null message keeps the default text for the code; a message replaces that text
            // while the code is still mapped. For example, code 3 with no message gives "No fill."
            // and public code 3.
            if (th.message == null) buildAdError(
                th.s,
                null,
                null
            ) else buildAdError(th.s, th.message, null)
        } else if (th is zzbc) {
            // This exception's code is used as-is, without the mapping in buildAdError, and a null
            // message becomes an empty string.
            AdErrorParcel(th.s, StringChecks.nullToEmpty(th.message), "com.google.android.gms.ads", null, null)
        } else {
            // Unknown throwables become internal error 1, which maps to public code 0.
            buildAdError(1, null, null)
        }
    }

    /**
     * Converts the throwable, then changes the cause and response info in place on the returned
     * parcel.
     */
    @JvmStatic
    fun toAdErrorWithResponse(th: Throwable, response: AdResponse?): AdErrorParcel {
        // toAdError returns null when code 8 is handed back as an unchanged null error, and this
        // assertion then throws.
        val adError: AdErrorParcel = toAdError(th)!!
        // This is the public code after mapping, so internal codes 1, 12 and 16 all reach the
        // check below as 0.
        val status = adError.code
        // For public codes 0 and 3, a cause from another domain is dropped, while causes from the
        // ads domain are kept.
        if (status == 3 || status == 0) {
            val adError2: AdErrorParcel? = adError.cause
            if (adError2 != null && adError2.domain != "com.google.android.gms.ads") {
                adError.cause = null
            }
        }
        // Response info is attached only when the flag is on and a response exists. Otherwise
        // responseInfo is left as it was.
        if (AdsClient.instance.flags.get(AdFlags.attachResponseInfo) && response != null) {
            // The response id and details are copied into the info, and the second argument is
            // always an empty string here.
            adError.responseInfo = ResponseInfoParcel(response.id, "", response, response.details)
        }
        return adError
    }
}
