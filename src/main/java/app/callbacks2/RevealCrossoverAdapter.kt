/*
 * Selectable list of reveal transition previews in which each row plays a transition's in and out
 * animations on two image views in a loop. Binding cancels whatever the recycled holder was
 * running and posts a HolderRefreshRunnable. animateReveal resets both views, sets their stacking
 * order, builds a timeline from the two animations and starts it. When the timeline ends,
 * RevealDelayAction schedules the next run two seconds later on the holder's handler.
 */
package app.callbacks2

import android.animation.Animator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.reveal.AnimationTypeEnum
import app.reveal.toAnimation as buildAnimation
import app.reveal.AnimationBuilder.defaultParams as defaultAnimationParams
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.CustomImageView
import ui.util.createTimelineAtZero as addDelay
import ui.util.setVisibleOrGone

class RevealCrossoverAdapter :
    SelectableAdapter<AnimationTypeEnum?, RevealCrossoverAdapter.RevealViewHolder>() {

    var animationsEnabled: Boolean = true

    override fun bindItem(holder: RevealViewHolder, position: Int, item: AnimationTypeEnum?) {
        // Dropping all queued callbacks stops a pending restart left from the holder's previous
        // item, and cancel stops its running animator.
        holder.handler.removeCallbacksAndMessages(null)
        holder.animation?.cancel()
        // A null item shows the crown; otherwise the item's showCrown decides.
        holder.crownImage.setVisibleOrGone(item?.showCrown ?: true)
        holder.viewTo.post(HolderRefreshRunnable(this, holder))
    }

    override fun updateSelection(holder: RevealViewHolder, selected: Boolean) {
        holder.root.setBackgroundResource(if (selected) R.drawable.bg_list_item else android.R.color.transparent)
    }

    fun animateReveal(holder: RevealViewHolder) {
        try {
        if (!animationsEnabled) return
        holder.animation?.cancel()
        
        // Сбрасываем все трансформации
        holder.viewFrom.apply {
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
        holder.viewTo.apply {
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
        
        // adapterPosition is NO_POSITION (-1) for a holder that is not bound, so getOrNull yields
        // null and no animations are built.
        val item = items.getOrNull(holder.adapterPosition)
        // An isOnTop transition raises the outgoing view above the incoming one; otherwise the
        // incoming view draws on top.
        if (item?.transition?.isOnTop == true) {
            holder.viewTo.elevation = 0f
            holder.viewFrom.elevation = 1f
        } else {
            holder.viewTo.elevation = 1f
            holder.viewFrom.elevation = 0f
        }
        
        val animateToController = item?.transition?.inAnim?.let { anim -> anim.buildAnimation(holder.viewTo, defaultAnimationParams) }
        val animateFromController = item?.transition?.outAnim?.let { anim -> anim.buildAnimation(holder.viewFrom, defaultAnimationParams) }
        
        val texture = addDelay("", 2000L, listOf(animateToController, animateFromController), emptyList())
            .copy(onEndFunc = RevealDelayAction(holder, this))

        // Clears queued restarts before the new animator becomes the holder's current one.
        holder.handler.removeCallbacksAndMessages(null)
        holder.animation = texture.animator.also { it.start() }
        } catch (e: Exception) {
            // Предотвращаем краши при анимации
        }
    }

    class RevealViewHolder(val root: View) : BaseViewHolder(root) {
        val viewFrom: View = root.findViewById<CustomImageView>(R.id.viewFrom)
        val viewTo: View = root.findViewById<CustomImageView>(R.id.viewTo)
        val crownImage: View = root.findViewById<ImageView>(R.id.crown)
        var animation: Animator? = null
        /**
         * The no-argument Handler uses the looper of the creating thread, which is the main thread
         * for holders made in onCreateViewHolder.
         */
        val handler = Handler()

        override val view: View
            get() = root
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RevealViewHolder {
        val from = LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_reveal_crossover, parent, false)
        return RevealViewHolder(from)
    }

    /**
     * Used as the timeline's end action: it queues the next animateReveal for the same holder 2000
     * ms later.
     */
    class RevealDelayAction(private val holder: RevealViewHolder, private val adapter: RevealCrossoverAdapter) : () -> Unit {
        override fun invoke() {
            // Добавляем небольшую паузу перед повторной анимацией
            holder.handler.postDelayed({
                adapter.animateReveal(holder)
            }, 2000)
        }
    }
}
