/*
 * Keeps the top-padding label and the text panel's padding stream in step with the slider: each
 * change shows the value, then emits it, whether or not the user moved the bar.
 */
package app.callbacks2

import android.widget.TextView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

class PaddingTopSeekListener(private val textProperties: TextPropertiesView) : (IndicatorSeekBar, Int, Boolean) -> Unit {
    override fun invoke(bar: IndicatorSeekBar, value: Int, fromUser: Boolean) {
        textProperties.findViewById<TextView>(R.id.valPaddingT).text = value.toString()
        // Publishes the raw slider integer. The label shows the same number.
        textProperties.paddingSubject.onNext(value)
    }
}
