/*
 * Supplies text backgrounds from one fixed pack: a tinted text box and two shaped boxes, each
 * built by a drawable factory for its resource. Corner radii are given in dp and multiplied by the
 * imported density. The pack's list serves as the full catalogue, and findStory looks entries up
 * there by id.
 */
package bubble

import app.animation4.BackgroundInfo
import app.animation4.BackgroundPackInfo
import app.animation2.density as dpScale
import app.callbacks.BackgroundProvider
import com.obnotra.storymaker.R

object BubblePresets : BackgroundProvider {

    /**
     * The first entry names its radius argument; the other two pass null for the second parameter
     * and the radius in third position.
     */
    val defaultStyle = BackgroundPackInfo(
        name = R.string.stp_title_film,
        stikers = listOf(
            BackgroundInfo(
                "textback_bubble",
                defaultCornerRadius = dpScale * 10.0f,
                createDrawable = TextboxDrawableFactory(R.drawable.textbox_new)
            ),
            BackgroundInfo(
                "box_rounded_no_border",
                null,
                dpScale * 20.0f,
                createDrawable = BoxDrawableFactory(R.drawable.box_rounded_no_border)
            ),
            BackgroundInfo(
                "circle_big_no_border",
                null,
                dpScale * 20.0f,
                createDrawable = BoxDrawableFactory(R.drawable.circle_big_no_border)
            )
        )
    )

    /** The backgrounds a text can be set on: those of the default pack. */
    override fun allStories(): List<BackgroundInfo> = defaultStyle.stikers

    /**
     * Linear search by id, returning the first match, or null when no entry has that id.
     */
    override fun findStory(id: String): BackgroundInfo? = allStories().find { it.id == id }
}
