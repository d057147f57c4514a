/*
 * Binds each InterpolationType to one built-in text row that shows its title, and marks a row as
 * chosen by swapping its background. These overrides supply the row view, its text and its
 * selected look.
 */
package app.interpolator

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.callbacks2.SelectableAdapter
import app.reveal.InterpolationType
import com.obnotra.storymaker.R

/**
 * The easing row of the animation picker: the title of each easing, the chosen one highlighted.
 */
class InterpolatorAdapter : SelectableAdapter<InterpolationType, SelectableAdapter.BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        // Set after inflating against the parent, so each item is only as wide as its title rather
        // than the layout's own width.
        view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return BaseViewHolder(view)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int, item: InterpolationType) {
        (holder.view as TextView).setText(item.title)
    }

    override fun updateSelection(holder: BaseViewHolder, selected: Boolean) {
        // Unselected rows get a transparent background, so a recycled holder drops an old
        // highlight.
        holder.view.setBackgroundResource(if (selected) R.drawable.bg_list_item_dark else android.R.color.transparent)
    }
}
