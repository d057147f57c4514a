/*
 * Grid adapter that plays a looping miniature of each reveal animation and reports taps as
 * selections. Binding resets the holder and then posts startPreview. startPreview builds a
 * two-phase swipe config from the item and the easing from animProvider, plays it, and after it
 * ends waits one second before calling itself again. The holder's Handler and Animator are shared
 * state, cleared before each rebind and replay so one holder runs one loop. Taps go to
 * itemChanges, and updateSelection sets the highlight.
 */
package app.preview

import android.animation.Animator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation4.AnimFactoryFullParams
import app.animation4.InitialReveal
import app.animation4.PlayerCache
import app.animation4.Story
import app.animation.toAnimator
import app.callbacks2.PreviewMode
import app.callbacks2.SelectableAdapter
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.TransitionKind
import app.swipe.buildSwipeAnimation
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView

internal class CrossfadeAdapter(
        private val animProvider: () -> EasingType
) : SelectableAdapter<RevealAnimationSelector, CrossfadeAdapter.PreviewViewHolder>() {
    /**
     * When false, startPreview returns at once, so neither a new bind nor a scheduled restart
     * starts another run.
     */
    var enabled: Boolean = true

    override fun bindItem(holder: PreviewViewHolder, position: Int,
                                  selection: RevealAnimationSelector) {
        // A recycled holder may still have a delayed restart or a running animation from its
        // previous item. Both are cleared so the old loop cannot replay over the new item.
        holder.handler.removeCallbacksAndMessages(null)
        holder.animator?.cancel()
        // Started through post rather than directly, so it runs on a later pass of the view's
        // message queue.
        holder.preview.post { startPreview(holder) }

        holder.clickShield.setOnClickListener {
            startTransition(selection)
        }
    }

    fun startPreview(holder: PreviewViewHolder) {
        try {
            if(!enabled) {
                return
            }

            // Looked up by the holder's current position, because this also runs from the delayed
            // restart. A position with no item, such as -1, gives null, and nothing plays.
            val animSelection = items.getOrNull(holder.adapterPosition)

            holder.animator?.cancel()
            val config = animSelection?.let (::buildConfig)
            if (config != null) {
                with(holder.preview) {
                    // Switches the view to small-preview mode and stops what it was showing before
                    // the new animation is attached.
                    previewMode = PreviewMode.SMALL_PREVIEW
                    stopPreview()
                }
                val animation = holder.preview.buildSwipeAnimation(
                        config = config,
                        params = AnimFactoryFullParams(
                                originalStoryId = "",
                                tagsResolver = object : Story.TagsResolver {
                                    override fun findView(tag: String): View? {
                                        TODO("Not yet implemented")
                                    }

                                    override fun findViews(count: Int, tag: String): List<View> {
                                        TODO("Not yet implemented")
                                    }

                                },
                                mediaAnimationsPool = PlayerCache(),
                                animationDuration = 4000,
                                delay = 0,
                                revealAnimationParams = AnimationBuilder.defaultParams
                        ))

                // Cleared again just before the animator is replaced, so an earlier scheduled
                // restart cannot overlap this run.
                holder.handler.removeCallbacksAndMessages(null)
                holder.animator = animation.toAnimator {}
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animator: Animator) {
                                }

                                // On each end the view is stopped and startPreview is scheduled
                                // 1000 ms later on the holder's handler, which forms the loop.
                                override fun onAnimationEnd(animator: Animator) {
                                    holder.preview.stopPreview()
                                    holder.handler.postDelayed(object : Runnable {
                                        override fun run() {
                                            startPreview(holder)
                                        }
                                    }, 1000)
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                }

                                override fun onAnimationStart(animator: Animator) {
                                }

                            })
                        }.apply {
                            start()
                        }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fixed two-step config. A 1000 ms init shows all three reveal states over 200 ms. A 3000 ms
     * phase then runs the item's crossfade with a 2000 ms reveal, using the easing read from
     * animProvider now, so a changed easing appears from the next loop.
     */
    private fun buildConfig(revealAnimation: RevealAnimationSelector): SwipeAnimationConfig? {
        val inter = animProvider.invoke()
        val showState = TransitionKind.SHOW.state
        return SwipeAnimationConfig(
                "",
                overallDelay = 0,
                phases = listOf(
                        SwipeAnimInit(
                                duration = 1000,
                                revealDuration = 200,
                                reveal = InitialReveal(showState, showState, showState)
                        ), SwipeAnimPhase(
                        duration = 3000,
                        revealDuration = 2000,
                        inOut = revealAnimation.crossfadeAnim,
                        interpolation = inter
                )
                ),
                bindInfo = BindingInfo.Tag("DUMMY-TAG"))
    }

    /**
     * Only emits the tapped item; no highlight is changed here.
     */
    private fun startTransition(selection: RevealAnimationSelector) {
        itemChanges.onNext(selection)
    }

    /**
     * Selected rows get the dark list background, and others get a transparent one.
     */
    override fun updateSelection(holder: PreviewViewHolder, selected: Boolean) {
        holder.root.setBackgroundResource(if (selected) R.drawable.bg_list_item_dark else android.R.color.transparent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        return PreviewViewHolder(root = LayoutInflater.from(parent.context).inflate(R.layout.rcl_item_crossfade_animation, parent, false))
    }

    /**
     * Per-item playback state: the current animator and a handler for delayed restarts, both reset
     * when the holder is rebound.
     */
    internal class PreviewViewHolder(val root: View) : SelectableAdapter.BaseViewHolder(root) {
        override val view: View get() {
            return root
        }

        var animator: Animator? = null

        val preview: LayeredAnimatedImageView = root.findViewById(R.id.layeredPreview)
        val clickShield: View = root.findViewById(R.id.click_protection)
        /**
         * The no-argument Handler binds to the looper of the thread calling onCreateViewHolder.
         */
        val handler = Handler()
    }
}
