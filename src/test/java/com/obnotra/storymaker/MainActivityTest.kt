/*
 * Drives MainActivity under Robolectric with the fake video assets. One test steps a replaced Rx
 * computation clock to watch the masked image change. The other draws the timeline chart into a
 * bitmap and samples its colours at chosen values and rows.
 */
package com.obnotra.storymaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.widget.ImageView
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun resetClock() = RxJavaPlugins.reset()

    @Test
    fun theMaskedImageShowsTheNextOfFourSolidsEveryFiveSecondsAndStartsOver() {
        val clock = TestScheduler()
        // Timers on the computation scheduler now fire only when the clock is advanced, which
        // makes each five-second step exact.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        hostVideoDecoding(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = (1..5).map {
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            // Idling the main looper runs the UI work the Rx timer posted, before the drawable is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(screen.findViewById<ImageView>(R.id.masked_img).drawable).createdFromResId
        }
        assertEquals(listOf(R.drawable.catalogglases4, R.drawable.bag_soloma, R.drawable.catalogpinkst1, R.drawable.flower4,
            R.drawable.catalogglases4), shown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChartDrawsEachSampleRowBelowTheLastInItsFractionsColours() {
        hostVideoDecoding(RuntimeEnvironment.getApplication())
        val chart = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<TimeLinesView>(R.id.chart)
        val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
        // Maps a timeline value and a row index to a bitmap pixel. x is the value scaled by width
        // over the chart's maximum, and y is (row + 1.5) bar widths plus (row + 1) gaps. For
        // example, row 0 with barWidth 20 and barGap 4 gives y = 30 + 4 = 34.
        val pixel = { value: Float, row: Int ->
            bitmap.getPixel((value * chart.width / chart.maxValueOnTimeline).toInt(), ((row + 1.5f) * chart.barWidth + (row + 1) * chart.barGap).toInt()) }
        // At 45: M grey (20-50), T green (20-50), W not yet (from 50), T grey (20-90), F blue (40-60)
        assertEquals(listOf(Color.LTGRAY, Color.GREEN, 0, Color.LTGRAY, Color.BLUE), (0..4).map { pixel(45f, it) })
        // "F" runs on in grey to 180, the end of the chart's scale
        assertEquals(180f, chart.maxValueOnTimeline, 0f)
        // At 179 of 180 the x is just inside the right edge, where row 4 must still be grey and
        // row 3 empty.
        assertEquals(listOf(Color.LTGRAY, 0), listOf(pixel(179f, 4), pixel(179f, 3)))
    }
}
