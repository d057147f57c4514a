/*
 * Contract for objects exposing a mutable mask border width and corner shape.
 */
package app.callbacks2

import app.mask.CornerShape

interface StaticMaskStyle {
    var staticMaskBorderWidth: Float
    var staticMaskShape: CornerShape
}
