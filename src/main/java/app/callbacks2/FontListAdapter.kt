/*
 * Shows a selectable list of fonts in which a null entry is allowed and is passed to titleResolver
 * for its label. Each row is inflated from layoutRes into a FontViewHolder. bindItem draws the
 * title in the font's own typeface and marks custom fonts with an icon and a light background.
 * updateSelection only swaps the background of the separate selector view, so selection and the
 * custom highlight never overwrite each other. itemsEqual decides when two entries count as the
 * same font.
 */
package app.callbacks2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reveal.StoryFont
import com.obnotra.storymaker.R
import ui.util.setVisibleOrGone

class FontListAdapter(val layoutRes: Int = R.layout.rcl_item_font, val titleResolver: (StoryFont?) -> String) : SelectableAdapter<StoryFont?, FontListAdapter.FontViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutRes, parent, false)
        return FontViewHolder(view)
    }

    override fun bindItem(holder: FontViewHolder, position: Int, item: StoryFont?) {
        holder.textView.typeface = item?.typeface
        holder.textView.text = titleResolver.invoke(item)
        // A null item counts as not custom. Both branches set the root background, so a recycled
        // row always loses an earlier custom highlight.
        val isCustom = item?.custom == true
        holder.customIcon.setVisibleOrGone(isCustom)
        holder.root.setBackgroundResource(if (isCustom) R.color.colorPrimaryLight else android.R.color.transparent)
    }

    override fun itemsEqual(oldItem: StoryFont?, newItem: StoryFont?): Boolean {
        // Fonts count as the same when name and custom flag match, whatever their typeface
        // objects, so a reloaded list keeps its selection.
        return oldItem?.name == newItem?.name && oldItem?.custom == newItem?.custom
    }

    class FontViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.textView)
        val customIcon = itemView.findViewById<ImageView>(R.id.customIcon)
        val root = itemView
        val selector = itemView.findViewById<View>(R.id.selector)
        /**
         * The base holder's view is the whole inflated row.
         */
        override val view: View
            get() = root
    }

    override fun updateSelection(holder: FontViewHolder, selected: Boolean) {
        holder.selector.setBackgroundResource(if (selected) R.drawable.bg_list_item else android.R.color.transparent)
    }

}
