package bubble

import app.animation4.BackgroundInfo
import app.animation4.BackgroundPackInfo
import app.extensions.dpScale
import com.obnotra.storymaker.R

object BubblePresets {

    /**
     * Radii are in dp scaled to pixels; the first entry gives cornerRadius by name, and the others
     * pass it in position after a null second argument.
     */
    val defaultStyle = BackgroundPackInfo(
        nameRes = R.string.stp_title_film,
        backgrounds = listOf(
            BackgroundInfo(
                "textback_bubble",
                cornerRadius = dpScale * 10.0f,
                drawableFactory = TextboxDrawableFactory(R.drawable.textbox_new)
            ),
            BackgroundInfo(
                "box_rounded_no_border",
                null,
                dpScale * 20.0f,
                drawableFactory = BoxDrawableFactory(R.drawable.box_rounded_no_border)
            ),
            BackgroundInfo(
                "circle_big_no_border",
                null,
                dpScale * 20.0f,
                drawableFactory = BoxDrawableFactory(R.drawable.circle_big_no_border)
            )
        )
    )

}
