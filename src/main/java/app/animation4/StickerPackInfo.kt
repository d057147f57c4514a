/*
 * Serializable sticker pack description; custom defaults to false when omitted.
 */
package app.animation4

import java.io.Serializable

data class StickerPackInfo(val name: Int, val stickers: List<StickerInfo>, val custom: Boolean = false): Serializable
