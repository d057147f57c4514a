/*
 * Handles a pick in the easing list. It highlights the item in the interpolator adapter's visible
 * rows and stores the item's easing in the shared reference, where any later reader sees it.
 */
package app.alvofen

import androidx.recyclerview.widget.LinearLayoutManager
import app.interpolator.InterpolatorAdapter
import kotlin.jvm.internal.Ref.ObjectRef
import app.reveal.EasingType
import app.reveal.InterpolationType as InterpolatorItem
import ui.util.updateSelection as refreshVisibleItems

internal class InterpolatorApplyAction(val layoutManager: LinearLayoutManager, private val interpolatorRef: InterpolatorAdapter, private val interpolationRef: ObjectRef<EasingType?>) : (InterpolatorItem) -> Unit {
    override fun invoke(it: InterpolatorItem) {
        refreshVisibleItems(layoutManager, interpolatorRef, it)
        interpolationRef.element = it.easing
    }
}
