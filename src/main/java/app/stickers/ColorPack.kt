/*
 * Builds the colors sticker pack, a constant holding a title string id and 32 stickers drawn from
 * Android drawable resources. Most entries, 23 of the 32, pass isModal = true. The nine that do
 * not are the three white shapes at the start, the small dark circle, the two babypink circles and
 * the three entries at the end. Every entry keeps an empty first string, so only the drawable id
 * and its paired string tell the stickers apart. The list is read-only once built.
 */
package app.stickers

import com.obnotra.storymaker.ui.ResourceImage

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo

/**
 * The single instance, and the whole list with it, is created the first time ColorPack is used and
 * is then shared by every caller. The second ResourceImage argument is typed by hand and is not
 * always the drawable's own name. For example, ic_str_circle_s_red is paired with ic_circle_s_red
 * and ic_str_circle_outline_white with circle_outline_white, while ic_str_white_sq repeats its
 * name in full. When renaming or searching, check both the id and the string. The paired strings
 * in this list are all distinct, though nothing in the code enforces that.
 */
object ColorPack {
    @JvmField
    val colorPack = StickerPackInfo(
        name = com.obnotra.storymaker.R.string.stp_title_colors,
        listOf(
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_white_sq, "ic_str_white_sq")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_white_circle, "ic_str_white_circle")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_white_triangle, "ic_str_white_triangle")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_s_dark, "circle_s_dark")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_s_red, "ic_circle_s_red"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_s_beige, "ic_circle_s_beige"), isModal = true),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_babypink, "ic_str_circle_babypink")),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_babypink, "ic_str_circle_broutline_babypink")
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_white, "circle_outline_white"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_white, "broutline_white"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_asfant, "circle_outline_asfant"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_bone, "circle_outline_bone"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_orange, "circle_outline_orange"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_coffee, "circle_outline_coffee"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_grey, "circle_outline_grey"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_beige, "circle_outline_beige"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_blue, "circle_outline_blue"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_outline_brown, "circle_outline_brown"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_stp_select_roung, "ic_stp_select_roung"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_set2_5, "circle_broutline_set2_5"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_set2_4, "circle_broutline_set2_4"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_set2_3, "circle_broutline_set2_3"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_set2_2, "circle_broutline_set2_2"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_set2_1, "circle_broutline_set2_1"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_yellowlight, "ic_str_circle_broutline_yellowlight"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_pink2, "ic_str_circle_broutline_pink2"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_vino, "ic_str_circle_broutline_vino"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_gorohwhite, "ic_str_circle_broutline_gorohwhite"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_circle_broutline_gorohbrown, "ic_str_circle_broutline_gorohbrown"),
                isModal = true
            ),
            StickerInfo(
                "",
                ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_white_circle_dotted_line, "ic_str_white_circle_dotted_line")
            ),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_line_prymoyg, "ic_str_line_prymoyg")),
            StickerInfo("", ResourceImage(com.obnotra.storymaker.R.drawable.ic_str_6_4kvadrat, "ic_str_6_4kvadrat")),
        )
    )
}
