/*
 * Draws images into a rect of a View's canvas. A uri is drawn from LottieAssetLoader.bitmapCache,
 * keyed by uri and whole-pixel height. On a miss it starts a Glide load into BitmapCacheTarget and
 * draws nothing, and the target's callback invalidates the view so a later draw finds the bitmap.
 * The Image overload sends uri images down that path and draws resource drawables and cached
 * Lottie animations stretched to the rect.
 */
package app.bitmap

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.callbacks.AppGlobals
import app.logging.Log2
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obnotra.storymaker.ui.AssetLottieImage
import com.obnotra.storymaker.ui.Image
import com.obnotra.storymaker.ui.ResourceImage
import com.obnotra.storymaker.ui.UriImage

object BitmapDrawer {
    private val paint = Paint()

    fun drawImage(view: View, canvas: Canvas, rect: RectF, uri: String) {
        val targetHeight = rect.height().toInt()

        val onLoaded: () -> Unit = {
            try {
                view.invalidate()
            } catch (e: Exception) {
                Log2.loge(e, "Error invalidating")
            }
        }
        // A height of 120.7 truncates to 120, so the same uri drawn at heights 120 and 240 makes
        // two entries and two loads.
        val cacheKey = Pair(uri, targetHeight)
        val bitmapCache = LottieAssetLoader.bitmapCache

        // not cached yet: start loading and draw nothing this time
        val bitmap = if (bitmapCache.containsKey(cacheKey)) {
            bitmapCache[cacheKey]
        } else {
            Glide.with(AppGlobals.appContext).asBitmap().load(uri)
                    .into(BitmapCacheTarget(targetHeight, cacheKey, onLoaded))
            null
        }

        bitmap?.let {
            // The bitmap is placed at the rect's left-top corner rather than fitted to it; the
            // clip crops any overflow, and restore lifts the clip for later drawing.
            canvas.apply {
                save()
                clipRect(rect)
                drawBitmap(it, rect.left, rect.top, paint)
                restore()
            }
        }
    }

    /**
     * Draws [image] fitted to [rect]: a photo by its uri as above, a drawable resource, or an asset
     * Lottie animation that plays on in [view]; other kinds draw nothing.
     */
    fun drawImage(view: View, canvas: Canvas, rect: RectF, image: Image) {
        val drawable = when (image) {
            is UriImage -> return drawImage(view, canvas, rect, image.uri)
            is ResourceImage -> ContextCompat.getDrawable(view.context, image.resource)
            is AssetLottieImage -> LottieAssetLoader.animationCache.getOrPut(image) { LottieAssetLoader.createAnimation(image.assetName, view) }
            else -> null
        } ?: return
        drawable.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        drawable.draw(canvas)
    }
}
