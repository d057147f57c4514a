/*
 * Loads a list of story images into a layered image view and reports the outcome through a
 * Completable emitter, after setting editability from the scene's preview mode.
 */
package app.callbacks2

import app.logging.Log2
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.SceneView
import io.reactivex.CompletableEmitter

class LoadImagesAction(private val layeredImageView: LayeredAnimatedImageView, private val sceneView: SceneView, private val images: List<StoryImage>, private val callbacks: CompletableEmitter) : Function0<Unit> {
    override fun invoke() {
        layeredImageView.setEditable(sceneView.previewMode != PreviewMode.EDIT)
        layeredImageView.loadImages(images)
                .subscribe({
                    // Success logs and completes the emitter. A failure is forwarded to onError,
                    // so the Completable ends either way.
                    Log2.log("DONE")
                    callbacks.onComplete()
                }, callbacks::onError)
    }
}
