package app.callbacks

import app.animation4.StickerInfo

/**
 * Saves or loads a sticker configuration by its string id.
 */
interface ConfigStore {
    fun saveConfig(id: String): StickerInfo
    fun loadConfig(id: String): StickerInfo
}
