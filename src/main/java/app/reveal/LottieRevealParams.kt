/*
 * Holds three playback options (a loop flag, a nullable repeat count and a nullable delay) and
 * pairs them with an explicit kotlinx.serialization serializer. The serializer leaves out fields
 * that equal their defaults and restores those defaults for fields missing from the input. The
 * class also implements java.io.Serializable, so the same values can pass through Java
 * serialization.
 */
package app.reveal

import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

@kotlinx.serialization.Serializable
@Keep
data class LottieRevealParams(val loop: Boolean = false,
                              val repeats: Int? = 1,
                              val lottieDelay: Long? = 0): Serializable {

    /**
     * Elements are addressed by index: 0 is loop, 1 is repeats and 2 is lottieDelay. The
     * descriptor, childSerializers, serialize and deserialize must all keep this order.
     */
    @Keep
    @OptIn(InternalSerializationApi::class)
    @Serializer(forClass = LottieRevealParams::class)
    object LottieRevealParamsSerializer : GeneratedSerializer<LottieRevealParams> {
        /**
         * All three elements are marked optional to match serialize, which may leave out any field
         * that holds its default.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.obnotra.storymaker.utils.LottieRevealParams") {
            element<Boolean>("loop", isOptional = true)
            element<Int?>("repeats", isOptional = true)
            element<Long?>("lottieDelay", isOptional = true)
        }

        /**
         * Child serializers are listed in element index order, and the last two are nullable so an
         * explicit null can round-trip.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(Boolean.serializer(), Int.serializer().nullable, Long.serializer().nullable)
        }

        override fun serialize(encoder: Encoder, value: LottieRevealParams) {
            val output = encoder.beginStructure(descriptor)
            // A field is written only when the format asks for defaults or when the value differs
            // from its default, so loop appears only when true.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.loop) output.encodeBooleanElement(descriptor, 0, value.loop)
            // A null repeats differs from 1, so it is written as an explicit null and decodes back
            // to null rather than to the default of 1.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.repeats != 1) output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.repeats)
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.lottieDelay != 0L) output.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.lottieDelay)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): LottieRevealParams {
            // Bit i of mask0 records that element i was read; for example, input holding only
            // lottieDelay = 5 leaves mask0 at 0b100, which gives loop false, repeats 1 and
            // lottieDelay 5.
            var mask0 = 0
            var local0 = false
            var local1: Int? = null
            var local2: Long? = null
            val input = decoder.beginStructure(descriptor)
            // Sequential formats deliver every element in order, so all three are read and all
            // three bits are set.
            if (input.decodeSequentially()) {
                local0 = input.decodeBooleanElement(descriptor, 0)
                mask0 = mask0 or (1 shl 0)
                local1 = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
                mask0 = mask0 or (1 shl 1)
                local2 = input.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), local2)
                mask0 = mask0 or (1 shl 2)
            } else {
                // Otherwise elements arrive in any order until DECODE_DONE, and any index outside
                // 0..2 throws SerializationException.
                loop@ while (true) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            local0 = input.decodeBooleanElement(descriptor, 0)
                            mask0 = mask0 or (1 shl 0)
                        }
                        1 -> {
                            local1 = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
                            mask0 = mask0 or (1 shl 1)
                        }
                        2 -> {
                            local2 = input.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), local2)
                            mask0 = mask0 or (1 shl 2)
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            input.endStructure(descriptor)
            // Fields that were not read keep their default values
            return LottieRevealParams(
                if ((mask0 and (1 shl 0)) != 0) local0 else false,
                if ((mask0 and (1 shl 1)) != 0) local1 else 1,
                if ((mask0 and (1 shl 2)) != 0) local2 else 0L
            )
        }

    }
}
