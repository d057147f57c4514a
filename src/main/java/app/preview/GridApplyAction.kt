/*
 * Deferred selection used as a prompt callback: it refreshes the visible grid rows for anim and
 * then stores anim in SRC, where ConfirmDialogAction later reads it.
 */
package app.preview

import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef
import ui.util.updateSelection as refreshVisibleItems

internal class GridApplyAction(private val layoutManager: GridLayoutManager,
                                        private val adapter: CrossfadeAdapter,
                                        private val anim: RevealAnimationSelector,
                                        val SRC: ObjectRef<RevealAnimationSelector>): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        refreshVisibleItems(layoutManager, adapter, anim)
        SRC.element = anim
    }
}
