/*
 * Prepares the scene-duration panel. The seek bar is set to the host's animDuration divided by
 * 1000, so 3000 shows as 3.0. All property tabs are hidden before setVisibleOrGone is applied to
 * the duration layout.
 */
package app.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar
import ui.util.setVisibleOrGone

class SceneDurationUpdater(val fragment: EditorActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findViewById<IndicatorSeekBar>(R.id.sbxSceneDuration).setProgress(fragment.curHost.animDuration.toFloat() / 1000)
        fragment.hideAllPropsTabs()
        fragment.findViewById<ConstraintLayout>(R.id.generalDuraition).setVisibleOrGone()
    }
}
