package app.callbacks

import android.net.Uri
import android.util.Log
import android.widget.ProgressBar
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.billing.BillingManager
import app.billing.SubsMergeWithInApp
import app.billing.TypedResultListener
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.google.firebase.abt.AbtException
import org.json.JSONException
import java.util.Objects

/**
 * One class serves several callback interfaces; each method casts target to its own type and
 * throws ClassCastException if handed another object.
 */
class EditorCallbacks(private val target: Any?) : n9.d_2 , n9.f_2, u8.a_2.a_3, p7.a_2 {
	override fun a(value: Any?): Any? {
		val target = target as BillingManager;
		// Unchecked cast; the list elements are not checked until they are used.
		val subs = value as List<Pair<String, Boolean>>
		val source = TypedResultListener(target, "inapp");
		return w9.h_2(w9.a_2(source), SubsMergeWithInApp(subs))
	}

	override fun b(provider: u8.b_2?) {
		val target = target as a8.c_2

		Objects.requireNonNull(target)
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
		}
		// Throws if the provider is null.
		target.b.set(provider!!.get() as a8.a_2)
	}

	override fun c(value: Any?) {
		val target = target as BaseExportPreviewActivity

		val info = value as ExportItem?
		if (info == null) return
		// The rewarded ad is requested only for the first item; later items just replace the
		// stored item.
		if (target.permissionInfo == null) {
			target.permissionInfo = info
			target.requestRewardedAd()
		}
		target.permissionInfo = info
		when (info.event) {
			EncodeStep.REQUEST_RESTART_SAFE -> {
				target.cancelEncoding()
				try {
					val dlg = MaterialDialog(target)
					dlg.title(res = R.string.dlg_wrong_codec_title)
					dlg.message(res = R.string.dlg_wrong_codec_text)
					dlg.positiveButton(res = R.string.general_use_defaults, click = DialogDismissAction(target))
					dlg.negativeButton(res = R.string.settings_title, click = DialogConfirmAction(target))
					dlg.neutralButton(res = R.string.settings_1080p, click = Dialog1080pAction(target))
					dlg.show()
				} catch (t: Exception) {
					qb.a_2.b(t)
				}
			}
			EncodeStep.ERROR_OPEN_AUDIO -> target.showAudioRecodeError(info.errorMessage)
			EncodeStep.ERROR_SELECT_TRACK_AUDIO -> target.showAudioRecodeError(info.errorMessage)
			EncodeStep.ERROR_RECODE_AUDIO -> target.showAudioRecodeError(info.errorMessage)
			EncodeStep.ERROR_OPEN_RECODED_AUDIO -> target.showAudioRecodeError(info.errorMessage)
			EncodeStep.ERROR_MUXING_AUDIO -> target.showAudioRecodeError(info.errorMessage)
			EncodeStep.ERROR_STARTING -> {
				try {
					val dlg = MaterialDialog(target)
					dlg.title(res = R.string.dlg_error_export_title)
					dlg.message(text = target.getString(R.string.dlg_error_export_text))
					dlg.positiveButton(res = R.string.general_ok, click = DialogNoOpAction)
					dlg.show()
				} catch (t: Exception) {
					qb.a_2.c(t, "error showning Start error dialog")
				}
			}
			EncodeStep.DONE -> {
				val uri = Uri.parse(info.shareUri ?: "")
				System.currentTimeMillis()
				target.bakedStoryUri = uri
				target.onRenderComplete()
			}
			EncodeStep.RECODE_AUDIO -> {
				val title = target.findViewById<RotatableTextLayout>(R.id.progress_title)
				title.setText(R.string.render_progress_title_audio)
				val text = target.findViewById<RotatableTextLayout>(R.id.progress_text)
				text.setText(R.string.render_progress_text_audio)
			}
			else -> {}
		}
		// Progress is shown against a maximum of 100 for every event, including errors handled
		// above.
		target.findViewById<ProgressBar>(R.id.render_progress).max = 100
		target.findViewById<ProgressBar>(R.id.render_progress).progress = info.progress
		target.onRenderComplete()
	}

	override fun i(task: p7.g): Any {
			val target = target as c9.b_2
			Objects.requireNonNull(target)
			var activated: Boolean
			// On success the cache is reset and the stored file deleted before experiments are
			// read; the result stays true even when the stored value is null or parsing fails.
			if (task.n()) {
				val cacheClient: d9.e_2 = target.d
				synchronized(cacheClient) { cacheClient.c = p7.j_2.e(null) }
				val storageClient: d9.i_2 = cacheClient.b
				synchronized(storageClient) { storageClient.a.deleteFile(storageClient.b) }
				if (task.k() != null) {
					val experiments = (task.k() as d9.f_2).d
					@Suppress("SENSELESS_COMPARISON")
					if (target.b != null) {
						try {
							val list = c9.b_2.c(experiments)
							// Parse and update failures are only logged, so activation still
							// reports true.
							target.b.c(list)
						} catch (e: JSONException) {
							android.util.Log.e(
								"FirebaseRemoteConfig",
								"Could not parse ABT experiments from the JSON response.",
								e
							)
						} catch (e: AbtException) {
							android.util.Log.w(
								"FirebaseRemoteConfig",
								"Could not update ABT experiments.",
								e
							)
						}
					}
				} else {
					android.util.Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
				}
				activated = true
			} else {
				activated = false
			}
			return activated
	}
}
