package app.callbacks

import kotlin.jvm.internal.Lambda

/**
 * A color callback that stores the picked color as the current host's back2Color.
 */
class SetGlobalBackColor2Lambda(val editor: EditorActivity) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(color: Int) {
        editor.curHost.back2Color = color
    }
}
