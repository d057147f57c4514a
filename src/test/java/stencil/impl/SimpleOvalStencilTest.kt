/*
 * Draws SimpleOvalStencil over a 100 x 200 bitmap filled red and reads pixel alphas. The stencil
 * paints an arch as wide as the canvas: a 100-tall oval, with a rectangle running from the oval's
 * middle to the bottom. With clearFirst it also clears what lies outside, leaving the corner above
 * the arc transparent. Without clearFirst that corner keeps its red.
 */
package stencil.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimpleOvalStencilTest {
    private fun draw(clearFirst: Boolean, background: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)
        // Filling first makes a cleared pixel distinguishable from one the stencil left alone.
        bitmap.eraseColor(background)
        SimpleOvalStencil(clearFirst).draw(Canvas(bitmap), 0.5f)
        return bitmap
    }

    @Test
    fun drawsAnArchOfTheCanvasWidth() {
        val bitmap = draw(clearFirst = true, background = Color.RED)
        // the oval is 100 tall on a 100 x 200 canvas; the rectangle covers from its middle (50) to the bottom
        assertEquals(0, Color.alpha(bitmap.getPixel(1, 1)))        // corner above the arc: cleared, not drawn
        assertEquals(255, Color.alpha(bitmap.getPixel(50, 5)))     // top of the arc
        assertEquals(255, Color.alpha(bitmap.getPixel(1, 60)))     // rectangle below the oval's middle
        assertEquals(255, Color.alpha(bitmap.getPixel(99, 199)))   // bottom corner
    }

    @Test
    fun keepsWhatIsOutsideTheArchUnlessClearingFirst() {
        val bitmap = draw(clearFirst = false, background = Color.RED)
        // Untouched, the corner keeps the exact background colour, alpha included.
        assertEquals(Color.RED, bitmap.getPixel(1, 1))
    }
}
