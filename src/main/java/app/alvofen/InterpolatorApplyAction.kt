package app.alvofen

import androidx.recyclerview.widget.LinearLayoutManager
import app.functional.Consumer
import app.interpolator.InterpolatorAdapter
import app.reflect.ObjectRef
import app.reveal.EasingType
import app.reveal.InterpolatorItem
import ui.util.refreshVisibleItems

/**
 * Marks the tapped easing as chosen and stores it, so the next preview run picks it up.
 */
internal class InterpolatorApplyAction(val layoutManager: LinearLayoutManager, private val interpolatorRef: InterpolatorAdapter, private val interpolationRef: ObjectRef<EasingType?>) : Consumer<InterpolatorItem> {
    override fun invoke(it: InterpolatorItem) {
        refreshVisibleItems(layoutManager, interpolatorRef, it)
        interpolationRef.value = it.easing
    }
}
