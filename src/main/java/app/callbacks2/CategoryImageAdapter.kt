/*
 * Binds category entries into selectable cards as a SelectableAdapter subclass: each holder is
 * inflated from a card layout, bindItem fills the image, name and new-story marker, and
 * updateSelection restyles a card so a selected one stands out by elevation, text color and size.
 */
package app.callbacks2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.animation4.CategoryInfo
import com.obnotra.storymaker.R
import com.google.android.material.card.MaterialCardView
import ui.util.setVisibleOrGone

internal class CategoryImageAdapter : SelectableAdapter<CategoryInfo, CategoryImageAdapter.CategoryImageViewHolder>() {
    override fun bindItem(viewHolder: CategoryImageViewHolder, position: Int, item: CategoryInfo) {
        // A missing title image falls back to the default background color resource.
        viewHolder.imageView.setImageResource(item?.titleImage ?: R.color.bg_default)
        viewHolder.nameText.text = item?.name
        val v = viewHolder.newIndicator
        // The marker shows when at least one story of the category is flagged new; an empty story
        // list hides it.
        val hasNewStory = item != null && item.stories.any { it.isNew }
        v.setVisibleOrGone(hasNewStory)
    }

    override fun updateSelection(viewHolder: CategoryImageViewHolder, isSelected: Boolean) {
        val c = viewHolder.cardView
        c.cardElevation = c.context.resources.getDimension(if (isSelected) R.dimen.elevation_selected else R.dimen.elevation_norm)
        viewHolder.nameText.setTextColor(if (isSelected) Color.BLACK else Color.DKGRAY)
        // Scaling the whole item view makes a selected card 1.35 times its normal width and
        // height.
        val s = if (isSelected) 1.35f else 1.0f
        viewHolder.view.run {
            scaleX = s
            scaleY = s
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int) = LayoutInflater.from(parent.context).inflate(R.layout.rcl_category_image, parent, false).run(::CategoryImageViewHolder)

    class CategoryImageViewHolder(view: View) : SelectableAdapter.BaseViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.img)
        val nameText: TextView = view.findViewById(R.id.name)
        val cardView: MaterialCardView = view.findViewById(R.id.card)
        val newIndicator: ImageView = view.findViewById(R.id.newIndicator)
    }
}
