/*
 * Sets up a test screen where two seek bars shift the offsets of an image view and a text layout,
 * while a TimeLinesView shows a lazily built list of sample timelines. The chart's drag listeners
 * change that same list in place. Pin drags move one fraction value, or the timeline start, only
 * within the bounds set by its neighbours. Bar drags shift a whole timeline's start, and dragging
 * the maximum pin rescales every item. Pin and bar drags act only on the chart's active timeline,
 * and every listener invalidates the chart afterwards so it redraws.
 */
package com.obnotra.storymaker

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import androidx.appcompat.app.AppCompatActivity
import app.helpers.StoryHelper
import app.logging.Log2.log
import app.callbacks.EditorClickListener
import app.timeline.drawer.FractionItem
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.maxExtentOf
import app.timeline.drawer.moveStart
import app.timeline.drawer.scaleItems
import ui.util.makeVisible
import ui.util.onIndicatorSeekChanged
import android.view.View
import com.warkiz.widget.IndicatorSeekBar
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.RotatableTextLayout

/**
 * Each accessor calls findViewById on every use, so these work only after setContentView in
 * onCreate.
 */
private val TimelineSandboxActivity.sbxPos1: IndicatorSeekBar get() = findViewById(R.id.sbxPos1)
private val TimelineSandboxActivity.sbxPos2: IndicatorSeekBar get() = findViewById(R.id.sbxPos2)
private val TimelineSandboxActivity.img: LayeredAnimatedImageView get() = findViewById(R.id.img)
private val TimelineSandboxActivity.text: RotatableTextLayout get() = findViewById(R.id.text)
private val TimelineSandboxActivity.fab_done: View get() = findViewById(R.id.fab_done)
private val TimelineSandboxActivity.chart: TimeLinesView get() = findViewById(R.id.chart)

class TimelineSandboxActivity : AppCompatActivity() {

