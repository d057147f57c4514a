/*
 * Wraps one EndHideReveal in a data class so it can be passed and compared as a value.
 */
package app.swipe

import app.animation4.EndHideReveal

data class EndAnimPayload(
    val endReveal: EndHideReveal,
)
