package app.callbacks2

import app.functional.Consumer
import app.functional.Function0
import app.reflect.Lambda
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Adapts a no-argument callback to a dialog button action, ignoring the dialog.
 */
internal class DialogActionInvoker(private val callback: Function0<Unit>) : Lambda(1), Consumer<MaterialDialog> {
    override fun invoke(p1: MaterialDialog) { callback.invoke() }
}
