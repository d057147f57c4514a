/*
 * Glide target for a square size-by-size bitmap that, once ready, stores it in
 * LottieAssetLoader.bitmapCache under cacheKey, then runs onLoaded.
 */
package app.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapCacheTarget(size: Int, val cacheKey: Pair<String, Int>, val onLoaded: () -> Unit): SimpleTarget<Bitmap>(size, size) {
    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        LottieAssetLoader.bitmapCache[cacheKey] = resource
        onLoaded()
    }
}
