/*
 * A no-argument callback that asks the editor to open its story list.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

class ResetSceneLambda(val editor: EditorActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        editor.openStoryList()
    }
}
