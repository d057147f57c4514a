/*
 * Builds 21 BAR and 21 TEXT keys numbered 0 to 20, then adds TITLE, TEXT and TEXT_SMALL, 45 keys
 * in all.
 */
package app.animation4

object TextKeys {
    val barKeys = (0..20).map { "BAR$it" }
    val textKeys = (0..20).map { "TEXT$it" }
    val allKeys = barKeys + textKeys + listOf("TITLE", "TEXT", "TEXT_SMALL")

}
