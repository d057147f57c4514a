/*
 * Click handler that opens the timeline on its EditorActivity and ignores the clicked view.
 */
package app.callbacks

import android.view.View

class ReloadClickListener(val parent: EditorActivity) : (View) -> Unit {
    override fun invoke(t: View) {
        parent.openTimeline()
    }
}
