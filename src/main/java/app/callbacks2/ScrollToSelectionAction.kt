/*
 * Given a chosen sticker pack, refreshes the visible category items in the linear category list,
 * then scrolls the sticker grid to that pack's header row. The grid step reads the shared recycler
 * and adapter stored by GridPickerLayoutListener.
 */
package app.callbacks2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation4.StickerPackInfo
import app.callbacks2.OverlayUiState.overlaysAdapter
import app.callbacks2.OverlayUiState.stickersRecycler
import app.callbacks2.StickerPackAdapter.StickerListItem
import app.callbacks2.StickerCategoryAdapter as PackSelectionListener
import ui.util.updateSelection as refreshVisibleItems

class ScrollToSelectionAction(
    private val recyclerView: RecyclerView,
    private val selectionListener: PackSelectionListener,
) : (StickerPackInfo?) -> Unit {
    override fun invoke(selection: StickerPackInfo?) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            refreshVisibleItems(it, selectionListener, selection)
        }

        // When no PackItem matches, firstOrNull yields null, indexOf returns -1, and the check
        // below skips the scroll.
        val position = overlaysAdapter.items.indexOf(overlaysAdapter.items.firstOrNull { it is StickerListItem.PackItem && it.stickerPack == selection })
        if (position >= 0) {
            (stickersRecycler.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(position, -1)
        }
    }
}
