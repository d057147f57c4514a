/*
 * Seek bar listener that shows the raw progress in the line-spacing label and emits a centered,
 * scaled value on the letter-spacing subject.
 */
package app.callbacks2

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

class LineSpacingSeekListener(private val textPropertiesView: TextPropertiesView) : Lambda<Unit>(3), Function3<IndicatorSeekBar?, Int, Boolean, Unit> {
    override fun invoke(t1: IndicatorSeekBar?, t2: Int, t3: Boolean) {
        textPropertiesView.findViewById<TextView>(R.id.valLineSpacing).text = t2.toString()
        // The value is (progress - 50) / 100, so progress 50 gives 0.0, 100 gives 0.5 and 0 gives
        // -0.5.
        textPropertiesView.letterSpacingSubject.onNext((t2 - 50.0f) / 100)
    }
}
