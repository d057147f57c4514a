package app.stories

/**
 * The text the story list marks in the names it shows, such as a search query.
 */
interface ViewTagProvider {
    /** The text to mark; null or empty marks none. */
    fun getSelectionText(): String?
}
