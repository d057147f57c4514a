/*
 * Defines a second fixed sticker pack in the same shape as the Aqua one: a string resource id and
 * an ordered list of 69 StickerInfo entries, each a drawable resource wrapped in ResourceImage
 * with a name string. Ten entries carry null and paid = true, and the remaining 59 use the
 * defaults for those arguments. The list is plain data built once, when BackStickerPack is first
 * touched. Its order is exactly the written order, so moving a line moves that sticker within
 * pack.
 */
package app.stickers

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ResourceImage

/**
 * Name strings mostly copy the drawable field name, but not always. The first two entries,
 * ic_str_circle_s_red and ic_str_circle_s_beige, are named ic_circle_s_red and ic_circle_s_beige,
 * so a name must be read from its ResourceImage rather than derived from the id. The numbered
 * entries are also not in numeric order: the point ones run from 15 down to 2 with 9 placed after
 * 2 and point1 last, and the plain podlogka ones run from 27 down to 9, then 36 to 32, 38, 37 and
 * 31. A list position therefore cannot be computed from the number in a name.
 */
object BackStickerPack {
    @JvmField
    val pack = StickerPackInfo(R.string.stp_title_back, listOf(
        StickerInfo("", ResourceImage(R.drawable.ic_str_circle_s_red, "ic_circle_s_red"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_circle_s_beige, "ic_circle_s_beige"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka1, "ic_stp_valentin_podlogka1")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka2, "ic_stp_valentin_podlogka2")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka3, "ic_stp_valentin_podlogka3")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka4, "ic_stp_valentin_podlogka4")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka5, "ic_stp_valentin_podlogka5")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka6, "ic_stp_valentin_podlogka6")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka7, "ic_stp_valentin_podlogka7")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_podlogka8, "ic_stp_valentin_podlogka8")),
        StickerInfo("", ResourceImage(R.drawable.ic_red_sq, "ic_red_sq")),
        StickerInfo("", ResourceImage(R.drawable.ic_back_pink, "ic_back_pink"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_back_pink2, "ic_back_pink2"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_back_beige1, "ic_back_beige1"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_squarel_p, "ic_squarel_p"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point15, "ic_str_podlogka_point15")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point14, "ic_str_podlogka_point14")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point13, "ic_str_podlogka_point13")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point12, "ic_str_podlogka_point12")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point11, "ic_str_podlogka_point11")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point10, "ic_str_podlogka_point10"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point8, "ic_str_podlogka_point8")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point7, "ic_str_podlogka_point7")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point6, "ic_str_podlogka_point6"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point4, "ic_str_podlogka_point4")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point3, "ic_str_podlogka_point3")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point2, "ic_str_podlogka_point2")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point9, "ic_str_podlogka_point9"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_round3, "ic_str_podlogka_round3")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_round2, "ic_str_podlogka_round2")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_round1, "ic_str_podlogka_round1")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_round4, "ic_str_podlogka_round4")),
        StickerInfo("", ResourceImage(R.drawable.white_paper, "white_paper")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_27, "ic_str_podlogka_27")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_26, "ic_str_podlogka_26")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_25, "ic_str_podlogka_25")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_24, "ic_str_podlogka_24")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_23, "ic_str_podlogka_23")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_22, "ic_str_podlogka_22")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_21, "ic_str_podlogka_21")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_20, "ic_str_podlogka_20")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_19, "ic_str_podlogka_19")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_18, "ic_str_podlogka_18")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_17, "ic_str_podlogka_17")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_16, "ic_str_podlogka_16")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_15, "ic_str_podlogka_15")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_14, "ic_str_podlogka_14")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_13, "ic_str_podlogka_13")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_12, "ic_str_podlogka_12")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_11, "ic_str_podlogka_11")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_10, "ic_str_podlogka_10")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_9, "ic_str_podlogka_9")),
        StickerInfo("", ResourceImage(R.drawable.ic_str__podlogka_36, "ic_str__podlogka_36")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_35, "ic_str_podlogka_35")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_34, "ic_str_podlogka_34")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_33, "ic_str_podlogka_33")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_32, "ic_str_podlogka_32")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_38, "ic_str_podlogka_38")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_37, "ic_str_podlogka_37")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_31, "ic_str_podlogka_31")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_white_sq, "ic_str_white_sq")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_white_circle, "ic_str_white_circle")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_white_kl2, "ic_str_white_kl2")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_white_triangle, "ic_str_white_triangle")),
        StickerInfo("", ResourceImage(R.drawable.ic_stp_select_roung, "ic_stp_select_roung"), null, paid = true),
        StickerInfo("", ResourceImage(R.drawable.ic_str_white_circle_dotted_line, "ic_str_white_circle_dotted_line")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_line_prymoyg, "ic_str_line_prymoyg")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_6_4kvadrat, "ic_str_6_4kvadrat")),
        StickerInfo("", ResourceImage(R.drawable.ic_str_podlogka_point1, "ic_str_podlogka_point1"))
    ))
}
