/*
 * Shows stories as cards, each with a preview image and a name. Every bind picks the name,
 * highlights the current selection text in it, shows a shared spinner placeholder and sizes the
 * card to itemWidth by itemHeight. The preview then comes from one of two paths. One loads a cover
 * path straight through Glide and keeps the request manager on the holder so recycling can clear
 * it. The other renders a thumbnail asynchronously and hands the result to FilenameCallback on the
 * main thread.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.animation2.AnimationHelper
import app.animation4.Story
import app.callbacks.ClickDispatcher
import app.logging.Log2
import app.story.ImageLoader
import app.stories.ViewTagProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.RotatableTextLayout
import ui.util.setVisibleOrGone
import java.util.Locale
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class StoryListAdapter(val clickListener: ImageLoader,  val selectionTextProvider: ViewTagProvider, val context: Context) : RecyclerView.Adapter<StoryListAdapter.StoryViewHolder>() {
    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val storyPreview: ImageView = itemView.findViewById(R.id.storyPreview)
        val card: View = itemView.findViewById<CardView>(R.id.card)
        val root: View = itemView.findViewById<RelativeLayout>(R.id.root)
        val crown: View = itemView.findViewById<ImageView>(R.id.crown)
        val storyNameView: RotatableTextLayout = itemView.findViewById(R.id.storyNameView)
        /**
         * Only loadImage sets this and onViewRecycled clears it, so it stays null on the thumbnail
         * path.
         */
        var requestManager: RequestManager? = null
    }

    private val highlightColor by lazy {
        ContextCompat.getColor(context, R.color.colorPrimaryLight)
    }

    /**
     * A single spinner instance is created on first use, started once and shared by every bound
     * holder; its sizes scale with AnimationHelper.scaleFactor.
     */
    private val placeholderDrawable by lazy {
        CircularProgressDrawable(context).apply {
            strokeWidth = AnimationHelper.scaleFactor * 3f
            centerRadius = AnimationHelper.scaleFactor * 30f
            setColorSchemeColors(Color.LTGRAY)
            start()
        }
    }

    var items: List<Story> = emptyList()
    var itemWidth = 0
    var itemHeight = 0
    /**
     * When true, middle rows skip thumbnail rendering and load the stored cover path directly.
     */
    var skipLoading = false

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        Log2.log("Binding story #$position")
        holder.root.setOnClickListener(ClickDispatcher(holder, 1))
        val story = items[position]
        holder.crown.setVisibleOrGone(story.isPremium)

        // A custom name wins; otherwise the story's string resource is resolved.
        var name = story.customName
        if (name == null) {
            val nameRes = story.name
            name = holder.storyPreview.context.getString(nameRes)
        }

        val selection = selectionTextProvider.getSelectionText()
        if (selection.isNullOrEmpty()) {
            holder.storyNameView.setText(name)
        } else {
            // The match is case-insensitive and only the first occurrence is found. For example,
            // name "Summer Trip" with selection "trip" gives index 7, so characters 7 to 11 get
            // the highlight.
            val index = name.lowercase(Locale.getDefault()).indexOf(selection.lowercase(Locale.getDefault()))
            if (index < 0) {
                holder.storyNameView.setText(name)
            } else {
                val spannable = SpannableString(name)
                val span = BackgroundColorSpan(highlightColor)
                spannable.setSpan(span, index, index + selection.length, 0)
                holder.storyNameView.setText(spannable)
            }
        }
        holder.storyNameView.readonly = true
        holder.storyPreview.setImageDrawable(placeholderDrawable)
        val cardLp = holder.card.layoutParams
        if (cardLp.width != itemWidth || cardLp.height != itemHeight) {
            cardLp.width = itemWidth
            cardLp.height = itemHeight
        }
        // The params are reassigned on every bind, which is what makes the view apply the new
        // size.
        holder.card.layoutParams = cardLp
        // Only positions from 3 to size-4 take the direct path. With 10 items that is positions 3
        // to 6, so the first three and last three rows always render thumbnails.
        if (skipLoading && position <= items.size - 4 && position >= 3) {
            val url = clickListener.coverPath(story)
            loadImage(holder, url)
            // The tag records which path bound this row; the thumbnail path resets it to null.
            holder.itemView.tag = "skipped"
        } else {
            holder.itemView.tag = null
            // Rendering errors are only logged, and the placeholder stays in place.
            clickListener.renderThumbnail(story).observeOn(AndroidSchedulers.mainThread()).subscribe(FilenameCallback(this, holder)::invoke, Log2::logException)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_story_main, parent, false)
        // -1 is MATCH_PARENT for both width and height.
        view.layoutParams = RecyclerView.LayoutParams(-1, -1)
        return StoryViewHolder(view)
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any pending direct load, so a reused holder cannot receive the previous story's
        // image.
        holder.requestManager?.clear(holder.storyPreview)
        holder.requestManager = null
    }

    fun loadImage(holder: StoryViewHolder, url: String) {
        try {
            val rm = Glide.with(holder.storyPreview)
            rm.load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A cover that fails to load has its file deleted through the ImageLoader.
                        // Returning false lets Glide continue its usual failure handling.
                        clickListener.deleteFile(url)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the drawable on the view, using the
                        // cross-fade transition.
                        return false
                    }

                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.storyPreview)
            holder.requestManager = rm
        } catch (e: Exception) {
            // If starting the request throws, the holder keeps the placeholder and no request
            // manager is stored.
            Log2.logException(e)
        }
    }
}
