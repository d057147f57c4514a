/*
 * Builds one StickerPackInfo titled by the string resource stp_title_leaf from 26 StickerInfo
 * entries and keeps it in a Kotlin object, so the list is constructed once, on first use, and then
 * shared. Every entry wraps a drawable in ResourceImage, pairing the compile-checked R.drawable
 * reference with a string that repeats the same resource name. No Lottie asset appears in this
 * pack, and AssetLottieImage is not imported. The entries reach AnimationPresets.listOf in the
 * order written.
 */
package app.stickers

import app.animation.AnimationPresets
import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ResourceImage

/**
 * The order is not the numeric order of the names. ic_stp_leaf_flovers10 and flovers11 come first,
 * then flovers5 to flovers8, then flovers2 to flovers4, then the white, fat and other variants,
 * and flovers9 closes the list. Putting a new numbered sticker next to its neighbours therefore
 * means choosing its position by hand. All 26 entries pass the same id value. Only flovers5 and
 * flovers6 set isDynamic = true; the rest take StickerInfo's default.
 */
object LeafStickerPack {
    @JvmField
    val pack = StickerPackInfo(
        name = R.string.stp_title_leaf,
        stickers = AnimationPresets.listOf(
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers10, "ic_stp_leaf_flovers10"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers11, "ic_stp_leaf_flovers11"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers5, "ic_stp_leaf_flovers5"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers6, "ic_stp_leaf_flovers6"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers7, "ic_stp_leaf_flovers7"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers8, "ic_stp_leaf_flovers8"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers2, "ic_stp_leaf_flovers2"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers3, "ic_stp_leaf_flovers3"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers4, "ic_stp_leaf_flovers4"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_white_tall_manu2, "ic_stp_leaf_white_tall_manu2"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_white_tall, "ic_stp_leaf_white_tall"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_white_ukrop, "ic_stp_leaf_white_ukrop"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_white_shir, "ic_stp_leaf_white_shir"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_white_lines, "ic_stp_leaf_white_lines"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_white_gren, "ic_stp_leaf_white_gren"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_2leaf_white, "ic_stp_leaf_2leaf_white"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_shir_white, "ic_stp_leaf_shir_white"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_green_white, "ic_stp_leaf_green_white"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_trava, "ic_stp_leaf_trava"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_darkbege_fat, "ic_stp_leaf_darkbege_fat"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_bege_fat, "ic_stp_leaf_bege_fat"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_brown_fat, "ic_stp_leaf_brown_fat"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_orange_fat, "ic_stp_leaf_orange_fat"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_white_fat, "ic_stp_leaf_white_fat"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_withhearts, "ic_stp_leaf_withhearts"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_leaf_flovers9, "ic_stp_leaf_flovers9"),
            ),

            )
    )
}
