/*
 * Builds a FloatAnimator that runs from 0 to 1 over duration and types a TextView's text in. It
 * works segment by segment when a split string is given and character by character otherwise. Each
 * branch wraps one automation track region in an automation pack on the view's text. The animator
 * then gets the full text for its start and end actions and a per-frame function that does the
 * typing.
 */
package app.reveal

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.anim.AnimatedProperty
import app.anim.FloatAutomationTrackRegion
import app.anim.LoopType
import app.anim.TextAutomationTrackRegion
import app.animation.createAutomationPack
import com.obnotra.storymaker.utils.FloatAnimator
import java.util.Collections

/**
 * Returns null when params is null. A non-null splitString animates segments; otherwise characters
 * are typed in one by one.
 */
fun TextView.createTypingAnimator(
    params: TypeInRevealParams?,
    duration: Long,
    listener: LoopType?
): AnimationController? {
    // Stays null when params is null, which is how the function returns null.
    var animator: FloatAnimator? = null
    var interpolator: Interpolator? = null
    if (params?.splitCharacter != null) {
        // An empty separator splits into single characters.
        val parts: List<String> = if (params.splitCharacter == "") {
            // Splitting on the empty string would give empty segments at both ends, so the
            // characters are taken one by one instead.
            text.toString().toCharArray().map { it.toString() }
        } else {
            text.toString().split(params.splitCharacter)
        }
        // Each segment gets an index. For "a b c" split on a space the segments are (a,0), (b,1),
        // (c,2), or with randomReveal perhaps (a,2), (b,0), (c,1).
        var indices: Iterable<Int> = 0..parts.size - 1
        // Shuffles the order of segments, not their content. The joined text uses the same
        // separator.
        if (params.randomReveal) {
            val shuffled = indices.toMutableList()
            indices = shuffled
            Collections.shuffle(shuffled)
        }
        val segments = parts.zip(indices)
        val split: String = params.splitCharacter
        // Joins the parts in their original order, so joined is the view's text again however the
        // indices were shuffled.
        val joined = segments.joinToString(split, transform = FirstOfPair)
        val animatorName = "$tag - typing"
        val easing = params.interpolation
        if (easing != null) {
            interpolator = easing.toInterpolator()
        }
        val animInterpolator = interpolator ?: LinearInterpolator()
        val target = AnimatedProperty.Text(this)
        // The region always eases linearly; only the animator takes the params' easing.
        val regionInterpolator = LinearInterpolator()
        val regionName = "$tag - typing"
        val keepSize = params.keepSize
        val color = currentTextColor
        val automation = createAutomationPack<Any>(
            target,
            listOf(TextAutomationTrackRegion(regionInterpolator, regionName, color, segments, split, keepSize, 0L, duration)),
            listener,
            joined
        )
        val holders = listOf(AutomationRegionEntity(automation))
        animator = FloatAnimator(
            animatorName, 0.0F, 1.0F, animInterpolator, duration,
            onStart = SetTextAction(this, joined),
            onEnd = SetTextAction(this, joined),
            regions = holders,
            func = SegmentTextAnimation(segments, this, split, params)
        )
    } else if (params != null) {
        val fullText = text.toString()
        val length = fullText.length
        // Fixes the view to its measured size so it does not resize while the text grows. This
        // relies on the view having been measured already.
        if (params.keepSize) {
            // Writes the measured size straight into layoutParams, which takes effect at the next
            // layout pass.
            layoutParams.height = measuredHeight
            layoutParams.width = measuredWidth
        }
        val easing = params.interpolation
        if (easing != null) {
            interpolator = easing.toInterpolator()
        }
        val animInterpolator = interpolator ?: LinearInterpolator()
        val animatorName = "$tag - typing"
        val extra = params.markerCharacter
        val target = AnimatedProperty.TextTyping(this, extra, fullText)
        val regionName = "$tag - typing"
        // Here the region and the animator both use animInterpolator, and the track starts from 0
        // with no segments.
        val automation = createAutomationPack<Any>(
            target,
            listOf(FloatAutomationTrackRegion(interpolator = animInterpolator, tag = regionName, startPos = 0L, endPos = duration)),
            listener,
            0.0F
        )
        val holders = listOf(AutomationRegionEntity(automation))
        animator = FloatAnimator(
            animatorName, 0.0F, 1.0F, animInterpolator, duration,
            onStart = SetTextAction(this, fullText),
            onEnd = SetTextAction(this, fullText),
            regions = holders,
            func = TypeInTextLambda(length, this, fullText, params)
        )
    }
    return animator
}
