/*
 * Process-wide holder shared by the sticker overlay screen's adapters, recyclers and scroll
 * listener; each lateinit field must be assigned before its first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.callbacks2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation4.StickerPackInfo
import app.reveal.PromptController
import com.obnotra.storymaker.R

internal object OverlayUiState {
    lateinit var overlaysAdapter: StickerPackAdapter
    val customStickersCategory = StickerPackInfo(R.string.custom_stickers_header, listOf())
    /**
     * Starts null; the scroll listener compares against it and updates it.
     */
    var selectedCategory: StickerPackInfo? = null
    lateinit var stickersRecycler: RecyclerView
    lateinit var categoriesListRecycler: RecyclerView
    lateinit var loader: PromptController
    lateinit var gridLayoutManager: GridLayoutManager
}
