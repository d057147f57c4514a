/*
 * Checks how WaveformView converts between milliseconds and pixels at each zoom level, using a
 * SoundFile of 1000 frames at 100 frames a second, i.e. 10 s of sound. At the starting zoom one
 * pixel is one frame, so 1000 ms is 100 px and the whole sound is 1000 px wide. Each zoomIn
 * doubles these figures and each zoomOut halves them, while the selection's start keeps pointing
 * at 1000 ms.
 */
package com.obnotra.storymaker.soundcore

import org.robolectric.RuntimeEnvironment
import com.obnotra.storymaker.soundcore.soundfile.SoundFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WaveformViewTest {
    // 102400 samples a second make 100 frames of 1024 samples a second
    private val view = WaveformView(RuntimeEnvironment.getApplication(), null).apply {
        setSoundFile(SoundFile().apply { sampleRate = 102400; numFrames = 1000 })
    }

    @Test
    fun convertsMillisAndPixelsAtTheZoomAndKeepsTheSelectionOnTheSameSound() {
        // Pixel 100 at the starting zoom is frame 100, i.e. 1000 ms.
        view.selectionStart = 100
        assertEquals(100, view.millisecsToPixels(1000))
        assertEquals(1000, view.pixelsToMillisecs(view.start))
        assertEquals(1000, view.maxPixels())

        view.zoomIn()
        assertEquals(200, view.millisecsToPixels(1000))
        assertEquals(1000, view.pixelsToMillisecs(view.start))
        assertEquals(2000, view.maxPixels())

        view.zoomOut()
        view.zoomOut()
        assertEquals(50, view.millisecsToPixels(1000))
        assertEquals(1000, view.pixelsToMillisecs(view.start))
    }

    @Test
    fun stopsZoomingInPastItsLastLevel() {
        // JUnit builds a fresh view for each test, so this starts at 100 px a second; ten zoomIns
        // stop after four doublings at 1600, not 102400.
        repeat(10) { view.zoomIn() }
        assertEquals(1600, view.millisecsToPixels(1000))
    }
}