    // Built on first access and then kept, so the list given to the chart is the same one the drag
    // listeners scale and edit.
    private val timelines by lazy(SampleTimelinesSupplier)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timeline_sandbox_test)
        // A progress of 100 gives an offset of 0 through the listener formula below, so both views
        // start unshifted.
        sbxPos1.setProgress(100f)
        sbxPos2.setProgress(100f)
        // Offset is (100 - progress) / 100, so progress 25 gives 0.75 and progress 0 gives 1. Both
        // views get the same value, so they stay aligned.
        sbxPos1.onIndicatorSeekChanged { seekBar, progress, fromUserTouch ->
            img.setOffsetX1(((100 - progress) / 100f))
            img.invalidate()
            text.setOffsetX1(((100 - progress) / 100f))
            text.invalidate()
        }
        sbxPos2.onIndicatorSeekChanged { seekBar, progress, fromUserTouch ->
            img.setOffsetX2(((100 - progress) / 100f))
            img.invalidate()
            text.setOffsetX2(((100 - progress) / 100f))
            text.invalidate()
        }
        fab_done.setOnClickListener(EditorClickListener(this@TimelineSandboxActivity, 2))
        chart.makeVisible()
        chart.items = timelines
        // Drags on any timeline other than the active one are ignored.
        chart.pinDragListener = { (pin, tl, newValue) ->
            val currentTL = chart.activeTimeLineItem
            if (tl == currentTL) {
                val pinFraction = pin?.fraction
                // A pin without a fraction moves the start of the timeline
                val minValue = if (pinFraction != null) {
                    // The lower bound is the largest other fraction value at or below the pin, but
                    // never below the timeline start. For sample "S" (start 0, fractions 30, 50,
                    // 150), dragging the 50 pin gives a lower bound of 30.
                    val leftSideNeighbours = tl.fractions.filter { f -> f != pinFraction }
                        .filter { f -> f.value <= pinFraction.value }
                    StoryHelper.maxFloat(
                        leftSideNeighbours.map {
                            f -> f.value
                        }.maxOrNull() ?: 0f,
                        tl.startValue
                    )
                } else {
                    0f
                }

                // The upper bound is the smallest other fraction value at or above the pin, or
                // Float.MAX_VALUE if there is none. In the "S" example it is 150, so 100 is
                // accepted and 160 is not.
                val maxValue = tl.fractions.filter { f -> f != pin!!.fraction }
                    .filter { f -> f.value >= (pinFraction?.value ?: 0f) }
                    .map { f -> f.value }
                    .minOrNull() ?: Float.MAX_VALUE

                // Both bounds are strict and out-of-range values are dropped, not clamped. A drag
                // exactly onto a neighbour's value leaves the model unchanged.
                if (newValue > minValue && newValue < maxValue) {
                    if (pinFraction != null) {
                        pinFraction.value = newValue
                    } else {
                        tl.startValue = newValue
                    }
                }
                // The clamped value is only logged next to the raw one; the model keeps whatever
                // the check above allowed.
                log("new value = $newValue" + " -> " + StoryHelper.clampFloat(newValue, minValue, maxValue))
                chart.invalidate()
            }
        }
        chart.barDragListener = { (tl, maxPin, newStartValue) ->
            val currentTL = chart.activeTimeLineItem
            if (tl == currentTL) {
                // A negative start is raised to 0 before moveStart shifts the timeline.
                tl.moveStart(if (newStartValue < 0) 0f else newStartValue)
                chart.invalidate()
            }
        }
        // Every item click is answered with false.
        chart.timeLineItemClickListener = TimelineItemClickDenier
        // The new maximum is never below 100, and items scale by newMax / maxExtentOf(). For
        // example, an extent of 180 and a drag to 90 gives 100, so every item scales by 100/180.
        chart.maxValuePinDragListener = { newMaxValue ->
            val actualNewValue = (if (newMaxValue > 100f) newMaxValue else 100f)
            val scaleRate = actualNewValue / timelines.maxExtentOf()
            timelines.scaleItems(scaleRate)
            chart.definedMaxValue = actualNewValue
            chart.invalidate()
        }
    }

    companion object Constants {
        const val DEFAULT_VALUE = 0
    }

    private object TimelineItemClickDenier : (TimeLinesView.ClickInfo) -> Boolean by { false }

    // Seven sample timelines, each with a label, a start value and its fractions. The last one's
    // fractions are not in ascending order, and the neighbour search compares values rather than
    // list positions.
    private object SampleTimelinesSupplier : () -> List<TimeLineItem> by {
        listOf(
            TimeLineItem(
                "M",
                20f,
                listOf(
                    FractionItem(50f, Color.LTGRAY)
                )
            ),
            TimeLineItem(
                "T",
                20f,
                listOf(
                    FractionItem(50f, Color.GREEN),
                    FractionItem(90f, Color.LTGRAY)
                )
            ),
            TimeLineItem(
                "W",
                50f,
                listOf(
                    FractionItem(90f, Color.GREEN)
                )
            ),
            TimeLineItem(
                "T",
                0f,
                listOf(
                    FractionItem(20f, Color.RED),
                    FractionItem(90f, Color.LTGRAY)
                )
            ),
            TimeLineItem(
                "F",
                40f,
                listOf(
                    FractionItem(60f, Color.BLUE),
                    FractionItem(180f, Color.LTGRAY)
                )
            ),
            TimeLineItem(
                "S",
                0f,
                listOf(
                    FractionItem(30f, Color.GREEN),
                    FractionItem(50f, Color.RED),
                    FractionItem(150f, Color.LTGRAY)
                )
            ),
            TimeLineItem(
                "S",
                0f,
                listOf(
                    FractionItem(10f, Color.BLUE),
                    FractionItem(40f, Color.GREEN),
                    FractionItem(20f, Color.RED),
                    FractionItem(70f, Color.LTGRAY)
                )
            )
        )
    }
}
