/*
 * Declares one fixed sticker pack: a title given as a string resource id and an ordered list of 24
 * stickers, each backed by an Android drawable resource. The pack is a single value built from
 * constants, and nothing in this file changes it after creation. Every entry passes an empty first
 * string and omits isModal, so each takes StickerInfo's default for that parameter.
 */
package app.stickers

import com.obnotra.storymaker.ui.ResourceImage

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo

/**
 * Kotlin creates the single instance, and the whole list with it, the first time the object is
 * touched, so every caller sees the same pack. Each entry names an R.drawable id, so deleting or
 * renaming one of those drawables fails compilation here. The string paired with each id is typed
 * by hand, so a rename must update it separately.
 */
object BeigePack {
    @JvmField
    val beigePack = StickerPackInfo(
        name = com.obnotra.storymaker.R.string.stp_title_beige,
        listOf(
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_1, "ic_beige_1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.beige_pyatna_2, "beige_pyatna_2")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.beige_pyatna_1, "beige_pyatna_1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.beige_pyatna_4, "beige_pyatna_4")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_stp_flowers_grey_beige_pyatna, "ic_stp_flowers_grey_beige_pyatna")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_2_1, "ic_beige_2_1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_2_1_shadow, "ic_beige_2_1_shadow")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_2_2, "ic_beige_2_2")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_2_2_shadow, "ic_beige_2_2_shadow")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_2_3, "ic_beige_2_3")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_2_3_shadow, "ic_beige_2_3_shadow")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_3_1, "ic_beige_3_1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_3_2, "ic_beige_3_2")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_5_kvadtat, "ic_beige_5_kvadtat")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_5_line_green, "ic_beige_5_line_green")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_6_orange, "ic_beige_6_orange")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_6_line_white, "ic_beige_6_line_white")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_7_line_grey, "ic_beige_7_line_grey")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_8_squre_rosebeige, "ic_beige_8_squre_rosebeige")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_8_pryamoug_rosebeige, "ic_beige_8_pryamoug_rosebeige")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_beige_8_pryamoug_white, "ic_beige_8_pryamoug_white")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_drawing_back, "ic_drawing_back")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_6_4_sq_white, "ic_6_4_sq_white")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_6_4_sq_bige, "ic_6_4_sq_bige")),
        )
    )
}
