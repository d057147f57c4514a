/*
 * Same as SetTextAction: a callback that sets a TextView's text to a fixed string.
 */
package app.reveal

import android.widget.TextView

class SetTextAltAction(val view:TextView, val text:String) : () -> Unit {
	override fun invoke() {
		view.text = text
	}
}
