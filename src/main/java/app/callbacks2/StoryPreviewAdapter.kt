/*
 * Shows one preview card per story, plus a trailing add card when showAddButton is set.
 * onBindViewHolder attaches click listeners that carry the card's position to the card and to its
 * next and previous arrows, and posts a LayoutTask through a Handler. It also styles the arrows
 * according to selectedIndex. For story cards, it asks imageLoader for a rendered thumbnail, which
 * GlideImageLoader applies on the main thread. stories and selectedIndex are plain fields, and
 * nothing here triggers a rebind when they change.
 */
package app.callbacks2

import android.content.res.ColorStateList
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.animation4.Story
import app.story.ImageLoader
import app.ui.tasks.LayoutTask
import app.logging.Log2
import io.reactivex.android.schedulers.AndroidSchedulers
import com.obnotra.storymaker.R
import ui.util.makeGone
import ui.util.makeVisible
import ui.util.setVisibleOrGone

class StoryPreviewAdapter(
        val showAddButton: Boolean,
        compactMode: Boolean,
        val imageLoader: ImageLoader,
        @JvmField val onPrevClick: (Int) -> Unit,
        @JvmField val onNextClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var stories = listOf<Story>()
    /**
     * Handler() binds to the looper of the thread that constructs the adapter.
     */
    val handler = Handler()
    var selectedIndex = 0

    override fun getItemCount(): Int {
        // With 3 stories and the add button, the count is 4, and position 3 is the add card.
        return stories.size + if (showAddButton) {
            1
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoryViewHolder
        holder.itemView.setOnClickListener(PageClickListener(this, position))

        // With 3 stories, positions 0 and 1 show the right arrow, while the last story and the add
        // card hide it.
        val hasNext = position < stories.size - 1
        holder.rightButton.setVisibleOrGone(hasNext)

        handler.post(LayoutTask(holder, 2))

        // The left arrow is hidden on the first story and on the add card, whose position equals
        // stories.size.
        val isFirst = position <= 0 || position >= stories.size
        holder.leftButton.setVisibleOrGone(!isFirst)
        // The selected card's right arrow grows to 1.2 and takes the light primary tint. Every
        // other card's right arrow shrinks to 0.9 in the border grey.
        val isSelected = selectedIndex == position
        val scale = if (isSelected) 1.2f else 0.9f
        holder.rightButton.scaleX = scale
        holder.rightButton.scaleY = scale
        holder.rightButton.foregroundTintList = ColorStateList.valueOf(if (isSelected) holder.rightButton.context.getColor(R.color.colorPrimaryLight) else holder.rightButton.context.getColor(R.color.grey_border))
        // The left arrow is highlighted at 1.1 when the card before this one is selected. For
        // example, selectedIndex 2 highlights the left arrow of card 3.
        val selectedLeft = selectedIndex == position - 1
        val scaleLeft = if (selectedLeft) 1.1f else 0.9f
        holder.leftButton.scaleX = scaleLeft
        holder.leftButton.scaleY = scaleLeft
        holder.leftButton.foregroundTintList = ColorStateList.valueOf(if (selectedLeft) holder.leftButton.context.getColor(R.color.colorPrimaryLight) else holder.leftButton.context.getColor(R.color.grey_border))
        holder.rightButton.setOnClickListener(NextPageClickListener(this, position))
        holder.leftButton.setOnClickListener(PrevPageClickListener(this, position))
        // The add card hides the crown and reuses the page click listener. Story cards clear the
        // add view's listener, so a recycled holder does not keep it.
        if (showAddButton && position == stories.size) {
            holder.crown.makeGone()
            holder.addItemView.makeVisible()
            holder.addItemView.setOnClickListener(PageClickListener(this, position))
        } else {
            holder.crown.makeVisible()
            holder.addItemView.makeGone()
            holder.addItemView.setOnClickListener(null)
            // The cover is rendered off the main thread, and GlideImageLoader receives its file for
            // this holder.
            val story = stories[position]
            imageLoader.renderThumbnail(story).observeOn(AndroidSchedulers.mainThread()).subscribe(GlideImageLoader(holder)::invoke, Log2::logException)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every position, the add card included, uses this one layout, and the add card differs
        // only in which views are toggled.
        return StoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_story_fake_new, parent, false))
    }

    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val preview = itemView.findViewById<ImageView>(R.id.storyPreview)
        val crown = itemView.findViewById<View>(R.id.crown)
        val addItemView = itemView.findViewById<View>(R.id.add_item_view)
        @JvmField val rightButton = itemView.findViewById<View>(R.id.animButtonRight)
        @JvmField val leftButton = itemView.findViewById<View>(R.id.animButtonLeft)
    }

}
