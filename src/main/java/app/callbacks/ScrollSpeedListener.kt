/*
 * A fling listener that marks the story picker as animating and tells its adapter to skip loading
 * on fast horizontal flings.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.logging.Log2
import kotlin.math.abs

class ScrollSpeedListener(val host: StoryPickerActivity) : RecyclerView.OnFlingListener() {

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        Log2.debug("recycler scroll speed [F] = ${velocityX}")
        // Only velocityX is checked, and abs covers both directions, so -6000 triggers this as
        // well as 6000, while 5000 exactly does not.
        if (abs(velocityX) > 5000) {
            host.isAnimating = true
            host.storyAdapter.skipLoading = true
            Log2.debug("recycler scroll speed ////// START //")
        }
        // Returning false leaves the fling to RecyclerView's default handling.
        return false
    }
}
