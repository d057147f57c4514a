package app.alvofen

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.RevealAnimation

/**
 * On confirm, returns the chosen animation with the picked easing and duration in place of its own.
 */
internal class PreviewConfirmAction(private val selectorRef: ObjectRef<AnimationSelector?>, private val callback: (RevealAnimation) -> Unit, private val interpolationRef: ObjectRef<EasingType?>, private val durationRef: LongRef) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        val target = selectorRef.element;
        if (target != null && target.anim != null) {
            // Easing and duration are set after withDefaults; a null easing keeps the animation's own.
            val base = AnimationBuilder.withDefaults(target.anim)
            callback(base.copy(interpolation = interpolationRef.element ?: base.interpolation, animationDuration = durationRef.element))
        }
    }
}
