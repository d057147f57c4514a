/*
 * Rebuilds a scene's overlays from saved story data. It adds the story's stickers, then adds again
 * those whose id matches no text or predefined sticker tag. It then initializes the overlays and
 * restores the deleted sticker tags; a null deleted list adds nothing.
 */
package app.callbacks2

import app.animation4.Story
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.ui.SceneView

internal class RefreshOverlaysAction(private val sceneView: SceneView, private val sceneData: Story) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        sceneView.overlaysLayout?.addStickers(sceneData.stickers)
        val textsTags = sceneData.texts.map { it.first.tag.toString() }
        val allStickers = sceneView.predefinedLottieOf() + sceneView.predefinedImagesOf()
        val stickersTags = allStickers.map { it.tag.toString() }
        val existsTags = textsTags + stickersTags
        // With existing tags [t1, s1] and sticker ids [s1, s2], only s2 passes this filter.
        sceneView.overlaysLayout?.addStickers(sceneData.stickers?.filter { !existsTags.contains(it.id) })
        sceneView.initOverlays()
        sceneView.overlaysLayout?.run {
            (sceneData.deletedStickerTags ?: emptyList<String>()).forEach { deletedTags.add(it) }
        }
    }
}
