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
            1 -> (target as EditorActivity).run {
                openTimeline()
            }
            else -> (target as LayeredAnimatedImageView).run { restart() }
        }
    }
}
