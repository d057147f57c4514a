/*
 * Checks that a click on the easing curve view moves its interpolation to the next EasingType in
 * declaration order. The first click is expected to move from LIN to the value after it, and a
 * click on the last value wraps to the first.
 */
package com.obnotra.storymaker

import app.reveal.EasingType
import com.obnotra.storymaker.ui.InterpolatorView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {
    @Test
    fun aTapOnTheEasingCurveStepsToTheNextEasingAndWrapsToTheFirst() {
        val screen = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val curve = screen.findViewById<InterpolatorView>(R.id.interpolatorView)
        val easings = EasingType.values()
        curve.performClick()
        // The modulo keeps the expectation valid even if LIN were the last value.
        assertEquals(easings[(easings.indexOf(EasingType.LIN) + 1) % easings.size], curve.interpolation)
        curve.interpolation = easings.last()
        curve.performClick()
        assertEquals(easings.first(), curve.interpolation)
    }
}
