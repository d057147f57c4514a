package app.alvofen

import app.functional.Function0
import app.reflect.ObjectRef
import app.reveal.EasingType

/**
 * Previews always run for 1500 ms with whatever easing is picked; null keeps the item's own.
 */
internal class DefaultConfigFactory(private val delayRef: ObjectRef<EasingType?>) : Function0<AnimPreviewAdapter.AnimPreviewConfig?> {
    override fun invoke(): AnimPreviewAdapter.AnimPreviewConfig? {
        return AnimPreviewAdapter.AnimPreviewConfig(delayRef.value, 1500)
    }
}
