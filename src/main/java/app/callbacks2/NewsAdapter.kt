/*
 * RecyclerView adapter that shows NewsInfo entries as full-screen pages. Each bind loads the image
 * with Glide, fills the title and message, and shows the more-info link only when its URL is set.
 * The link's listener is built from the adapter, the item and the holder. clicks is a public
 * PublishSubject of item-and-view pairs. Assigning news calls no notify method, so a caller that
 * changes it must refresh the list.
 */
package app.callbacks2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.EditableTextView
import com.obnotra.storymaker.ui.OverlaysLayout
import com.obnotra.storymaker.ui.RotatableTextLayout
import app.animation4.NewsInfo
import app.callbacks2.NoOpClickListener
import app.logging.Log2
import io.reactivex.subjects.PublishSubject
import ui.util.setVisibleOrGone

class NewsAdapter : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {
    val clicks = PublishSubject.create<Pair<NewsInfo, View>>()
    var news: List<NewsInfo> = emptyList()

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        Log2.d("Binding news #$position")
        // setOnClickListener replaces any listener a recycled holder kept from an earlier item.
        holder.root.setOnClickListener(NoOpClickListener.INSTANCE)
        val info = news[position]
        Glide.with(holder.root.context).load(info.image).into(holder.image)
        holder.title.text = info.title
        holder.message.text = info.message
        // isNullOrEmpty makes a null URL and an empty URL both hide the link.
        holder.moreInfo.setVisibleOrGone(!info.urlMoreInfo.isNullOrEmpty())
        holder.moreInfo.setOnClickListener(ClickActionListener(this, info, holder, 1))
    }

    /**
     * Finds the views once per holder and exposes them through the wider types ImageView, TextView
     * and View.
     */
    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<CustomImageView>(R.id.image)
        val message: RotatableTextLayout = itemView.findViewById(R.id.message)
        val title: RotatableTextLayout = itemView.findViewById(R.id.title)
        val moreInfo: TextView = itemView.findViewById<EditableTextView>(R.id.moreinfo)
        val root: View = itemView.findViewById<OverlaysLayout>(R.id.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_news_fullscreen, parent, false)
        // -1 is MATCH_PARENT for width and height, so each item fills the RecyclerView.
        view.layoutParams = RecyclerView.LayoutParams(-1, -1)
        return NewsViewHolder(view)
    }

    override fun getItemCount(): Int = news.size
}
