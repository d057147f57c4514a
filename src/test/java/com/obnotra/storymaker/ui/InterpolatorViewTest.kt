/*
 * Renders InterpolatorView into a 100 x 100 bitmap and reads single pixels to check that the area
 * under the easing curve is filled with the view's colour and that setting interpolation redraws
 * it.
 */
package com.obnotra.storymaker.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import app.reveal.EasingType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InterpolatorViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * A new ARGB bitmap starts fully transparent, so a pixel the view leaves alone reads 0.
     */
    private fun InterpolatorView.drawn(): Bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun theCurveOfTheEasingIsFilledBelowAndRedrawnWhenTheEasingChanges() {
        val view = InterpolatorView(activity, null).apply { layout(0, 0, 100, 100) }
        // linear: the area under the diagonal is filled, the corner above it is not
        val linear = view.drawn()
        // Screen y grows downward, so row 60 lies 40 px above the bottom; the linear curve is 50
        // px high at x 50, so the pixel is inside the fill.
        assertEquals(view.color, linear.getPixel(50, 60))
        assertEquals(0, linear.getPixel(20, 20))

        // accelerating: halfway it has done a quarter, so the point under the diagonal is now above the curve
        view.interpolation = EasingType.ACC
        // At x 50 the accelerating curve is only 25 px high, below the pixel's 40.
        assertEquals(0, view.drawn().getPixel(50, 60))
    }
}
