/*
 * Defines the film pack, a constant of 17 stickers from Android drawable resources in which every
 * entry sets isModal = true. Each entry repeats one identifier three times: as the first
 * StickerInfo argument, as the R.drawable name and as the string inside ResourceImage.
 */
package app.stickers

import com.obnotra.storymaker.ui.ResourceImage

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo

/**
 * Those three copies are written separately. Renaming a film drawable therefore means changing the
 * R.drawable reference, which the compiler checks, and both strings, which it does not. The single
 * object instance and its list are built on first access and shared by all callers.
 */
object FilmPack {
    @JvmField
    val filmPack = StickerPackInfo(
        name = com.obnotra.storymaker.R.string.stp_title_film,
        listOf(
            StickerInfo(
                "film_black_scretch",
                ResourceImage(com.obnotra.storymaker.R.drawable.film_black_scretch, "film_black_scretch"),
                isModal = true
            ),
            StickerInfo(
                "film_b_transp",
                ResourceImage(com.obnotra.storymaker.R.drawable.film_b_transp, "film_b_transp"),
                isModal = true
            ),
            StickerInfo("film14", ResourceImage(com.obnotra.storymaker.R.drawable.film14, "film14"), isModal = true),
            StickerInfo(
                "filmblack_vert",
                ResourceImage(com.obnotra.storymaker.R.drawable.filmblack_vert, "filmblack_vert"),
                isModal = true
            ),
            StickerInfo("film1", ResourceImage(com.obnotra.storymaker.R.drawable.film1, "film1"), isModal = true),
            StickerInfo("film2plenka", ResourceImage(com.obnotra.storymaker.R.drawable.film2plenka, "film2plenka"), isModal = true),
            StickerInfo("film_bl_46", ResourceImage(com.obnotra.storymaker.R.drawable.film_bl_46, "film_bl_46"), isModal = true),
            StickerInfo(
                "film_double_black",
                ResourceImage(com.obnotra.storymaker.R.drawable.film_double_black, "film_double_black"),
                isModal = true
            ),
            StickerInfo(
                "filmstories_full_black_3",
                ResourceImage(com.obnotra.storymaker.R.drawable.filmstories_full_black_3, "filmstories_full_black_3"),
                isModal = true
            ),
            StickerInfo("film_double", ResourceImage(com.obnotra.storymaker.R.drawable.film_double, "film_double"), isModal = true),
            StickerInfo(
                "filmstories_full_white_3",
                ResourceImage(com.obnotra.storymaker.R.drawable.filmstories_full_white_3, "filmstories_full_white_3"),
                isModal = true
            ),
            StickerInfo(
                "filmstories_full_white",
                ResourceImage(com.obnotra.storymaker.R.drawable.filmstories_full_white, "filmstories_full_white"),
                isModal = true
            ),
            StickerInfo("film2", ResourceImage(com.obnotra.storymaker.R.drawable.film2, "film2"), isModal = true),
            StickerInfo(
                "film_w_transp",
                ResourceImage(com.obnotra.storymaker.R.drawable.film_w_transp, "film_w_transp"),
                isModal = true
            ),
            StickerInfo("film5", ResourceImage(com.obnotra.storymaker.R.drawable.film5, "film5"), isModal = true),
            StickerInfo("film_wh_46", ResourceImage(com.obnotra.storymaker.R.drawable.film_wh_46, "film_wh_46"), isModal = true),
            StickerInfo(
                "film_double_white",
                ResourceImage(com.obnotra.storymaker.R.drawable.film_double_white, "film_double_white"),
                isModal = true
            ),
        )
    )
}
