/*
 * Binds a list of stories into RecyclerView cards, each showing a small scene preview, with an
 * optional leading add item when hasAddItem is set. Every item uses the same layout, so each bind
 * resets the add view, scene view, crown and click overlay left by whatever a recycled holder
 * showed before. Story clicks and long clicks go through listeners built with the adapter, the
 * story and the holder. The adapter exposes clickEvents and longClickEvents subjects carrying
 * story and view pairs.
 */
package app.callbacks2

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.animation4.Story
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import ui.util.makeGone
import ui.util.makeVisible
import ui.util.setVisibleOrGone
import com.obnotra.storymaker.ui.SceneView
import app.logging.Log2
import io.reactivex.subjects.PublishSubject

/**
 * Each of these extension properties runs findViewById on every access, which is why the view
 * holder reads them once.
 */
private val View.storyPreview: ImageView get() = findViewById(R.id.storyPreview)
private val View.sceneview: SceneView get() = findViewById(R.id.sceneview)
private val View.card: View get() = findViewById(R.id.card)
private val View.click_protection: View get() = findViewById(R.id.click_protection)
private val View.root: View get() = findViewById(R.id.root)
private val View.crown: View get() = findViewById(R.id.crown)
private val View.add_item_view: View get() = findViewById(R.id.add_item_view)
/**
 * Inflates with attachToRoot false so the parent's layout params apply while the RecyclerView
 * attaches the view itself.
 */
private fun ViewGroup.inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

class StoriesAdapter(theme: Int, categoryId: Int, private val hasAddItem: Boolean) : RecyclerView.Adapter<StoriesAdapter.StoryViewHolder>() {
    // Only the click stream allows a null story.
    @JvmField val clickEvents = PublishSubject.create<Pair<Story?, View>>()
    @JvmField val longClickEvents = PublishSubject.create<Pair<Story, View>>()

    // Assigning a new list does not notify the adapter; the caller must trigger the refresh.
    var stories: List<Story> = emptyList()

    // Adds one slot for the add item, so 3 stories with hasAddItem give 4 items.
    override fun getItemCount(): Int = stories.size + if (hasAddItem) 1 else 0

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        Log2.a("Binding story #$position")
        // Reset on every bind so a recycled holder's root does not keep a listener from an earlier
        // item.
        holder.root.setOnClickListener(NoOpClickListener.INSTANCE)

        // The add item always occupies position 0. Returning early skips all scene binding.
        if (hasAddItem && position == 0) {  // add story item view
            holder.crown.makeGone()
            holder.sceneView.makeGone()
            holder.clickProtection.makeGone()
            holder.addItemView.setVisibleOrGone()
            holder.addItemView.setOnClickListener(NullConfigClickListener(this, holder))
            return
        } else {    // regular story item
            // Undoes any add-item state a recycled holder may carry.
            holder.addItemView.makeGone()
            holder.clickProtection.makeVisible()
        }

        // Shifts past the add item, so with hasAddItem position 2 reads stories[1].
        val s = stories[position - if (hasAddItem) 1 else 0]
        // The preview shows the first subsequent story when there is one, otherwise the story
        // itself. The click listeners still receive s.
        val r = s.subsequentStories.firstOrNull() ?: s

        holder.sceneView.setVisibleOrGone()
        // Clears views left by an earlier bind before the story builds new ones.
        holder.sceneView.removeAllViews()

        r.createView(holder.sceneView)
        // s must be an AntiguaStoryV2, otherwise this cast throws. Once the scene reports ready,
        // SceneBitmapApplier is posted to run 300 ms later with the scene view and holder.
        holder.sceneView.bind(r, s as AntiguaStoryV2, PreviewMode.SMALL_PREVIEW, ExportMode.BY_FRAME, onReady = {
            val handler = Handler()
            handler.postDelayed(SceneBitmapApplier(holder.sceneView, holder), 300L)
        })
        r.toView(holder.sceneView)

        // The crown follows the premium flag of the previewed story r, not of s.
        holder.crown.setVisibleOrGone(r.isPremium)

        // Both listeners sit on the click protection view and capture s and this holder.
        holder.clickProtection.setOnClickListener(SceneConfigClickListener(this, s, holder))
        holder.clickProtection.setOnLongClickListener(SceneConfigLongClickListener(this, s, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val root = parent.inflate(R.layout.rcl_item_story)
        // Each item fills the parent in both directions.
        root.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        return StoryViewHolder(root)
    }

    // Looks up each child view once at creation so binds reuse them.
    class StoryViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        @JvmField val preview : ImageView = root.storyPreview
        @JvmField val sceneView = root.sceneview
        val card = root.card
        val clickProtection = root.click_protection
        val root = root.root
        val crown = root.crown
        val addItemView = root.add_item_view
    }

}
