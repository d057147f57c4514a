package app.callbacks2

import android.widget.TextView
import app.functional.TriFunction
import app.reflect.Lambda
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

/**
 * Publishes the font size seek value as a float and shows it as an integer label.
 */
class FontSizeSeekListener(private val textPropertiesView: TextPropertiesView) : Lambda(3), TriFunction<IndicatorSeekBar?, Int, Boolean, Unit> {
    override fun call(t1: IndicatorSeekBar?, t2: Int, t3: Boolean) {
        textPropertiesView.fontSizeSubject.c(t2.toFloat())
        textPropertiesView.findViewById<TextView>(R.id.valFontSize).text = t2.toString()
    }
}
