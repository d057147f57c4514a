package app.callbacks

import app.animation4.StickerInfo

/**
 * Looks up a preset sticker: loadConfig by the tag of its image, loadConfigById by its id
 * (StickerFinder's findByTag and findById); null when no pack has it.
 */
interface ConfigStore {
    fun loadConfigById(id: String): StickerInfo?
    fun loadConfig(tag: String): StickerInfo?
}
