/*
 * Scroll listener that keeps the story picker's position, scrolling flag and preview in step with
 * the RecyclerView. When scrolling stops, it records the snapped position and, if isAnimating was
 * set, re-enables item loading. While scrolling, it drops pending delayed messages and hides the
 * preview; slow scroll steps also refresh the visible items.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.animation2.AnimationHelper
import app.logging.Log2 as Log
import kotlin.math.abs

class RecyclerScrollListener(private val editor: StoryPickerActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (newState == 0) {
            // This is -1 when there is no layout manager or no snap view; -1 is still passed on
            // and stored as currentPosition.
            val snappedPosition = recyclerView.layoutManager?.let { layoutManager ->
                editor.snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
            } ?: -1

            editor.onPositionSelected(snappedPosition)
            editor.currentPosition = snappedPosition
            editor.isScrolling = false

            if (editor.isAnimating) {
                editor.isAnimating = false
                editor.storyAdapter.skipLoading = false
                editor.refreshVisibleItems()
            }
        }

        if (newState != 0) {
            editor.delayHandler.removeCallbacksAndMessages(null)
            editor.hidePreview()
            editor.isScrolling = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (editor.isAnimating) {
            val velocityX = Math.abs(dx)
            // Loading resumes once a step drops under 20 scaled pixels. For example, with a
            // scaleFactor of 2, any dx of 39 or less ends skipLoading.
            if (velocityX < 20 * AnimationHelper.scaleFactor) {
                editor.isAnimating = false
                Log.d("recycler scroll speed ////// STOP")
                editor.storyAdapter.skipLoading = false
                editor.refreshVisibleItems()
            }
        }

        // Steps under 5 scaled pixels refresh the visible items on each callback, whether or not
        // isAnimating was set.
        if (abs(dx) < 5 * AnimationHelper.scaleFactor) {
            editor.refreshVisibleItems()
        }

        editor.hidePreview()
    }
}
