/*
 * When invoked, posts an ApplyMatrixRunnable to the animated view's handler, passing the image's
 * current matrix, a fresh identity Matrix, the photo view, the story image and the completable
 * emitter, so the matrix work and any completion signal happen later on that handler.
 */
package app.callbacks2

import android.graphics.Matrix
import io.reactivex.CompletableEmitter
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.github.chrisbanes.photoview.PhotoView

class ImageAnimationStarter(private val storyImage: StoryImage,
                            private val animatedImageView: LayeredAnimatedImageView,
                            private val photoView: PhotoView,
                            private val animationCallback: CompletableEmitter) : (() -> Unit) {
    override fun invoke() {
        val matrix = Matrix()
        val oldMatrix = storyImage.matrix
        animatedImageView.mHandler.post(ApplyMatrixRunnable(animatedImageView, oldMatrix, matrix, photoView, animationCallback, storyImage))
    }
}
