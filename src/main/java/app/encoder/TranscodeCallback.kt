/*
 * Declares two hooks, one given a FrameRenderer and a MediaMuxer.
 */
package app.encoder

import android.media.MediaMuxer

interface TranscodeCallback {
    fun onMuxerReady(encoder: FrameRenderer, muxer: MediaMuxer)
    fun onStart()
}
