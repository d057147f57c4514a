/*
 * Supplies AnimPreviewAdapter with its preview config from a holder that it shares with the easing
 * row.
 */
package app.alvofen

import app.reveal.EasingType
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * The animation picker's preview settings: each run takes the easing last chosen in the easing row.
 */
class PreviewInterpolator(private val easing: ObjectRef<EasingType?>) : Function0<AnimPreviewAdapter.AnimPreviewConfig?> {
    /**
     * The holder is read on every call, so the next preview sees a later change, and a null
     * element is passed on as it is.
     */
    override fun invoke(): AnimPreviewAdapter.AnimPreviewConfig? = AnimPreviewAdapter.AnimPreviewConfig(interpolation = easing.element)
}
