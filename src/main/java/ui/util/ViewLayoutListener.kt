/*
 * Runs the action on every global layout once the view has a width, or always when no width is
 * required. It never unregisters.
 */
package ui.util

import android.view.View
import android.view.ViewTreeObserver

class ViewLayoutListener(val view: View, val requireWidth: Boolean, val action: (View) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val hasWidth = view.width != 0
        if (hasWidth || !requireWidth) {
            action(view)
        }
    }

}
