/*
 * Sets up the save-photo popup menu entry with its label and a small photo icon tinted black.
 * SavePhotoAction runs when the entry is tapped.
 */
package app.callbacks

import android.graphics.Color
import com.obnotra.storymaker.R
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder as ItemBuilder

internal class SavePhotoItemInit(private val activity: EditorActivity) : (ItemBuilder) -> Unit {
	override fun invoke(action: ItemBuilder) {
		action.labelRes = R.string.dlg_actions_save_photo
		action.icon = R.drawable.ic_photo_small_v
		action.iconColor = Color.BLACK
		action.callback = SavePhotoAction(activity)
	}
}
