/*
 * Holds a list of StoryImage values as one immutable data object so they can be passed together.
 */
package app.swipe

import com.obnotra.storymaker.data.StoryImage

data class ImagesTimelineData(
    val images: List<StoryImage>,
)
