/*
 * Renders story cover thumbnails on a scene view and manages the cached cover files.
 * renderThumbnail wraps a CoverLoadAction in a Single that subscribes on the IO scheduler.
 * coverPath names the cache file after the story id, and deleteFile removes a file while ignoring
 * any error.
 */
package app.story

import android.content.Context
import android.os.Handler
import app.animation4.Story
import app.stories2.StoryUtilsJava as StoryUtils
import com.obnotra.storymaker.ui.SceneView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleCreate
import java.io.File
import java.util.concurrent.Semaphore

/**
 * [ImageLoader] backed by a scene view
 */
class SceneViewWrapper(@JvmField val preRenderSceneview: SceneView) : ImageLoader {

	@JvmField val handler: Handler = Handler()
	@JvmField val lock: Any = Any()
	/**
	 * With one permit in fair mode, only one holder at a time gets the semaphore, and permits go
	 * out in request order.
	 */
	@JvmField val semaphore: Semaphore = Semaphore(1, true)
	@JvmField val context: Context = preRenderSceneview.context

	/**
	 * Render story to a cover thumbnail image
	 */
	override fun renderThumbnail(story: Story): Single<String> {
		val storyId = StoryUtils.getStoryId(story, context)
		return SingleCreate<String>(CoverLoadAction(
			this,
			storyId,
			story
		)).subscribeOn(Schedulers.io())
	}

	override fun deleteFile(file: String) {
		val f = File(file)
		try {
			if(f.exists()) {
				f.delete()
			}
		} catch (ex: Exception) {
			// deletion failures are ignored
		}
	}

	override fun coverPath(story: Story): String {
		val storyId = StoryUtils.getStoryId(story, context)
		// The path depends only on the cache directory and the story id.
		return File(context.cacheDir, "cover-$storyId.jpg").absolutePath
	}

}
