/*
 * Runs the optional callback with the view, then calls makeGone on it if hideWhenDone is true.
 */
package app.reveal

import android.view.View
import ui.util.makeGone

class ViewEndAction(private val callback: ((View) -> Unit)?,
                    private val view: View,
                    private val hideWhenDone: Boolean): () -> Unit {

    override fun invoke() {
        callback?.invoke(view)
        if (hideWhenDone) view.makeGone()
    }
}
