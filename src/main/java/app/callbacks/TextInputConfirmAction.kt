/*
 * Dialog confirm handler that reads the EditText with id text from the stored dialog's custom
 * view. It passes that string to the callback and ignores the clicked dialog argument.
 */
package app.callbacks

import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R

class TextInputConfirmAction(private val onTextEntered: (String) -> Unit, private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        onTextEntered(dialog.getCustomView().findViewById<EditText>(R.id.text).text.toString())
    }
}
