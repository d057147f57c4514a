/*
 * Exposes Kotlin's standard mapOf and an empty map under other names. With duplicate keys, mapOf
 * keeps the last pair's value.
 */
package maps

/** MagStories' name for the map of a template's entries. */
object Maps {
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}

/** A template's map that names no view: MagStories' empty map of reveals or of looped animations. */
object DefaultMap : Map<String, Nothing> by emptyMap()
