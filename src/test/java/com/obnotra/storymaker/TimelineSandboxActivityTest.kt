/*
 * Checks pin dragging on the sandbox chart. A drag on a timeline that is not the active one is
 * ignored. On the active one, a pin may move only to a value between its neighbours.
 */
package com.obnotra.storymaker

import android.view.View
import app.timeline.drawer.buildPins
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelineSandboxActivityTest {
    @Test
    fun aDraggedPinOfTheActiveTimelineStaysBetweenItsNeighbours() {
        val sandbox = Robolectric.buildActivity(TimelineSandboxActivity::class.java).setup().get()
        val chart = sandbox.findViewById<TimeLinesView>(R.id.chart)
        assertEquals(View.VISIBLE, chart.visibility)
        // "T": start 20, pins at 50 and 90
        val item = chart.items[1]
        // Index 1 of buildPins is the pin at 50, after the start at 20.
        val pin50 = item.buildPins()[1]
        chart.pinDragListener(TimeLinesView.PinDragInfo(pin50, item, 70f))
        assertEquals(50f, pin50.fraction!!.value, 0f) // not the active timeline: nothing moves

        chart.activeTimeLineItem = item
        // Both 95 and 10 fall outside 20 to 90 and are expected to leave the pin at 50.
        chart.pinDragListener(TimeLinesView.PinDragInfo(pin50, item, 95f)) // past the 90 pin
        chart.pinDragListener(TimeLinesView.PinDragInfo(pin50, item, 10f)) // before the start at 20
        assertEquals(50f, pin50.fraction!!.value, 0f)
        // 70 lies between 20 and 90, so this drag is applied.
        chart.pinDragListener(TimeLinesView.PinDragInfo(pin50, item, 70f))
        assertEquals(70f, pin50.fraction!!.value, 0f)
    }
}
