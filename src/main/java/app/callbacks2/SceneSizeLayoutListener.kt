/*
 * Global layout listener that scales the scene view from its measured size to a target size
 * derived from an aspect ratio string.
 */
package app.callbacks2

import android.view.ViewTreeObserver
import app.animation2.AnimationHelper
import com.obnotra.storymaker.ui.SceneView
import kotlin.math.roundToInt

internal class SceneSizeLayoutListener(
        private val ratio: String,
        private val sceneView: SceneView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val ratioFloat = AnimationHelper.parseAspectRatio(ratio)
        // A NaN ratio skips this pass, and the listener stays registered.
        if (ratioFloat.isNaN()) return
        try {
            // A null or zero desired width falls back to 1080; with a ratio of 1.5 the target
            // height is 1620.
            val desiredWidth = sceneView.desiredWidth?.takeIf { it != 0 } ?: 1080
            sceneView.applyScale(
                    sceneView.measuredWidth,
                    sceneView.measuredHeight,
                    desiredWidth,
                    (desiredWidth * ratioFloat).roundToInt()
            )
        } catch (e: Exception) {
            // Only a failure unregisters the listener; after a successful pass it keeps running on
            // every global layout.
            sceneView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
