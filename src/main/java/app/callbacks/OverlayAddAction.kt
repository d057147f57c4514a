/*
 * Creates a new text layout on the current host, then selects and focuses it in overlays when
 * overlays is non-null.
 */
package app.callbacks

import android.view.View

class OverlayAddAction(val fragment: EditorActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.curHost.createTextLayout().apply { fragment.overlays?.selectView(this@apply)
            fragment.overlays?.focusElement(this@apply)
        } } }
