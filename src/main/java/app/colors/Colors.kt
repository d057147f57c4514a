package app.colors

import androidx.core.graphics.ColorUtils

/** Whether white shows better than black on [color]. */
fun isDarkColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5
