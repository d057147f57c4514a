package app.callbacks

import android.graphics.Color
import app.menu.ActionsMenu
import com.obnotra.storymaker.R

internal class SaveTemplateItem(private val editor: EditorActivity) : (ActionsMenu.ItemBuilder)->Unit {
    /**
     * Sets up the save-template menu entry; a click runs SaveConfigAction on the editor.
     */
    override fun invoke(item: ActionsMenu.ItemBuilder) {
        item.title = R.string.dlg_actions_save_template
        item.icon = R.drawable.ic_save3_smallv
        item.color = Color.BLACK
        item.onClick(SaveConfigAction(editor))
    }
}
