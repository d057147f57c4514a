/*
 * Lists the three vertical alignment options: top, bottom and vertical center.
 */
package app.callbacks2

enum class VerticalAlign {
    TOP,
    BOTTOM,
    CENTER_VERTICAL
}
