/*
 * A dialog callback that launches FullEditFullscreenActivity from the stories list and passes the
 * given Story along.
 */
package app.callbacks

import android.content.Intent
import app.animation4.Story
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.FullEditFullscreenActivity
import com.obnotra.storymaker.UserStoriesListActivity
import kotlin.jvm.internal.Lambda

class OpenEditorLambda(val activity: UserStoriesListActivity, val config: Story) : Lambda<Unit>(1), (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        with(activity){
            // The id is zeroed on the Story object this callback holds, before it is attached, so
            // any other holder of that object sees the change too.
            config.id = 0
            // The Story goes to the editor under the "CONFIG" key.
            startActivity(Intent(this, FullEditFullscreenActivity::class.java).putExtra("CONFIG", config))
        }
    }
}
