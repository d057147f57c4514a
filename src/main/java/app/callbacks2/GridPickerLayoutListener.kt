/*
 * Builds the sticker picker grid once the dialog's root view has a real width. It fills the shared
 * OverlayUiState fields with the recycler, a three-column GridLayoutManager and a
 * StickerPackAdapter, which ScrollToSelectionAction later reads, so this setup must run before any
 * scroll-to-selection. Item selections leave the adapter through observeItemChanges, drop nulls,
 * switch to the main thread and reach SelectionSubscriber, which holds the dialog and both
 * callbacks.
 */
package app.callbacks2

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import app.rx.filterNotNull
import app.rx.onMainThread
import app.rx.subscribe
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R
import app.callbacks2.OverlayUiState.customStickersCategory
import app.callbacks2.OverlayUiState.gridLayoutManager
import app.callbacks2.OverlayUiState.overlaysAdapter
import app.callbacks2.OverlayUiState.stickersRecycler
import app.callbacks2.StickerPackAdapter.StickerListItem

class GridPickerLayoutListener(
    private val rootView: View,
    private val selections: List<StickerPackInfo>,
    private val dialog: MaterialDialog,
    private val onItemSelected: (StickerInfo) -> Unit,
    private val onVisibilityChanged: (Boolean) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Global layout can fire before measuring; with width 0 every cell would be sized 0, so
        // setup waits, then removes this listener so the grid is built only once.
        if (rootView.width != 0) {
            rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            stickersRecycler = rootView.findViewById<RecyclerView>(R.id.picker)
            stickersRecycler.apply {
                // Cell size is a third of the recycler width, matching the three spans; for
                // example 900 px wide gives 300 px cells.
                val itemSize = measuredWidth / 3
                gridLayoutManager = GridLayoutManager(context, 3)
                layoutManager = gridLayoutManager
                gridLayoutManager.spanSizeLookup = ViewTypeSpanSizeLookup(this)
                // Fixed leading rows: the custom stickers pack header, then the image entry and
                // the animation entry, always ahead of the packs.
                val singleItems = listOf(
                    StickerListItem.PackItem(customStickersCategory),
                    StickerListItem.ImageItem,
                    StickerListItem.AnimationItem,
                )

                val stickerItems = mutableListOf<StickerListItem>()
                // Each pack adds its header followed by its stickers; two packs with 4 and 2
                // stickers add 8 items, so the adapter holds 11.
                for (selection in selections) {
                    val items = listOf(StickerListItem.PackItem(selection))
                        .plus(selection.stickers.map { StickerListItem.StickerItem(it) })
                    stickerItems.addAll(items)
                }

                val items = singleItems + stickerItems

                // With a cache size of 0, views that scroll off screen skip the recycler's view
                // cache and go to its recycled pool.
                setItemViewCacheSize(0)
                overlaysAdapter = StickerPackAdapter(itemSize)
                    .apply { this.items = items }
                    .also {
                        // The subscriber also receives this recycler as well as the dialog and
                        // both callbacks.
                        it.observeItemChanges()
                            .filterNotNull()
                            .onMainThread()
                            .subscribe(SelectionSubscriber(dialog, onItemSelected, this, onVisibilityChanged))
                    }
                adapter = overlaysAdapter
                stickersRecycler.addOnScrollListener(OverlayCategoryScrollListener())
            }
        }
    }
}
