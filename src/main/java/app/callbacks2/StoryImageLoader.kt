/*
 * Contract that turns a filename into a StoryImage, declared non-null.
 */
package app.callbacks2

import com.obnotra.storymaker.data.StoryImage

interface StoryImageLoader {
    fun loadStoryImage(filename: String): StoryImage
}
