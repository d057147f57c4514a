/*
 * Checks ParallelCustomAnimation's duration, start time and seeking, using two FloatAnimator
 * children that each write their latest value into the values map under their tag. Each child
 * calls its completion at once, so every seek in these tests finishes before it returns.
 */
package app.reveal

import android.view.animation.LinearInterpolator
import com.obnotra.storymaker.utils.FloatAnimator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParallelCustomAnimationTest {
    private val values = mutableMapOf<String, Float>()

    /**
     * Each child animates from 0 to the given value over its own duration, after its own delay.
     */
    private fun animator(tag: String, to: Float, duration: Long, delay: Long) =
        FloatAnimator(tag, 0f, to, null, duration, delay, func = { value, done -> values[tag] = value; done?.invoke() })

    /**
     * The duration is the latest child end: a ends at 50 + 100 = 150 and b at 0 + 200 = 200, so it
     * is 200. The group's own delay of 10 shows up as its currentTime, not in the duration.
     */
    private val group = ParallelCustomAnimation(
        setOf(animator("a", 10f, duration = 100, delay = 50), animator("b", 1f, duration = 200, delay = 0)),
        "group", LinearInterpolator(), delay = 10, additionalAutomationRegions = emptyList()
    )

    @Test
    fun lastsUntilItsLongestChildEnds() {
        assertEquals(200L, group.duration)
        assertEquals(10L, group.currentTime)
    }

    @Test
    fun seeksEveryChildToItsOwnTime() {
        // The group delay is subtracted first: 110 − 10 = 100. Child a is then 100 − 50 = 50 ms
        // into 100, giving 5. Child b is 100 ms into 200, giving 0.5.
        group.seek(110, onComplete = null)   // 100 into the group: a is 50 into its 100, b 100 into its 200
        assertEquals(5f, values["a"]!!, 0.001f)
        assertEquals(0.5f, values["b"]!!, 0.001f)

        group.seek(250, onComplete = null)   // past the end: both finish
        assertEquals(10f, values["a"]!!, 0.001f)
        assertEquals(1f, values["b"]!!, 0.001f)

        // 70 − 10 = 60 into the group. Child a is 10 ms into 100, giving 1. Child b is 60 ms into
        // 200, giving 0.3.
        group.seek(70, onComplete = null)    // back to 60 into the group
        assertEquals(1f, values["a"]!!, 0.001f)
        assertEquals(0.3f, values["b"]!!, 0.001f)
    }

    @Test
    fun reportsTheSeekOnceEveryChildHasApplied() {
        var finished = 0
        group.seek(110, onComplete = { finished++ })
        // With two children applying, the group's onComplete still runs exactly once.
        assertEquals(1, finished)
    }

    @Test
    fun aRunningAnimationSeekedPastItsEndShowsItsLastFrameBeforeItFinishes() {
        val events = mutableListOf<String>()
        // This animator has no delay and lasts 100 ms. Its onEnd records "finished" so its order
        // relative to the seek's completion can be checked.
        val fade = FloatAnimator("fade", 0f, 1f, null, duration = 100, onEnd = { events += "finished" },
            func = { _, done -> done?.invoke() })
        fade.seek(50, onComplete = null)
        fade.seek(200, onComplete = { events += "last frame" })
        // When a running animation is seeked past its end, the seek's completion for the last
        // frame must come before onEnd.
        assertEquals(listOf("last frame", "finished"), events)
    }
}
