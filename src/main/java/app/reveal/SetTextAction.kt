/*
 * No-argument callback that sets a TextView's text to a fixed string.
 */
package app.reveal

import android.widget.TextView

class SetTextAction(val view: TextView, val text : String) : () -> Unit {
	override fun invoke() {
		view.text = text
	}
}
