/*
 * Loads the marker's primary bitmap: null when primaryRes is null, otherwise decoded from that
 * resource with the corner size for both size arguments.
 */
package app.marker

import android.graphics.Bitmap
import app.callbacks.BaseApp
import app.graphics.getIconBitmap as decodeScaledBitmap

class PrimaryIconBitmapLoader(private val marker: MarkerIcon) : (() -> Bitmap?) {
    override fun invoke(): Bitmap? {
        val res = marker.primaryRes ?: return null
        return decodeScaledBitmap(BaseApp.context.resources, res, MarkerIcon.getCornerSize(marker), marker.cornerSize.value)
    }
}
