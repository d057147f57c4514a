/*
 * Builds one StickerPackInfo titled by the string resource stp_title_lottie from 46 StickerInfo
 * entries and keeps it in a Kotlin object. The JVM runs the object's initializer once, so the list
 * is created on first use and then shared by every reader. Every entry is an AssetLottieImage
 * built from a path under lottie/; ResourceImage is not imported, and every entry passes the same
 * id value. Thirteen entries set isDynamic = true, and the rest take StickerInfo's default. The
 * list reaches AnimationPresets.listOf in the order written.
 */
package app.stickers

import app.animation.AnimationPresets
import app.animation4.StickerInfo
import app.animation4.StickerPackInfo
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.AssetLottieImage

/**
 * lottie/snow_transp.json appears twice: third in the list with isDynamic = true, and last without
 * it. The pack therefore holds two entries for one asset, and they differ only in that flag;
 * deleting either one leaves the other in place. Since their ids are identical as well, isDynamic
 * is the only field in these two StickerInfo values that tells them apart.
 */
object LottieStickerPack {
    @JvmField
    val pack = StickerPackInfo(
        name = R.string.stp_title_lottie,
        stickers = AnimationPresets.listOf(
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/7893-confetti-cannons.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4622-bear.json")
            ),StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/snow_transp.json"),
                isDynamic = true
            ),StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/292-5-stars.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/427-happy-birthday.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/1310-heart-beating.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/1368-happy-gift.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/13581-dancing-fire.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/1369-restless-gift.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/1547-stars.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/1638-exploding-heart.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/1801-fireworks (1).json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/2118-funky-chicken.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/2448-party-penguin.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/3075-delivery-van.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/3150-success.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/3616-shopping-bag.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/3753-pork-dance.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4039-rocking-gift.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4767-love.json"),
                isDynamic = true
            ),

            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4768-trophy.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4876-speakers-music.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4877-electric-guitar-music.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4879-trumpet-music.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4881-milkshake.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4884-coffee (1).json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4892-star.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/4901-location-finding.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/5114-bouncing-gift.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/5116-sparkling-gift.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/5670-sale-banner.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/7146-under-construction.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/7841-flixxo-congrats.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/8170-file-printer.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/8173-file-whiteboard.json")
            ),

            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/8229-air-start.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/8266-rest-sloth.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/9092-happy-shopping-bag.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/9296-like-with-jumping-hearts.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/9740-car-animation.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/10076-halloween-monster-flying.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/10427-rekber-kecilan.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/10556-coin-wallet.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/10558-coin-circling-wallet.json")
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/12550-rate-me-5-stars.json"),
                isDynamic = true
            ),
            StickerInfo(
                id = "",
                image = AssetLottieImage("lottie/snow_transp.json")
            )
        )
    )
}
