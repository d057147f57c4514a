/*
 * Shares the exported video to Instagram's story composer. It first logs a share-ig analytics
 * event for the first subsequent story, or null when there is none. It then sends an ADD_TO_STORY
 * intent that carries the baked story URI typed as video.
 */
package app.callbacks

import android.content.Intent
import kotlin.jvm.internal.Lambda

class ShareToInstagramAction(val activity: BaseExportPreviewActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // implicit intent - external app activity
        with(activity) {
            val url = bakedStoryUri
            createAnalytics(
                story = subsequentStories.firstOrNull(),
                action = "share-ig",
                context = this
            )
            val intent = Intent("com.instagram.share.ADD_TO_STORY")
            intent.putExtra(
                "source_application",
                "YOUR_APP_ID"
            )
            intent.setDataAndType(url, "video/*")
            // Assigning flags replaces any existing ones, leaving only the read grant that lets
            // the receiving app open the URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // resolveActivity returns null when no installed app handles this action, so the share
            // is skipped quietly instead of throwing ActivityNotFoundException.
            val resolved = packageManager.resolveActivity(intent, 0)
            if (resolved != null) {
                // activity exists
                startActivityForResult(intent, 0)
            }
        }
    }
}
