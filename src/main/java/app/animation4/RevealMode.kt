/*
 * Gives two ways to place a reveal: ABSOLUTE, or AFTER_REVEAL.
 */
package app.animation4

enum class RevealMode {
    ABSOLUTE,
    AFTER_REVEAL
}
