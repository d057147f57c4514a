/*
 * Checks the transition dialog of AppUtils.showAlvoFenDialog: it lists every TransitionKind, OK
 * returns the current animation with its delay and duration kept, and OK with nothing chosen
 * returns nothing.
 */
package app.animation2

import androidx.recyclerview.widget.RecyclerView
import app.reveal.AnimationBuilder
import app.alvofen.RecordedPrompt
import app.reveal.RevealAnimation
import app.reveal.TransitionKind
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlvoFenDialogTest {
    private val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Neither test reads what this prompt records.
     */
    private val noPrompt = RecordedPrompt()

    private fun open(reveal: RevealAnimation?, picked: MutableList<RevealAnimation>): MaterialDialog {
        AppUtils.showAlvoFenDialog(screen, reveal, 3000, noPrompt, { picked += it })
        // The main looper is not idled here, so this relies on the dialog being shown during the
        // call.
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    @Test
    fun thePickerListsEveryTransitionAndHandsBackTheCurrentOneWithItsDelayAndDuration() {
        val kind = TransitionKind.values()[1]
        val picked = mutableListOf<RevealAnimation>()
        // Delay and duration are set to their own values, so the last two asserts show the current
        // animation's values are kept.
        val dialog = open(kind.animation.copy(animationDelay = 300, animationDuration = 2000), picked)
        val list = dialog.getCustomView().findViewById<RecyclerView>(R.id.alvoFen)
        assertEquals(TransitionKind.values().size, list.adapter!!.itemCount)

        // OK is pressed without a tap, so the result is the animation the dialog was opened with.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(1, picked.size)
        assertTrue(AnimationBuilder.isSameAnimation(kind.animation, picked[0], false))
        assertEquals(300L, picked[0].animationDelay)
        assertEquals(2000L, picked[0].animationDuration)
    }

    @Test
    fun withNothingChosenOkHandsBackNothing() {
        val picked = mutableListOf<RevealAnimation>()
        open(null, picked).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(picked.isEmpty())
    }
}
