/*
 * Loads the default secondary bitmap: null when secondaryRes is null, otherwise decoded from that
 * resource with the corner size for both size arguments.
 */
package app.marker

import android.graphics.Bitmap
import app.callbacks.BaseApp
import app.graphics.getIconBitmap as decodeScaledBitmap

class SecondaryIconBitmapLoader(private val marker: MarkerIcon) : (() -> Bitmap?) {
    override fun invoke(): Bitmap? {
        val res = marker.secondaryRes ?: return null
        return decodeScaledBitmap(BaseApp.context.resources, res, MarkerIcon.getCornerSize(marker), marker.cornerSize.value)
    }
}
