/*
 * Opens a single-choice dialog for one field of the codec settings screen, chosen by kind. Each
 * branch builds the real values and a label list in the same order. It then preselects the index
 * of the current value and gives the dialog a callback that holds the real values. The target must
 * be a BaseCodecSettingsActivity, or onClick throws ClassCastException.
 */
package app.callbacks

import android.media.MediaFormat
import android.view.View
import android.widget.EditText
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.obnotra.storymaker.BaseCodecSettingsActivity
import com.obnotra.storymaker.R

/**
 * The codec settings' field pickers, split from the listeners shared with the editor and the lists:
 * 0 the video codec (was EditorClickListener 0), 1 the video mime (ToolbarClickListener 0), else
 * the audio codec (CodecMenuClickListener 0).
 */
class CodecFieldClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as BaseCodecSettingsActivity).run {
                // Lists, by name, the codecs that handle the screen's current video MIME type.
                val codecs = MediaCodecs.findCodecsByType(videoMime).map { it.name }
                // Codecs whose name contains "google" get a " [safe]" mark, and the "OMX." prefix
                // is removed, so "OMX.google.x" shows as " [safe]google.x".
                val safeness = codecs.map { (if (it.contains("google")) " [safe]" else "") + it.removePrefix("OMX.") }
                // Gives -1 when the field text is not a listed codec name.
                val index: Int = codecs.indexOf(findViewById<EditText>(R.id.codecEdt).text.toString())
                MaterialDialog(this).apply {
                    // Inside apply, this is the dialog, so the activity reaches the callback
                    // through this@run. R.id.codecEdt is passed as the field id here, while the
                    // audio branch passes none.
                    listItemsSingleChoice(items = safeness, initialSelection = index, selection = CodecSelectedCallback(this@run, codecs, R.id.codecEdt))
                    show()
                }
            }
            1 -> {
                val activity = target as BaseCodecSettingsActivity
                // Only AVC and HEVC are offered, whatever other video encoder types exist.
                val codecs = MediaCodecs.videoEncoderTypes.filter { it == MediaFormat.MIMETYPE_VIDEO_AVC || it == MediaFormat.MIMETYPE_VIDEO_HEVC }
                // Labels strip the "video/" prefix, so "video/avc" shows as "avc"; order matches
                // codecs.
                val safeness = codecs.map { it.run { removePrefix("video/") } }
                // Gives -1 when the current videoMime is not AVC or HEVC.
                val index: Int = codecs.indexOf(activity.videoMime)
                MaterialDialog(activity).apply {
                    // The picker gets the filtered list, so a picked index can only point to AVC
                    // or HEVC.
                    listItemsSingleChoice(items = safeness, initialSelection = index, selection = VideoCodecPickListener(activity, codecs))
                    show()
                }
            }
            else -> (target as BaseCodecSettingsActivity).run {
                // Same steps as kind 0, but for the audio MIME type and the audio codec field.
                val codecs = MediaCodecs.findCodecsByType(audioMime).map { it.name }
                // Labels keep the same order as codecs, so a picked label index maps straight back
                // to the real codec name.
                val safeness = codecs.map { (if (it.contains("google")) " [safe]" else "") + it.removePrefix("OMX.") }
                // Gives -1 when the field text is not a listed codec name.
                val index: Int = codecs.indexOf(findViewById<EditText>(R.id.audioCodecEdt).text.toString())
                MaterialDialog(this).apply {
                    // The callback is built without a field id here, unlike in the video codec
                    // branch.
                    listItemsSingleChoice(items = safeness, initialSelection = index, selection = CodecSelectedCallback(this@run, codecs))
                    show()
                }
                // Unit makes this branch evaluate to Unit like the other branches.
                Unit
            }
        }
    }
}
