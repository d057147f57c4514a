/*
 * Writes the animated value straight to the view's horizontal scale, then calls the optional end
 * callback.
 */
package app.reveal

import android.view.View

class ScaleXLambda(private val view: View) : Function2<Float, (()->Unit)?, Unit> {
    override fun invoke(t: Float, onEndCallback:(()->Unit)?) {
        view.scaleX = t
        onEndCallback?.invoke()
    }
}
