package com.obnotra.storymaker

import android.os.Looper
import android.widget.ImageView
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun resetClock() = RxJavaPlugins.reset()

    @Test
    fun theMaskedImageShowsTheNextOfFourSolidsEveryFiveSecondsAndStartsOver() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        hostVideoDecoding(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = (1..5).map {
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(screen.findViewById<ImageView>(R.id.masked_img).drawable).createdFromResId
        }
        assertEquals(listOf(R.drawable.catalogglases4, R.drawable.bag_soloma, R.drawable.catalogpinkst1, R.drawable.flower4,
            R.drawable.catalogglases4), shown)
    }
}
