/*
 * A no-argument callback that, when invoked, reads isPremium from the editor's selectedConfig.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

class CheckPremiumLambda(val editor: EditorActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        editor.selectedConfig.isPremium
    }
}
