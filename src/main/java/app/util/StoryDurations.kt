/*
 * Sums scene durations, counting a story without scenes as one scene and a null duration as 0.
 */
package app.util

import app.animation4.Story

/** How long a story plays: its scenes one after another. */
object StoryDurations {
    @JvmStatic
    fun durationOf(story: Story): Long = story.subsequentStories.ifEmpty { listOf(story) }.sumOf { it.duration ?: 0L }
}
