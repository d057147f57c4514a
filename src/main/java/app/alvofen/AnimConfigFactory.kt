package app.alvofen

import kotlin.jvm.internal.Ref.LongRef

/**
 * Reads holder.element on each call, so slider changes reach the next preview run.
 */
class AnimConfigFactory(private val holder: LongRef) : Function0<AnimPreviewAdapter.AnimPreviewConfig?> {
    override fun invoke(): AnimPreviewAdapter.AnimPreviewConfig? {
        return AnimPreviewAdapter.AnimPreviewConfig(duration = holder.element)
    }
}
