/*
 * Reads the corner icon dimension from app resources as whole pixels, for lazy use.
 */
package app.marker

import app.callbacks.BaseApp
import com.obnotra.storymaker.R

object CornerIconSizeProvider : () -> Int {
    override fun invoke(): Int {
        return BaseApp.context.resources.getDimensionPixelSize(R.dimen.corner_icon_size)
    }
}
