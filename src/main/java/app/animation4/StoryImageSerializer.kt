/*
 * Encodes a StoryImage as one string holding the JSON of its DataStoryImage form.
 */
package app.animation4

import app.reveal.StringPrimitiveDescriptor
import app.reveal.json
import com.obnotra.storymaker.data.DataStoryImage
import com.obnotra.storymaker.data.StoryImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Declared as a string primitive, so the image appears as a quoted JSON string inside the
 * enclosing document.
 */
object StoryImageSerializer : KSerializer<StoryImage> {
    override val descriptor: SerialDescriptor
        get() = StringPrimitiveDescriptor("StoryImageSerializer")

    /**
     * Any Exception while decoding is printed and replaced by StoryImage(""), so one bad entry
     * does not fail the whole decode.
     */
    override fun deserialize(decoder: Decoder): StoryImage {
        return try {
            StoryImageMapper.toStoryImage(json.decodeFromString(DataStoryImage.serializer(), decoder.decodeString()))
        } catch (ex: Exception) {
            println(ex)
            StoryImage("")
        }
    }

    /**
     * Any Exception is printed and swallowed. If it occurs before encodeString, no value is
     * written for this image.
     */
    override fun serialize(encoder: Encoder, value: StoryImage) {
        try {
            encoder.encodeString(json.encodeToString(DataStoryImage.serializer(), StoryImageMapper.toDataStoryImage(value)))
        } catch (ex: Exception) {
            println(ex)
        }
    }
}
