/*
 * When the dialog confirms, hands the chosen animation to the callback with the slider duration
 * and delay in place of its own. Nothing is passed while no selector is stored.
 */
package app.alvofen

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import app.reveal.AnimationBuilder
import app.reveal.RevealAnimation

internal class PreviewDialogAction(private val selectorRef: ObjectRef<AnimationSelector?>, private val durationRef: LongRef, private val delayRef: LongRef, private val callback: (RevealAnimation) -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(d: MaterialDialog) {
        val target = selectorRef.element;
        if (target != null && (target.anim != null)) {
            // withDefaults runs after these fields are set, so any values it assigns to them take
            // effect over the slider's.
            val anim = target.anim?.copy(animationDuration = durationRef.element, animationDelay = delayRef.element);
            callback(AnimationBuilder.withDefaults(anim))
        }
    }
}
