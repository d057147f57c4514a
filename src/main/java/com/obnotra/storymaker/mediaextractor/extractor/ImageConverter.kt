/*
 * Turns a video decoder's raw YUV 4:2:0 output into an ARGB bitmap. convert reads the frame size,
 * stride, slice height and colour format from the MediaFormat. It checks that the buffer holds a
 * full luma plane plus its chroma, converts each pixel to RGB, and then builds the bitmap from the
 * packed pixel array.
 */
package com.obnotra.storymaker.mediaextractor.extractor

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import java.nio.ByteBuffer

class ImageConverter(
    val context: Context,
) {
    /**
     * The picture of a decoder's YUV 4:2:0 output [buffer] (planar, or semi-planar when the
     * [format]'s colour format says so, rows [MediaFormat.KEY_STRIDE] bytes apart) as a bitmap.
     */
    fun convert(buffer: ByteBuffer, format: MediaFormat): Bitmap {
        val width = format.getInteger(MediaFormat.KEY_WIDTH)
        val height = format.getInteger(MediaFormat.KEY_HEIGHT)
        val stride = format.getInteger(MediaFormat.KEY_STRIDE, width)
        val sliceHeight = format.getInteger(MediaFormat.KEY_SLICE_HEIGHT, height)
        val semiPlanar = format.getInteger(MediaFormat.KEY_COLOR_FORMAT, 0) == CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        val base = buffer.position()
        // Chroma starts after the luma plane. For example, a 640x480 frame with no stride or
        // slice-height keys puts it 307200 bytes past base.
        val chroma = base + stride * sliceHeight
        // The buffer must hold the luma plane plus half as much chroma, as 4:2:0 needs; a shorter
        // buffer throws ImageConvertFailed.
        if (buffer.limit() < chroma + stride * sliceHeight / 2) throw ImageConvertFailed()
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Luma is offset by 16 and scaled by about 1.164 (1192/1024) in fixed point.
                val luma = 1192 * ((buffer.get(base + y * stride + x).toInt() and 0xff) - 16)
                val u: Int
                val v: Int
                if (semiPlanar) {
                    // Semi-planar chroma interleaves one U,V pair per 2x2 block, so each chroma
                    // row spans stride bytes.
                    val at = chroma + (y / 2) * stride + (x / 2) * 2
                    u = (buffer.get(at).toInt() and 0xff) - 128
                    v = (buffer.get(at + 1).toInt() and 0xff) - 128
                } else {
                    // Planar chroma is a quarter-size U plane with rows stride/2 apart, followed
                    // directly by the V plane.
                    val at = chroma + (y / 2) * (stride / 2) + x / 2
                    u = (buffer.get(at).toInt() and 0xff) - 128
                    v = (buffer.get(at + (stride / 2) * (sliceHeight / 2)).toInt() and 0xff) - 128
                }
                // BT.601 video range, in fixed point with 10 fraction bits
                val r = ((luma + 1634 * v) shr 10).coerceIn(0, 255)
                val g = ((luma - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                val b = ((luma + 2066 * u) shr 10).coerceIn(0, 255)
                // Packs opaque alpha and the three channels in ARGB_8888 order.
                pixels[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Thrown by convert when the buffer is too short for the frame.
     */
    class ImageConvertFailed : Exception("Image converting failed")
}
