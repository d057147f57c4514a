/*
 * Defines one sticker pack as a fixed in-code catalogue: a title string resource plus 44
 * StickerInfo entries, each wrapping a drawable resource in a ResourceImage. The pack is built
 * once, when the holder object is initialized, and the same instance is then returned to every
 * caller. Entries reach StickerPackInfo in the order written, and blank lines only group related
 * drawables for reading. Every entry passes an empty string as its first argument. Eight entries
 * also pass null and true as third and fourth arguments, while the other 36 omit them.
 */
package app.stickers

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ResourceImage

/**
 * To add a sticker, append one StickerInfo line. In each entry, the string given to ResourceImage
 * spells the same name as the R.drawable field beside it. Renaming a drawable therefore means
 * updating both the reference and the string, because the compiler checks only the reference.
 * Placement inside the list decides where the new entry falls relative to the others.
 */
object ValentinePackHolder {
    @JvmField
    val valentinePack: StickerPackInfo = StickerPackInfo(
        R.string.stp_title_valentin,
        listOf(
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_chick, "ic_stp_valentin_chick")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_birds, "ic_stp_valentin_birds")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_cat, "ic_stp_valentin_cat")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_hands, "ic_stp_valentin_hands")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_kardiogr, "ic_stp_valentin_kardiogr")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_letter, "ic_stp_valentin_letter")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_letter2, "ic_stp_valentin_letter2")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_photo, "ic_stp_valentin_photo")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_sharic, "ic_stp_valentin_sharic")),

            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_catcher_red_grey, "ic_stp_valentin_catcher_red_grey"), null, true),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_catcher_white, "ic_stp_valentin_catcher_white"), null, true),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentine_wh_lovecatcher, "ic_stp_valentine_wh_lovecatcher"), null, true),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_catcher_white_red, "ic_stp_valentin_catcher_white_red"), null, true),

            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_ukrop_big_red, "ic_stp_valentin_ukrop_big_red")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_ukrop_big, "ic_stp_valentin_ukrop_big")),

            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_dill_flower2, "ic_stp_valentin_dill_flower2")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_dill_white, "ic_stp_valentin_dill_white")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_dill3, "ic_stp_valentin_dill3"), null, true),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_dill, "ic_stp_valentin_dill")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_dill_long, "ic_stp_valentin_dill_long")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_dill_long2, "ic_stp_valentin_dill_long2")),

            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart, "ic_stp_valentin_heart")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_herat_left, "ic_stp_valentin_herat_left")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_left_2, "ic_stp_valentin_heart_left_2")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_rose, "ic_stp_valentin_heart_rose")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_rose_2, "ic_stp_valentin_heart_rose_2")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_big, "ic_stp_valentin_heart_big")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_left_white, "ic_stp_valentin_heart_left_white")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_curvie, "ic_stp_valentin_heart_curvie")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_with_back, "ic_stp_valentin_heart_with_back")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_heart_in_herat, "ic_stp_valentin_heart_in_herat")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_camil_and_heart, "ic_stp_valentin_camil_and_heart")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_camil_heart_2, "ic_stp_valentin_camil_heart_2")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_nice, "ic_stp_valentin_nice"), null, true),

            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_many_hearts, "ic_stp_valentin_many_hearts")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentine_withhearts_withred, "ic_stp_valentine_withhearts_withred")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentine_love_text_white2, "ic_stp_valentine_love_text_white2"), null, true),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_heart_love_text_white, "ic_stp_heart_love_text_white"), null, true),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_heart_love_text, "ic_stp_heart_love_text")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_verevka_love_red_beige, "ic_stp_valentin_verevka_love_red_beige")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_verevka_love_red, "ic_stp_valentin_verevka_love_red")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_verevka_love, "ic_stp_valentin_verevka_love")),

            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_man, "ic_stp_valentin_man")),
            StickerInfo("", ResourceImage(R.drawable.ic_stp_valentin_lady, "ic_stp_valentin_lady"))
        )
    )
}
