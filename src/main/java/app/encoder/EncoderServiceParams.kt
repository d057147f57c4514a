/*
 * Bundles service-level export options for passing through a Parcel. These are an optional audio
 * Uri and offset, pipeline switches, the nested encoder settings, and ordered video and audio
 * codec preference lists.
 */
package app.encoder

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class EncoderServiceParams(
  val audioUri: Uri?,
  val audioOffset: Long,
  /**
   * If true, use the pipeline that uses GL for rendering.
   */
  val useGL: Boolean,
  val oldEncoderDrainer: Boolean,
  val fixDoubleSpeed: Boolean,
  val encParams: EncoderParams,
  val preferencedVideoCodecs: List<String>,
  val preferencedAudioCodecs: List<String>,
): Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // writeParcelable accepts a null Uri, and readParcelable, using this class's loader, reads it
    // back as null.
    out.writeParcelable(audioUri, flags)
    out.writeLong(audioOffset)
    out.writeInt(if (useGL) 1 else 0)
    out.writeInt(if (oldEncoderDrainer) 1 else 0)
    out.writeInt(if (fixDoubleSpeed) 1 else 0)
    // The nested params are written inline rather than through writeParcelable, so the reader must
    // call EncoderParams.CREATOR directly at the same position.
    encParams.writeToParcel(out, flags)
    // String lists keep their order, and the reader expects non-null lists.
    out.writeStringList(preferencedVideoCodecs)
    out.writeStringList(preferencedAudioCodecs)
  }

  companion object {
    @JvmField
    val CREATOR = object: Parcelable.Creator<EncoderServiceParams> {
      override fun createFromParcel(parcel: Parcel) = EncoderServiceParams(
        audioUri = parcel.readParcelable(EncoderServiceParams::class.java.classLoader),
        audioOffset = parcel.readLong(),
        useGL = parcel.readInt() != 0,
        oldEncoderDrainer = parcel.readInt() != 0,
        fixDoubleSpeed = parcel.readInt() != 0,
        encParams = EncoderParams.CREATOR.createFromParcel(parcel),
        preferencedVideoCodecs = parcel.createStringArrayList()!!,
        preferencedAudioCodecs = parcel.createStringArrayList()!!,
      )

      override fun newArray(size: Int) = arrayOfNulls<EncoderServiceParams>(size)
    }
  }
}
