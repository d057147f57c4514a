/*
 * Same alpha mapping as the first background picker, applied to the second one: progress 20 sets
 * alpha 0.2.
 */
package app.callbacks

import android.widget.SeekBar
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ColorsListView

internal class SecondaryBgColorAlphaHandler(private val activity: EditorActivity) : (SeekBar?, Int, Boolean) -> Unit {
	override fun invoke(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		val list = activity.findViewById<ColorsListView>(R.id.generalBgColorPicker2)
		list.setSelectedColorAlpha(progress.toFloat() / 100)
	}
}
