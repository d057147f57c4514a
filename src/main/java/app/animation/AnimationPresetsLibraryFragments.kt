/*
 * Gathers small interface implementations and process-wide constants in one class: a converter
 * from a JSON object to a byte stream, a parser that turns a pair of percentages into a ScalePair,
 * a release callback, a config getter and an action that does nothing. The companion also holds
 * helpers for serial descriptors and polymorphic serializer lookup. Both lookup helpers raise a
 * subtype-not-registered error instead of returning null. compactDescriptors and cachedSerialNames
 * skip allocation where they can: one returns a shared empty array and the other reuses a
 * descriptor's cached names.
 */
package app.animation

import app.animation2.IntFlag
import app.animation2.IntToken
import app.animation2.ReleasableResource
import app.animation2.ResponseEncoding
import app.animation2.SharedComponent
import app.coders.StructureDecoder
import app.coders.ValueEncoder
import app.common.ConfigHolder
import app.descriptors.Descriptor
import app.flags.RegistryHolder
import app.jsonreader.JsonParseException
import app.jsonreader.JsonReader2
import app.polymorphic.NameCache
import app.polymorphic.PolymorphicBase
import app.serialerrors.SerializationErrors
import app.strategies.DecodeStrategy
import app.strategies.EncodeStrategy
import app.values.ScalePair
import org.json.JSONObject
import java.io.ByteArrayInputStream

/**
 * Library code (JSON streams, kotlinx-serialization descriptor and polymorphic-serializer helpers,
 * the H.264 start code and aspect ratios, analytics user-property names, the obfuscated interfaces
 * it implemented) that the decompiler merged into AnimationPresets; nothing in the app calls it.
 */
class AnimationPresetsLibraryFragments : JsonStreamFactory, ReleaseCallback, Action, ComponentTag, TypeAdapter, Deserializer {

