/*
 * Opens the music bottom sheet in the editor: logs a "music" event, asks for storage permissions
 * when no audio is chosen yet, passes the story duration to the picker, then collapses and hides
 * the other panels and the keyboard before showing the sheet and its close button.
 */
package app.callbacks

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.MusicPickerView
import ui.util.show
import ui.util.hideKeyboard

class MusicPanelOpenAction(val editor: EditorActivity) :(View) -> Unit {
    override fun invoke(p1: View) {
        editor.logUserEvent(action = "music", story = editor.selectedConfig, context = editor)
        // Request code 1111 is shared with RequestStoragePermissionAction.
        if (editor.findViewById<MusicPickerView>(R.id.musicpicker).selectedAudioUri == null) {
            val permission = Manifest.permission.READ_EXTERNAL_STORAGE
            val permission2 = Manifest.permission.WRITE_EXTERNAL_STORAGE
            editor.requestPermissions(arrayOf(permission,permission2), 1111)
        }
        editor.findViewById<MusicPickerView>(R.id.musicpicker).duration = editor.durationMillis
        editor.propertyPagesHost.collapse()
        editor.hidePanels()
        editor.hideGeneralSheet()
        editor.selectedTextLayout?.hideKeyboard()

        editor.findViewById<RelativeLayout>(R.id.music_bottom_sheet).show()
        editor.findViewById<ImageView>(R.id.btn_closeProps).show()
    }
}
