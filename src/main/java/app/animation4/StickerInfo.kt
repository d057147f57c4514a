package app.animation4

import com.obnotra.storymaker.ui.Image
import java.io.Serializable

/**
 * Serializable so it can travel in bundles; paid and custom default false.
 */
data class StickerInfo(
    val id: String,
    val image: Image,
    val defaultTint: Int? = null,
    val paid: Boolean = false, val custom: Boolean = false
) : Serializable {
    // The sticker packs' names for a paid sticker
    /** BrushPack's, ColorPack's, DrawPack's and FilmPack's names. */
    constructor(id: String, image: Image, isModal: Boolean) : this(id, image, paid = isModal)

    /** HeartStickerPack's, InstaStickerPack's, LeafStickerPack's, LinesStickerPack's and LottieStickerPack's names. */
    constructor(id: String, image: Image, defaultTint: Int? = null, isDynamic: Boolean) : this(id, image, defaultTint, paid = isDynamic)

    companion object {
        /** FlowersPack's and NewYearPack's names: the sticker's id and its image. */
        operator fun invoke(lottie: String, still: Image, canPaint: Boolean = false) = StickerInfo(lottie, still, paid = canPaint)
    }
}
