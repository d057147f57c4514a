/*
 * A single method: the receiver gets each frame together with the callback it must call when
 * finished with it.
 */
package app.videoframes

/**
 * Takes decoded frames to show; [releaseCallback] hands a frame back once it is shown or dropped,
 * so the decoder can reuse its buffer.
 */
interface FrameRequester {
    fun requestFrame(bitmapProxy: BitmapProxy, releaseCallback: (BitmapProxy) -> Unit)
}
