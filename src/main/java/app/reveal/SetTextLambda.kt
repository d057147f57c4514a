/*
 * Callable that puts one fixed string into a text view each time it runs.
 */
package app.reveal

import android.widget.TextView

class SetTextLambda(private val textView: TextView, private val text: String): ()->Unit {
    override fun invoke() {
        textView.text = text
    }
}
