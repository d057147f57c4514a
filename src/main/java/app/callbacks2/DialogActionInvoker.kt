/*
 * Adapts a no-argument callback to a dialog action, ignoring the dialog passed in.
 */
package app.callbacks2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.afollestad.materialdialogs.MaterialDialog

internal class DialogActionInvoker(private val callback: Function0<Unit>) : Lambda<Unit>(1), (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) { callback.invoke() }
}
