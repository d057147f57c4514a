/*
 * Pairs an overlay image with its transformable view, id and optional sticker.
 */
package app.callbacks2

import com.obnotra.storymaker.data.StorySticker
import com.obnotra.storymaker.ui.Image

data class OverlayElement(val image: Image,
    @JvmField val view: TransformableView,
    val id: String,
    @JvmField var storySticker: StorySticker?)
