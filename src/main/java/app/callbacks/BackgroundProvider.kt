/*
 * Gives either the whole list of backgrounds or a single background looked up by its id.
 */
package app.callbacks

import app.animation4.BackgroundInfo

/**
 * The backgrounds a text can be set on, found by their id.
 */
interface BackgroundProvider {
    fun allStories(): List<BackgroundInfo>
    fun findStory(id: String): BackgroundInfo?
}
