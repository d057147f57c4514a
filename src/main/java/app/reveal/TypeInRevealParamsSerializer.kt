/*
 * Encodes TypeInRevealParams as one string containing JSON for TypeInRevealParamsV2, and decodes
 * by parsing that string back. Exceptions are printed and swallowed in both directions.
 */
package app.reveal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TypeInRevealParamsSerializer : KSerializer<TypeInRevealParams> {
    /**
     * A new descriptor is built on each access, and it always reports kotlin.String.
     */
    override val descriptor: SerialDescriptor get() = StringPrimitiveDescriptor("TypeInRevealParamsSerializer")

    override fun deserialize(decoder: Decoder): TypeInRevealParams {
        return try {
            val source = json.decodeFromString<TypeInRevealParamsV2>(TypeInRevealParamsV2.serializer(), decoder.decodeString())
            (TypeInRevealParams(source.markerCharacter, source.splitCharacter, source.randomReveal, source.weighted, source.keepSize, source.letterReveal, source.interpolation))
        } catch (e: Exception) {
            // On any failure the result is params with an empty marker and every other field at
            // its default, and the exception does not reach the caller.
            println(e)
            (TypeInRevealParams(""))
        }
    }

    override fun serialize(encoder: Encoder, obj: TypeInRevealParams) {
        try {
            // markerCharacter is stored through toString(), so any span styling is lost. The
            // arguments follow V2's order, with interpolation before letterReveal. If this throws,
            // nothing is written.
            encoder.encodeString(json.encodeToString(TypeInRevealParamsV2.serializer(),TypeInRevealParamsV2(obj.markerCharacter.toString(), obj.splitCharacter, obj.randomReveal, obj.weighted, obj.keepSize, obj.interpolation, obj.letterReveal)))
        } catch (e: Exception) {
            println(e)
        }
    }
}
