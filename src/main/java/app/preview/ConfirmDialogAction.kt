/*
 * Dialog callback that, if a selection is stored and it has a crossfade animation, passes that
 * animation and the current easing to onConfirm.
 */
package app.preview

import app.animation4.InOutReveal
import app.reveal.EasingType
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class ConfirmDialogAction(val SRC: ObjectRef<RevealAnimationSelector>, val onConfirm: (anim: InOutReveal, animformula: EasingType) -> Unit,
                                   private val valueProvider: ObjectRef<EasingType>) : Lambda<Unit>(1), (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // Does nothing when no selection exists yet; both cells are read at click time, not at
        // construction.
        SRC.element?.let { selection ->
            selection.crossfadeAnim?.let { anim ->
                onConfirm.invoke(anim, valueProvider.element)
            }
        }
    }

}
