/*
 * Scales the export root so that the story's real height fits in the root's height minus the
 * height of the given view, and never enlarges it.
 */
package app.callbacks

import android.view.View
import android.widget.RelativeLayout
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.MultiSceneView

class ExportScaleFitter(val exportScreen: TimelineFullscreenActivity) : (View) -> Unit {

    override fun invoke(t: View) {
        val storyHeight = exportScreen.findViewById<MultiSceneView>(R.id.multiHost).getRealHeight()

        // Example: a root of 1800, a view of 300 and a story of 2000 give 1500 / 2000 = 0.75; the
        // pivot is centered only when shrinking, and both axes use the same scale.
        var scale = ((exportScreen.findViewById<RelativeLayout>(R.id.exportRoot).getHeight()
                - t.height) / storyHeight.toFloat())
        if (scale > 1f) scale = 1f
        if (scale < 1f) exportScreen.findViewById<RelativeLayout>(R.id.exportRoot).pivotX =
            exportScreen.findViewById<RelativeLayout>(R.id.exportRoot).getWidth() / 2f
        exportScreen.findViewById<RelativeLayout>(R.id.exportRoot).scaleX = scale
        exportScreen.findViewById<RelativeLayout>(R.id.exportRoot).scaleY = scale

    }
}
