/*
 * Adds the picked sticker's image to the editor overlays; if overlays is null, the pick is
 * dropped.
 */
package app.callbacks

import app.animation4.StickerInfo

internal class OverlayUpdateHandler(private val activity: EditorActivity) : (StickerInfo) -> Unit {
	override fun invoke(info: StickerInfo) {
		val overlays = activity.overlays
		if (overlays != null) {
			overlays.addSticker(info.image)
		}
	}
}
