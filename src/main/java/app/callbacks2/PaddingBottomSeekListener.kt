package app.callbacks2

import android.widget.TextView
import app.functional.TriFunction
import app.reflect.Lambda
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

/**
 * Shows the bottom padding seek value and publishes it unchanged to the view's subject.
 */
class PaddingBottomSeekListener(private val textPropertiesView: TextPropertiesView) : Lambda(3), TriFunction<IndicatorSeekBar?, Int, Boolean, Unit> {
    override fun call(t1: IndicatorSeekBar?, t2: Int, t3: Boolean) {
        textPropertiesView.findViewById<TextView>(R.id.valPaddingB).text = t2.toString()
        // The raw integer is sent with no scaling, as shown in the label.
        textPropertiesView.animationIndexSubject.c(t2)
    }
}
