/*
 * Converts between StoryImage and its flat DataStoryImage form, splitting zoom info into separate
 * fields and the optional matrix into a list.
 */
package app.animation4

import app.reveal.EasingType
import com.obnotra.storymaker.data.DataStoryImage
import com.obnotra.storymaker.data.MoveDirection
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.ZoomInfo

object StoryImageMapper {
    /**
     * Zero-offset move with EASY_IN easing.
     */
    val DEFAULT_ZOOM_INFO = ZoomInfo(moveDirection = MoveDirection(0f, 0f), interpolation = EasingType.EASY_IN)

    fun toDataStoryImage(image: StoryImage): DataStoryImage = DataStoryImage(
        image.uri, image.zoomInfo.zoom, image.zoomInfo.moveDirection.dx,
        image.zoomInfo.moveDirection.dy, image.zoomInfo.interpolation,
        image.matrix?.toList()
    )

    /**
     * Missing dx or dy become 0f and a missing interpolator becomes EasingType.LIN. A null matrix
     * stays null.
     */
    fun toStoryImage(dataStoryImage: DataStoryImage): StoryImage {
        return StoryImage(dataStoryImage.uri,
            ZoomInfo(dataStoryImage.zoom, MoveDirection(dataStoryImage.dx ?: 0f, dataStoryImage.dy ?: 0f), dataStoryImage.interpolator ?: EasingType.LIN),
            dataStoryImage.matrix?.toFloatArray())
    }
}
