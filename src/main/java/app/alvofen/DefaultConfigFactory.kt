/*
 * Builds a preview config on each call, with the easing currently held in delayRef and a fixed
 * duration of 1500 ms.
 */
package app.alvofen

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref.ObjectRef
import app.reveal.EasingType

internal class DefaultConfigFactory(private val delayRef: ObjectRef<EasingType?>) : Function0<AnimPreviewAdapter.AnimPreviewConfig?> {
    override fun invoke(): AnimPreviewAdapter.AnimPreviewConfig? {
        return AnimPreviewAdapter.AnimPreviewConfig(delayRef.element, 1500)
    }
}
