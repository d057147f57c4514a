/*
 * Flips the overlays' alignViews flag and sets the clicked view's img child to the grid-on or
 * grid-off icon; nothing happens when overlays is null.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import com.obnotra.storymaker.R

class ToggleGridAction(val editor: EditorActivity) :(View) -> Unit {
    override fun invoke(p1: View) {
        editor.overlays?.apply {
            alignViews = !alignViews
            val id = if (alignViews) R.drawable.ic_baseline_grid_on_24 else R.drawable.ic_baseline_grid_off_24
            (p1.findViewById<View>(R.id.img) as? ImageView)?.setImageResource(id)
        }
    }
}
