package app.callbacks

import android.graphics.Color
import com.obnotra.storymaker.R
import ui.list.ItemBuilder

internal class SavePhotoItemInit(private val activity: EditorActivity) : (ItemBuilder) -> Unit {
	override fun invoke(action: ItemBuilder) {
		action.titleRes = R.string.dlg_actions_save_photo
		action.iconRes = R.drawable.ic_photo_small_v
		action.tint = Color.BLACK
		// Clicking the item logs the event and asks for storage permission through
		// SavePhotoAction.
		action.onClick(SavePhotoAction(activity))
	}
}
