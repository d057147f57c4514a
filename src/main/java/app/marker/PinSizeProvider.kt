/*
 * Returns the pin_icon_size dimension in pixels, the same resource PinIconSizeProvider reads.
 */
package app.marker

import app.callbacks.BaseApp
import com.obnotra.storymaker.R

object PinSizeProvider : () -> Int {
    override fun invoke(): Int {
        return BaseApp.context.resources.getDimensionPixelSize(R.dimen.pin_icon_size)
    }
}
