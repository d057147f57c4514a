/*
 * Carries video and audio encoder settings across a Parcel: MIME types, optional codec names,
 * bitrate, frame rate, key-frame interval, bitrate-mode flag, optional profile and level, and
 * frame size. Parcel reads are positional, so writeToParcel and CREATOR.createFromParcel must keep
 * exactly the same field order.
 */
package app.encoder

import android.os.Parcel
import android.os.Parcelable

data class EncoderParams(
  val mimeType: String,
  val codecName: String?,
  val audioMimeType: String,
  val audioCodecName: String?,
  val bitrate: Int,
  val fps: Float,
  val iFrameInterval: Int,
  val overrideBitrateMode: Boolean,
  val profile: Int?,
  val profileLevel: Int?,
  val width: Int,
  val height: Int,
): Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(mimeType)
    // The codec names may be null; writeString stores the null and readString returns it. The
    // non-null MIME types are read back with !!.
    out.writeString(codecName)
    out.writeString(audioMimeType)
    out.writeString(audioCodecName)
    out.writeInt(bitrate)
    out.writeFloat(fps)
    out.writeInt(iFrameInterval)
    // The Boolean is written as 1 or 0, and the reader treats any non-zero value as true.
    out.writeInt(if (overrideBitrateMode) 1 else 0)
    // A nullable Int is written as a presence flag followed by the value only when present. For
    // example, profile = 8 writes 1 then 8, while null writes just 0.
    if (profile == null) out.writeInt(0)
    else {
      out.writeInt(1)
      out.writeInt(profile)
    }
    if (profileLevel == null) out.writeInt(0)
    else {
      out.writeInt(1)
      out.writeInt(profileLevel)
    }
    out.writeInt(width)
    out.writeInt(height)
  }

  companion object {
    @JvmField
    val CREATOR = object: Parcelable.Creator<EncoderParams> {
      // Each read mirrors the write order, and the presence flag is consumed before the optional
      // value.
      override fun createFromParcel(parcel: Parcel) = EncoderParams(
        mimeType = parcel.readString()!!,
        codecName = parcel.readString(),
        audioMimeType = parcel.readString()!!,
        audioCodecName = parcel.readString(),
        bitrate = parcel.readInt(),
        fps = parcel.readFloat(),
        iFrameInterval = parcel.readInt(),
        overrideBitrateMode = parcel.readInt() != 0,
        profile = if (parcel.readInt() == 0) null else parcel.readInt(),
        profileLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
        width = parcel.readInt(),
        height = parcel.readInt(),
      )

      override fun newArray(size: Int) = arrayOfNulls<EncoderParams>(size)
    }
  }
}
