package app.callbacks2

import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.SceneView

class LoadImagesAction(private val layeredImageView: LayeredAnimatedImageView, private val sceneView: SceneView, private val images: List<StoryImage>, private val callbacks: ImagesCallbacks) : Function0<Unit> {
    override fun invoke() {
        // The layer is editable in every preview mode except EDIT.
        layeredImageView.setEditable(sceneView.previewMode != PreviewMode.EDIT)
        layeredImageView.loadImages(images)
                .map(ImageSourceMapper(callbacks))
                .subscribeSuccess {
                    Log2.a("DONE")
                    (callbacks as ImagesCallbacks.Done).onDone()
                }
    }
}
