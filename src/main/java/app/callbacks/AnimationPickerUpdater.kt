/*
 * Handles a tap on a story in the picker. The index is stored on both the adapter and the
 * activity, and every picker row is rebound. The animation set for that story is then looked up
 * among the AnimationTypeEnum entries, shown as selected in the animation list, and scrolled to.
 * The controls layout is made visible last, whether or not a match was found.
 */
package app.callbacks

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reveal.AnimationTypeEnum
import app.util.animationSignature
import com.obnotra.storymaker.R
import ui.util.updateSelection as refreshVisibleItems
import ui.util.setParentVisibility

internal class AnimationPickerUpdater(private val storySelection: StoriesListActivityBase) : (Int) -> Unit {
	override fun invoke(position: Int) {
		storySelection.getStoryPickerAdapter().selectedIndex = position
		storySelection.selectedIndex = position
		// The cast throws if the layout manager is some other kind; a null value only skips the
		// rebind loop.
		val layoutManager = storySelection.getStoryPickerLayoutManager().value as LinearLayoutManager?
		if (layoutManager != null) {
			// Every row is rebound, also those in the view cache; the true payload allows a partial
			// rebind instead of a full one.
			for (itemPosition in 0 until storySelection.getStoryPickerAdapter().itemCount) {
				storySelection.getStoryPickerAdapter().notifyItemChanged(itemPosition, true)
			}
		}

		// getOrNull falls back to ALPHA's anim for any position outside the list, such as position
		// 5 when three anims are configured.
		val animType = storySelection.config.storiesCrossoverAnims
			.getOrNull(position) ?: AnimationTypeEnum.ALPHA.anim
		// Animations are matched by their signature at a 1000 ms duration
		val matchedType = AnimationTypeEnum.values().toList()
			.firstOrNull { animationSignature(it.anim, 1000L) == animationSignature(animType, 1000L) }
		if (matchedType != null) {
			refreshVisibleItems(storySelection.getPickerLayoutManager(),
					storySelection.getAnimAdapter(), matchedType)
			storySelection.selectedAnim = matchedType
			val types = AnimationTypeEnum.values().toList()
			// The scroll index follows values() order, so the third constant scrolls to row 2.
			val index = types.indexOf(matchedType)
			val picker = storySelection.findViewById<RecyclerView>(R.id.alvoFen)
			picker.scrollToPosition(index)
		}

		val layout = storySelection.findViewById<ConstraintLayout>(R.id.controlls)
		layout.setParentVisibility()
	}
}
