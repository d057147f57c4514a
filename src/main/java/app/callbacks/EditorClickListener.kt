package app.callbacks

import android.view.View
import android.widget.EditText
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.obnotra.storymaker.BaseCodecSettingsActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.LayeredAnimatedImageView

/**
 * Click handler whose action is chosen by kind; target must be the type that kind casts to, or the
 * click throws ClassCastException.
 */
class EditorClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as BaseCodecSettingsActivity).run {
                val codecs = MediaCodecs.findCodecsByType(videoMime).map { it.name }
                // Codecs whose name contains "google" get a " [safe]" mark, and the "OMX." prefix
                // is removed, so "OMX.google.x" shows as " [safe]google.x".
                val safeness = codecs.map { (if (it.contains("google")) " [safe]" else "") + it.removePrefix("OMX.") }
                // Gives -1 when the field text is not a listed codec name.
                val index: Int = codecs.indexOf(findViewById<EditText>(R.id.codecEdt).text.toString())
                MaterialDialog(this).apply {
                    listItemsSingleChoice(items = safeness, initialSelection = index, selection = CodecSelectedCallback(this@run, codecs, R.id.codecEdt))
                    show()
                }
            }
            1 -> (target as EditorActivity).run {
                openTimeline()
            }
            else -> (target as LayeredAnimatedImageView).run { restart() }
        }
    }
}
