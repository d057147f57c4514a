/*
 * Closes the editor with RESULT_OK, storing the story first so the save happens before finish().
 */
package app.callbacks

import android.app.Activity
import kotlin.jvm.internal.Lambda

class FinishWithResultLambda(val editor: EditorActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        editor.storeStory()
        editor.setResult(Activity.RESULT_OK)
        editor.finish()
    }
}
