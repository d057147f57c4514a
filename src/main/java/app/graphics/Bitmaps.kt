/*
 * Rasterises a drawable resource into a new bitmap of the requested size by drawing it onto a
 * canvas backed by that bitmap.
 */
package app.graphics

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

// Moved here from app/utils/AnimatorExtensions.kt: the timeline's pin and marker icons.
/**
 * The drawable is stretched to fill width x height whatever its own size.
 */
fun getIconBitmap(resources: Resources, id: Int, width: Int, height: Int): Bitmap {
    val drawable: Drawable = resources.getDrawable(id)
    // ARGB_8888 keeps the drawable's transparency.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
