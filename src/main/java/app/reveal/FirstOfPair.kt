/*
 * Extracts the CharSequence first element from a pair, ignoring the second.
 */
package app.reveal

val FirstOfPair: (Pair<CharSequence, *>) -> CharSequence = { it.first }
