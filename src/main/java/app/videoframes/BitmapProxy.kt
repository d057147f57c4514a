package app.videoframes

import android.graphics.Bitmap

/** A decoded frame of a video: its picture and its number from the video's start. */
class BitmapProxy(@JvmField val bitmap: Bitmap, @JvmField val frameNum: Int = 0)
