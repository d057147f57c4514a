package app.story

import app.animation4.Story
import io.reactivex.Single

/**
 * Helper interface declaring functions for getting story cover thumbnail
 */
interface ImageLoader {
	/**
	 * Gives the cover file's path as a Single instead of returning it directly.
	 */
	fun renderThumbnail(story: Story): Single<String>
	fun deleteFile(file: String)
	fun coverPath(story: Story): String
}