    /**
     * Each field here is created once, when the class loads. Every AnimationPresets field is a
     * separate instance, not one shared object.
     */
    companion object {
    /**
     * Holds one shared component for the whole process; it starts as null until something assigns
     * it.
     */
        @JvmField
        var sharedComponent: SharedComponent? = null

        @JvmField
        val nalStartCode = byteArrayOf(0, 0, 0, 1)

        @JvmField
        val aspectRatioIdcValues = floatArrayOf(
                1.0f, 1.0f, 1.0909091f, 0.90909094f, 1.4545455f, 1.2121212f, 2.1818182f,
                1.8181819f, 2.909091f, 2.4242425f, 1.6363636f, 1.3636364f, 1.939394f, 1.6161616f, 1.3333334f, 1.5f, 2.0f
        )

        /**
         * Every reader gets this same zero-valued IntFlag instance.
         */
        @JvmField
        val defaultFlag = IntFlag(0)

        @JvmField
        val jsonStream = AnimationPresets()

        @JvmField
        val defaultToken = IntToken(0)

        @JvmField
        val scaleParser = AnimationPresets()

        @JvmField
        val releaseCallback = AnimationPresets()

        /**
         * compactDescriptors hands this one array to every caller with null or empty input. A
         * zero-length array has no slots, so one caller can never change what another caller sees.
         */
        @JvmField
        val emptyDescriptors = emptyArray<Descriptor>()

        @JvmField
        val noOpAction = AnimationPresets()

        @JvmField
        val flagValue = AnimationPresets()

        @JvmField
        val defaults = AnimationPresets()

        /**
         * Each entry pairs by index with userPropertyShortNames, so both arrays must keep the same
         * length and order.
         */
        @JvmField
        val userPropertyNames = arrayOf(
                "firebase_last_notification", "first_open_time", "first_visit_time",
                "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
                "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
                "ga_session_id", "last_gclid", "session_number", "session_id"
        )

        /**
         * Short names are not unique: "_sno" and "_sid" each appear twice, so a reverse lookup
         * from short name to long name would be ambiguous.
         */
        @JvmField
        val userPropertyShortNames = arrayOf(
                "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
                "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )

        /**
         * A descriptor that is a NameCache answers from its own serialNames. Any other descriptor
         * is read element by element. For example, elements named a, b and a give the set {a, b}.
         */
        @JvmStatic
        fun cachedSerialNames(descriptor: Descriptor): Set<String> {
            if (descriptor is NameCache) {
                return descriptor.serialNames()
            }
            // Sized from elementCount up front. The set removes duplicate element names, so it can
            // end up smaller than the count.
            val names = HashSet<String>(descriptor.elementCount())
            val count = descriptor.elementCount()
            for (i in 0 until count) {
                names.add(descriptor.elementName(i))
            }
            return names
        }

        @JvmStatic
        fun compactDescriptors(list: List<Descriptor>?): Array<Descriptor> {
            // Both null and empty input return the one shared emptyDescriptors array instead of
            // allocating a new one.
            val nonEmpty = if (list == null || list.isEmpty()) null else list
            // A non-empty list is copied into a new array, so later changes to the list do not
            // reach the result.
            return nonEmpty?.toTypedArray() ?: emptyDescriptors
        }

        /**
         * The class name may be null. When the serializer has no deserializer for it, the
         * subtype-not-registered error is raised with that name and the base class, so null is
         * never returned.
         */
        @JvmStatic
        fun findPolymorphicDeserializer(
                serializer: PolymorphicBase,
                decoder: StructureDecoder,
                className: String?
        ): DecodeStrategy {
            return serializer.findDeserializerOrNull(decoder, className)
                    ?: SerializationErrors.throwSubtypeNotRegistered(className, serializer.baseClass())
        }

        @JvmStatic
        fun findPolymorphicSerializer(
                serializer: PolymorphicBase,
                encoder: ValueEncoder,
                value: Any
        ): EncodeStrategy {
            // When no strategy matches the value's runtime class, the branch below raises the
            // error. Past that branch, strategy has been found.
            val strategy = serializer.findSerializerOrNull(encoder, value)
            if (strategy == null) {
                val subClass = value::class
                val baseClass = serializer.baseClass()
                // The error names the runtime class, and falls back to toString when simpleName is
                // null, as it is for anonymous classes.
                SerializationErrors.throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
            }
            return strategy
        }

    }

    /**
     * Each call builds a new stream over a fresh byte array, positioned at the first byte.
     */
    override fun convert(json: JSONObject): Any {
        val charset = ResponseEncoding.CHARSET
        // The JSON text is encoded with ResponseEncoding.CHARSET, so whoever reads the stream must
        // decode it with that same charset.
        return ByteArrayInputStream(json.toString().toByteArray(charset))
    }

    @Throws(JsonParseException::class)
    override fun parse(reader: JsonReader2, scale: Float): Any {
        // the pair may come either as an array or as two bare values
        val isArray = reader.peek() == 1
        if (isArray) {
            reader.beginArray()
        }
        // Both coordinates are read as doubles and narrowed to Float. For a bare pair, both
        // numbers come from the reader's current nesting level.
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        // Any values after the first two are skipped, so an array like [50, 20, 7] still parses.
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isArray) {
            reader.endArray()
        }
        // Inputs are percentages, scaled afterwards. For example, 50 with a scale of 2 gives 1.0.
        return ScalePair(x / 100.0f * scale, y / 100.0f * scale)
    }

    /**
     * A null value, or any value that is not a ReleasableResource, throws a cast exception here
     * instead of being ignored.
     */
    override fun accept(value: Any?) {
        (value as ReleasableResource).release()
    }

    override fun get(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val registry = RegistryHolder.registry
        // get() is called fresh each time, so the result follows whatever the holder contains at
        // that moment.
        return ConfigHolder.instance.get().value()
    }


    /**
     * Does nothing. The Action interface only requires the method to exist.
     */
    override fun execute() {}
}
