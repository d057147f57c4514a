/*
 * Lays out a TimeLinesView at 1000 x 400 with one item, TEXT1, which runs from 2000 ms to its
 * fraction at 6000 ms on a 10 000 ms scale. It checks where the item's bar is drawn and how
 * dragging moves it. Drawing reports each bar's pixel range through barDrawer's onBarMove. A
 * horizontal drag reports the shifted start and end through barDragListener.
 */
package com.obnotra.storymaker.ui.timeline

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View.MeasureSpec
import app.timeline.drawer.FractionItem
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.TimelineBarDrawerParams
import app.timeline.drawer.TimelineBarListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeLinesViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun anItemIsDrawnAlongTheTimeAndDraggingItsBarMovesItsStartAndEnd() {
        val item = TimeLineItem("TEXT1", 2000f, listOf(FractionItem(6000f, Color.RED)))
        val timeline = TimeLinesView(activity).apply {
            measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 400)
        }
        // drawn first with no rows and no maximum, as the timeline screen is before its rows come
        timeline.draw(Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)))
        timeline.definedMaxValue = 10_000f
        timeline.items = listOf(item)
        timeline.activeTimeLineItem = item
        val bars = mutableListOf<TimelineBarDrawerParams>()
        timeline.barDrawer = object : TimelineBarListener {
            override fun onBarDown(barDrawerParams: TimelineBarDrawerParams) {}
            override fun onBarMove(barDrawerParams: TimelineBarDrawerParams) { bars.add(barDrawerParams) }
            override fun onBarUp(barDrawerParams: TimelineBarDrawerParams) {}
        }
        // The bar positions come from this draw, made after the maximum, the items, the active
        // item and the listener are all set.
        timeline.draw(Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)))
        // 1000 px show 10 s: the bar runs from 2 s to its fraction at 6 s
        assertEquals(200f, bars.first().xPosLeft, 1f)
        assertEquals(600f, bars.first().xPosRight, 1f)

        val drags = mutableListOf<TimeLinesView.BarDragInfo>()
        timeline.barDragListener = { drags.add(it) }
        val y = 50f // the first row, below the time band
        // x 400 lies inside the bar, between 200 and 600.
        timeline.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400f, y, 0))
        timeline.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 600f, y, 0))
        // A 200 px drag is 2000 ms at 10 ms a pixel, so the start moves from 2000 to 4000 and the
        // end from 6000 to 8000.
        assertEquals(4000f, drags.last().newStartValue, 1f)
        assertEquals(8000f, drags.last().newMaxPinValue, 1f)
    }
}
