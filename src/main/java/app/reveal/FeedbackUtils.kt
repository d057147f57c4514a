/*
 * Builds and sends user feedback with device diagnostics, logs analytics events, and holds small
 * intent helpers. showFeedbackDialog shows a custom dialog and logs that it opened. When OK is
 * pressed, it logs the send and joins the user's text with buildTechInfo's report. It then hands
 * the result to sendEmail, which opens an email chooser. If no email app can handle it, sendEmail
 * shows a fallback message instead.
 */
@file:JvmName("FeedbackUtils")

package app.reveal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import app.animation4.Story
import app.callbacks.AppGlobals
import app.callbacks.BaseActivity
import app.callbacks.DeviceModel
import app.media.MediaHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

/**
 * The broadcast asks the system media scanner to index the file at uri, so it becomes visible to
 * other apps.
 */
fun notifyMediaScanner(activity: Activity, uri: Uri) {
    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
        data = uri
    }
    activity.sendBroadcast(mediaScanIntent)
}
/**
 * Each encoder probe has its own try, so a missing or failing codec adds "err: message" to the
 * report instead of aborting it.
 */
public fun Context.buildTechInfo(defaultDevices: Map<Int, List<DeviceModel>>): String = buildString {
    append("\n\n--[ tech info ]----->\n")

    append(" ver: ${appVersion(this@buildTechInfo)} \n ")
    append("model: ${Build.MODEL} \n man: ${Build.MANUFACTURER} \n brand: ${Build.BRAND} \n android: ${Build.VERSION.SDK_INT} | display: ${Build.DISPLAY}")
    append("\n ")
    val encoderName: String = try {
        val mime = "audio/mp4a-latm"
        // The encoder is created only to read its name, and it is released right after.
        MediaCodec.createEncoderByType(mime).run { name.also { release() } }
    } catch (e: Exception) {
        "err: ${e.message}"
    }
    val vidCodec: String = try {
        val mime = "video/avc"
        MediaCodec.createEncoderByType(mime).run { name.also { release() } }
    } catch (e: Exception) {
        "err: ${e.message}"
    }

    append("audio: $encoderName\n")
    append("video:$vidCodec")

    append("\n ")
    // Reports the encoding settings that MediaHelper resolves for this context from the
    // defaultDevices map.
    val encoderParams = MediaHelper().loadEncoderParams(this@buildTechInfo, defaultDevices)
    append("[encoding] -->\n")
    append("mime: ${encoderParams.mimeType}\n")
    append("modec: ${encoderParams.codecName}\n")
    append("width: ${encoderParams.width}\n")
    append("bitrate: ${encoderParams.bitrate}\n")
    append("fps: ${encoderParams.fps}\n")
    append("iframe: ${encoderParams.iFrameInterval}")
}


@Suppress("DEPRECATION")
fun appVersion(context: Context): String = context.packageManager.getPackageInfo(context.packageName, 0).run { "$versionName ($versionCode)" }

/**
 * Treats both null and a Uri whose string form is empty as empty.
 */
public inline fun Uri?.isEmpty(): Boolean {
    return this == null || this.toString().isEmpty()
}

/**
 * Mirrors the keys logEvent sends; a Story is recorded by resolving its name resource through the
 * app-wide context.
 */
private fun Bundle.populateWith(
    id: String = "",
    source: Story?=null,
    action: String,
    name: String = "",
    type: String = "",
    extra: Map<String, String> = mapOf()
) {
    putString(FirebaseAnalytics.Param.ITEM_ID, id)
    putString(FirebaseAnalytics.Param.ITEM_NAME, name)
    putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)

    putString("ACTION", action)
    source?.let { putString("STORY", AppGlobals.appContext.getString(it.name)) }

    extra.forEach { e -> putString(e.key, e.value) }
}

public fun FirebaseAnalytics.logEvent(id: String = "", source: Story?=null, action: String, name: String = "", type: String = "", params: Map<String, String> = mapOf()) {
    // This bundle is filled but never logged
    Bundle().populateWith(id, source, action, name, type, params)

    // The action is used both as the event name and as the ACTION parameter. The caller's params
    // are added last, so a key that repeats an earlier one replaces it.
    logEvent(action) {
        param(FirebaseAnalytics.Param.ITEM_ID, id)
        param(FirebaseAnalytics.Param.ITEM_NAME, name)
        param(FirebaseAnalytics.Param.CONTENT_TYPE, type)

        param("ACTION", action)
        source?.let { param("STORY", AppGlobals.appContext.getString(it.name)) }

        params.forEach { e -> param(e.key, e.value) }
    }
}

/**
 * A chooser wraps the intent so the user picks the mail client. ActivityNotFoundException is
 * caught and turned into an informational dialog.
 */
public fun Activity.sendEmail(email: String?, subject: String, msg: String, chooserTitle: String?) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.data = Uri.parse("mailto:$email")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, msg)
    intent.type = "vnd.android.cursor.dir/email"

    try {
        startActivity(Intent.createChooser(intent, chooserTitle))
    } catch (ex: ActivityNotFoundException) {
        MaterialDialog(this).message(R.string.dlg_pick_email_fallback)
            .positiveButton(R.string.general_exit) { }
            .show()
    }
}


/**
 * v is only passed through to buildTechInfo for the diagnostics appended to the email.
 */
fun BaseActivity.showFeedbackDialog(v:Map<Int, List<DeviceModel>>) {
    MaterialDialog(this).show {
        customView(R.layout.dialog_feedback)

        this@showFeedbackDialog.logEvent(action = "open", name = "feedback-shown", type = "cat", context = context)
        val questionText = this.getCustomView().findViewById<EditText>(R.id.questionText)
        // Shows the installed version inside the dialog, in the same format that appVersion puts
        // in the email.
        this.getCustomView().findViewById<RotatableTextLayout>(R.id.version).setText(appVersion(this@showFeedbackDialog))

        positiveButton(R.string.general_ok) {
            this@showFeedbackDialog.logEvent(action = "open", name = "feedback-sent", type = "cat", context = context)

            val appEmail = context.getString(R.string.our_email)
            val emailSubject = context.getString(R.string.email_subject_feedback)
            // The tech-info block starts with two newlines, so it sits below the user's message.
            val emailBody = questionText.text.toString() + this@showFeedbackDialog.buildTechInfo(v)
            val chooserTitle = context.getString(R.string.dlg_pick_email_client)
            this@showFeedbackDialog.sendEmail(appEmail, emailSubject, emailBody, chooserTitle)
            // The dialog closes once the email intent has been handed off, whether or not a client
            // was found.
            dismiss()
        }
    }
}
