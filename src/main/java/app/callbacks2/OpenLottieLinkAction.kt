/*
 * Dialog action that opens a fixed web address in whatever app handles viewing it.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda
import com.afollestad.materialdialogs.MaterialDialog

internal class OpenLottieLinkAction(private val ctx: Context) : Lambda<Unit>(1), (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://lottiefiles.com"))
        // The activity is started only when one resolves, which avoids ActivityNotFoundException;
        // when none resolves, the action does nothing.
        if (intent.resolveActivity(ctx.packageManager) != null) {
            ctx.startActivity(intent)
        }
    }
}
