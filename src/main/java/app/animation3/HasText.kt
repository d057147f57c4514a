/*
 * Marks a type that carries a text string, as TextAnimationConfig does.
 */
package app.animation3

interface HasText {
    val text: String
}
