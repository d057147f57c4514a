/*
 * Turns Glide's load listener into two plain callbacks, one for success and one for failure, while
 * leaving the target's normal handling in place.
 */
package app.reveal

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListener(
        private val onFailureCallback: () -> Unit,
        private val onSuccessCallback: () -> Unit) : RequestListener<Any> {

    override fun onResourceReady(resource: Any?,
                                 model: Any?,
                                 target: Target<Any>?,
                                 dataSource: DataSource?,
                                 isFirstResource: Boolean): Boolean {
        onSuccessCallback()
        // Returning false lets Glide go on to deliver the resource to the target as usual.
        return false
    }

    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Any>?,
            isFirstResource: Boolean): Boolean {
        // The exception and model are dropped, so the callback learns only that the load failed.
        onFailureCallback()
        // False lets Glide still run the target's own failure handling.
        return false
    }
}
