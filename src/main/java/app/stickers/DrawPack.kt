/*
 * Defines the drawing pack, a constant of 35 animated stickers, each referring to a Lottie JSON
 * file by a path string such as lottie/myau.json instead of a drawable id. Fifteen entries set
 * isModal = true. The first 19 entries carry a non-empty first string, and the remaining 16 pass
 * an empty one, so that argument is filled in for only part of the pack.
 */
package app.stickers

import com.obnotra.storymaker.ui.AssetLottieImage

import app.animation4.StickerInfo
import app.animation4.StickerPackInfo

/**
 * Unlike the drawable-backed packs, these paths are plain strings, so the compiler does not check
 * them, and a renamed or missing JSON file still builds. The object is created once on first use,
 * and every caller shares the same list.
 */
object DrawPack {
    @JvmField
    val drawPack = StickerPackInfo(
        name = com.obnotra.storymaker.R.string.stp_title_draw,
        listOf(
            StickerInfo("nozhnicy_dvizh2", AssetLottieImage("lottie/nozhnicy_dvizh2.json"), isModal = true),
            StickerInfo("nozhn_shmyak", AssetLottieImage("lottie/nozhn_shmyak.json")),
            StickerInfo("nozhnicy", AssetLottieImage("lottie/nozhnicy.json")),
            StickerInfo("woman_hat", AssetLottieImage("lottie/woman_hat.json"), isModal = true),
            StickerInfo("lady_back2", AssetLottieImage("lottie/lady_back2.json")),
            StickerInfo("body_hang", AssetLottieImage("lottie/body_hang.json"), isModal = true),
            StickerInfo("hang_cloth2", AssetLottieImage("lottie/hang_cloth2.json")),
            StickerInfo("hang_cloth", AssetLottieImage("lottie/hang_cloth.json")),
            StickerInfo("scissors", AssetLottieImage("lottie/hang3.json")),
            StickerInfo("igla_noodle", AssetLottieImage("lottie/igla_noodle.json")),
            StickerInfo("coffe_milk1", AssetLottieImage("lottie/coffe_milk1.json")),
            StickerInfo("coffee2", AssetLottieImage("lottie/coffee2.json"), isModal = true),
            StickerInfo("coffee3", AssetLottieImage("lottie/coffee3.json"), isModal = true),
            StickerInfo("coffee4", AssetLottieImage("lottie/coffee4.json"), isModal = true),
            StickerInfo("coffee5", AssetLottieImage("lottie/coffee5.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/line_b2_hor_black.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/line_b2_2.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/line_b2.json"), isModal = true),
            StickerInfo("vetki_heart", AssetLottieImage("lottie/vetki_heart.json")),
            StickerInfo("", AssetLottieImage("lottie/flover3_v2_bl.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/flover3_v2_wh.json")),
            StickerInfo("", AssetLottieImage("lottie/flover3_v2_gold.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/leave_mov.json")),
            StickerInfo("", AssetLottieImage("lottie/leaves_grey_palm.json")),
            StickerInfo("", AssetLottieImage("lottie/vetka_small_grey.json")),
            StickerInfo("", AssetLottieImage("lottie/vetka_grey.json")),
            StickerInfo("", AssetLottieImage("lottie/vetka_small_wh.json")),
            StickerInfo("", AssetLottieImage("lottie/vetka_white.json")),
            StickerInfo("", AssetLottieImage("lottie/paporotnik_gr1.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/paporotnik_gr2.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/paporotnik_wh1.json"), isModal = true),
            StickerInfo("", AssetLottieImage("lottie/paporotnik_wh2.json")),
            StickerInfo("", AssetLottieImage("lottie/myau.json")),
            StickerInfo("", AssetLottieImage("lottie/myau2.json")),
            StickerInfo("", AssetLottieImage("lottie/myau3.json")),
        )
    )
}
