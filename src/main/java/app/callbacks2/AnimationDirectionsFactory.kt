/*
 * Creates a new directions adapter from the wrapped list view each time it is invoked.
 */
package app.callbacks2

import com.obnotra.storymaker.ui.ImageAnimationDirectionsListView

class AnimationDirectionsFactory(private val view: ImageAnimationDirectionsListView) : (() -> Any) {
    override fun invoke(): Any = view.DirectionsAdapter()
}
