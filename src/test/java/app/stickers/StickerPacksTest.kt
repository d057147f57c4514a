/*
 * Checks the preset sticker packs held by StoryUtils.persistState: their count, titles and
 * contents, that the app's sticker repository finds presets by tag and by id, and that both a
 * resource image and a Lottie asset render in the sticker dialog's item layout.
 */
package app.stickers

import android.view.LayoutInflater
import app.callbacks.AppGlobals
import app.helpers.StoryHelper
import app.stories2.StoryUtils
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.AssetLottieImage
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.ResourceImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StickerPacksTest {
    private val context = RuntimeEnvironment.getApplication()
    private val packs = StoryUtils.persistState.presets

    /** The rcl_sticker_image item of the sticker dialog, showing [sticker]'s image. */
    private fun itemShowing(image: com.obnotra.storymaker.ui.Image): CustomImageView {
        val item = LayoutInflater.from(context).inflate(R.layout.rcl_sticker_image, null)
        // Inflated without a parent; the img view is then filled through
        // StoryHelper.loadImageInto.
        return item.findViewById<CustomImageView>(R.id.img)!!.also { StoryHelper.loadImageInto(it, image) }
    }

    @Test
    fun everyPackListsItsStickersUnderItsTitle() {
        assertEquals(15, packs.size)
        packs.forEach { pack ->
            assertTrue(context.getString(pack.name).isNotEmpty())
            // The title doubles as the failure message, so an empty pack is named in the report.
            assertTrue(context.getString(pack.name), pack.stickers.isNotEmpty())
        }
        // Equal counts mean allStickers holds as many entries as all the packs together.
        assertEquals(packs.sumOf { it.stickers.size }, StoryUtils.persistState.allStickers.size)
    }

    @Test
    fun theRepositoryTheAppSetsFindsAPresetStickerByTagAndById() {
        val repository = AppGlobals.stickerProvider
        assertEquals(R.drawable.ic_beige_1, (repository.loadConfig("ic_beige_1")!!.image as ResourceImage).resource)
        assertEquals(AssetLottieImage("lottie/woman_hat.json"), repository.loadConfigById("woman_hat")!!.image)
        assertTrue(repository.loadConfigById("woman_hat")!!.paid)
        // An unknown tag yields null rather than an exception.
        assertNull(repository.loadConfig("no_such_sticker"))
    }

    @Test
    fun anImageStickerAndALottieStickerLoadIntoTheDialogsItem() {
        val stickers = packs.flatMap { it.stickers }
        val image = itemShowing(stickers.first { it.image is ResourceImage }.image)
        assertNotNull(image.drawable)

        val lottie = itemShowing(stickers.first { it.image is AssetLottieImage }.image)
        // The Lottie composition arrives asynchronously: up to 200 rounds of a 10 ms sleep plus a
        // main-looper idle wait about 2 s, and rounds after it appears do nothing.
        repeat(200) {
            if (lottie.composition == null) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
        }
        assertNotNull(lottie.composition)
    }
}
