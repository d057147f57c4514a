/*
 * Starts a Glide load of the given URL into the holder's preview image, attaching a
 * NullLoadListener to the request.
 */
package app.callbacks2

import com.bumptech.glide.Glide

class GlideImageLoader(private val holder: StoryPreviewAdapter.StoryViewHolder) :
    (String) -> Unit {
    override fun invoke(url: String) {
        val r =  Glide.with(holder.preview.context)
            .load(url)
        r.listener(NullLoadListener())
        r.into(holder.preview)
    }
}
