/*
 * Seek bar listener that publishes the progress as a font size and shows it in a label; for
 * example, progress 24 emits 24.0f and sets the label text to 24.
 */
package app.callbacks2

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

class FontSizeSeekListener(private val textPropertiesView: TextPropertiesView) : Lambda<Unit>(3), Function3<IndicatorSeekBar?, Int, Boolean, Unit> {
    override fun invoke(t1: IndicatorSeekBar?, t2: Int, t3: Boolean) {
        textPropertiesView.fontSizeSubject.onNext(t2.toFloat())
        textPropertiesView.findViewById<TextView>(R.id.valFontSize).text = t2.toString()
    }
}
