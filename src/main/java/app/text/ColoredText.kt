/*
 * Builds one spannable text from coloured parts, with one foreground span per part.
 */
package app.text

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

/**
 * Text built from parts, each drawn in the given colour with that colour's alpha scaled by the
 * part's number.
 */
fun buildColoredText(parts: List<Pair<String, Number>>, color: Int): SpannableStringBuilder {
    val result = SpannableStringBuilder()
    // Each part's number scales the colour's own alpha, e.g. alpha 200 * 0.5 = 100. The RGB values
    // are kept.
    for ((text, alpha) in parts) {
        val span = ForegroundColorSpan(
            Color.argb(
                Math.round(Color.alpha(color) * alpha.toFloat()),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        )
        // The span is exclusive at both ends, so text appended after a part does not take its
        // colour. An empty list gives an empty builder.
        result.append(text, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return result
}
