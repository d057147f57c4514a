/*
 * Builds one StickerPackInfo titled by the string resource stp_title_lines from 44 StickerInfo
 * entries and keeps it in a Kotlin object, so the list is created once, on first use, and shared
 * afterwards. Entries mix two image sources. AssetLottieImage takes a path string such as
 * lottie/l_sq_strait.json. ResourceImage pairs an R.drawable reference with a string that repeats
 * that drawable's name. Unlike the other packs in this document, eight entries here carry a
 * non-empty id, each equal to the base name of its own image; the rest all share one id value. The
 * list reaches AnimationPresets.listOf in the order written.
 */
package app.stickers

import app.animation.AnimationPresets
import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.AssetLottieImage
import com.obnotra.storymaker.ui.ResourceImage

/**
 * The eight named ids are white_arrow_90, white_arrow_top, arrow_wh_circle_b, ic_line_black_1pn,
 * ic_line_black_2pn, arrow_circle_wh_reverse, title_circle_black_rev and title_circle_br_rev. For
 * example, the id white_arrow_90 sits beside lottie/white_arrow_90.json, and renaming the asset
 * does not change the id unless both strings are edited. isDynamic is set per entry, not per
 * left/right pair. short_2wave_top_long_l and _r both set it, while short_wave_l and
 * short_wave_top_long_l set it and their _r partners take StickerInfo's default.
 */
object LinesStickerPack {
    @JvmField
    val pack = StickerPackInfo(
        name = R.string.stp_title_lines,
        stickers = AnimationPresets.listOf(
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/arrow_diffr4.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/arrow_diffr5.json")
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_cavychki_black2, "ic_cavychki_black2"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_cavychki_white1, "ic_cavychki_white1"),
                isDynamic = true
            ),
            StickerInfo(
                id = "white_arrow_90",
                image = AssetLottieImage("lottie/white_arrow_90.json"),
                isDynamic = true
            ),
           StickerInfo(
                id = "white_arrow_top",
                image = AssetLottieImage("lottie/white_arrow_top.json"),
                isDynamic = true
            ),

            StickerInfo(
                id = "arrow_wh_circle_b",
                image = AssetLottieImage("lottie/arrow_wh_circle_b.json"),
                isDynamic = true
            ),

            StickerInfo(
                id = "ic_line_black_1pn",
                image = ResourceImage(R.drawable.ic_line_black_1pn, "ic_line_black_1pn")
            ),
            StickerInfo(
                id = "ic_line_black_2pn",
                image = ResourceImage(R.drawable.ic_line_black_2pn, "ic_line_black_2pn")
            ),
            StickerInfo(
                id = "arrow_circle_wh_reverse",
                image = AssetLottieImage("lottie/arrow_circle_wh_reverse.json"),
                isDynamic = true
            ),StickerInfo(
                id = "title_circle_black_rev",
                image = AssetLottieImage("lottie/title_circle_black_rev.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "title_circle_br_rev",
                image = AssetLottieImage("lottie/title_circle_br_rev.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/arrow_diffr1.json"),
            isDynamic = true

            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/arrow_diffr2.json"),
                isDynamic = true

            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/arrow_diffr3.json"),
                isDynamic = true

            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_line_grey_vert_1_long, "ic_line_grey_vert_1_long"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/l_circle_angle_l.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/l_circle_angle_r.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/l_circle_str_r.json")
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_grey_line_circle4, "ic_grey_line_circle4"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_grey_line_circle3, "ic_grey_line_circle3"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_grey_line_circle2, "ic_grey_line_circle2"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_grey_line_circle1, "ic_grey_line_circle1")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/l_circle_strait.json")
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_lines_1, "ic_lines_1"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_str__lines_3, "ic_str__lines_3"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_str_lines_4, "ic_str_lines_4"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_str_lines_5, "ic_str_lines_5"),
                isDynamic = true
            ),

            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/l_sq_strait.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_2wave_top_long_l.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_2wave_top_long_r.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_circle_angle_l.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_circle_angle_l_2.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_circle_angle_r.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_circle_angle_r2.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_circle_str_l.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_circle_str_r.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_izgib_top_long.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_wave_l.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_wave_r.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_wave_top_l.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_wave_top_long_l.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/short_wave_top_long_r.json")
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_str_lines_2, "ic_str_lines_2"),
                isDynamic = true
            )



        )
    )
}
