/*
 * Opens the AppUtils dialog for a tapped text layout with its stored entry (null if the layout
 * isn't registered); the choice goes to a SceneAnimationUpdater bound to that layout.
 */
package app.callbacks

import app.animation2.AppUtils
import app.animation2.showAlvoFenDialog
import com.obnotra.storymaker.ui.RotatableTextLayout

class PickAnimationFunction(private val receiver: EditorActivity) : (RotatableTextLayout) -> Unit {
    override fun invoke(t: RotatableTextLayout) {
        val selected = receiver.curHost.textEntries.firstOrNull { it.first == t }
        AppUtils.showAlvoFenDialog(receiver, selected?.second, receiver.curHost.animDuration, receiver.billingHelper, SceneAnimationUpdater(receiver, t))
    }
}
