/*
 * Declares the lookup contract only; the search itself lives in whatever implements it.
 */
package app.lookup

import app.animation4.StickerInfo

/**
 * Finds a sticker of the packs: by the tag of its image, or by its id; null when none has it.
 */
interface StickerFinder {
    fun findByTag(tag: String): StickerInfo?
    fun findById(id: String): StickerInfo?
}
