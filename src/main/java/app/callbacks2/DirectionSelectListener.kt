/*
 * Handles a picked direction item. It refreshes the visible list rows for the new selection
 * through the view's layout manager and adapter, then emits the item's MoveDirection on the view's
 * subject.
 */
package app.callbacks2

import com.obnotra.storymaker.ui.ImageAnimationDirectionsListView
import ui.util.updateSelection as refreshVisibleItems

class DirectionSelectListener(private val view: ImageAnimationDirectionsListView) : (MoveDirection2) -> Unit {
    override fun invoke(item: MoveDirection2) {
        val manager = view.linearLayoutManager
        val adapter = view.dirAdapter
        refreshVisibleItems(manager, adapter, item)
        view.directionSubject.onNext(item.moveDirection)
    }
}
