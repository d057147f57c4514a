/*
 * Calls notify on the player's lock, which is the monitor the decoder waits on while its frame
 * buffer is full.
 */
package app.videoframes

/**
 * The release callback of a frame that [player] decoded: once the frame is shown or dropped, the
 * decoder waiting for room in its buffer is woken.
 */
class FrameNotifier(private val player: VideoToFrames) : (BitmapProxy) -> Unit {
    override fun invoke(frame: BitmapProxy) {
        synchronized(player.lock) {
            player.lock.notify()
        }
    }
}
