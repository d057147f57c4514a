/*
 * Turns a RevealAnimation into a controller for a 100×200 view, checks that alpha, translationX
 * and scale change linearly across its 500–1500 ms window, and checks that its serializer round
 * trip keeps the typing parameters.
 */
package app.reveal

import android.view.View
import android.widget.FrameLayout
import com.obnotra.storymaker.utils.LetterReveal
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevealAnimationTest {
    /**
     * The view gets a parent and is laid out so its width of 100 is known. That makes fromOffsetX
     * −1 come out as −100 px below.
     */
    private val view = View(RuntimeEnvironment.getApplication()).apply {
        FrameLayout(context).addView(this)
        layout(0, 0, 100, 200)
    }

    // slides in from one width to the left, grows from half size and fades in, from 500 to 1500
    private val controller = RevealAnimation(
        fromOffsetX = -1f, fromScaleX = 0.5f, fromScaleY = 0.5f,
        animationDuration = 1000, animationDelay = 500, interpolation = EasingType.LIN
    ).toAnimation(view, AnimationBuilder.defaultParams)

    private fun assertView(alpha: Float, translationX: Float, scale: Float) {
        assertEquals(alpha, view.alpha, 0.001f)
        assertEquals(translationX, view.translationX, 0.001f)
        assertEquals(scale, view.scaleX, 0.001f)
        assertEquals(scale, view.scaleY, 0.001f)
    }

    @Test
    fun startsAfterItsDelay() {
        assertEquals(500L, controller.currentTime)
        assertEquals(1000L, controller.duration)
    }

    @Test
    fun theViewFollowsTheRevealFromStartToEnd() {
        controller.seek(500, onComplete = null)
        assertView(alpha = 0f, translationX = -100f, scale = 0.5f)
        controller.seek(1000, onComplete = null)
        // 1000 ms is halfway from 500 to 1500, so alpha is 0.5, translationX is −100 × 0.5 = −50,
        // and scale is 0.5 + 0.5 × 0.5 = 0.75.
        assertView(alpha = 0.5f, translationX = -50f, scale = 0.75f)
        controller.seek(1500, onComplete = null)
        assertView(alpha = 1f, translationX = 0f, scale = 1f)
    }

    @Test
    fun seekingBackReturnsTheViewToAnEarlierState() {
        controller.seek(1500, onComplete = null)
        // 750 ms is a quarter of the way, giving alpha 0.25, translationX −75 and scale 0.625.
        // Seeking back from the end must land on the same state as seeking forward.
        controller.seek(750, onComplete = null)
        assertView(alpha = 0.25f, translationX = -75f, scale = 0.625f)
    }

    @Test
    fun aStoredTypingRevealComesBackWithItsLetterReveal() {
        val typing = RevealAnimation(typingParams = TypeInRevealParams(splitCharacter = " ", letterReveal = LetterReveal(fromY = 1f)))
        // json and RevealAnimationSerializer come from this package. The decoded typingParams must
        // equal the original, including its LetterReveal.
        val stored = json.encodeToString(RevealAnimationSerializer, typing)
        assertEquals(typing.typingParams, json.decodeFromString(RevealAnimationSerializer, stored).typingParams)
    }
}
