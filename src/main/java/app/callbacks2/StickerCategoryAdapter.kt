/*
 * Selectable list of sticker pack categories. Each row shows the pack's name and gets a selection
 * drawable while chosen.
 */
package app.callbacks2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R

/**
 * Adapter для отображения категорий стикеров
 */
class StickerCategoryAdapter : SelectableAdapter<StickerPackInfo?, StickerCategoryAdapter.StickerCategoryViewHolder>() {
    override fun bindItem(holder: StickerCategoryViewHolder, position: Int, item: StickerPackInfo?) {
        val context = holder.view.context
        // it.name is a string resource id resolved through the row's context; a null item shows
        // "Unknown", and a row whose root is not a TextView gets no text.
        val name = item?.let { context.getString(it.name) } ?: "Unknown"
        (holder.view as? TextView)?.text = name
    }

    override fun updateSelection(holder: StickerCategoryViewHolder, selected: Boolean) {
        val background = holder.view
        if (selected) {
            background.setBackgroundResource(R.drawable.sticker_category_selection)
        } else {
            // Setting the background to null clears a selection drawable that a recycled row may
            // still carry.
            background.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rcl_sticker_category_item, parent, false)
        return StickerCategoryViewHolder(view)
    }

    /**
     * The inflated row itself is the view that gets styled and clicked.
     */
    class StickerCategoryViewHolder(view: View) : BaseViewHolder(view)
}
