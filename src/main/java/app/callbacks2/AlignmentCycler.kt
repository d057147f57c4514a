/*
 * Cycles the text alignment through three states on click, updating the icon before publishing the
 * new value to alignmentState.
 */
package app.callbacks2

import android.view.View
import com.obnotra.storymaker.ui.TextPropertiesView

class AlignmentCycler(private val textProperties: TextPropertiesView) : (View) -> Unit {
    override fun invoke(view: View) {
        // Wraps around, so 0 becomes 1, 1 becomes 2 and 2 becomes 0. alignmentState must already
        // hold a value, or the !! throws.
        val align = (textProperties.alignmentState.value!! + 1) % 3
        textProperties.updateAlignIcon(align)
        textProperties.alignmentState.onNext(align)
    }
}
