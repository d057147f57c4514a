/*
 * Gives a typing reveal the inner text view of a composite view.
 */
package app.reveal

import android.widget.TextView

/**
 * A view that shows its text through a text view inside it, as a text sticker's layout does; a
 * typing reveal of the view types into that text view.
 */
interface TextHolder {
    val textView: TextView
}
