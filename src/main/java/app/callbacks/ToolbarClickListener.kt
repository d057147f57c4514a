package app.callbacks

import android.app.Dialog
import android.media.MediaFormat
import android.view.View
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.obnotra.storymaker.BaseCodecSettingsActivity

/**
 * Click handler whose action is chosen by kind; target must be the type that kind casts to, or the
 * click throws ClassCastException.
 */
class ToolbarClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as BaseCodecSettingsActivity
                // Only AVC and HEVC are offered, whatever other video encoder types exist.
                val codecs = MediaCodecs.videoEncoderTypes.filter { it == MediaFormat.MIMETYPE_VIDEO_AVC || it == MediaFormat.MIMETYPE_VIDEO_HEVC }
                // Labels strip the "video/" prefix, so "video/avc" shows as "avc"; order matches
                // codecs.
                val safeness = codecs.map { it.run { removePrefix("video/") } }
                // Gives -1 when the current videoMime is not AVC or HEVC.
                val index: Int = codecs.indexOf(activity.videoMime)
                MaterialDialog(activity).apply {
                    listItemsSingleChoice(items = safeness, initialSelection = index, selection = VideoCodecPickListener(activity, codecs))
                    show()
                }
            }
            1 -> {
                (target as SettingsActivityBase).run {
                    setupViews()
                }
            }
            2 -> {
                (target as EditorActivity).run {
                    track(config = selectedConfig, action = "preview", context = this)
                    openPreview(false, musicIncluded, false)
                }
            }
            else -> (target as Dialog).run {
                dismiss()
            }
        }
    }
}
