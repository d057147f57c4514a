/*
 * Reacts to each export update on the preview activity. It records the latest item and asks for a
 * rewarded ad once. It then dispatches on the item's encode step to dialogs, audio error display,
 * render completion or progress texts, and finally moves the progress bar.
 */
package app.callbacks

import android.net.Uri
import android.widget.ProgressBar
import app.animation4.EncodeStep
import app.animation4.ExportItem
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.RotatableTextLayout
import app.logging.Log2
import io.reactivex.functions.Consumer

/**
 * Follows an export job for the preview screen: each update of the job's row moves the progress
 * and answers the job's events (the library roles R8 merged in stand in EditorCallbacksLibraryFragments).
 */
class EditorCallbacks(private val target: Any?) : Consumer<ExportItem?> {
	override fun accept(info: ExportItem?) {
		// target must be a BaseExportPreviewActivity; any other object makes this cast throw.
		val target = target as BaseExportPreviewActivity

		if (info == null) return
		// The ad request fires only while no item has been stored yet, so later updates skip it.
		if (target.permissionInfo == null) {
			target.permissionInfo = info
			target.requestRewardedAd()
		}
		target.permissionInfo = info
		when (info.event) {
			// Encoding is cancelled before the codec dialog appears, and each of its three buttons
			// gets its own action on this activity.
			EncodeStep.REQUEST_RESTART_SAFE -> {
				target.cancelEncoding()
				try {
					val dlg = MaterialDialog(target)
					dlg.title(res = R.string.dlg_wrong_codec_title)
					dlg.message(res = R.string.dlg_wrong_codec_text)
					dlg.positiveButton(res = R.string.general_use_defaults, click = DialogDismissAction(target))
					dlg.negativeButton(res = R.string.settings_title, click = DialogConfirmAction(target))
					dlg.neutralButton(res = R.string.settings_1080p, click = ApplyDialogHeightLambda(target))
					dlg.show()
				} catch (t: Exception) {
					Log2.error(t)
				}
			}
			// These five audio error steps all share one handler, which receives the item's error
			// message.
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
					Log2.error(t, "error showning Start error dialog")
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
		// This runs for every non-null item, whatever its step. max is reset to 100 each time, so
		// progress 55 fills 55% and ProgressBar clamps values outside 0..100.
		target.findViewById<ProgressBar>(R.id.render_progress).max = 100
		target.findViewById<ProgressBar>(R.id.render_progress).progress = info.progress
	}
}
