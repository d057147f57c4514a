/*
 * Sets up a test screen that shows a sample video asset through a frame animator, wires drag
 * callbacks on a TimeLinesView chart, and swaps a masked image through four drawables every five
 * seconds. The chart and its three drag listeners share the lazily built timelineItems list, so
 * each drag edits those objects in place and then invalidates the chart to redraw them. The
 * lifecycle callbacks only log, and brush resources and their alpha masks are built lazily on
 * first access.
 */
package com.obnotra.storymaker

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.animation.AnimationPresets
import app.animation.UriUtils
import app.animation.createVideoSource
import app.callbacks.ClickActionHandler
import app.callbacks.ImageSource
import app.callbacks.MenuClickListener
import app.callbacks.PreviewHelper
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import com.github.chrisbanes.photoview.PhotoView
import io.reactivex.Observable
import app.logging.Log2.log
import app.reveal.FrameSource
import reactive.observeOnMain
import reactive.subscribeBy
import app.timeline.drawer.FractionItem
import app.timeline.drawer.TimeLineItem
import app.timeline.drawer.maxExtentOf
import app.timeline.drawer.moveStart
import app.timeline.drawer.scaleItems
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {


    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_test)
        val videoFrameSource = UriUtils.createVideoSource(
            videoPath = ImageSource.Asset(assetPath = "video/sample1.mp4"),
            photoView = findViewById<PhotoView>(R.id.imVideoView),
            config = FrameSource.Config()
        )
        val fd = assets.openFd("video/sample1.mp4");
        // The animator covers 1000 ms from time zero; reset and then setProgress(0f) leave it at
        // its start.
        val videoFrameAnimator = videoFrameSource.createAnimator(startTime = 0L, maxDuration = 1000L)
        videoFrameAnimator.reset()
        videoFrameAnimator.setProgress(0f)


        findViewById<TimeLinesView>(R.id.chart).items = timelineItems
        // A dragged pin may only move between its neighbouring fractions
        findViewById<TimeLinesView>(R.id.chart).pinDragListener = { (pin, timeline, newValue) ->
            val pinFraction = pin?.fraction
            val startBarValue = 0f
            val startValue = pinFraction?.let {
                (timeline.fractions.filter { it != pinFraction }.filter {
                    // Lower bound is the largest other fraction at or below the pin, never below
                    // the row start: on the first T row (start 20, fractions 50 and 90), dragging
                    // the 50 pin finds no lower fraction, takes 0 and raises it to 20.
                    it.value <= pinFraction.value
                }.map {
                    // Neighbours are found by value, not list order, so the unsorted last S row
                    // (10, 40, 20, 70) still works: dragging its 40 pin is bounded by 20 and 70.
                    it.value
                }.maxOrNull() ?: startBarValue).coerceAtLeast(timeline.startValue)
            } ?: 0f
            val maxValue =
                timeline.fractions.filter { it != pinFraction }.filter {
                    // A null pin means the row start is dragged; the lower bound is then 0 and the
                    // upper bound is the smallest fraction, such as 50 on that T row, while
                    // dragging its 50 pin gives 90.
                    it.value >= (pinFraction?.value
                        ?: 0f)
                }.map { it.value }.minOrNull()
                    ?: Float.MAX_VALUE
            if (newValue > startValue && newValue < maxValue) {
                // Bounds are strict, and values outside them are dropped rather than clamped, so
                // for that 50 pin only 20 < v < 90 is applied; the log prints the clamped value
                // only.
                if (pinFraction != null) {
                    pinFraction.value = newValue
                } else {
                    timeline.startValue = newValue
                }
            }
            log("new value = $newValue -> ${(newValue.coerceIn(startValue, maxValue))}")
            findViewById<TimeLinesView>(R.id.chart).invalidate()
        }
        // Negative positions become 0 before moveStart shifts the row.
        findViewById<TimeLinesView>(R.id.chart).barDragListener = { (timeline, _, newValue) ->
            timeline.moveStart(newValue.takeIf { it >= 0f } ?: 0f)
            findViewById<TimeLinesView>(R.id.chart).invalidate()
        }
        findViewById<TimeLinesView>(R.id.chart).maxValuePinDragListener = { maxValue ->

            (maxValue.coerceAtLeast(100f) / timelineItems.maxExtentOf()).let {
                // The new maximum is floored at 100, and every item is scaled by its ratio to the
                // current maxExtentOf; a drag to 60 therefore acts as 100, and definedMaxValue
                // gets the same floored value.
                timelineItems.scaleItems(scalar = it)
            }
            findViewById<TimeLinesView>(R.id.chart).definedMaxValue = maxValue.coerceAtLeast(100f)
            findViewById<TimeLinesView>(R.id.chart).invalidate()

        }

        (findViewById<CustomImageView>(R.id.masked_img)).apply {
            setOnClickListener(ClickActionHandler(this@MainActivity, 1))
        }

        (findViewById<CustomImageView>(R.id.color_img3)).setOnClickListener(MenuClickListener(this, 1))


        val listOfSolids =
            listOf(
                R.drawable.catalogglases4,
                R.drawable.bag_soloma,
                R.drawable.catalogpinkst1,
                R.drawable.flower4
            )
        // Index into listOfSolids, advanced once per tick.
        var nextColor: Int = 0
        // Cycle the masked image through the solids every 5 seconds
        Observable.interval(5_000L, TimeUnit.MILLISECONDS).takeWhile { !isDestroyed }.observeOnMain().subscribeBy {
            // The first swap comes 5 s after onCreate; takeWhile checks isDestroyed on each tick,
            // so the stream ends at the first tick after the activity is destroyed.
            findViewById<CustomImageView>(R.id.masked_img).setImageResource(listOfSolids[nextColor])
            nextColor = nextColor.inc()
            // Wraps past lastIndex (3) back to 0, giving the order 0, 1, 2, 3, 0.
            if (nextColor > listOfSolids.lastIndex) {
                nextColor = 0
            }
            (findViewById<CustomImageView>(R.id.masked_img)).postInvalidate()
        }
    }


    val helper = PreviewHelper()

    override fun onPause() {
        super.onPause()
        log("ADSMAN: PAUSE")
    }

    override fun onResume() {
        super.onResume()
        log("ADSMAN: ONRESUME")


    }

    override fun onStart() {
        super.onStart()
        log("ADSMAN: ONSTART")
    }

    override fun onStop() {
        super.onStop()
        log("ADSMAN: ONSTOP")

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var selectedIndex: Int = DEFAULT_INDEX
    /**
     * brushResIds delegates to this Lazy, so both read one shared list of seven drawables.
     */
    val lazyBrushes = lazy {
        listOf(
            R.drawable.brush_1,
            R.drawable.brush_2,
            R.drawable.brush_3,
            R.drawable.brush_4,
            R.drawable.brush_5,
            R.drawable.brush_6,
            R.drawable.brush_7
        )
    }
    private val brushResIds by lazyBrushes
    /**
     * Decodes each brush on first access and keeps only its alpha channel via extractAlpha, in
     * brushResIds order.
     */
    val alphaMasks by lazy {
        brushResIds.map {
            BitmapFactory.decodeResource(resources, it).extractAlpha()
        }
    }

    /**
     * Built once, so the chart and the drag listeners act on the same item objects.
     */
    private val timelineItems by lazy {
        listOf(
            TimeLineItem(
                title = "M",
                startValue = 20f,
                fractions = listOf(FractionItem(50f, Color.LTGRAY))
            ),
            TimeLineItem(
                title = "T",
                startValue = 20f,
                fractions = listOf(FractionItem(50f, Color.GREEN), FractionItem(90f, Color.LTGRAY))
            ),
            TimeLineItem(
                title = "W",
                startValue = 50f,
                fractions = listOf(FractionItem(90f, Color.GREEN))
            ),
            TimeLineItem(
                title = "T",
                startValue = 0f,
                fractions = listOf(FractionItem(20f, Color.RED), FractionItem(90f, Color.LTGRAY))
            ),
            TimeLineItem(
                title = "F",
                startValue = 40f,
                fractions = listOf(FractionItem(60f, Color.BLUE), FractionItem(180f, Color.LTGRAY))
            ),
            TimeLineItem(
                title = "S",
                startValue = 0f,
                fractions = listOf(
                    FractionItem(30f, Color.GREEN),
                    FractionItem(50f, Color.RED),
                    FractionItem(150f, Color.LTGRAY)
                )
            ),
            TimeLineItem(
                title = "S",
                startValue = 0f,
                fractions = listOf(
                    FractionItem(10f, Color.BLUE),
                    FractionItem(40f, Color.GREEN),
                    FractionItem(20f, Color.RED),
                    FractionItem(70f, Color.LTGRAY)
                )
            )
        )
    }

}
