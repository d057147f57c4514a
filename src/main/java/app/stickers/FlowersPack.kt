/*
 * Defines one fixed sticker pack: a string resource id, passed first, and 53 StickerInfo entries
 * built once into a list when FlowersPack is first accessed. Each entry pairs a lottie name string
 * with a ResourceImage, and four entries also set canPaint to true. In every entry, the
 * ResourceImage takes a drawable id and a string that spells that drawable's resource name. The
 * list is read-only and shared through one field, so all callers see the same entries in the order
 * written here.
 */
package app.stickers

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ResourceImage

/**
 * As a Kotlin object, FlowersPack is a single instance whose field is set up once, on first use.
 * The pack inside it is built exactly once and is not rebuilt afterwards. When adding a sticker,
 * pass the drawable id and its name string as a matching pair, because the compiler checks only
 * the R.drawable reference. A renamed drawable whose string is left unchanged still compiles. A
 * list entry's position depends on the lines above it, so inserting or removing a line shifts
 * every later entry's index.
 */
object FlowersPack {
    /**
     * JvmField exposes flowersPack to Java as a plain static field on FlowersPack, with no getter.
     * Thirty entries pass an empty lottie string and 23 pass a name. Twenty-two of those named
     * entries reuse the still image's name string. The ic_flower_whmak entry instead reuses the
     * ic_stp_flovers_ukrop_tolstaya name, which the nineteenth entry also uses, so two entries
     * share one lottie name. The canPaint entries are the flower3 longleaves wh, 12 flowers wh,
     * whmak and ukrop big red stills. Any entry not listed there leaves canPaint to the
     * StickerInfo constructor's own default.
     */
    @JvmField
    val flowersPack = StickerPackInfo(R.string.stp_title_flowers, listOf(
        // Flowers

        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flowers_leaves_brown, "ic_drawing_flowers_leaves_brown")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower2_longleaves_brown, "ic_drawing_flower2_longleaves_brown")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower3_longleaves_wh, "ic_drawing_flower3_longleaves_wh"), canPaint = true),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_12_flowers_wh, "ic_drawing_12_flowers_wh"), canPaint = true),
        StickerInfo(lottie = "ic_stp_flovers_ukrop_tolstaya", still = ResourceImage(R.drawable.ic_flower_whmak, "ic_flower_whmak"), canPaint = true),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_stp_flowers_grey_beige_line, "ic_stp_flowers_grey_beige_line")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_stp_flowers_grey_beige, "ic_stp_flowers_grey_beige")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower2_longleaves_brown_small, "ic_drawing_flower2_longleaves_brown_small")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower3_longleaves_brown, "ic_drawing_flower3_longleaves_brown")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower3_longleaves_grey, "ic_drawing_flower3_longleaves_grey")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower3_longleaves_bl, "ic_drawing_flower3_longleaves_bl")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower4_longleaves_bl, "ic_drawing_flower4_longleaves_bl")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower4_longleaves_brown, "ic_drawing_flower4_longleaves_brown")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower5_longleaves_black, "ic_drawing_flower5_longleaves_black")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower5_longleaves_black_thin, "ic_drawing_flower5_longleaves_black_thin")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower5_longleaves_brown_thin, "ic_drawing_flower5_longleaves_brown_thin")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower6_longleaves_brown_thin, "ic_drawing_flower6_longleaves_brown_thin")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_flower6_longleaves_blackthin, "ic_drawing_flower6_longleaves_blackthin")),
        StickerInfo(lottie = "ic_stp_flovers_ukrop_tolstaya", still = ResourceImage(R.drawable.ic_stp_flovers_ukrop_tolstaya, "ic_stp_flovers_ukrop_tolstaya")),
        StickerInfo(lottie = "ic_stp_flovers_ukrop_small", still = ResourceImage(R.drawable.ic_stp_flovers_ukrop_small, "ic_stp_flovers_ukrop_small")),
        StickerInfo(lottie = "ic_stp_flovers_ukrop", still = ResourceImage(R.drawable.ic_stp_flovers_ukrop, "ic_stp_flovers_ukrop")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_7_black_leaves, "ic_drawing_7_black_leaves")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_7_brown_leaves, "ic_drawing_7_brown_leaves")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_8_romashka, "ic_drawing_8_romashka")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_8_romashka_brown, "ic_drawing_8_romashka_brown")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_9_3flowers_black, "ic_drawing_9_3flowers_black")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_9_3flowers_brown, "ic_drawing_9_3flowers_brown")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_7_brown_leaves_small, "ic_drawing_7_brown_leaves_small")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_7_brown_leaves_small2, "ic_drawing_7_brown_leaves_small2")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_10_3flowers_bl, "ic_drawing_10_3flowers_bl")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_10_3flowers_brown, "ic_drawing_10_3flowers_brown")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_10_3flowers_brown_right, "ic_drawing_10_3flowers_brown_right")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_11_flowers_brown_right, "ic_drawing_11_flowers_brown_right")),
        StickerInfo(lottie = "", still = ResourceImage(R.drawable.ic_drawing_11_flowers_br_right, "ic_drawing_11_flowers_br_right")),
        StickerInfo(lottie = "ic_flower_biege7", still = ResourceImage(R.drawable.ic_flower_biege7, "ic_flower_biege7")),
        StickerInfo(lottie = "ic_flower_biege6", still = ResourceImage(R.drawable.ic_flower_biege6, "ic_flower_biege6")),
        StickerInfo(lottie = "ic_flower_biege5", still = ResourceImage(R.drawable.ic_flower_biege5, "ic_flower_biege5")),
        StickerInfo(lottie = "ic_flower_biege1", still = ResourceImage(R.drawable.ic_flower_biege1, "ic_flower_biege1")),
        StickerInfo(lottie = "ic_stp_leaf_white_many", still = ResourceImage(R.drawable.ic_stp_leaf_white_many, "ic_stp_leaf_white_many")),
        StickerInfo(lottie = "ic_stp_flovers_wh2", still = ResourceImage(R.drawable.ic_stp_flovers_wh2, "ic_stp_flovers_wh2")),
        StickerInfo(lottie = "ic_stp_flovers_wh", still = ResourceImage(R.drawable.ic_stp_flovers_wh, "ic_stp_flovers_wh")),
        StickerInfo(lottie = "ic_stp_flover_ukrop_golova_white", still = ResourceImage(R.drawable.ic_stp_flover_ukrop_golova_white, "ic_stp_flover_ukrop_golova_white")),
        StickerInfo(lottie = "ic_stp_flover_ukrop_white3", still = ResourceImage(R.drawable.ic_stp_flover_ukrop_white3, "ic_stp_flover_ukrop_white3")),
        StickerInfo(lottie = "ic_stp_flower_ukrop_wh4", still = ResourceImage(R.drawable.ic_stp_flower_ukrop_wh4, "ic_stp_flower_ukrop_wh4")),
        StickerInfo(lottie = "ic_stp_ukrop_long2", still = ResourceImage(R.drawable.ic_stp_ukrop_long2, "ic_stp_ukrop_long2")),
        StickerInfo(lottie = "ic_stp_ukrop_long", still = ResourceImage(R.drawable.ic_stp_ukrop_long, "ic_stp_ukrop_long")),
        StickerInfo(lottie = "ic_stp_ukrop_flower1", still = ResourceImage(R.drawable.ic_stp_ukrop_flower1, "ic_stp_ukrop_flower1")),
        StickerInfo(lottie = "ic_stp_ukrop_flower_wh3", still = ResourceImage(R.drawable.ic_stp_ukrop_flower_wh3, "ic_stp_ukrop_flower_wh3")),
        StickerInfo(lottie = "ic_stp_ukrop_flower_wh2", still = ResourceImage(R.drawable.ic_stp_ukrop_flower_wh2, "ic_stp_ukrop_flower_wh2")),
        StickerInfo(lottie = "ic_stp_ukrop_flower_wh", still = ResourceImage(R.drawable.ic_stp_ukrop_flower_wh, "ic_stp_ukrop_flower_wh")),
        StickerInfo(lottie = "ic_stp_ukrop_big", still = ResourceImage(R.drawable.ic_stp_ukrop_big, "ic_stp_ukrop_big")),
        StickerInfo(lottie = "ic_stp_ukrop_big_red", still = ResourceImage(R.drawable.ic_stp_ukrop_big_red, "ic_stp_ukrop_big_red"), canPaint = true),
        StickerInfo(lottie = "ic_stp_leaf_white_many_shir", still = ResourceImage(R.drawable.ic_stp_leaf_white_many_shir, "ic_stp_leaf_white_many_shir")),
)) }
