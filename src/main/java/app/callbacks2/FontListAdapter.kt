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

/**
 * titleResolver gets the same item as the binder, possibly null, and must return the text to show.
 */
class FontListAdapter(val layoutRes: Int = R.layout.rcl_item_font, val titleResolver: (StoryFont?) -> String) : SelectableAdapter<StoryFont>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutRes, parent, false)
        return FontViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int, item: StoryFont?) {
        val holder = viewHolder as FontViewHolder
        // A null item clears the typeface to the default.
        holder.textView.typeface = item?.typeface
        holder.textView.text = titleResolver.invoke(item)
        // A null item or one with custom false both count as not custom.
        val isCustom = item?.custom == true
        holder.customIcon.setVisibleOrGone(isCustom)
        // Custom fonts get a highlighted background; others are reset to transparent so recycled
        // rows do not keep it.
        holder.root.setBackgroundResource(if (isCustom) R.color.colorPrimaryLight else android.R.color.transparent)
    }

    override fun areContentsSame(oldItem: StoryFont?, newItem: StoryFont?): Boolean {
        // Rows are treated as unchanged when name and custom flag match; typeface changes alone
        // will not rebind.
        return oldItem?.name == newItem?.name && oldItem?.custom == newItem?.custom
    }

    class FontViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.textView)
        val customIcon = itemView.findViewById<ImageView>(R.id.customIcon)
        val root = itemView
        val selector = itemView.findViewById<View>(R.id.selector)
        /**
         * The whole row is exposed as the holder's view.
         */
        override val view: View
            get() = root
    }

    override fun onSelectionChanged(holder: BaseViewHolder, selected: Boolean) {
        holder as FontViewHolder
        // Selection is shown on a separate selector view, leaving the root background free for the
        // custom highlight.
        holder.selector.setBackgroundResource(if (selected) R.drawable.bg_list_item else android.R.color.transparent)
    }

}
