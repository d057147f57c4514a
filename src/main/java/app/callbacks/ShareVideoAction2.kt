/*
 * Shares the exported video through the system chooser. Before that, it logs a share analytics
 * event for the first subsequent story, or null if the list is empty.
 */
package app.callbacks

import android.content.Intent
import com.obnotra.storymaker.R
import kotlin.jvm.internal.Lambda

class ShareVideoAction2(val activity: BaseExportPreviewActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        with(activity) {
            val url = bakedStoryUri
            createAnalytics(
                story = subsequentStories.firstOrNull(),
                action = "share",
                context = this
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, url)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // createChooser shows the app picker every time, with the dlg_share_video string as
            // its title.
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.dlg_share_video)
                )
            )
        }
    }
}
