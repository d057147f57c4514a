/*
 * Seek bar listener that shows the raw progress in the letter-spacing label and emits a shifted,
 * scaled value on the elevation subject.
 */
package app.callbacks2

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

class LetterSpacingSeekListener(private val textPropertiesView: TextPropertiesView) : Lambda<Unit>(3), Function3<IndicatorSeekBar?, Int, Boolean, Unit> {
    override fun invoke(t1: IndicatorSeekBar?, t2: Int, t3: Boolean): Unit = run {
        textPropertiesView.findViewById<TextView>(R.id.valLetterSpacing).text = t2.toString()
        // The value is (progress - 20) / 50, so progress 20 gives 0.0, 70 gives 1.0 and 0 gives
        // -0.4.
        textPropertiesView.elevationSubject.onNext((t2 - 20.0f) / 50)
    }
}
