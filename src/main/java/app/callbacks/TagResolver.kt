/*
 * A single lookup contract; its Kotlin types allow neither a null tag nor a null result.
 */
package app.callbacks

/**
 * Gives the text a view tag stands for.
 */
interface TagResolver {
    fun resolve(tag: String): String
}
