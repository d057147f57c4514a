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
 * The other kind of CodecMenuClickListener as R8 merged it: the add button of UserStoriesListActivity, a saved-stories screen that nothing starts and that does not build yet. Set apart until it builds.
 */
fun CodecMenuClickListener.openStoryCreatorOfList() {
    when (kind) {
            else -> (target as UserStoriesListActivity).run {
                openStoryCreator() }
    }
}
