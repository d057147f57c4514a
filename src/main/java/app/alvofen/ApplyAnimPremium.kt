/*
 * Once invoked, highlights the given selector in the visible rows and stores it in the shared
 * reference. ExportClickHandler passes it as a showWithCallbacks callback.
 */
package app.alvofen

import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref.ObjectRef
import ui.util.updateSelection as refreshVisibleItems

internal class ApplyAnimPremium(val layoutManager: LinearLayoutManager, private val adapter: AnimPreviewAdapter, private val selector: AnimationSelector, private val selectorRef: ObjectRef<AnimationSelector?>) : Function0<Unit> {
    override fun invoke() {
        refreshVisibleItems(layoutManager, adapter, selector)
        selectorRef.element = selector
    }
}
