/*
 * Lists animation selectors and plays each row's reveal animation in a loop as a live preview.
 * Binding cancels the row's earlier work, sets the title and crown, and posts
 * startRevealAnimation. That method resets the text layout, builds the animation with the duration
 * and easing from animProvider, and starts it. Its end action, DelayedRestart, posts another call
 * one second later on the holder's Handler, so the handler and animator kept on each holder are
 * what must be cleared to stop an old loop.
 */
package app.alvofen

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.toAnimator
import app.callbacks2.SelectableAdapter
import app.callbacks2.ObjectClickListener
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.RotatableTextLayout
import ui.util.setVisibleOrGone

class AnimPreviewAdapter(private val animProvider: Function0<AnimPreviewAdapter.AnimPreviewConfig?>) : SelectableAdapter<AnimationSelector, AnimPreviewAdapter.AnimViewHolder>() {

    /**
     * When false, startRevealAnimation returns at once, so no run or restart begins; an animator
     * already running is not cancelled here.
     */
    var animEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_reveal_animation, parent, false)
        return AnimViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: AnimViewHolder, position: Int, item: AnimationSelector) {
        // Stops a queued restart and the running preview left over from the item this recycled
        // holder showed before.
        holder.handler.removeCallbacksAndMessages(null);
        holder.animator?.cancel();
        with(holder) {
            textLayout.text = item?.title ?: "---";
            setVisibleOrGone(crown, item?.paid ?: true)
            // Posted rather than called, so the run starts after this bind returns and reads
            // adapterPosition at that time.
            textLayout.post { startRevealAnimation(this) };
            clickProtection.setOnClickListener(ObjectClickListener(this@AnimPreviewAdapter, item))
        }
    }

    override fun updateSelection(holder: AnimViewHolder, selected: Boolean) {
        holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_list_item_dark else android.R.color.transparent)
    }

    @SuppressLint("CheckResult")
    fun startRevealAnimation(holder: AnimViewHolder) {
        try {
            if (animEnabled) {
                holder.animator?.cancel()
                holder.textLayout.translationX = 0f
                holder.textLayout.translationY = 0f
                holder.textLayout.scaleX = 1f
                holder.textLayout.scaleY = 1f
                holder.textLayout.alpha = 1f
                holder.textLayout.textView.setOffsetX1(0f)
                holder.textLayout.textView.setOffsetX2(0f)
                holder.textLayout.circleClipRadius = 30000f

                // While the holder is detached, adapterPosition is -1, so getOrNull gives null and
                // nothing starts.
                items.getOrNull(holder.adapterPosition)?.let {
                    if (it.anim != null) {
                        val animConfig = animProvider.invoke()
                        // With no config or no duration the run lasts 500 ms; a factory holding
                        // 2500 gives 2500 ms. An easing in the config wins over the animation's
                        // own.
                        val duration = animConfig?.duration ?: 500L
                        val interpolation = animConfig?.interpolation ?: it.anim!!.interpolation
                        val revealAnim = it.anim!!.copy(animationDuration = duration, interpolation = interpolation)
                        AnimationBuilder.build(revealAnim, holder.textLayout)?.let {
                            // Cleared again so that a restart queued since bind cannot start a
                            // second loop beside this one.
                            holder.handler.removeCallbacksAndMessages(null)
                            holder.animator = it.toAnimator(onAnimEnd = DelayedRestart(holder, this))
                            holder.animator?.start()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // a failed preview is ignored
        }
    }

    data class AnimPreviewConfig(val interpolation: EasingType? = null, val duration: Long? = null)

    class AnimViewHolder(val itemView: View) : SelectableAdapter.BaseViewHolder(itemView) {
        val textLayout: RotatableTextLayout = itemView.findViewById(R.id.text)
        val clickProtection: View = itemView.findViewById(R.id.click_protection)
        val crown: View = itemView.findViewById(R.id.crown)
        /**
         * Handler() takes the looper of the thread that creates the holder.
         */
        val handler: Handler = Handler()
        var animator: Animator? = null
        override val view: View
            get() = itemView
    }
}
