/*
 * Handles settings taps by action number and casts target at tap time to the screen that action
 * needs. Other numbers do nothing. Action 0 builds a new MaterialDialog from the memory-mode
 * layout on every tap. Each of its buttons gets a listener holding the activity and that dialog,
 * so it can store its mode and close the dialog.
 */
package app.callbacks

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.FontSettingsActivity
import com.obnotra.storymaker.R
import com.google.android.material.button.MaterialButton
import app.util.openUrl

/**
 * The settings screens' actions split from [ViewActionClickListener2] (whose other actions need the
 * editor, the stories list and the pickers): 0 the memory-mode dialog, 2 the Font Squirrel link.
 */
class SettingsViewActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action){
            // Action 0 shows the memory-mode dialog and wires its four buttons: none 0, medium 5,
            // full 10, and the default, medium.
            0->{
                val activity = target as SettingsActivityBase

                // also sets the custom view before anything reads the dialog.
                val memoryDialog = MaterialDialog(activity).also {
                    it.customView(R.layout.dialog_select_memory_mode)
                }

                // The custom view is only available once customView has been set on the dialog.
                val customView = memoryDialog.getCustomView()

                // Each listener gets this dialog, so the button it serves can dismiss the dialog
                // after storing its choice.
                customView.findViewById<MaterialButton>(R.id.no_btn).setOnClickListener(
                    ExportModeDefaultClickListener(activity, memoryDialog)
                )

                customView.findViewById<MaterialButton>(R.id.mid_btn).setOnClickListener(
                    ExportModeClickListener(activity, memoryDialog)
                )

                customView.findViewById<MaterialButton>(R.id.full_btn).setOnClickListener(
                    ExportModeFullClickListener(activity, memoryDialog)
                )

                customView.findViewById<MaterialButton>(R.id.def_btn).setOnClickListener(
                    ExportModeDismissClickListener(activity, memoryDialog)
                )

                // Shown only after all four buttons are wired.
                memoryDialog.show()
            }
            2->{
                // Action 2 needs a FontSettingsActivity target.
                val activity = target as FontSettingsActivity
                activity.openUrl("https://www.fontsquirrel.com/")
            }
        }
    }
}
