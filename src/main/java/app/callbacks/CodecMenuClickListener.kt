/*
 * Handles one click in one of two ways, chosen by kind. With 1 it undoes a deletion on the
 * editor's selected text layout and hides the undo button. With any other kind it opens the story
 * creator on the stories list.
 */
package app.callbacks

import android.view.View
import android.widget.EditText
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.obnotra.storymaker.BaseCodecSettingsActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.UserStoriesListActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * The target must be an EditorActivity when kind is 1 and a UserStoriesListActivity otherwise, or
 * the cast throws ClassCastException.
 */
class CodecMenuClickListener(val target: AppCompatActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as EditorActivity).run {
                track(config = selectedConfig, action = "undo", context = this)
                // Runs only when a text layout is selected: it restores the saved translations and
                // clears deleted, then invalidates and relayouts so the change is redrawn.
                selectedTextLayout?.run {
                    translationY = savedTranslationY
                    translationX = savedTranslationX
                    textView.deleted = false
                    postInvalidate()
                    textView.postInvalidate()
                    requestLayout()
                }
                // Runs even when no layout was selected.
                hideUndoButton()
            }
            else -> (target as UserStoriesListActivity).run {
                openStoryCreator() }
        }
    }
}
