/*
 * Stores a RevealAnimation, imported as TimeRange, as one string holding the JSON of its
 * RevealAnimationV2 form. RevealConverter performs the conversion in both directions, and the end
 * animation is nested inside the same JSON.
 */
package app.reveal

import app.logging.Log2
import app.reveal.RevealAnimation as TimeRange
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RevealAnimationSerializer : KSerializer<TimeRange> {

    /**
     * A string descriptor, so the enclosing format sees a plain string field rather than a nested
     * structure.
     */
    override val descriptor: SerialDescriptor =
        StringPrimitiveDescriptor("RevealAnimationSerializer")

    override fun serialize(encoder: Encoder, value: TimeRange) {
        try {
            encoder.encodeString(
                json.encodeToString(
                    RevealAnimationV2.serializer(),
                    RevealConverter.toV2(value, (value.endAnimation as? TimeRange)?.let {
                        RevealConverter.toV2(it, null)
                    })
                )
            )
        } catch (ex: Exception) {
            // A failed conversion is logged and an empty string is written, which deserialize reads
            // back as no reveal, so the enclosing output stays whole.
            Log2.e(ex)
            encoder.encodeString("")
        }
    }

    override fun deserialize(decoder: Decoder): TimeRange {
        return try {

            val v2 = json.decodeFromString(RevealAnimationV2.serializer(), decoder.decodeString())
            // The top-level result's endAnimation is rebuilt from the nested V2 value, and a
            // missing end stays null.
            RevealConverter.fromV2(v2).copy(
                endAnimation = v2.endAnimation?.let { RevealConverter.fromV2(it) },
            )

        } catch (ex: Exception) {
            println(ex)
            // Any decode or conversion failure returns TransitionKind.NONE's animation instead of
            // throwing.
            TransitionKind.NONE.animation
        }
    }


}
