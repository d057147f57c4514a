/*
 * Builds a StoryImage for a uri from the default zoom info, with its value set to the factory's
 * zoom, or to 0f when the uri is unzoomable.
 */
package app.callbacks2

import app.animation.isUnzoomable
import app.animation4.StoryImageMapper
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.ZoomInfo

class ZoomedStoryImageFactory(
    val zoom: Float
) : StoryImageFactory {
    override fun create(uri: String): StoryImage {
        val zoomAdjustment = if (uri.isUnzoomable()) 0f else zoom
        val zoomInfo: ZoomInfo = StoryImageMapper.DEFAULT_ZOOM_INFO.copy(value = zoomAdjustment)
        return StoryImage(uri, zoomInfo)
    }
}
