package app.reveal

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * Invokes the callback, if any, with the view.
 */
class ViewCallbackAction(
    val callback: ((View) -> Unit)?,
    val view: View
) : Lambda<Unit>(0), () -> Unit {
    /**
     * A null callback makes this a no-op; the stored view is passed.
     */
    override fun invoke() {
        callback?.invoke(view)
    }
}
