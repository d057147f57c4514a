/*
 * Styling for a background, defaulting to a white fill, a transparent zero-pixel stroke and square
 * corners.
 */
package app.animation4

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Px

data class BackgroundSettings(@ColorInt val backgroundTint: Int = Color.WHITE,
                              @ColorInt val strokeTint: Int = Color.TRANSPARENT,
                              @Px val strokeWidth: Int = 0, @Px val cornerRadius: Float = 0F) {
}
