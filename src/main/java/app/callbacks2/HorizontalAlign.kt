/*
 * The three horizontal alignment choices: left, right or centered.
 */
package app.callbacks2

enum class HorizontalAlign {
    LEFT,
    RIGHT,
    CENTER_HORIZONTAL
}
