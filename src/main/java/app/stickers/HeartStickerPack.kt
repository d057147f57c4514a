/*
 * Builds one StickerPackInfo from a fixed, hand-written list of StickerInfo entries and keeps it
 * in a Kotlin object. Because it lives in an object, the pack is created once, when the object is
 * first used, and the same instance is shared with every reader afterwards. The title comes from
 * the string resource stp_title_heart. The sticker list is produced by AnimationPresets.listOf
 * from the entries in the order they are written here. Each entry carries an id and an image
 * source, and some entries also set an isDynamic flag. The image source is either a drawable
 * resource wrapped in ResourceImage or a Lottie JSON path wrapped in AssetLottieImage.
 */
package app.stickers

import app.animation.AnimationPresets
import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.AssetLottieImage
import com.obnotra.storymaker.ui.ResourceImage

/**
 * Holds 41 entries. The second one points at the Lottie asset lottie/heart_with_sky.json, and
 * every other one wraps a drawable in ResourceImage. In each ResourceImage here, the second
 * argument repeats the drawable's resource name, so swapping a drawable needs both arguments
 * changed to keep them matching. Every entry passes the same id value, so the id alone does not
 * tell these stickers apart. Only heart_w_2, heart_w_3 and heart_w_4 set isDynamic = true; all the
 * others take StickerInfo's default for that parameter. Trailing commas and the blank lines
 * between entries are legal Kotlin and change nothing.
 */
object HeartStickerPack {
    @JvmField
    val pack = StickerPackInfo(
        name = R.string.stp_title_heart,
        stickers = AnimationPresets.listOf(
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_valentine_red_heart_flowers1, "ic_stp_valentine_red_heart_flowers1"),
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage ("lottie/heart_with_sky.json")
            ),
StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_w_1, "heart_w_1")
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_w_2, "heart_w_2"),
                isDynamic = true
            ),

            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_w_3, "heart_w_3"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_w_4, "heart_w_4"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_lp_1, "heart_lp_1")
            ),
StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_lp_2, "heart_lp_2")
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_p_1, "heart_p_1")
            ),

            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_r_1, "heart_r_1"),

                ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_r_2, "heart_r_2"),
            ),
StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_r_3, "heart_r_3"),
            ),

            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_r_4, "heart_r_4"),
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.heart_r_5, "heart_r_5"),
            ),
StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_red_heard, "ic_red_heard"),
            ),

           StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_valentine_wh_heart_flowers1, "ic_stp_valentine_wh_heart_flowers1"),

            ),
StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_valentine_wh_heart_flowers3, "ic_stp_valentine_wh_heart_flowers3"),

            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_love_2lines, "ic_stp_heart_love_2lines"),

            ),         StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_love_manylines_0liefes, "ic_stp_heart_love_manylines_0liefes"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_love_manylines, "ic_stp_heart_love_manylines"),

            ),

            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_hearts_white_beige, "ic_stp_heart_hearts_white_beige"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_hearts_white_red, "ic_stp_heart_hearts_white_red"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_hearts_white, "ic_stp_heart_hearts_white"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_heart_pink_manylines, "ic_stp_heart_heart_pink_manylines"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_heart_white_manylines, "ic_stp_heart_heart_white_manylines"),

            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_heart_red_manylines, "ic_stp_heart_heart_red_manylines"),

            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_white_bel, "ic_stp_heart_white_bel"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_verevka2, "ic_stp_heart_verevka2"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_verevka, "ic_stp_heart_verevka"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_in_heart33, "ic_stp_heart_in_heart33"),

            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_pink_left, "ic_stp_heart_pink_left"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_pink_left2, "ic_stp_heart_pink_left2"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_pink_left3, "ic_stp_heart_pink_left3"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_pink_left4, "ic_stp_heart_pink_left4"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_s_zavitushkami, "ic_stp_heart_s_zavitushkami"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_pink, "ic_stp_heart_pink"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_thin2, "ic_stp_heart_thin2"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_thin3, "ic_stp_heart_thin3"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_thin4, "ic_stp_heart_thin4"),

            ),StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_heart_thin5, "ic_stp_heart_thin5"),

            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_stp_valentine_wh_heart_flowers4, "ic_stp_valentine_wh_heart_flowers4"),

            ),
        )
    )
}
