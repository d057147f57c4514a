/*
 * Sets a view's rotation in degrees straight from the animated value, then signals completion at
 * once.
 */
package app.reveal

import android.view.View

class RotationLambda(private val view: View) : Function2<Float, (()->Unit)?, Unit> {
    override fun invoke(t: Float, onEndCallback:(()->Unit)?) {
        view.rotation = t
        onEndCallback?.invoke()
    }
}
