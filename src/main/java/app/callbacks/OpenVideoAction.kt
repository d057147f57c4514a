/*
 * Runs as a click callback: it logs a view event, then asks the system to open the exported video
 * in any app that plays video.
 */
package app.callbacks

import android.content.Intent

/**
 * Opens the exported video in a player app.
 */
class OpenVideoAction(val activity: BaseExportPreviewActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // The event names the first of subsequentStories, or null when there are none.
            createAnalytics(story = subsequentStories.firstOrNull(), action = "view", context = this)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(bakedStoryUri, "video/*")
            // The flag lets the chosen player read bakedStoryUri.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(intent)
        }
    }
}
