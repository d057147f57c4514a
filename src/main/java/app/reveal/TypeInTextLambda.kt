/*
 * Shows a growing prefix of a text in a text view as progress advances, appends a marker after it,
 * and then calls the completion callback.
 */
package app.reveal

import android.widget.TextView
import app.logging.Log2

class TypeInTextLambda(private val maxLength: Int,
                                 private val textView: TextView,
                                 private val text: String,
                                 private val options: TypeInRevealParams) : Function2<Float, (()->Unit)?, Unit> {
    override fun invoke(percentage: Float, onFinished: (()->Unit)?) {
        try {
            // With maxLength 10 and progress 0.35 this is 3, because the product is truncated
            // toward zero.
            val t = (maxLength * percentage).toInt()
            val subSequence:CharSequence  = text.substring(0, t)
            textView.text = (subSequence.toString() + options.markerCharacter)
        } catch (e: Exception) {
            Log2.log(e)
        }

        onFinished?.invoke()
    }
}
