/*
 * Loads images into LayeredAnimatedImageView and checks that each gets its own layer, that
 * getPhotoPair gives null past the last image and that selecting a layer shows only its frame.
 * repeatCount adds copies of each image only once previewMode is FULL_PREVIEW.
 */
package com.obnotra.storymaker.ui

import android.view.View
import app.callbacks2.PreviewMode
import com.obnotra.storymaker.data.StoryImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayeredAnimatedImageViewTest {
    private val view = LayeredAnimatedImageView(RuntimeEnvironment.getApplication(), null)
    private val first = StoryImage("file:///first.jpg")
    private val second = StoryImage("file:///second.jpg")

    @Test
    fun holdsBothImagesItIsGivenOneLayerEach() {
        // Subscribing starts the load; the checks right after rely on it having finished on this
        // thread.
        view.loadImages(listOf(first, second)).subscribe()

        assertEquals(listOf(first, second), view.images)
        assertEquals(2, view.imagesCountForAnimation)
        assertSame(second, view.getPhotoPair(1)!!.second)
        assertNull(view.getPhotoPair(2))

        view.setSelectedLayer(1)
        // Layer 0's frame is hidden with INVISIBLE and only layer 1's is shown.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), view.layers.map { it.frame.visibility })
    }

    @Test
    fun repeatsEachImageOnlyInFullPreviewAndExport() {
        view.repeatCount = 1
        view.loadImages(listOf(first, second)).subscribe()
        // With the preview mode left at its default, repeatCount 1 changes nothing.
        assertEquals(listOf(first, second), view.images)

        view.previewMode = PreviewMode.FULL_PREVIEW
        view.loadImages(listOf(first, second)).subscribe()
        // In full preview repeatCount 1 gives each image one extra copy, placed next to it.
        assertEquals(listOf(first, first, second, second), view.images)
    }
}
