/*
 * Keeps the shared bitmap and Lottie caches that BitmapDrawer uses, and builds endlessly repeating
 * Lottie drawables from assets, parsing each asset synchronously on the calling thread.
 */
package app.bitmap

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import app.callbacks.AppGlobals
import com.obnotra.storymaker.ui.Image
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

object LottieAssetLoader {
    val bitmapCache = hashMapOf<Pair<String, Int>, Bitmap>()
    /**
     * Keyed by Image, so equal images share one drawable, tied to whichever view created it first.
     */
    val animationCache = hashMapOf<Image, LottieDrawable>()

    fun createAnimation(assetName: String, view: View): LottieDrawable {
        val comp = LottieCompositionFactory.fromAssetSync(AppGlobals.appContext.applicationContext, assetName).value
        return LottieDrawable().apply {
            // switch the flag on once, rebuilding if the drawable is already set up
            enableMergePathsForKitKatAndAbove(true)
            callback = view
            setComposition(comp)
            repeatCount = ValueAnimator.INFINITE
            addAnimatorUpdateListener(ViewInvalidateListener(view))
            playAnimation()
        }
    }
}
