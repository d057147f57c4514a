/*
 * Checks the overlay reveal on a LayeredAnimatedImageView of three photos: InitialReveal builds
 * the animation from an instant first show plus a cycle of one delayed fade, and seeking must fade
 * each later photo in over the first, one cycle after another.
 */
package app.swipe

import android.view.View
import app.animation.AnimationPresets2
import app.animation4.AnimFactoryFullParams
import app.animation4.InitialReveal
import app.animation4.PlayerCache
import app.animation4.Story
import app.reveal.AnimationBuilder
import app.reveal.TransitionKind
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OverlayAnimationTest {
    private val view = LayeredAnimatedImageView(RuntimeEnvironment.getApplication(), null).apply {
        tag = "limg1"
        // subscribe starts loading the three photo pairs that the assertions read.
        loadImages((1..3).map { StoryImage("file:///$it.jpg") }).subscribe()
    }
    private val resolver = object : Story.TagsResolver {
        override fun findView(tag: String): View? = null
        // Every tag resolves to the one view, while findView finds nothing.
        override fun findViews(count: Int, tag: String): List<View> = listOf(view)
    }

    private fun photoAlphas(): List<Float> = (0..2).map { view.getPhotoPair(it)!!.first.alpha }

    @Test
    fun laysEachLaterPhotoOverTheFirstByTheCycleAndStartsItOverForTheNext() {
        // A cycle of one fade from 500 to 1500 ms: the second photo fades in then, the third one a cycle later.
        val fade = AnimationBuilder.delayed(AnimationBuilder.withDuration(TransitionKind.ALPHA.animation, 1000L), 500L)
        val animation = InitialReveal.createInitializer(AnimationPresets2.showInstant(), listOf(fade))
            .createWithExtras(AnimFactoryFullParams("overlay", resolver, PlayerCache(), 10000L, 0L, AnimationBuilder.defaultParams))

        animation.seek(1000L, onComplete = null)
        // 1000 ms is halfway through the 500–1500 fade.
        assertEquals(0.5f, photoAlphas()[1])
        animation.seek(2000L, onComplete = null)
        // The third photo at 0.5 means its fade runs 1500–2500, straight after the second's, while
        // the first two stay fully shown.
        assertEquals(listOf(1f, 1f, 0.5f), photoAlphas())
    }
}
