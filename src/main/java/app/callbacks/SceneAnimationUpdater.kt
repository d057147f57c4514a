/*
 * Records the reveal for the layout in the host's textEntries, replacing that layout's pair when
 * one exists and appending a new pair otherwise.
 */
package app.callbacks

import app.reveal.RevealAnimation
import com.obnotra.storymaker.ui.RotatableTextLayout

/** Gives the text [layout] of the editor's scene the reveal picked in the animation dialog. */
class SceneAnimationUpdater(private val editor: EditorActivity, private val layout: RotatableTextLayout) : (RevealAnimation) -> Unit {
    override fun invoke(reveal: RevealAnimation) {
        val entries = editor.curHost.textEntries
        val index = entries.indexOfFirst { it.first == layout }
        // Matching by layout keeps one pair per layout, so picking twice for the same text keeps
        // only the latest reveal.
        if (index >= 0) entries[index] = layout to reveal else entries.add(layout to reveal)
    }
}
