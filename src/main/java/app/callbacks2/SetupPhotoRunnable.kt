/*
 * Glide loads storyImage.uri into photoView through a custom view target, and success and failure
 * both go through show, which sets the drawable and then hands the image, owner, view and emitter
 * to ImageAnimationStarter. The emitter is only passed on here, never completed directly.
 */
package app.callbacks2

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.ui.CustomPhotoView
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import io.reactivex.CompletableEmitter

/**
 * Loads a story image into its layer's photo view, then restores the image's matrix and completes
 * the load; a photo that fails to load leaves the view empty and still completes, so one missing
 * file does not hold up the scene.
 */
class SetupPhotoRunnable(
    private val owner: LayeredAnimatedImageView,
    private val storyImage: StoryImage,
    private val photoView: CustomPhotoView,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        Glide.with(photoView).load(Uri.parse(storyImage.uri)).into(object : CustomViewTarget<CustomPhotoView, Drawable>(photoView) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = show(resource)

            // Failure takes the same path as success, so the animation starter runs either way.
            override fun onLoadFailed(errorDrawable: Drawable?) = show(errorDrawable)

            // A cleared request only swaps in the placeholder; show and the starter are not run.
            override fun onResourceCleared(placeholder: Drawable?) {
                view.setImageDrawable(placeholder)
            }
        })
    }

    private fun show(drawable: Drawable?) {
        photoView.setImageDrawable(drawable)
        // Built after the drawable is set, so the starter finds the loaded image in photoView.
        ImageAnimationStarter(storyImage, owner, photoView, emitter).invoke()
    }
}
