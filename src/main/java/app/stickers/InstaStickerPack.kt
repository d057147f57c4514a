/*
 * Builds a four-entry StickerPackInfo titled by stp_title_insta and keeps it in a singleton
 * object. Three entries point at Lottie JSON assets, and the last wraps the drawable
 * ic_str_lines_2, which LinesStickerPack also uses.
 */
package app.stickers

import app.animation.AnimationPresets
import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.AssetLottieImage
import com.obnotra.storymaker.ui.ResourceImage

object InstaStickerPack {
    /**
     * Only swipe_circle_ic.json omits isDynamic and takes StickerInfo's default; the other three
     * set it to true.
     */
    @JvmField
    val pack = StickerPackInfo(
        name = R.string.stp_title_insta,
        stickers = AnimationPresets.listOf(
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/green_ok.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/red_nope.json"),

                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/swipe_circle_ic.json")
            ),
            StickerInfo(
                id = "",
                image = ResourceImage(R.drawable.ic_str_lines_2, "ic_str_lines_2"),
                isDynamic = true
            )


        )
    )
}
