/*
 * Handles confirmation of the rating dialog. It logs the chosen rating, then sends high ratings to
 * the store listing and low ratings to a feedback email carrying the typed text and technical
 * info. Either way it stores that the prompt was shown and dismisses the dialog.
 */
package app.reveal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.RatingBar
import androidx.preference.PreferenceManager
import app.callbacks.BaseActivity
import app.callbacks.DeviceModel
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R

/**
 * Used as a dialog callback; the passed dialog is ignored in favour of the one given to the
 * constructor.
 */
class RateDialogHandler(private val ratingBar: RatingBar, private val dialog: MaterialDialog, private val activity: BaseActivity, private val feedbackText: EditText, private val itemGroups: Map<Int, List<DeviceModel>>) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        val rating = ratingBar.rating

        activity.logEvent(
            eventName = "open",
            label = "rate-$rating",
            category = "cat",
            context = dialog.context
        )
        // Ratings of 4.0 and above open the store, so 3.5 still goes to email.
        if (rating >= 4) {
            val appPackageName = activity.packageName
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")).addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // Web store page for when no app handles the market URI.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

        } else {
            val email = dialog.context.getString(R.string.our_email)
            // The float rating is appended in brackets, e.g. "[ 2.0 ]".
            val subject = dialog.context.getString(R.string.email_subject_problem) + "[ $rating ]"
            val body = feedbackText.text.toString() + activity.buildTechInfo(itemGroups)
            val chooserTitle = dialog.context.getString(R.string.dlg_pick_email_client)
            activity.sendEmail(email, subject, body, chooserTitle)
        }

        // Set on both branches, after the store or email intent has been started.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("RATE_ME_SHOWN", true).apply()

        dialog.dismiss()
    }
}
