package app.bitmap

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import app.callbacks.AppGlobals
import com.obnotra.storymaker.ui.Image
import z1.e_2
import z1.k_2

/**
 * Shared caches: bitmaps keyed by uri and target height, animations keyed by Image.
 */
object LottieAssetLoader {
    /**
     * Plain HashMap with no locking and no eviction, so entries stay until removed elsewhere.
     */
    val bitmapCache = hashMapOf<Pair<String, Int>, Bitmap>()
    val animationCache = hashMapOf<Image, k_2>()

    /**
     * Builds a looping animation drawable for the asset, bound to view for callbacks and redraws.
     */
    fun createAnimation(assetName: String, view: View): k_2 {
        // Loads the composition from the application context, so the load does not hold the view's
        // context.
        val comp = e_2.b(AppGlobals.appContext.applicationContext, assetName).a
        return k_2().apply {
            // switch the flag on once, rebuilding if the drawable is already set up
            if (!C) {
                C = true
                if (t != null) {
                    b()
                }
            }
            callback = view
            h(comp)
            // Loops forever; something else must stop it or it keeps invalidating the view.
            u.repeatCount = ValueAnimator.INFINITE
            // Each animation frame invalidates the view so it redraws.
            u.s.add(ViewInvalidateListener(view))
            f()
        }
    }
}
