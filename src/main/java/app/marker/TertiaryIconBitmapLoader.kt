/*
 * Loads the tertiary bitmap: null when tertiaryRes is null, otherwise decoded from that resource
 * with the pin size for both size arguments.
 */
package app.marker

import android.graphics.Bitmap
import app.callbacks.BaseApp
import app.graphics.getIconBitmap as decodeScaledBitmap

class TertiaryIconBitmapLoader(private val marker: MarkerIcon) : (() -> Bitmap?) {
    override fun invoke(): Bitmap? {
        val res = marker.tertiaryRes ?: return null
        return decodeScaledBitmap(BaseApp.context.resources, res, marker.pinSize.value, marker.pinSize.value)
    }
}
