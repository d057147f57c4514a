/*
 * Dispatches one click by kind. With 1 it runs setupViews on a SettingsActivityBase, with 2 it
 * logs a preview event and opens the editor's preview, and with any other kind it dismisses a
 * Dialog.
 */
package app.callbacks

import android.app.Dialog
import android.media.MediaFormat
import android.view.View
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.obnotra.storymaker.BaseCodecSettingsActivity

class ToolbarClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                (target as SettingsActivityBase).run {
                    setupViews()
                }
            }
            2 -> {
                (target as EditorActivity).run {
                    track(config = selectedConfig, action = "preview", context = this)
                    // Both false arguments are fixed here; only the music flag comes from the
                    // editor's musicIncluded.
                    openPreview(false, musicIncluded, false)
                }
            }
            else -> (target as Dialog).run {
                dismiss()
            }
        }
    }
}
