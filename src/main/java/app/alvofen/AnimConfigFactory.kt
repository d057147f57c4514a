package app.alvofen

import app.functional.Function0
import app.reflect.LongRef

/**
 * Reads holder.value on each call, so slider changes reach the next preview run.
 */
class AnimConfigFactory(private val holder: LongRef) : Function0<AnimPreviewAdapter.AnimPreviewConfig?> {
    override fun invoke(): AnimPreviewAdapter.AnimPreviewConfig? {
        return AnimPreviewAdapter.AnimPreviewConfig(duration = holder.value)
    }
}
