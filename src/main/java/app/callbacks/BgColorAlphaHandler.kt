/*
 * Sets the alpha of the general background picker's selected color to the seek bar progress
 * divided by 100.
 */
package app.callbacks

import android.widget.SeekBar
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ColorsListView

internal class BgColorAlphaHandler(private val activity: EditorActivity) : (SeekBar?, Int, Boolean) -> Unit {
	override fun invoke(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		val out = activity.findViewById<ColorsListView>(R.id.generalBgColorPicker)
		// Progress 40 gives alpha 0.4.
		out.setSelectedColorAlpha(progress.toFloat() / 100)
	}
}
