/*
 * Slider callback that shows the raw value in valElevations and emits a tenth of it to
 * lineSpacingSubject.
 */
package app.callbacks2

import android.widget.TextView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

class ElevationSliderHandler(private val textProperties: TextPropertiesView) : (IndicatorSeekBar, Int, Boolean) -> Unit {
    override fun invoke(bar: IndicatorSeekBar, value: Int, fromUser: Boolean) {
        textProperties.findViewById<TextView>(R.id.valElevations).text = value.toString()
        // Float division keeps the fraction, so a value of 15 emits 1.5f rather than 1.
        textProperties.lineSpacingSubject.onNext(value / 10f)
    }
}
