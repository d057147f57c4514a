/*
 * Holds overlay elements, an optional selected element and a mutable, optional tint color.
 */
package app.callbacks2

import android.graphics.Color

data class OverlaysData(val elements: List<OverlayElement>, val selection: OverlayElement? = null, var tint: Color? = null)
