/*
 * Clears the selection for its kind when overlays exist, then always resets the editor to its
 * default panel.
 */
package app.callbacks

import android.view.View

/** A tap beside the scene drops the selection and brings back the general panel. */
class SceneRootClickListener(private val editor: EditorActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        editor.overlays?.selectElement(null, kind)
        editor.resetToDefaultPanel()
    }
}
