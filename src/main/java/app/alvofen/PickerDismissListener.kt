/*
 * Turns off the preview animations of the picker list when the dialog closes.
 */
package app.alvofen

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.storymaker.R

/** Stops the looping previews of the animation picker once its dialog closes. */
class PickerDismissListener(private val layout: View) : DialogInterface.OnDismissListener {
    /**
     * If the list's adapter is not an AnimPreviewAdapter, the safe cast gives null and nothing
     * changes.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        (layout.findViewById<RecyclerView>(R.id.alvoFen).adapter as? AnimPreviewAdapter)?.animEnabled = false
    }
}
