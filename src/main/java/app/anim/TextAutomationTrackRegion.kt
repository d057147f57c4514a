/*
 * Reveals a list of text pieces progressively across a position range and builds colored text from
 * them. The interpolated progress is scaled by the item count. Its whole part, shift, sets how
 * many pieces are shown, and its fractional part, localPhase, goes to the piece whose Int equals
 * shift.
 */
package app.anim

import android.text.SpannableStringBuilder
import android.view.animation.Interpolator
import app.text.buildColoredText

data class TextAutomationTrackRegion(
        private val interpolator: Interpolator,
        private val tag: String,
        private val baseColor: Int,
        private val items: List<Pair<String, Int>>,
        private val splitString: String,
        private val keepSize: Boolean,
        private val startPos: Long,
        private val endPos: Long
) : AutomationTrack<SpannableStringBuilder>() {
    override fun getStartPos() = startPos

    override fun getEndPos() = endPos

    override fun valueAt(pos: Long): SpannableStringBuilder? {
        if (pos <= endPos) {
            val delta = endPos - startPos
            val localProgress = pos - startPos
            if (localProgress < 0) return null
            val progress = localProgress.toFloat() / delta.toFloat()
            val decoratedProgress = interpolator?.getInterpolation(progress) ?: progress
            val absProgress = decoratedProgress * (1f - 0f) + 0f
            // With 4 items and progress 0.6, items.size × progress is 2.4, so shift is 2 and
            // localPhase is about 0.4. At endPos, shift equals the item count.
            val shift = (items.size * absProgress).toInt()
            val localPhase = items.size * absProgress - shift
            return buildColoredText(items.mapIndexed { index, pair ->
                // items after the current one are blanked unless keepSize is set
                Pair((pair.first + (if (index < items.size - 1) splitString else null).orEmpty())
                        .takeIf { index <= shift || keepSize }.orEmpty(),
                        if (items[index].second < shift) 1f
                        else if (items[index].second == shift) localPhase
                        else 0f)
            }, baseColor)
        } else {
            return null
        }
    }

    override fun getTag() = tag
}
