/*
 * Defines one fixed sticker pack as data: a string resource id followed by an ordered list of 51
 * StickerInfo entries, each wrapping a drawable resource in a ResourceImage alongside a name
 * string. Fifteen entries pass null and paid = true, and the other 36 leave those two arguments at
 * their defaults. Nothing runs here beyond building the list once, when the object is first used.
 * Adding, removing or reordering a line therefore changes exactly what the pack lists and in what
 * order, since listOf keeps the written order.
 */
package app.stickers

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ResourceImage

/**
 * Every name string here is spelled the same as its R.drawable field, a pairing the Back pack does
 * not keep in every entry. Paid entries sit at positions 4 to 10, 21, 25 to 28, 34, 39 and 46,
 * counting from 1. Any index into this list shifts when a line is added, dropped or moved ahead of
 * it.
 */
object AquaStickerPack {
    @JvmField
    val pack = StickerPackInfo(R.string.stp_title_aqua, listOf(
        StickerInfo("", ResourceImage(R.drawable.ic_flower_biege2, "ic_flower_biege2")),
        StickerInfo("", ResourceImage(R.drawable.ic_flower_biege4, "ic_flower_biege4")),
        StickerInfo("", ResourceImage(R.drawable.ic_flower_biege3, "ic_flower_biege3")),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_1, "brush_wh_1"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_2, "brush_wh_2"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_3, "brush_wh_3"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_4, "brush_wh_4"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_5, "brush_wh_5"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_6, "brush_wh_6"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_7, "brush_wh_7"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_8, "brush_wh_8")),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_9, "brush_wh_9")),
        StickerInfo("", ResourceImage(R.drawable.brush_pink_brown_1, "brush_pink_brown_1")),
        StickerInfo("", ResourceImage(R.drawable.brush_pink_brown_2, "brush_pink_brown_2")),
        StickerInfo("", ResourceImage(R.drawable.brush_pink_brown_3, "brush_pink_brown_3")),
        StickerInfo("", ResourceImage(R.drawable.brush_pink_brown_4, "brush_pink_brown_4")),
        StickerInfo("", ResourceImage(R.drawable.brush_wh_10, "brush_wh_10")),
        StickerInfo("", ResourceImage(R.drawable.brush_lr_3, "brush_lr_3")),
        StickerInfo("", ResourceImage(R.drawable.brush_gr_1, "brush_gr_1")),
        StickerInfo("", ResourceImage(R.drawable.brush_gr_2, "brush_gr_2")),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_wh_1, "brush_glitter_wh_1"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_r_1, "brush_glitter_r_1")),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_lr_1, "brush_glitter_lr_1")),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_lr_2, "brush_glitter_lr_2")),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_g_3, "brush_glitter_g_3"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_g_1, "brush_glitter_g_1"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_g_2, "brush_glitter_g_2"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_glitter_dg_1, "brush_glitter_dg_1"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.brush_blue_1, "brush_blue_1")),
        StickerInfo("", ResourceImage(R.drawable.brush_g_1, "brush_g_1")),
        StickerInfo("", ResourceImage(R.drawable.brush_lr_2, "brush_lr_2")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_blue_brush, "ic_str_aqua_blue_brush")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_blue_circle_tr, "ic_str_aqua_blue_circle_tr")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_brush_clue_light, "ic_str_aqua_brush_clue_light"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_brush_pink, "ic_str_aqua_brush_pink")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_brush_pink2, "ic_str_aqua_brush_pink2")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_circle_beige_2, "ic_str_aqua_circle_beige_2")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_circle_green, "ic_str_aqua_circle_green")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_circle_green2, "ic_str_aqua_circle_green2"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_hart1, "ic_str_aqua_hart1")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_hart2, "ic_str_aqua_hart2")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_pinch_brush, "ic_str_aqua_pinch_brush")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_pink3_brush, "ic_str_aqua_pink3_brush")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_pink_circle, "ic_str_aqua_pink_circle")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_pink_light_circle, "ic_str_aqua_pink_light_circle")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_pyatno_pink, "ic_str_aqua_pyatno_pink"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_wh_circle, "ic_str_aqua_wh_circle")),
        StickerInfo("", ResourceImage(R.drawable.pink_brush, "pink_brush")),
        StickerInfo("", ResourceImage(R.drawable.pink_circle, "pink_circle")),
        StickerInfo("", ResourceImage(R.drawable.pink_light_brush, "pink_light_brush")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_aqua_blue_circle, "ic_str_aqua_blue_circle"))
    ))
}
