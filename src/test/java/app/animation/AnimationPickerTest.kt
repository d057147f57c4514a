/*
 * Drives the picker dialog, taps rows in its animation list and interpolator list, moves the
 * duration slider, and checks what the positive button passes to the onSetAnimation callback.
 * Before each test, the IO scheduler is swapped for trampoline, so work scheduled on it runs on
 * the calling thread. Idling the main looper then delivers what was posted there. After each test,
 * the RxJava plugins are reset so the swap does not leak into other tests. RecordedPrompt keeps
 * the purchases the picker asks for, so a test can run one later.
 */
package app.animation

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.alvofen.AnimationSelector
import app.alvofen.RecordedPrompt
import app.reveal.AnimationBuilder
import app.reveal.InterpolationType
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.SettingsActivity
import com.warkiz.widget.IndicatorSeekBar
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AnimationPickerTest {
    private val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private val picked = mutableListOf<RevealAnimation>()
    private val unpaid = RecordedPrompt()

    @Before
    fun clicksWithoutBackgroundThreads() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun open(items: List<AnimationSelector>): MaterialDialog {
        // Passing null as the current animation means the picker preselects nothing and opens the
        // slider at 1000 ms, not the 3000 passed here. The mask keeps its default, so the given
        // items and the full InterpolationType list are shown.
        AnimationPresets.showAnimationPicker(screen, null, 3000, unpaid, { picked += it }, items)
        // Idling lets the shown dialog inflate and lay out its lists before the latest dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    private fun MaterialDialog.tap(list: Int, position: Int) {
        val recycler = getCustomView().findViewById<RecyclerView>(list)
        // The row is scrolled to and laid out first, because findViewHolderForAdapterPosition
        // gives null for a row that is not laid out, which would fail the !! below.
        recycler.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // A second idle lets the click pass through the picker's main-thread subscription before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePickedAnimationComesBackWithThePickedEasingAndDuration() {
        val kind = TransitionKind.FROM_LEFT
        val dialog = open(AnimationSelector.wrap(TransitionKind.values().toList()))
        // The enum ordinal is used as the adapter position, so this relies on the wrapped list
        // keeping values() order.
        dialog.tap(R.id.alvoFen, kind.ordinal)
        dialog.tap(R.id.interpolatorRecycler, InterpolationType.EASY_OUT.ordinal)
        // Setting the slider to 2.5 seconds should make DurationSlider store 2500 ms, which is
        // checked against the returned animation below.
        dialog.getCustomView().findViewById<IndicatorSeekBar>(R.id.sbDuration).setProgress(2.5f)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        assertEquals(1, picked.size)
        assertTrue(AnimationBuilder.isSameAnimation(kind.animation, picked[0], false))
        assertEquals(InterpolationType.EASY_OUT.easing, picked[0].interpolation)
        assertEquals(2500L, picked[0].animationDuration)
    }

    @Test
    fun aPremiumEntryIsChosenOnlyOnceThePremiumPromptLetsIt() {
        // The third argument is true, which this test treats as a premium entry.
        val paid = AnimationSelector(TransitionKind.ZOOM_IN.animation, "zoom", true)
        val dialog = open(listOf(paid))
        dialog.tap(R.id.alvoFen, 0)
        // Tapping the entry records one pending purchase and does not select it, so the positive
        // button passes nothing to the callback.
        assertEquals(1, unpaid.pendingPurchases.size)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(picked.isEmpty())

        // Running the recorded purchase action lets the entry be selected, so the next positive
        // click returns it.
        unpaid.pendingPurchases.single().invoke()
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AnimationBuilder.isSameAnimation(paid.anim, picked.single(), false))
    }
}
