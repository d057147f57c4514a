package app.callbacks

import android.view.View
import com.obnotra.storymaker.R
import com.github.zawadz88.materialpopupmenu.popupMenu
import androidx.appcompat.app.AppCompatActivity

// Action 0 opens the editor's actions popup; the other action (a brush preview of MainActivity) is set apart in ClickActionHandlerBrushPreview
class ClickActionHandler(val target: AppCompatActivity, val action: Int) : View.OnClickListener {
    /**
     * Action 0 opens the popup; every other value runs the brush preview.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Action 0 needs target to be an EditorActivity; any other type throws
            // ClassCastException.
            0 -> with(target as EditorActivity) {
                popupMenu {
                    section {
                        item {
                            icon = R.drawable.ic_play
                            labelRes = R.string.dlg_preview
                            callback = EventLoggerBuilder(this@with)
                        }
                        item {
                            icon = R.drawable.ic_export
                            labelRes = R.string.dlg_export_label
                            callback = RefreshLambda(this@with)
                        }
                        item(SavePhotoItemInit(this@with))
                        item(SaveTemplateItem(this@with))
                    }
                }.show(this, findViewCached<View>(R.id.actions_popup_anchor))
            }
        }
    }

}
