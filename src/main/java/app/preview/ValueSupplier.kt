/*
 * Reads the shared easing cell on each call, so callers get the latest choice.
 */
package app.preview

import app.reveal.EasingType
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class ValueSupplier(private val SRC: ObjectRef<EasingType>) : Lambda<EasingType>(0), () -> EasingType {
    override fun invoke(): EasingType {
        return SRC.element
    }
}
