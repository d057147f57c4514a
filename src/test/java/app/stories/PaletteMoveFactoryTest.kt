/*
 * Checks when PaletteMoveShiftedFactory slides the tagged photo onto the accent view: the timing
 * comes from a "move" extra animation when one is given, otherwise a two-second default applies.
 */
package app.stories

import android.view.View
import app.animation4.AnimFactoryFullParams
import app.animation4.PlayerCache
import app.animation4.Story
import app.extras.toExtraAnimation
import app.reveal.AnimationBuilder
import com.obnotra.storymaker.data.animatiofactories.ExtAnimation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaletteMoveFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val photo = View(context).apply { layout(0, 0, 100, 100) }
    /**
     * The accent sits 200 px right of the photo, so a finished move is translationX 200.
     */
    private val accent = View(context).apply { layout(200, 0, 300, 100) }
    private val views = mapOf("limg1" to photo, "ACCENT_BG1" to accent)
    private val params = AnimFactoryFullParams("palette", object : Story.TagsResolver {
        override fun findView(tag: String): View? = views[tag]
        override fun findViews(count: Int, tag: String): List<View> = listOfNotNull(views[tag])
    }, PlayerCache(), 10000L, 0L, AnimationBuilder.defaultParams)

    private fun photoXAt(time: Long, move: ExtAnimation?): Float {
        val configs = move?.let { listOf("move".toExtraAnimation("move", it)) }
        // Reset before each seek so no case inherits the previous one's offset.
        photo.translationX = 0f
        PaletteMoveShiftedFactory(params, configs).seek(time, onComplete = null)
        return photo.translationX
    }

    @Test
    fun movesThePhotoOntoTheAccentByTheMoveEntryOrAfterTwoSeconds() {
        // Delay 500 plus duration 1000 ends at 1500, so the move is complete.
        assertEquals(200f, photoXAt(1500L, ExtAnimation(delay = 500L, duration = 1000L)), 0.01f)
        // Without a move entry, 1500 ms is still before the move; by 3500 ms it has finished.
        assertEquals(0f, photoXAt(1500L, null), 0.01f)
        assertEquals(200f, photoXAt(3500L, null), 0.01f)
    }
}
