/*
 * Moves the editor to the next ratio in parent.ratios and shows the image resource that saveRatio
 * returns.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import com.obnotra.storymaker.R

class NextImageClickListener(val parent: EditorActivity) : (View) -> Unit {
    override fun invoke(t: View) {
        // After the last ratio, or when the current one isn't listed (indexOf gives -1, so the
        // index is 0), this wraps to the first ratio.
        val nextIndex = parent.ratios.indexOf(parent.currentRatio()) + 1
        val nextValue = parent.ratios.getOrNull(nextIndex) ?: parent.ratios.first()
        val nextImage = parent.saveRatio(nextValue)
        (t.findViewById<View>(R.id.img) as? ImageView)?.setImageResource(nextImage)
    }
}
