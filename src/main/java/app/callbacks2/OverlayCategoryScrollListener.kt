/*
 * Keeps the category strip in step with the sticker grid. On each scroll it reads the first
 * visible grid position from OverlayUiState and finds the pack header above it. When that pack
 * differs from the selected one, it records the pack, scrolls the strip so the pack sits at its
 * start, and refreshes the strip's selection. Each OverlayUiState field read here must be assigned
 * before the first scroll.
 */
package app.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.util.updateSelection as refreshVisibleItems

internal class OverlayCategoryScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisible = OverlayUiState.gridLayoutManager.findFirstVisibleItemPosition()
        if (firstVisible < 0) return

        // Only headers strictly before the first visible item count: with items [Pack A, s, s,
        // Pack B, s], first visible 4 yields Pack B, first visible 3 yields Pack A, and 0 yields
        // nothing.
        val currentCategory = OverlayUiState.overlaysAdapter.items
            .subList(0, firstVisible)
            .lastOrNull { it is StickerPackAdapter.StickerListItem.PackItem }
            as? StickerPackAdapter.StickerListItem.PackItem

        if (currentCategory != null && currentCategory.stickerPack != OverlayUiState.selectedCategory) {
            val nextCategory = currentCategory.stickerPack
            OverlayUiState.selectedCategory = nextCategory

            val adapter = OverlayUiState.categoriesListRecycler.adapter as? StickerCategoryAdapter
            val position = adapter?.items?.indexOf(nextCategory)
            if (position != null && position >= 0) {
                (OverlayUiState.categoriesListRecycler.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    layoutManager.scrollToPositionWithOffset(position, 0)
                    val adapter = OverlayUiState.categoriesListRecycler.adapter as StickerCategoryAdapter
                    refreshVisibleItems(layoutManager, adapter, nextCategory)
                }
            }
        }
    }
}
