/*
 * Replaces a text view's content with a preset string whenever it is invoked.
 */
package app.reveal

import android.widget.TextView

class SetTextLambdaCopy(private val textView: TextView, private val text: String): ()->Unit {
    override fun invoke() {
        textView.text = text
    }
}
