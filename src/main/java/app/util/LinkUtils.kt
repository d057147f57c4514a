/*
 * Opens a URL with a VIEW intent, and Java sees it on LinkUtils.
 */
@file:JvmName("LinkUtils")

package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the page in the browser. */
fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
