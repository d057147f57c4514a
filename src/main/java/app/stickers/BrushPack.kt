/*
 * Defines the brush sticker pack as one constant: a title string id and an ordered list of 38
 * stickers, each drawn from an Android drawable resource. Nine entries set isModal = true, namely
 * the light red blur, the red circle image, the beige aqua brush and six of the tapes. The other
 * 29 leave isModal at StickerInfo's default, and this file only records the flag. Every entry
 * passes an empty first string, so only the drawable id and its paired string tell the entries
 * apart.
 */
package app.stickers

import com.obnotra.storymaker.ui.ResourceImage

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo

/**
 * A Kotlin object holds exactly one instance, so the list is allocated once, on first access, and
 * then reused by every caller. listOf returns a read-only List type, so callers cannot add or
 * remove stickers through it. Each ResourceImage pairs an R.drawable id, which the compiler
 * checks, with a plain string typed by hand. That string is not derived from the id, so renaming a
 * drawable means editing both arguments to keep them in step.
 */
object BrushPack {
    @JvmField
    val brushPack = StickerPackInfo(
        name = com.obnotra.storymaker.R.string.stp_title_brush,
        listOf(
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_1, "brush_pink_aqua_1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_light_red_blur, "brush_light_red_blur"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.red_circle_image, "red_circle_image"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.red_back_brush, "red_back_brush")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_2, "brush_pink_aqua_2")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_3, "brush_pink_aqua_3")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_4, "brush_pink_aqua_4")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_5, "brush_pink_aqua_5")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_6, "brush_pink_aqua_6")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_7, "brush_pink_aqua_7")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_8, "brush_pink_aqua_8")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_9, "brush_pink_aqua_9")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_10, "brush_pink_aqua_10")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_11, "brush_pink_aqua_11")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_12, "brush_pink_aqua_12")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_13, "brush_pink_aqua_13")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_14, "brush_pink_aqua_14")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_15, "brush_pink_aqua_15")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_16, "brush_pink_aqua_16")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pink_aqua_17_1, "brush_pink_aqua_17_1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pyatno_beige_water1, "brush_pyatno_beige_water1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pyatno_beige_water2, "brush_pyatno_beige_water2")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pyatno_beige_water3, "brush_pyatno_beige_water3")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pyatno_beige_water4, "brush_pyatno_beige_water4")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pyatno_beige_water5, "brush_pyatno_beige_water5")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pyatno_pink_water1, "brush_pyatno_pink_water1")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_pyatno_pink_water2, "brush_pyatno_pink_water2")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.brush_beige_aqua_1, "brush_beige_aqua_1"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_grey, "tape_grey")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_peach2, "tape_peach2")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_pinch, "tape_pinch"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_pink2, "tape_pink2"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_pink1, "tape_pink1"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_pink_roze, "tape_pink_roze"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_pink3, "tape_pink3"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.tape_pink4, "tape_pink4"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_patno_lp_xz, "ic_patno_lp_xz")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_aqua_blue_circle, "ic_str_aqua_blue_circle")),
        )
    )
}
