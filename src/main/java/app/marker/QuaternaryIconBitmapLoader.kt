/*
 * Loads the quaternary bitmap: null when quaternaryRes is null, otherwise decoded from that
 * resource with the pin icon size for both size arguments.
 */
package app.marker

import android.graphics.Bitmap
import app.callbacks.BaseApp
import app.graphics.getIconBitmap as decodeScaledBitmap

class QuaternaryIconBitmapLoader(private val marker: MarkerIcon) : (() -> Bitmap?) {
    override fun invoke(): Bitmap? {
        val res = marker.quaternaryRes ?: return null
        return decodeScaledBitmap(BaseApp.context.resources, res, marker.pinIconSize.value, marker.pinIconSize.value)
    }
}
