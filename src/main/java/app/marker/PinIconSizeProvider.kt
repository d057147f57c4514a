/*
 * Reads the pin icon dimension from app resources in whole pixels.
 */
package app.marker

import app.callbacks.BaseApp
import com.obnotra.storymaker.R

object PinIconSizeProvider : () -> Int {
    override fun invoke(): Int {
        return BaseApp.context.resources.getDimensionPixelSize(R.dimen.pin_icon_size)
    }
}
