/*
 * Tests the two feedback dialogs, with SettingsActivity as the host. The feedback dialog shows the
 * app version and sends the user's question with tech info through an email chooser. The rate
 * dialog handler sends ratings of four stars to the store page and records RATE_ME_SHOWN. Lower
 * ratings become a problem email whose subject carries the rating. sentEmail unwraps the chooser
 * so both email paths are checked the same way.
 */
package app.reveal

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RatingBar
import androidx.preference.PreferenceManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.SettingsActivity
import com.obnotra.storymaker.ui.RotatableTextLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogsTest {
    /** Any of the app's screens shows the dialogs; the settings are the plainest one. */
    private val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * The next started activity must be a chooser, and the email intent itself is the EXTRA_INTENT
     * wrapped inside it.
     */
    private fun sentEmail(): Intent = shadowOf(screen).nextStartedActivity.let {
        assertEquals(Intent.ACTION_CHOOSER, it.action)
        it.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun theFeedbackDialogShowsTheVersionAndMailsTheQuestionWithTheTechInfo() {
        // An empty map adds no extra entries to the tech info.
        screen.showFeedbackDialog(emptyMap())
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The version is shown as name and code in parentheses, here "1.0 (1)".
        assertEquals("1.0 (1)", dialog.getCustomView().findViewById<RotatableTextLayout>(R.id.version).textView.text.toString())
        dialog.getCustomView().findViewById<EditText>(R.id.questionText).setText("Where are my fonts?")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        val email = sentEmail()
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(screen.getString(R.string.email_subject_feedback), email.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body is the question, a blank line, then the tech info header.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Where are my fonts?\n\n--[ tech info ]"))
    }

    /**
     * rate inflates the rate layout itself, sets the stars and the what-wrong text, and shows the
     * dialog. It then calls the handler directly with that dialog and idles so posted work runs.
     */
    private fun rate(stars: Float) {
        val dialog = MaterialDialog(screen).customView(R.layout.dialog_rateme)
        val bar = dialog.getCustomView().findViewById<RatingBar>(R.id.rateBar).apply { rating = stars }
        val whatWrong = dialog.getCustomView().findViewById<EditText>(R.id.whatWrong).apply { setText("slow") }
        dialog.show()
        RateDialogHandler(bar, dialog, screen, whatWrong, emptyMap()).invoke(dialog)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fourStarsOpenTheStoreAndFewerMailTheProblem() {
        rate(4f)
        // Four stars open this package's store page through a market URI and set RATE_ME_SHOWN to
        // true.
        assertEquals("market://details?id=${screen.packageName}", shadowOf(screen).nextStartedActivity.dataString)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("RATE_ME_SHOWN", false))

        rate(2f)
        val email = sentEmail()
        // The rating is appended to the problem subject in brackets; 2f is formatted as "2.0".
        assertEquals(screen.getString(R.string.email_subject_problem) + "[ 2.0 ]", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // The email body starts with the what-wrong text.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("slow"))
    }
}
