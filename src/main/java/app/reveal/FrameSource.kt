package app.reveal

import app.callbacks2.ExportMode
import com.obnotra.storymaker.utils.FloatAnimator
import com.github.chrisbanes.photoview.PhotoView

/**
 * Frame based animator: it takes frames from a frame source and shows them in views.
 */
interface FrameSource {

	fun createAnimator(startTime:Long, maxDuration:Long) : FloatAnimator

	fun addView(view: PhotoView)

	/**
	 * maxPossibleFps is passed on as the decoder's maxFps cap; 240 is the default.
	 */
	data class Config(
		val maxPossibleFps : Int = 240,
		val videoMode: ExportMode = ExportMode.BY_FRAME
	)
}
