/*
 * A function object that writes a debug log line marking the end of a Lottie animation.
 */
package app.reveal

import app.logging.Log2

object LottieEndLogger : () -> Unit {
    override fun invoke() {
        Log2.d("lottie - End")
    }
}
