/*
 * Saves the story, sets RESULT_OK on the editor activity and finishes it, in that order.
 */
package app.callbacks

import android.app.Activity

class ExitAfterSaveAction(private val activity: EditorActivity) : () -> Unit {
    override fun invoke() {
        activity.storeStory()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
