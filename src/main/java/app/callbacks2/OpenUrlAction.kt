/*
 * Opens a news item's more-info link in an external viewer, using the context of the view passed
 * alongside it.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.animation4.NewsInfo
import app.logging.Log2

object OpenUrlAction : (Pair<NewsInfo?, View>) -> Unit {
    override fun invoke(pair: Pair<NewsInfo?, View>) {
        val url = pair.first
        val context = pair.second.context

        // Returns without action when the news item or its urlMoreInfo is null.
        if (url?.urlMoreInfo == null) return

        val uri = Uri.parse(url.urlMoreInfo)
        // Any exception while starting the activity, such as no app handling the link, is logged
        // rather than thrown.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            Log2.error(e)
        }
    }
}
