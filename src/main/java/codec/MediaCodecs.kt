/*
 * Reads the platform's regular codec list once, on first use, and splits it into encoders and
 * decoders. From these it exposes the distinct video and audio MIME types. findCodecsByType
 * searches encoders only. pickCodecName and orderCodecs build on it to choose one encoder for a
 * MIME type and put that encoder first.
 */
package codec

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import java.util.Locale

object MediaCodecs {
  /**
   * Built lazily, so the codec list is queried on first access and then reused.
   */
  private val mediaCodecList by lazy { MediaCodecList(MediaCodecList.REGULAR_CODECS) }
  private val encoders by lazy { mediaCodecList.codecInfos.filter { it.isEncoder } }
  private val decoders by lazy { mediaCodecList.codecInfos.filter { !it.isEncoder } }
  val videoDecoderTypes by lazy { decoders.map { it.supportedTypes.filter { it.startsWith("video/") } }.flatten().distinct() }
  val videoEncoderTypes by lazy { encoders.map { it.supportedTypes.filter { it.startsWith("video/") } }.flatten().distinct() }
  val audioEncoderTypes by lazy { encoders.map { it.supportedTypes.filter { it.startsWith("audio/") } }.flatten().distinct() }

  val hevcSupported by lazy { videoEncoderTypes.any { it == "video/hevc" } }

  fun findCodecsByType(type: String): List<MediaCodecInfo> = encoders.filter { it.supportedTypes.any { it == type } }
  fun pickCodecName(mime: String, preferencedCodecs: List<String>): String {
    val codecNames = findCodecsByType(mime).map { it.name }

    // Fallback order: the first preferred name matching case-insensitively, then the Google H.264
    // encoder, then any name with ".google.", then the first encoder. For example, if the
    // preferred name is absent and the list is ["c2.vendor.avc", "OMX.google.h264.encoder"], the
    // second is picked.
    val name = preferencedCodecs.firstNotNullOfOrNull { preferredName ->
      codecNames.firstOrNull { availCodec -> availCodec.uppercase(Locale.UK) == preferredName.uppercase(Locale.UK) }
    } ?: codecNames.firstOrNull {
      it.contains("OMX.google.h264.encoder")
    } ?: codecNames.firstOrNull {
      it.contains(".google.")
    } ?: codecNames.first()
    return name
  }

  fun orderCodecs(mimeType: String, currentCodecName: String?, preferredOrder: List<String>): List<MediaCodecInfo> {
    val supportedEncoders = findCodecsByType(mimeType)
    // A non-null currentCodecName skips picking, so no exception from pickCodecName can occur
    // then.
    val firstName = currentCodecName ?: pickCodecName(mimeType, preferredOrder)
    // The chosen codec comes first, or is left out when it isn't among the supported encoders; the
    // rest follow in their order in the codec list.
    return listOfNotNull(supportedEncoders.firstOrNull { it.name == firstName }) + supportedEncoders.filter { it.name != firstName }.filterNotNull()
  }
}
