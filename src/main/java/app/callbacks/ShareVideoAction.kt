/*
 * Tells the media scanner about the exported file, then opens it 500 ms later; Handler() uses the
 * looper of the calling thread.
 */
package app.callbacks

import android.os.Handler
import app.reveal.notifyMediaScanner

class ShareVideoAction(val screen: EditorActivity) : () -> Unit {
    override fun invoke() {
        val uri = screen.exportBitmapUri()
        val mainActivity = screen
        notifyMediaScanner(mainActivity, uri)
        Handler().postDelayed(OpenFileRunnable(screen, uri), 500)

    }
}
