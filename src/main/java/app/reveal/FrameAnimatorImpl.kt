/*
 * Drives video playback from a FloatAnimator whose value is the playback position in milliseconds.
 * updateFrame turns that position into a frame index and takes the closest decoded frame from the
 * VideoToFrames player's buffer. It then hands that frame to the player's frame requester. Ready
 * frames arrive at frameListener, which drops stale ones and posts newer ones to the handler's
 * thread for display. The animator's start, stop, cancel and reset hooks start and stop the
 * player.
 */
package app.reveal

import android.graphics.Matrix
import android.os.Handler
import android.view.animation.LinearInterpolator
import app.animation.createAutomationPack
import app.anim.FloatAutomationTrackRegion
import app.anim.VideoProgressProperty
import app.callbacks.AppGlobals
import app.videoframes.BitmapProxy
import app.videoframes.FrameNotifier
import app.videoframes.FrameRequester
import app.videoframes.VideoSource
import app.videoframes.VideoToFrames
import com.obnotra.storymaker.mediaextractor.extractor.ImageConverter
import com.obnotra.storymaker.utils.FloatAnimator
import com.github.chrisbanes.photoview.PhotoView
import kotlin.math.roundToInt

class FrameAnimatorImpl(
	videoSource: VideoSource,
	config: FrameSource.Config,
	views: List<PhotoView>
) : FrameSource {

	/**
	 * Copy of the constructor list; addView appends to it.
	 */
	@JvmField val views = ArrayList<PhotoView>(views)
	/**
	 * Starts at -1 so that frame 0 counts as a new request.
	 */
	var lastRequestedFrame = -1
	/**
	 * Handler() binds to the creating thread's Looper, so posted frames are shown on that thread.
	 */
	val handler = Handler()

	/**
	 * Highest frame number accepted for display; guarded by the listener object's monitor, not by
	 * lock.
	 */
	var lastReadyFrame = -1

	val frameListener = object : FrameRequester {
		override fun requestFrame(frameProxy: BitmapProxy, releaseCallback: (BitmapProxy) -> Unit) {
			log("FRAME ON READY: ${frameProxy.frameNum}")
			// Example: with lastReadyFrame at 10, frame 9 is released and dropped, while frame 12
			// becomes the new mark and is posted.
			val frameNum = synchronized(this) {
				val num = frameProxy.frameNum
				//frames not newer than the last ready one are dropped
				if (num <= lastReadyFrame) {
					releaseCallback(frameProxy)
					log("FRAME ON READY - DROP: ${frameProxy.frameNum}")
					return
				} else {
					lastReadyFrame = num
				}
				num
			}
			log("FRAME SCHEDULED: $frameNum")
			handler.post(
				FrameShowRunnable(
					this@FrameAnimatorImpl, frameProxy,
					releaseCallback
				)
			)

		}
	}

	val player = VideoToFrames(
		videoSource,
		frameListener = frameListener,
		frameConverter = ImageConverter(AppGlobals.appContext),
		config = VideoToFrames.Config(maxFps = config.maxPossibleFps)
	)

	/**
	 * Guards only lastRequestedFrame.
	 */
	val lock = Object()

	override fun createAnimator(startTime: Long, maxDuration: Long): FloatAnimator {
		// Capped at maxDuration; from, to and duration share this millisecond span, so the
		// animated value is a playback position.
		val videoDuration = player.extractor.durationMs.coerceAtMost(maxDuration)
		return FloatAnimator(
			tag = "VIDEO",
			from = 0f,
			to = videoDuration.toFloat(),
			delay = startTime,
			duration = videoDuration,
			interpolator = null,
			regions = listOf(
				AutomationRegionEntity(
					createAutomationPack(
						property = VideoProgressProperty(player, this@FrameAnimatorImpl),
						regions = listOf(
							FloatAutomationTrackRegion(
								from = 0f,
								to = videoDuration.toFloat(),
								interpolator = LinearInterpolator(),
								tag = "VIDEO-VIDEO-VIDEO",
								startPos = startTime,
								endPos = startTime + videoDuration
							)
						)
					)
				)
			),
			func = { currentValue, repeated ->
				updateFrame(currentValue, repeated)
			},
			onStart = {
				player.start()
			},
			onStop = {
				player.stop()
			},
			onCancel = {
				player.stop()
			},
			onReset = {
				//cancel decoding
				player.stop()
			}
		)
	}

	fun updateFrame(currentValue: Float, repeated: (() -> Unit)?) {
		//value is ms
		val accurateFrame = player.extractor.frameRate / 1000 * currentValue
		var requestedFrame = accurateFrame.roundToInt()
		// Only an index above the last request goes on; an equal or lower one, such as 45 after
		// 45, just invokes the callback.
		var hasNewFrame = synchronized(lock) {
			if (requestedFrame > lastRequestedFrame) {
				lastRequestedFrame = requestedFrame
				true
			} else {
				false
			}
		}
		if(!hasNewFrame) {
			repeated?.invoke()
			return
		}
		log("FRAME REQ: $lastRequestedFrame")
		// The loop below looks up frames by decodedCount, so it is set to the target first.
		player.decodedCount = requestedFrame
		player.shouldSkipFrame(requestedFrame)

		// Without a callback one pass is enough; with one, repeat until a frame
		// has been handed on or the final frame is reached.
		var done = (repeated == null)

		do {
			val (frame, skippedAmount) = player.frameBuffer.getMostActualFrame(requestedFrame = player.decodedCount)

			// Wakes threads waiting on player.lock when the buffer reports skipped frames.
			if (skippedAmount > 0) {
				log("FRAME RELEASED: $skippedAmount")
				synchronized(player.lock) {
					player.lock.notify()
				}
			}

			if (frame?.bitmap != null) {
				// A usable frame goes to the player's requester with a FrameNotifier as its
				// release callback; a skipped one only wakes player.lock waiters. Either way the
				// loop ends.
				if (!player.shouldSkipFrame(firstFrameNum = requestedFrame)) {
					log("FRAME READY: $requestedFrame [${frame.bitmap.frameNum}]")
					player.frameRequester.requestFrame(frame.bitmap, FrameNotifier(player))
				} else {
					log("FRAME READY - SKIP: $requestedFrame [${frame.bitmap.frameNum}]")
					synchronized(player.lock) {
						player.lock.notify()
					}
				}
				done = true
			} else {
				log("FRAME READY - EMPTY: $requestedFrame")
			}
			val finalFrame = player.extractor.finalFrame
			// Reaching the extractor's final frame ends the loop even when no frame was found.
			if (finalFrame != null && player.decodedCount >= finalFrame) {
				log("FRAME READY - SKIP AS FINAL: $requestedFrame")
				done = true
			}
		} while (!done)

		// The callback runs once per call, either here or on the early return.
		repeated?.invoke()
	}

	override fun addView(view: PhotoView) {
		views += view
	}

	// Debug tracing hook; it does nothing.
	private fun log(msg: String) {
	}

	@JvmField val matrixInverseDraw = Matrix()
}
