/*
 * Fills in a popup menu item with the save-template label, a black save icon, and a
 * SaveConfigAction bound to the editor as its click callback.
 */
package app.callbacks

import android.graphics.Color
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder
import com.obnotra.storymaker.R

internal class SaveTemplateItem(private val editor: EditorActivity) : (ItemHolder)->Unit {
    override fun invoke(item: ItemHolder) {
        item.labelRes = R.string.dlg_actions_save_template
        item.icon = R.drawable.ic_save3_smallv
        item.iconColor = Color.BLACK
        item.callback = SaveConfigAction(editor)
    }
}
