/*
 * Shrinks and shifts each child of the list by how far its horizontal middle lies from the list's
 * middle. Scales are recomputed after every layout pass and every horizontal scroll, so the effect
 * follows items as they move.
 */
package com.obnotra.storymaker.ui.utils

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class ScaleLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val scaleFalloff: Float = 0.15f,
    private val influenceRange: Float = 1.9F,
    private val translationFactor: Float = 0.3F
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        updateScales()
    }

    private fun updateScales() {
        val mid = width / 2f
        // With the default 1.9, an item centred on the list's edge sits at distance mid, giving 1
        // - 0.15 / 1.9, about 0.92, so it never reaches minScale.
        val range = influenceRange * mid

        // 1.0 at center, 1 - scaleFalloff at the far edge of "range"
        val maxScale = 1f
        val minScale = 1f - scaleFalloff

        for (i in 0 until childCount) {
            val child: View = getChildAt(i)!!

            val childLeft = getDecoratedLeft(child)
            // Example: width 1000 gives mid 500 and range 950; a child centred at 975 scales to
            // 0.925 and shifts 142.5 outward.
            val childMid = (getDecoratedRight(child) + childLeft) / 2f
            val distFromCenter = childMid - mid

            val absDist = abs(distFromCenter)
            val clampedDist = absDist.coerceAtMost(range)

            // Linear falloff: 1.0 at center -> minScale at range
            val scale = maxScale + (minScale - maxScale) * (clampedDist - 0f) / (range - 0f)
            child.scaleX = scale
            child.scaleY = scale

            // Slight horizontal separation
            child.translationX = distFromCenter * translationFactor
        }
    }

    /**
     * Vertical layouts scroll nothing here; the superclass moves views first so updateScales reads
     * their new positions.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = if (orientation == HORIZONTAL) {
            val scrolledBy = super.scrollHorizontallyBy(dx, recycler, state)
            updateScales()
            scrolledBy
        } else 0
        return scrolled
    }
}
