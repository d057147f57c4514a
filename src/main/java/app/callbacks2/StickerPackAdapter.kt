/*
 * Lists sticker pack titles, stickers, and two custom entries (image and animation) in one
 * selectable RecyclerView. getItemViewType maps each StickerListItem subtype to a code from 1 to
 * 4, and onCreateViewHolder picks a layout from that code. Except for title rows,
 * onCreateViewHolder also forces a square size when itemSize is given. bindItem fills sticker rows
 * with their image, tint and paid crown, and fills title rows with the pack name. Selection has no
 * visual effect in this adapter.
 */
package app.callbacks2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import app.helpers.StoryHelper
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.CustomImageView
import ui.util.setVisibleOrGone

class StickerPackAdapter(val itemSize: Int?) :
    SelectableAdapter<StickerPackAdapter.StickerListItem, StickerPackAdapter.SimpleViewHolder>() {
    /**
     * Because the hierarchy is sealed, the when in getItemViewType is exhaustive without an else
     * branch.
     */
    sealed class StickerListItem {
        class PackItem(val stickerPack: StickerPackInfo) : StickerListItem()
        class StickerItem(val sticker: StickerInfo) : StickerListItem()
        object ImageItem : StickerListItem()
        object AnimationItem : StickerListItem()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val layoutId = when (viewType) {
            1 -> R.layout.rcl_sticker_title
            2 -> R.layout.rcl_sticker_image
            3 -> R.layout.rcl_sticker_custom_image
            4 -> R.layout.rcl_sticker_custom_animation
            else -> R.layout.rcl_sticker_image
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Only title rows (type 1) keep the layout's own size. For example, an itemSize of 120
        // makes every other row 120 by 120 pixels, and a null itemSize leaves all rows as
        // inflated.
        if (viewType != 1) {
            itemSize?.let {
                view.layoutParams.width = it
                view.layoutParams.height = it
            }
        }
        return SimpleViewHolder(view)
    }


    override fun bindItem(holder: SimpleViewHolder, position: Int, item: StickerListItem) {
        // bind becomes true only for a sticker row whose layout has a crown view. It then skips
        // the pack-title branch, which is also guarded by its own cast.
        var bind = false
        (item as? StickerListItem.StickerItem)?.let {
            // The old drawable is cleared before the new load starts, so a recycled holder does
            // not show the previous sticker while the next one loads.
            holder.itemView.findViewById<CustomImageView>(R.id.img)?.setImageDrawable(null)
            holder.itemView.findViewById<CustomImageView>(R.id.img)?.let { img ->
                StoryHelper.loadImageInto(img, it.sticker.image)
            }
            // The tint is cleared when absent, so a recycled holder does not keep a filter from an
            // earlier sticker.
            holder.itemView.findViewById<CustomImageView>(R.id.img)?.let { img ->
                val tint = it.sticker.defaultTint
                if (tint != null) img.setColorFilter(tint, PorterDuff.Mode.MULTIPLY) else img.clearColorFilter()
            }
            holder.itemView.findViewById<ImageView>(R.id.crown)?.let { crown ->
                crown.setVisibleOrGone(it.sticker.paid)
                bind = true
            }
        }

        if (!bind) {
            (item as? StickerListItem.PackItem)?.let {
                // name is a string resource id. The text is applied only when the row's root view
                // is itself a TextView; any other root is left unchanged.
                val text = holder.itemView.context.getString(it.stickerPack.name)
                when (holder.itemView) {
                    is TextView -> (holder.itemView as TextView).text = text
                }
            }
        }
    }

    override fun updateSelection(holder: SimpleViewHolder, selected: Boolean) {
    }

    /**
     * These codes must match the layout choice in onCreateViewHolder. For example, a StickerItem
     * yields 2 and is inflated from rcl_sticker_image.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is StickerListItem.PackItem -> 1
            is StickerListItem.StickerItem -> 2
            is StickerListItem.ImageItem -> 3
            is StickerListItem.AnimationItem -> 4
        }
    }

    class SimpleViewHolder(view: View) : BaseViewHolder(view)
}
