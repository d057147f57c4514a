/*
 * Selection handler for the easing list. It refreshes the visible rows for the picked
 * interpolation and writes that interpolation's easing into DST, the shared cell that
 * ValueSupplier and ConfirmDialogAction read.
 */
package app.preview

import androidx.recyclerview.widget.LinearLayoutManager
import app.interpolation.EffectFactory
import app.reveal.EasingType
import app.reveal.InterpolationType as Interpolation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef
import ui.util.updateSelection as refreshVisibleItems

internal class InterpolatorApplyAction(private val layoutManager: LinearLayoutManager,
                                                private val adapter: EffectFactory,
                                                private val DST: ObjectRef<EasingType>) : Lambda<Unit>(1), (Interpolation) -> Unit {
    override fun invoke(interpol: Interpolation) {
        refreshVisibleItems(layoutManager, adapter, interpol)
        // Only the easing is stored, not the interpolation itself.
        DST.element = interpol.easing
    }
}
